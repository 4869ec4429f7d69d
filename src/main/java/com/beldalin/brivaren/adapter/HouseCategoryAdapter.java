/*
 * Adapts a list of storage-location beans into rows for a list view, each showing the location
 * name and a set of status icons. getView inflates a row only when no recycled view is given,
 * caching its views in a ViewHolder stored as the view's tag. Status is chosen in a fixed order:
 * label binding first, then upload, then alarm, warning and offline flags. Row clicks go to an
 * optional onItemViewClickListener with the row position.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.HouseMonitorBean2;
import java.util.List;

public class HouseCategoryAdapter extends BaseAdapter {

    /**
     * The adapter reads this list directly on every call, so count and rows always reflect the
     * list passed to the constructor.
     */
    private final List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> list ;
    private final Context context;
    /**
     * Stays null until setOnItemViewClickListener is called, and clicks are ignored while it is
     * null.
     */
    private onItemViewClickListener listener ;

    //构造函数
    public HouseCategoryAdapter(Context context ,List<HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean> list) {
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
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    //条目界面
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        if (convertView == null) { //缓存为空 就创建 否则 就循环复用convertView

            holder = new ViewHolder();

            // Passing the parent with attachToRoot false lets the row take layout params from the
            // parent without attaching it, since the list view does the attaching.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_house_category,parent,false);

            holder.houseCategoryName = convertView.findViewById(R.id.item_category_name);//分区信息
            holder.houseMonitorRed = convertView.findViewById(R.id.icon_monitor_red);//报警
            holder.houseMonitorOrange =  convertView.findViewById(R.id.icon_monitor_orange);//预警
            holder.houseMonitorGray = convertView.findViewById(R.id.icon_monitor_gray);//掉线
            holder.houseMonitorCorrect = convertView.findViewById(R.id.icon_monitor_correct);//正常
            holder.houseMonitorNone = convertView.findViewById(R.id.icon_monitor_none);//不正常
            holder.layout = convertView.findViewById(R.id.item_category_layout);

            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();

        }

        holder.houseCategoryName.setText(list.get(position).getLocationName());

        HouseMonitorBean2.DataBean.DataBeanX.StorageMonitorLocationListBean bean = list.get(position);
        // A recycled row keeps the visibility of the row it showed before, so all four icons are
        // hidden first. houseMonitorNone is not reset here because every branch below sets it.
        holder.houseMonitorRed.setVisibility(View.GONE);
        holder.houseMonitorOrange.setVisibility(View.GONE);
        holder.houseMonitorGray.setVisibility(View.GONE);
        holder.houseMonitorCorrect.setVisibility(View.GONE);
        //第一步,判断是否绑定标签, 0-未绑定标签; 1-绑定标签
        if (bean.getIsBindLabel() == 0){
            // An unbound label takes priority: no upload or alarm flag is looked at, and only the
            // text is shown.
            holder.houseMonitorNone.setVisibility(View.VISIBLE);
            holder.houseMonitorNone.setText("未绑定标签");
        }else{
            //已绑定的 第二步，判断是否上传数据，0-未上传数据；1-上传数据
            holder.houseMonitorNone.setVisibility(View.GONE);
            // Any nonzero isUpload counts as uploaded, and only then are the three alarm flags
            // checked.
            if (bean.getIsUpload() == 0){
                holder.houseMonitorNone.setVisibility(View.VISIBLE);
                holder.houseMonitorNone.setText("未上传数据");
            }
            else{
                //已上传数据，则判断是否报警
                //红色，是否报警 0-无报；1-有报警
                if (bean.getIsAlarm() == 0){
                    holder.houseMonitorRed.setVisibility(View.GONE);
                }else{
                    holder.houseMonitorRed.setVisibility(View.VISIBLE);
                }
                //预警橙色闪灯 是否预警   0-无下架预警；1-有下架预警
                if (bean.getIsWarn() == 0){
                    holder.houseMonitorOrange.setVisibility(View.GONE);
                }else{
                    holder.houseMonitorOrange.setVisibility(View.VISIBLE);
                }
                //显示离线灰色 是否离线 0-未离线：1-离线
                if (bean.getIsOffline() == 0){
                    holder.houseMonitorGray.setVisibility(View.GONE);
                }else{
                    holder.houseMonitorGray.setVisibility(View.VISIBLE);
                }
                // The correct icon appears only when all three flags are zero. For example,
                // alarm=1, warn=0 and offline=1 show the red and gray icons and hide the correct
                // one.
                if (bean.getIsAlarm() == 0 && bean.getIsWarn() == 0 && bean.getIsOffline() == 0){
                    holder.houseMonitorCorrect.setVisibility(View.VISIBLE);
                }
                else{
                    holder.houseMonitorCorrect.setVisibility(View.GONE);
                }
            }
        }

        // The listener is set again on each bind, so a recycled layout reports the position it now
        // shows. The listener field is read at click time, so one set after binding still gets
        // clicks.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null){
                    listener.viewItemClick(position);
                }
            }
        });

        return convertView;
    }

    public void setOnItemViewClickListener( onItemViewClickListener listener) {
        this.listener = listener ;
    }

    class ViewHolder{
        TextView houseCategoryName ; //分区信息
        ImageView houseMonitorRed;//报警
        ImageView houseMonitorOrange;//预警
        ImageView houseMonitorGray;//掉线
        ImageView houseMonitorCorrect;//正常
        TextView houseMonitorNone;
        LinearLayout layout;
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface onItemViewClickListener{
        void viewItemClick(int position);
    }
}
