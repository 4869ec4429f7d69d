/*
 * Shows areas as a checkable list and keeps the checked state on each SelectAreaBean itself.
 * Tapping a row flips that bean's flag, redraws the list and passes the whole list, checked and
 * unchecked, to the registered listener. getSelectList later collects the checked beans in list
 * order. setNewList replaces the backing list and setMoreList extends it.
 */
package com.beldalin.brivaren.overtemperature.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.overtemperature.bean.SelectAreaBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Backing beans that also hold the check state, so replacing them through setNewList drops
     * earlier selections unless the new beans carry their own flags.
     */
    private List<SelectAreaBean> list;
    private onItemViewClickListener listener;
    private List<SelectAreaBean> selectList;

    public SelectAreaAdapter(Context context, List<SelectAreaBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectarea, null);
            viewHolder.checkIv = (ImageView) convertView.findViewById(R.id.item_selectarea_checkIv);
            viewHolder.checkTv = (TextView) convertView.findViewById(R.id.item_selectarea_checkTv);
            viewHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.item_selectarea_checkLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.checkTv.setText(list.get(position).getAreaName());
        // The image follows the bean's flag on every bind, because a recycled row may still show
        // another area's state.
        viewHolder.checkIv.setImageResource(list.get(position).isCheck() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        // A new click listener replaces the old one on every bind, and position is the row
        // captured at bind time.
        viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The flag is toggled in place before notifyDataSetChanged, so the redraw shows
                // the new image and the listener sees the updated list.
                list.get(position).setCheck(!list.get(position).isCheck());
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemViewClick(list);
                }
            }
        });
        return convertView;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface onItemViewClickListener {
        void onItemViewClick(List<SelectAreaBean> list);
    }

    //作为刷新页面
    public void setNewList(List<SelectAreaBean> obList) {
        list = obList;
        notifyDataSetChanged();
    }

    //作为分页刷新页面加载
    public void setMoreList(List<SelectAreaBean> obList) {

        // Appends into the current list object rather than copying it.
        list.addAll(obList);
        notifyDataSetChanged();
    }

    public List<SelectAreaBean> getList() {
        return list;
    }

    public List<SelectAreaBean> getSelectList() {
        // Builds a new list on each call, holding the checked beans in backing-list order; the
        // result is empty when nothing is checked.
        selectList=new ArrayList<SelectAreaBean>();
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isCheck()){
                selectList.add(list.get(i));
            }
        }
        return selectList;
    }

    class ViewHolder {
        ImageView checkIv;
        TextView checkTv;
        LinearLayout checkLayout;
    }
}
