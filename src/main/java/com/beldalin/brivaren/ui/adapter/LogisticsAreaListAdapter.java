/*
 * Lists logistics areas by name and position text, and gives each row two click targets. The row
 * body reports the area id to a registered listener, and a navigation section starts navigation in
 * an installed map app. The navigation path first requires location to be enabled, then parses the
 * row's stored coordinate string and converts it for one of the map apps. It then picks a dialog,
 * a direct launch or a notice, depending on which of two map packages are installed. setNewList
 * replaces the list and setMoreList appends a page, and both redraw at once.
 */
package com.beldalin.brivaren.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.LogisticsAreaListBean;
import com.beldalin.brivaren.ui.dialog.IknowCommenDialog;
import com.beldalin.brivaren.ui.dialog.NavBaiduGaodeDialog;
import com.beldalin.brivaren.ui.manage.logisticsarea.LogisticsAreaListActivity;
import com.beldalin.brivaren.utils.GPSUtils;
import com.beldalin.brivaren.utils.NavUtils;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class LogisticsAreaListAdapter extends BaseAdapter {

    private final LogisticsAreaListActivity activity;
    private List<LogisticsAreaListBean> list;
    private onItemViewClickListener listener;

    public LogisticsAreaListAdapter(LogisticsAreaListActivity activity, List<LogisticsAreaListBean> list){
        this.activity = activity;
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
        View view;
        final ViewHolder holder;
        // The ViewHolder is stored as the row's tag, so recycled rows reuse their looked-up views
        // instead of searching again.
        if ( convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(this.activity).inflate(
                    R.layout.item_logistics_area_list, null);
            holder.title = (TextView) view.findViewById(R.id.item_area_list_title);
            holder.address = (TextView) view.findViewById(R.id.item_area_list_address);
            holder.layout = (LinearLayout) view.findViewById(R.id.item_area_list_layout);
            holder.navLay = (LinearLayout) view.findViewById(R.id.lay_nav);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(list.get(position).getAreaName());
        holder.address.setText(list.get(position).getPosition());
        // Listeners are replaced on every bind, so each one captures the position of the current
        // item rather than the one the recycled row showed before.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnItemViewClickListener has been called.
                if (listener!=null){
                    listener.onItemViewClick(list.get(position).getAreaId());
                }
            }
        });

        holder.navLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With location off, a one-button notice is shown and no coordinates are read.
                if (!NavUtils.isLocationEnabled(activity)) {
                    new IknowCommenDialog(activity, "提示", "检测到当前手机未开启GPS，无法使用导航功能", "知道了").show();
                    return;
                }

                final String lonLatCenterBaid = list.get(position).getLonLatCenterBaid();
                // Rows with no stored coordinate do nothing on click.
                if (!StringUtils.isNull(lonLatCenterBaid)){
                    // The string holds latitude first, then longitude: "31.2,121.5" gives lat 31.2
                    // and lon 121.5. A value with no comma throws ArrayIndexOutOfBoundsException
                    // at ss[1], and a non-number throws NumberFormatException; neither is caught
                    // here.
                    String[] ss = lonLatCenterBaid.split(",");
                    final String areaName =  list.get(position).getAreaName();
                    final double lon = Double.valueOf(ss[1]);
                    final double lat = Double.valueOf(ss[0]);

                    // The raw pair goes to openBaiduNav, while openGaodeNav receives this
                    // converted pair, with index 0 and index 1 in the argument slots where
                    // openBaiduNav takes lat and lon.
                    final double[] gdLl = GPSUtils.bd09_To_Gcj02(lat, lon);
                    // With both packages installed the user chooses through a dialog, and with
                    // only one installed that app opens directly. With neither installed a notice
                    // is shown. The cancel choice does nothing.
                    if (NavUtils.isAvilible(activity,"com.baidu.BaiduMap") &&
                            NavUtils.isAvilible(activity,"com.autonavi.minimap")) {
                        //初始化导航dialog
                        new NavBaiduGaodeDialog(activity, new NavBaiduGaodeDialog.NavItemClickCallBack() {
                            @Override
                            public void onBaiduClick() {
                                NavUtils.openBaiduNav(activity, lat, lon, areaName);
                            }

                            @Override
                            public void onGaodeClick() {
                                NavUtils.openGaodeNav(activity, gdLl[0], gdLl[1], areaName);
                            }

                            @Override
                            public void onCancleClick() {
                            }
                        }).show();
                    }else if (NavUtils.isAvilible(activity,"com.baidu.BaiduMap") &&
                            !NavUtils.isAvilible(activity,"com.autonavi.minimap")){
                        NavUtils.openBaiduNav(activity, lat, lon, areaName);
                    }else if (!NavUtils.isAvilible(activity,"com.baidu.BaiduMap") &&
                            NavUtils.isAvilible(activity,"com.autonavi.minimap")){
                        NavUtils.openGaodeNav(activity, gdLl[0], gdLl[1], areaName);
                    }else {
                         new IknowCommenDialog(activity, "提示", "请先下载高德地图或百度地图APP，才可使用导航功能", "知道了").show();
                    }
                }
            }
        });
        return view;
    }

    class ViewHolder {
        TextView title, address;
        LinearLayout layout,navLay;
    }


    /**
     * Replaces the list reference and redraws, so from then on the caller's list is shared with
     * the adapter.
     */
    public void setNewList(List<LogisticsAreaListBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, so that list must accept additions; the list set last,
     * through the constructor or setNewList, is the one that grows.
     */
    public void setMoreList(List<LogisticsAreaListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public List<LogisticsAreaListBean> getList(){
       return this.list;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface onItemViewClickListener {
        void onItemViewClick(int areaid);
    }
}
