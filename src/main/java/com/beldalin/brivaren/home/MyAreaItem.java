/*
 * Represents one vehicle as a clusterable marker on a Baidu map, pairing a fixed position with a
 * detail bean that drives how the marker looks. Callers construct it with an activity and a
 * position, then must call setLb before getBitmapDescriptor. getBitmapDescriptor reads the bean's
 * name, click state, alarm status and direction, plus the stored car icon type. It styles a cached
 * inflated marker layout and snapshots it into a BitmapDescriptor. getPosition reports the
 * constructor coordinate for clustering.
 */
package com.beldalin.brivaren.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.ui.manage.areavehicle.AreaDetailActivity;
import com.beldalin.brivaren.widget.clusterutil.clustering.ClusterItem;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;

public class MyAreaItem implements ClusterItem {
    /**
     * Fixed at construction and returned by getPosition; nothing here changes it, so a moved
     * vehicle needs a new item.
     */
    private final LatLng mPosition;
    /**
     * Supplies the layout inflater, the resources for text colors and the context handed to
     * UserMsgSharedPreference.
     */
    Activity activity;
    /**
     * Null until setLb is called; getBitmapDescriptor dereferences it without a check, so setLb
     * must come first.
     */
    private AreaDetailActivity.AreaDetailBean areaDetailBean;
    /**
     * Inflated on the first getBitmapDescriptor call and reused afterwards, so each call restyles
     * the same view instead of building a fresh one.
     */
    View iconView;
    /**
     * Stores only the activity and position; the bean stays unset until setLb.
     */
    public MyAreaItem(Activity activity, LatLng latLng) {
        this.activity = activity;
        mPosition = latLng;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        BitmapDescriptorFactory.fromResource(R.drawable.truck0);
        // Parsed from the bean's string on every call; a null or non-numeric direction makes
        // Integer.valueOf throw NumberFormatException, as does a bad alarm status further down.
        int direction=Integer.valueOf(areaDetailBean.getDirection());
        // Read from preferences on each call, so a change to the stored type shows up the next
        // time this marker is redrawn.
        int CarIconType= new UserMsgSharedPreference(activity).getCarIconType();
        // Lazy inflation means only the first call pays for building the layout; later calls find
        // the subviews again in the cached view.
        if (iconView == null)
            iconView = activity.getLayoutInflater().inflate(R.layout.marker_car, null, false);
        TextView tv_regname = (TextView) iconView.findViewById(R.id.tv_regname);
        ImageView imv_icon = (ImageView) iconView.findViewById(R.id.imv_icon);
        TextView tv_riangle = (TextView) iconView.findViewById(R.id.tv_riangle);
        tv_regname.setText(areaDetailBean.getVehicleName());
        // Clicked markers use the filled "fit" label backgrounds with white text, unclicked ones
        // the outlined "line" backgrounds with dark text. Both branches set the text color,
        // because the reused view would otherwise keep white text after a marker is unclicked.
        if (areaDetailBean.isClicked()) {
            tv_regname.setBackgroundResource(R.drawable.fill_content_run_fit);
            tv_riangle.setBackgroundResource(R.drawable.icon_riangle_run);
            tv_regname.setTextColor(activity.getResources().getColor(R.color.white));
            // The run backgrounds set just above are the default, overridden only for status 5, 3
            // or 2. Example: clicked with status "3" ends with fill_content_exp_fit and
            // icon_riangle_exp, while status "0" keeps fill_content_run_fit.
            if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                tv_regname.setBackgroundResource(R.drawable.fill_content_alarm_fit);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_alarm);
            } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                tv_regname.setBackgroundResource(R.drawable.fill_content_exp_fit);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_exp);
            } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                tv_regname.setBackgroundResource(R.drawable.fill_content_stop_fit);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_stop);
            }
        } else {
            // Mirrors the clicked branch with outlined backgrounds: the run drawables are the
            // default, and status 5, 3 or 2 swaps in the alarm, exp or stop variants.
            tv_regname.setBackgroundResource(R.drawable.fill_content_run_line);
            tv_riangle.setBackgroundResource(R.drawable.icon_riangle_run);
            tv_regname.setTextColor(activity.getResources().getColor(R.color.tx_black_333333));

            if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                tv_regname.setBackgroundResource(R.drawable.fill_content_alarm_line);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_alarm);
            } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                tv_regname.setBackgroundResource(R.drawable.fill_content_exp_line);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_exp);
            } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                tv_regname.setBackgroundResource(R.drawable.fill_content_stop_line);
                tv_riangle.setBackgroundResource(R.drawable.icon_riangle_stop);
            }
        }
        // Icon type 1 selects the truck drawables; any other stored value selects the icon_*_car
        // drawables. Both families share the same sector numbering 0 to 7 and the same status
        // overrides.
        if (CarIconType==1) {
            // Sectors are half-open ranges: (25,65] is 1, (65,115] is 2, (115,160] is 3, (160,205]
            // is 4, (205,250] is 5 and (250,295] is 6. Example: direction 90 gives truck2, or
            // truckbj2 if the alarm status is 5.
            if (direction > 25 && direction <= 65) {
                imv_icon.setImageResource(R.drawable.truck1);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj1);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc1);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc1);
                }


            } else if (direction > 65 && direction <= 115) {
                imv_icon.setImageResource(R.drawable.truck2);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj2);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc2);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc2);
                }


            } else if (direction > 115 && direction <= 160) {
                imv_icon.setImageResource(R.drawable.truck3);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj3);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc3);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc3);
                }


            } else if (direction > 160 && direction <= 205) {
                imv_icon.setImageResource(R.drawable.truck4);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj4);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc4);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc4);
                }


            } else if (direction > 205 && direction <= 250) {
                imv_icon.setImageResource(R.drawable.truck5);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj5);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc5);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc5);
                }


            } else if (direction > 250 && direction <= 295) {
                imv_icon.setImageResource(R.drawable.truck6);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj6);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc6);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc6);
                }


            } else if (direction > 295 && direction < 335) {
                imv_icon.setImageResource(R.drawable.truck7);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj7);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc7);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc7);
                }


            } else {
                imv_icon.setImageResource(R.drawable.truck0);  //向前
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.truckbj0);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.truckyc0);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.trucktc0);
                }


            }
        }else{
            // Uses the same boundaries as the truck branch, so a given direction picks the same
            // sector number in either family. Example: 200 gives icon_run_car4, or icon_stop_car4
            // with status 2.
            if (direction > 25 && direction <= 65) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car1);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car1);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car1);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car1);
                }


            } else if (direction > 65 && direction <= 115) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car2);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car2);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car2);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car2);
                }


            } else if (direction > 115 && direction <= 160) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car3);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car3);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car3);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car3);
                }


            } else if (direction > 160 && direction <= 205) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car4);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car4);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car4);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car4);
                }


            } else if (direction > 205 && direction <= 250) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car5);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car5);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car5);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car5);
                }


            } else if (direction > 250 && direction <= 295) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car6);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car6);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car6);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car6);
                }


            } else if (direction > 295 && direction < 335) {//方向
                imv_icon.setImageResource(R.drawable.icon_run_car7);
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car7);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car7);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car7);
                }


            } else {
                imv_icon.setImageResource(R.drawable.icon_run_car0);  //方向
                if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 5) {
                    imv_icon.setImageResource(R.drawable.icon_alarm_car0);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 3) {
                    imv_icon.setImageResource(R.drawable.icon_exp_car0);
                } else if (Integer.valueOf(areaDetailBean.getAlarmStatus()) == 2) {
                    imv_icon.setImageResource(R.drawable.icon_stop_car0);
                }

            }
        }

        // Renders the view as styled just above into a bitmap, so the descriptor reflects this
        // call's bean values. Later restyling of the shared view does not alter a descriptor
        // already returned.
        return  BitmapDescriptorFactory.fromView(iconView);
    }

    /**
     * Returns null if setLb has not been called yet.
     */
    public AreaDetailActivity.AreaDetailBean getLb() {
        return areaDetailBean;
    }

    /**
     * Only stores the bean; the marker image changes only when getBitmapDescriptor is called
     * again.
     */
    public void setLb(AreaDetailActivity.AreaDetailBean lb) {
        this.areaDetailBean = lb;
    }
}
