/*
 * Binds logistics areas to rows showing name and address. A row tap is forwarded with the area id
 * to an optional listener, and the row's nav button starts navigation to the area's center.
 * Navigation needs location services first. It then parses the stored "lat,lon" center and opens
 * the Baidu or Gaode map app depending on which is installed, offering a chooser when both are.
 * The backing list is shared with callers: setNewList swaps the reference, setMoreList appends
 * into it and getList returns it directly.
 */
package com.beldalin.brivaren.logisticsarea.arealist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.model.LogisticsAreaListBean;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.dialog.IknowCommenDialog;
import com.beldalin.brivaren.dialog.NavBaiduGaodeDialog;
import com.beldalin.brivaren.utils.GPSUtils;
import com.beldalin.brivaren.utils.NavUtils;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 物流区域列表适配器
 */
public class LogisticsAreaListAdapter extends BaseAdapter {

    private List<LogisticsAreaListBean> list;
    private final LogisticsAreaListActivity activity;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private onItemViewClickListener listener;

    public LogisticsAreaListAdapter(LogisticsAreaListActivity activity, List<LogisticsAreaListBean> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_logistics_area_list, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.item_area_list_title);
            viewHolder.address = (TextView) convertView.findViewById(R.id.item_area_list_address);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_area_list_layout);
            viewHolder.navLay = (LinearLayout) convertView.findViewById(R.id.lay_nav);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(list.get(position).getAreaName());
        viewHolder.address.setText(list.get(position).getPosition());
        // Listeners are set again on every bind, so a recycled row reports its current position.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemViewClick(list.get(position).getAreaId());
                }
            }
        });

        viewHolder.navLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With location services off, only a notice dialog is shown and no map app is
                // opened.
                if (!NavUtils.isLocationEnabled(activity)) {
                    new IknowCommenDialog(activity, "提示", "检测到当前手机未开启GPS，无法使用导航功能", "知道了").show();
                    return;
                }
                String data = list.get(position).getLonLatCenterBaid();
                // An empty center string makes the nav tap do nothing.
                if (!StringUtils.isNull(data)) {
                    // The center is stored as "lat,lon". For example, "31.2,121.5" gives lat 31.2
                    // from strings[0] and lon 121.5 from strings[1].
                    String[] strings = data.split(",");

                    String areaName = list.get(position).getAreaName();
                    double lon = Double.valueOf(strings[1]);
                    double lat = Double.valueOf(strings[0]);
                    //坐标转换
                    double[] locGaode = GPSUtils.bd09_To_Gcj02(lat, lon);

                    // When both apps are installed, a chooser dialog opens. Baidu receives the
                    // original lat and lon, while Gaode receives the converted pair locGaode[0]
                    // and locGaode[1].
                    if (NavUtils.isAvilible(activity, "com.baidu.BaiduMap") && NavUtils.isAvilible(activity, "com.autonavi.minimap")) {
                        new NavBaiduGaodeDialog(activity, new NavBaiduGaodeDialog.NavItemClickCallBack() {
                            @Override
                            public void onBaiduClick() {
                                NavUtils.openBaiduNav(activity, lat, lon, areaName);
                            }

                            @Override
                            public void onGaodeClick() {
                                NavUtils.openGaodeNav(activity, locGaode[0], locGaode[1], areaName);
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        }).show();
                    } else if (NavUtils.isAvilible(activity, "com.baidu.BaiduMap")
                            && !NavUtils.isAvilible(activity, "com.autonavi.minimap")) {
                        // Only the Baidu app is installed, so it opens directly with no chooser.
                        NavUtils.openBaiduNav(activity, lat, lon, areaName);
                    } else if (!NavUtils.isAvilible(activity, "com.baidu.BaiduMap")
                            && NavUtils.isAvilible(activity, "com.autonavi.minimap")) {
                        // Only the Gaode app is installed, so it opens directly with the converted
                        // coordinates.
                        NavUtils.openGaodeNav(activity, locGaode[0], locGaode[1], areaName);
                    } else {
                        // Neither app is installed, so the user is asked to install one.
                        new IknowCommenDialog(activity, "提示", "请先下载高德地图或百度地图APP，才可使用导航功能", "知道了").show();
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView address;
        LinearLayout layout;
        LinearLayout navLay;
    }

    public void setNewList(List<LogisticsAreaListBean> list) {
        // Keeps the caller's list object, which setMoreList then appends into and getList exposes.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setMoreList(List<LogisticsAreaListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy, so changes to it appear after the next
     * notifyDataSetChanged.
     */
    public List<LogisticsAreaListBean> getList() {
        return list;
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface onItemViewClickListener {
        /**
         * Receives the tapped row's areaId.
         */
        void onItemViewClick(int id);
    }
}
