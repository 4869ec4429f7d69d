/*
 * A map clustering item that pairs a fixed Baidu map coordinate with a vehicle record and turns
 * that record into a marker image on demand. The coordinate is set once in the constructor. The
 * record must be supplied through setLb before getBitmapDescriptor is called, because that method
 * reads it with no null check. Rendering inflates a marker layout once per item and reuses it
 * afterwards. Each call styles the name label by selection state and vehicle status, picks an icon
 * from the heading sector, status and a stored icon preference, and then snapshots the view into a
 * BitmapDescriptor.
 */
package com.beldalin.brivaren.location;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.widget.clusterutil.clustering.ClusterItem;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.utils.StringUtils;

//创建ClusterItem实现类，设置item对应的地理坐标
public class MyItem implements ClusterItem {

    /**
     * Final, so an item never moves; a vehicle at a new coordinate needs a new item.
     */
    private final com.baidu.mapapi.model.LatLng mPosition;

    /**
     * Vehicle record that drives every styling decision in getBitmapDescriptor. It stays null
     * until setLb is called, and rendering before that throws NullPointerException at the first
     * read.
     */
    private LocationServiceActivcity.LocationBean lb;

    /**
     * Used to inflate the marker layout, resolve colors and open the preference store.
     */
    Activity activity;

    /**
     * Marker view, inflated lazily on the first render and reused on later ones. Each render sets
     * the text, both backgrounds, the text color and the image again on every path, so no styling
     * carries over from the previous record.
     */
    View iconView;

    /**
     * Stores the activity and the fixed position; the vehicle record is attached separately
     * through setLb.
     */
    public MyItem(Activity activity ,com.baidu.mapapi.model.LatLng latLng) {
        this.activity = activity;
        mPosition = latLng;
    }

