/*
 * Adapts location beans into rows that each hold a title and a nested ListView of that location's
 * monitoring points. Each bind builds a fresh HouseDetailListAdapter from the row's point list.
 * Clicks on the row's toData view pass the whole bean to an optional onItemClickListener.
 * addNewItem grows the backing list in place.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HouseDetailBean2;
import java.util.List;

public class HouseDetailAdapter2 extends BaseAdapter {

    private final List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list ;
    private final Context context;
    private onItemClickListener listener ;
    /**
     * Holds only the nested adapter created most recently, since each bind creates a new one.
     */
    private HouseDetailListAdapter adapter;

    //构造函数
    public HouseDetailAdapter2(Context context ,List<HouseDetailBean2.ResultBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list ;
    }

    //条目个数
    @Override
    public int getCount() {
        return list.size();
    }

    //获取条目对象
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //获取条目id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //条目界面
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder ;
        if (convertView == null) { //缓存为空 就创建 否则 就循环复用convertView

            holder = new DetailViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_detail,null);
            holder.listView = (ListView) convertView.findViewById(R.id.lv_item_house_detail);//库位详情列表
            holder.title = convertView.findViewById(R.id.house_detail_title);//库区信息
            holder.outline = convertView.findViewById(R.id.tv_house_outline);
            holder.toData = convertView.findViewById(R.id.house_detail_toData);

            convertView.setTag(holder);

        }else{
            holder = (DetailViewHolder) convertView.getTag();

        }

        holder.title.setText(list.get(position).getLocationName());

        // The listener is read at click time, and the click passes the bean at this row's
        // position.
        holder.toData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){

                    listener.onItemClick(list.get(position));
                }
            }
        });

        // The nested list gets a fresh adapter on every bind, so a recycled row never shows the
        // points of the row it showed before.
        adapter = new HouseDetailListAdapter(context,list.get(position).getStorageMonitorPointList());
        holder.listView.setAdapter(adapter);

        return convertView;
    }

    public void setOnItemClickListener( onItemClickListener listener) {
        this.listener = listener ;
    }

    public void addNewItem(List<HouseDetailBean2.ResultBean.DataBeanX.DataBean>addList){
        // Appends to the same list given to the constructor, so the caller's list grows too, and
        // getCount picks up the new size on its next call.
        list.addAll(addList);
    }

    class DetailViewHolder{
        ListView listView;
        TextView title;
        TextView prePolice;
        TextView callPolice;
        TextView outline;
        TextView toData;
    }

    public interface onItemClickListener{
        void onItemClick(HouseDetailBean2.ResultBean.DataBeanX.DataBean currentItem);
    }
}
