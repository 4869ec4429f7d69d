/*
 * Shows a list of maintenance types, one row each, with the name and a tick icon. Rows are
 * recycled through a ViewHolder kept in the row's tag. A row whose bean has the check flag set
 * shows the icon and a highlighted name colour. A tap on a row reports its position, name and id
 * to the listener set with setOnItemViewClickListener. The adapter keeps the caller's list by
 * reference, so setNewList or notifyDataSetChanged are needed before changes appear.
 */
package com.beldalin.brivaren.takecare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.KeepTypeBean;
import java.util.List;

//保养类型列表的适配器
public class KeepTypeAdapter extends BaseAdapter {
    private final Context context;
    private onItemViewClickListener listener;
    /**
     * The same list instance the caller passed in or set later; getList hands it back as is,
     * without a copy.
     */
    private List<KeepTypeBean.ResultBean> list;

    public KeepTypeAdapter(Context context, List<KeepTypeBean.ResultBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already holds a ViewHolder in its tag, so inflating and
        // findViewById only run for new rows.
        ViewHolder holder=null;
        View view=null;
        if(convertView==null){
            holder=new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view=inflater.inflate(R.layout.activity_lst_area_sel_item, null);
            holder.nameTv=view.findViewById(R.id.tv_areaname);
            holder.checkIv=view.findViewById(R.id.imv_check);
            holder.layout=view.findViewById(R.id.item_layout);

            view.setTag(holder);
        }else{
            view=convertView;
            holder=(ViewHolder)view.getTag();
        }
        
        holder.nameTv.setText(list.get(position).getName());
        // Both the text colour and the icon are set on every bind, because a recycled row may
        // still show the previous item's checked state.
        holder.nameTv.setTextColor(list.get(position).isCheck() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
        holder.checkIv.setVisibility(list.get(position).isCheck()?View.VISIBLE:View.GONE);

        // The click listener is replaced on each bind so the closure captures this row's position
        // and not the one the recycled view last showed.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if(listener!=null){
                    listener.onItemViewClick(position,list.get(position).getName(), list.get(position).getId());
                }
            }
        });
        return view;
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
        // The id is just the position, so ids change when the list is replaced or reordered.
        return position;
    }

    class ViewHolder{
        TextView nameTv;
        ImageView checkIv;
        LinearLayout layout;
    }


    public void setOnItemViewClickListener(onItemViewClickListener listener){
        this.listener=listener;
    }

   public interface onItemViewClickListener{
        void onItemViewClick(int position,String keepName,int keepId);
   }
    /**
     *  获取最新的list
     */
    public List<KeepTypeBean.ResultBean> getList(){
        return list;
    }

    /**
     *   更新list并刷新适配器
     */
    public void setNewList(List<KeepTypeBean.ResultBean> list){
        // Replaces the reference rather than copying, then redraws every visible row.
        this.list=list;
        notifyDataSetChanged();
    }
}