    @Override
    public com.baidu.mapapi.model.LatLng getPosition() {
        // Returns the coordinate given to the constructor, unchanged for the item's lifetime.
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.truck0);
        // The heading is converted to an int here so it can be compared against the sector bounds
        // further down.
        int direction = Integer.valueOf(lb.getDirection());
        // The preference is read again on every render, so a changed icon type takes effect the
        // next time a marker is drawn.
        UserMsgSharedPreference userSharedPreference = new UserMsgSharedPreference(activity);
        // A value of 1 selects the truck icon set; any other value, including 0, selects the car
        // icon set.
        int icontype = userSharedPreference.getCarIconType();
        if(iconView==null)
            iconView = activity.getLayoutInflater().inflate(R.layout.marker_car, null, false);
        TextView tv_regname = (TextView) iconView.findViewById(R.id.tv_regname);
        ImageView imv_icon = (ImageView) iconView.findViewById(R.id.imv_icon);
        TextView tv_riangle = (TextView) iconView.findViewById(R.id.tv_riangle);
        // The vehicle name is written first; only colors and backgrounds depend on the branches
        // below.
        tv_regname.setText(lb.getVehicleName());
        // A selected vehicle gets filled backgrounds with white text; an unselected one gets
        // outline backgrounds with dark text. Both branches start from the running style and let
        // the status checks override it.
        if(lb.isClicked()){
            tv_regname.setBackgroundResource(R.drawable.fill_content_run_fit);
            tv_riangle.setBackgroundResource(R.drawable.icon_riangle_run);
            tv_regname.setTextColor(activity.getResources().getColor(R.color.white));

            // Status precedence is alarm, then exception text, then stopped. A vehicle with alarm
            // status 2 and exception text shows the alarm style, and a stopped vehicle with no
            // alarm and no exception shows the stop style.
            if(Integer.valueOf(lb.getAlarmStatus())>0){
                tv_regname.setBackgroundResource(R.drawable.fill_content_alarm_fit);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_alarm);
            }else if(!StringUtils.isNull(lb.getExcInfo())){
                tv_regname.setBackgroundResource(R.drawable.fill_content_exp_fit);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_exp);
            }else if(Integer.valueOf(lb.getSpeed())<=0){
                tv_regname.setBackgroundResource(R.drawable.fill_content_stop_fit);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_stop);
            }

        }else{
            // Outline variant of the same rule. The triangle image is shared with the selected
            // branch, so only the label background differs between the two.
            tv_regname.setBackgroundResource(R.drawable.fill_content_run_line);
            tv_riangle.setBackgroundResource(R.drawable.icon_riangle_run);
            tv_regname.setTextColor(activity.getResources().getColor(R.color.tx_black_333333));
            if(Integer.valueOf(lb.getAlarmStatus())>0){
                tv_regname.setBackgroundResource(R.drawable.fill_content_alarm_line);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_alarm);
            }else if(!StringUtils.isNull(lb.getExcInfo())){
                tv_regname.setBackgroundResource(R.drawable.fill_content_exp_line);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_exp);
            }else if(Integer.valueOf(lb.getSpeed())<=0){
                tv_regname.setBackgroundResource(R.drawable.fill_content_stop_line);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_stop);
            }
        }
        // The heading picks one of eight sectors, numbered into the drawable names. (25,65] is 1,
        // (65,115] is 2, (115,160] is 3, (160,205] is 4, (205,250] is 5, (250,295] is 6 and
        // (295,335) is 7. Example: direction 90 falls in (65,115], giving truck2, or truckbj2 when
        // the alarm status is above zero.
        if(icontype == 1){
            if (direction > 25 && direction <= 65) {

                // Each sector first sets the running image and then replaces it using the same
                // alarm, exception, stopped precedence as the label.
                imv_icon.setImageResource(R.drawable.truck1);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj1);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc1);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc1);
                }
            } else if (direction > 65 && direction <= 115) {
                imv_icon.setImageResource(R.drawable.truck2);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj2);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc2);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc2);
                }
            } else if (direction > 115 && direction <= 160) {
                imv_icon.setImageResource(R.drawable.truck3);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj3);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc3);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc3);
                }
            } else if (direction > 160 && direction <= 205) {
                imv_icon.setImageResource(R.drawable.truck4);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj4);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc4);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc4);
                }
            } else if (direction > 205 && direction <= 250) {
                imv_icon.setImageResource(R.drawable.truck5);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj5);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc5);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc5);
                }
            } else if (direction > 250 && direction <= 295) {
                imv_icon.setImageResource(R.drawable.truck6);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj6);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc6);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc6);
                }
            } else if (direction > 295 && direction < 335) {
                imv_icon.setImageResource(R.drawable.truck7);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj7);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc7);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc7);
                }
            } else {
                // Sector 0 catches everything the ranges above miss: 335 to 360, 0 to 25, the
                // exact value 25, and any value below 0 or above 360. Because the sector 7 bound
                // is strict, a heading of exactly 335 also lands here.
                imv_icon.setImageResource(R.drawable.truck0);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.truckbj0);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.truckyc0);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.trucktc0);
                }
            }
        }else{
            // The car set uses the same sector bounds and the same status precedence as the truck
            // set; only the drawable family differs.
            if (direction > 25 && direction <= 65) {
                imv_icon.setImageResource(R.drawable.icon_run_car1);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car1);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car1);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car1);
                }
            } else if (direction > 65 && direction <= 115) {
                imv_icon.setImageResource(R.drawable.icon_run_car2);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car2);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car2);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car2);
                }
            } else if (direction > 115 && direction <= 160) {
                imv_icon.setImageResource(R.drawable.icon_run_car3);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car3);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car3);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car3);
                }
            } else if (direction > 160 && direction <= 205) {
                imv_icon.setImageResource(R.drawable.icon_run_car4);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car4);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car4);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car4);
                }
            } else if (direction > 205 && direction <= 250) {
                imv_icon.setImageResource(R.drawable.icon_run_car5);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car5);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car5);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car5);
                }
            } else if (direction > 250 && direction <= 295) {
                imv_icon.setImageResource(R.drawable.icon_run_car6);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car6);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car6);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car6);
                }
            } else if (direction > 295 && direction < 335) {
                imv_icon.setImageResource(R.drawable.icon_run_car7);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car7);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car7);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car7);
                }
            } else {

                // Fallback sector for the car set, covering the same headings as the truck
                // fallback.
                imv_icon.setImageResource(R.drawable.icon_run_car0);
                if(Integer.valueOf(lb.getAlarmStatus())>0){
                    imv_icon.setImageResource(R.drawable.icon_alarm_car0);
                }else if(!StringUtils.isNull(lb.getExcInfo())){
                    imv_icon.setImageResource(R.drawable.icon_exp_car0);
                }else if(Integer.valueOf(lb.getSpeed())<=0){
                    imv_icon.setImageResource(R.drawable.icon_stop_car0);
                }
            }
        }

        // The descriptor is made from the view as it stands after this call's updates. The
        // descriptor created at the top of the method is replaced here, so the returned image
        // always reflects the current record.
        bitmap = BitmapDescriptorFactory.fromView(iconView);

        return bitmap;
    }

    public LocationServiceActivcity.LocationBean getLb() {
        return lb;
    }

    public void setLb(LocationServiceActivcity.LocationBean lb) {
        // Replaces the record used by the next render. The item keeps this reference, so later
        // changes to the same object show up the next time a marker is drawn.
        this.lb = lb;
    }
}
