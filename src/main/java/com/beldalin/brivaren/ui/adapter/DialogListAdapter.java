/*
 * Lists area categories by name as single-choice rows. The checked bean's title is drawn in the
 * change colour and the others in dark grey. A tap on a title first hands the bean to the
 * listener, then clears every flag, checks that bean and redraws the list.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AreaTypeListBean;

import java.util.List;

public class DialogListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Can be replaced through setList, which does not notify the adapter, so a caller has to call
     * notifyDataSetChanged afterwards.
     */
    private List<AreaTypeListBean> list;
    private ImageView check;
    private onItemViewClickListener listener;

    private TextView title;
    private int lastPosition ;

    public DialogListAdapter(Context context, List<AreaTypeListBean> list) {
        this.context = context;
        this.list = list;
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
        // Each call inflates a fresh row and points the shared title and check fields at that
        // row's views.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dialoglist, null);
        title = (TextView) convertView.findViewById(R.id.item_dialoglist_title);
        check = (ImageView) convertView.findViewById(R.id.item_dialoglist_check);
        title.setTextColor(list.get(position).isChecked() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
        title.setText(list.get(position).getCategoryName());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing, and the selection moves only when a
                // listener is set.
                if (listener != null) {
                    // The listener runs before the flags change, so it still sees the previous
                    // selection in the list.
                    listener.onItemViewClick(list.get(position));
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 用于自定义Activity的View的点击回调
     */
    public interface onItemViewClickListener {
        void onItemViewClick(AreaTypeListBean data);
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public List<AreaTypeListBean> getList() {
        return list;
    }

    public void setList(List<AreaTypeListBean> list) {
        this.list = list;
    }
}
