/*
 * Turns one vehicle record into a clustering map item and draws its marker bitmap from that
 * record. The position is fixed by the constructor. The record comes later through setLb and is
 * read again on every getBitmapDescriptor call. That method fills a layout that is inflated once
 * per item and then restyled in place: it colours the name label by click and alarm state, and
 * picks the vehicle image by heading, status and the icon type stored in user preferences. setLb
 * must run before getBitmapDescriptor, because every part of the marker is read from that record.
 */
package com.beldalin.brivaren.data.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.manage.areavehicle.AreaDetailActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.clusterutil.clustering.ClusterItem;

/**
 * Each instance owns its own inflated marker view, so two items never restyle the same view; the
 * activity passed in supplies the inflater, the stored preferences and the colour resources.
 */
public class MyAreaItem implements ClusterItem {
    /**
     * Set once in the constructor and returned unchanged by getPosition to meet the ClusterItem
     * contract.
     */
    private final LatLng mPosition;
    /**
     * Record that drives both the label and the icon; it is null until setLb is called, and
     * getBitmapDescriptor reads it with no null check.
     */
    private AreaDetailActivity.AreaDetailBean lb;
    Activity activity;
    /**
     * Marker view inflated on the first getBitmapDescriptor call and reused by every later call;
     * because it is reused, each call sets the text, both backgrounds, the text colour and the
     * image again, so no styling from an earlier state leaks into a new bitmap.
     */
    View iconView;

    /**
     * The activity is held for the item's whole lifetime, since each marker redraw uses it to
     * inflate, read preferences and resolve colours.
     */
    public MyAreaItem(Activity activity, LatLng position) {
        this.activity = activity;
        mPosition = position;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Rebuilds the marker bitmap from the current record in a fixed order: heading, icon type,
     * label style, vehicle image, and then a snapshot of the view. Status and alarm status are
     * always parsed with Integer.valueOf, and speed is parsed when status is 5, so these must be
     * integer strings; a non-empty direction must be one too, or the call ends with a
     * NumberFormatException.
     */
    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.truck0);
        lb.getDirection();
        int dir = 0;
        // A null or empty direction counts as 0 degrees and so falls into the default bucket; for
        // example "" gives dir 0 and the images ending in 0.
        if (TextUtils.isEmpty(lb.getDirection())) {
            dir = 0;
        } else {
            dir = Integer.valueOf(lb.getDirection());
        }
        // The stored icon type picks the image set: 1 uses the truck images, and any other value
        // uses the icon_*_car images.
        int type = new UserMsgSharedPreference(activity).getCarIconType();
        if (iconView == null) {
            // Inflated without a parent, because the view is only rendered into a bitmap and never
            // added to a layout.
            iconView = activity.getLayoutInflater().inflate(R.layout.marker_car, null, false);
        }
        // The three child views are looked up again from the cached view on each call and restyled
        // every time.
        TextView regnameTextView = iconView.findViewById(R.id.tv_regname);
        ImageView imageView = iconView.findViewById(R.id.imv_icon);
        TextView triangleTextView = iconView.findViewById(R.id.tv_riangle);
        regnameTextView.setText(lb.getVehicleName());
        // Clicked markers get filled label backgrounds and white text, and unclicked ones get
        // stroked white backgrounds and dark text. In both cases the green background and the run
        // triangle are set first, then replaced when the alarm status is 5, 3 or 2; any other
        // value keeps those defaults.
        if (lb.isClicked()) {
            regnameTextView.setBackgroundResource(R.drawable.bg_green_corner_mini);
            triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_run);
            regnameTextView.setTextColor(activity.getResources().getColor(R.color.white));
            // The alarm status is parsed again for each comparison; for example "3" fails the
            // first test and matches the second, which gives the dark gray label and the exp
            // triangle.
            if (Integer.valueOf(lb.getAlarmStatus()) == 5) {
                regnameTextView.setBackgroundResource(R.drawable.bg_red_corner_mini);
                triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_alarm);
            } else if (Integer.valueOf(lb.getAlarmStatus()) == 3) {
                regnameTextView.setBackgroundResource(R.drawable.bg_gray_dark_corner_mini);
                triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_exp);
            } else if (Integer.valueOf(lb.getAlarmStatus()) == 2) {
                regnameTextView.setBackgroundResource(R.drawable.bg_purple_corner_mini);
                triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_stop);
            }
        } else {
            regnameTextView.setBackgroundResource(R.drawable.bg_white_stoke_green_mini);
            triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_run);
            regnameTextView.setTextColor(activity.getResources().getColor(R.color.tx_black_333333));
            // The same three alarm codes as the clicked branch, mapped to the stroked versions of
            // each label background.
            if (Integer.valueOf(lb.getAlarmStatus()) == 5) {
                regnameTextView.setBackgroundResource(R.drawable.bg_white_stroke_red_mini);
                triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_alarm);
            } else if (Integer.valueOf(lb.getAlarmStatus()) == 3) {
                regnameTextView.setBackgroundResource(R.drawable.bg_white_stroke_mini);
                triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_exp);
            } else if (Integer.valueOf(lb.getAlarmStatus()) == 2) {
                regnameTextView.setBackgroundResource(R.drawable.bg_white_stroke_purple_mini);
                triangleTextView.setBackgroundResource(R.mipmap.icon_riangle_stop);
            }
        }
        // Parsed once and tested in every direction branch below, whereas speed is parsed only
        // inside the status 5 cases.
        int status = Integer.valueOf(lb.getStatus());
        // The label above is styled the same way for both icon types; only the image resource set
        // differs between these two halves.
        if (type == 1) {
            // The heading in degrees picks one of eight image suffixes: over 25 up to 65 gives 1,
            // up to 115 gives 2, up to 160 gives 3, up to 205 gives 4, up to 250 gives 5, up to
            // 295 gives 6, and below 335 gives 7. Everything else gives 0, including 0 to 25,
            // exactly 335, anything above 335 and negatives. For example 100 gives suffix 2, and
            // 65 still gives 1.
            if (dir > 25 && dir <= 65) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    // Status 2 and status 3 choose their image outright, without looking at alarm,
                    // excInfo or speed.
                    imageView.setImageResource(R.mipmap.trucktc1);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc1);
                } else if (status == 5) {
                    // Within status 5 the checks run in priority order: any positive alarm status
                    // gives truckbj1; otherwise excInfo that StringUtils.isNull does not report as
                    // null gives truckyc1; otherwise a speed of 0 or less gives trucktc1; only
                    // then does it give truck1. For example, alarm "0", no excInfo and speed "0"
                    // shows trucktc1. A decimal speed such as "12.5" throws here.
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj1);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc1);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc1);
                    } else {
                        imageView.setImageResource(R.mipmap.truck1);
                    }
                } else {
                    // Any status other than 2, 3 or 5 falls back to the plain image for this
                    // direction.
                    imageView.setImageResource(R.mipmap.truck1);
                }

            } else if (dir > 65 && dir <= 115) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.trucktc2);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc2);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj2);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc2);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc2);
                    } else {
                        imageView.setImageResource(R.mipmap.truck2);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck2);
                }

            } else if (dir > 115 && dir <= 160) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.trucktc3);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc3);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj3);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc3);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc3);
                    } else {
                        imageView.setImageResource(R.mipmap.truck3);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck3);
                }

            } else if (dir > 160 && dir <= 205) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.trucktc4);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc4);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj4);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc4);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc4);
                    } else {
                        imageView.setImageResource(R.mipmap.truck4);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck4);
                }

            } else if (dir > 205 && dir <= 250) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.trucktc5);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc5);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj5);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc5);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc5);
                    } else {
                        imageView.setImageResource(R.mipmap.truck5);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck5);
                }

            } else if (dir > 250 && dir <= 295) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.trucktc6);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc6);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj6);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc6);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc6);
                    } else {
                        imageView.setImageResource(R.mipmap.truck6);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck6);
                }

            } else if (dir > 295 && dir < 335) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.trucktc7);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc7);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj7);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc7);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc7);
                    } else {
                        imageView.setImageResource(R.mipmap.truck7);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck7);
                }

            } else {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    // The default bucket also catches records with an empty direction, so a
                    // vehicle with no heading is drawn with the 0 images.
                    imageView.setImageResource(R.mipmap.trucktc0);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.truckyc0);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.truckbj0);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.truckyc0);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.trucktc0);
                    } else {
                        imageView.setImageResource(R.mipmap.truck0);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.truck0);
                }
            }
        } else {
            // Non-truck image set, with the same direction buckets and the same status and alarm
            // priority as the truck half, drawn from the icon_*_car images; a change to a range or
            // rule must be made in both halves to keep them in step.
            if (dir > 25 && dir <= 65) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car1);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car1);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        // Unlike the label, which reacts only to alarm codes 5, 3 and 2, the image
                        // switches on any positive alarm status; for example status 5 with alarm
                        // "1" shows icon_alarm_car1 while the label keeps its default green style.
                        imageView.setImageResource(R.mipmap.icon_alarm_car1);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car1);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car1);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car1);
                    }
                } else {
                    // Statuses other than 2, 3 and 5 show the running image regardless of speed or
                    // alarm.
                    imageView.setImageResource(R.mipmap.icon_run_car1);
                }

            } else if (dir > 65 && dir <= 115) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car2);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car2);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car2);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car2);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car2);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car2);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car2);
                }

            } else if (dir > 115 && dir <= 160) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car3);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car3);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car3);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car3);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car3);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car3);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car3);
                }

            } else if (dir > 160 && dir <= 205) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car4);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car4);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car4);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car4);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car4);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car4);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car4);
                }

            } else if (dir > 205 && dir <= 250) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car5);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car5);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car5);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car5);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car5);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car5);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car5);
                }

            } else if (dir > 250 && dir <= 295) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car6);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car6);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car6);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car6);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car6);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car6);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car6);
                }

            } else if (dir > 295 && dir < 335) {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    imageView.setImageResource(R.mipmap.icon_stop_car7);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car7);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car7);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car7);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car7);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car7);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car7);
                }

            } else {
                //向此方向行驶，传方向角度，根据状态，设置图标
                if (status == 2) {//停车
                    // Same priority as the other buckets, applied when the heading falls outside
                    // all seven ranges.
                    imageView.setImageResource(R.mipmap.icon_stop_car0);
                } else if (status == 3) {//异常
                    imageView.setImageResource(R.mipmap.icon_exp_car0);
                } else if (status == 5) {
                    if (Integer.valueOf(lb.getAlarmStatus()) > 0) {
                        imageView.setImageResource(R.mipmap.icon_alarm_car0);
                    } else if (!StringUtils.isNull(lb.getExcInfo())) {
                        imageView.setImageResource(R.mipmap.icon_exp_car0);
                    } else if (Integer.valueOf(lb.getSpeed()) <= 0) {
                        imageView.setImageResource(R.mipmap.icon_stop_car0);
                    } else {
                        imageView.setImageResource(R.mipmap.icon_run_car0);
                    }
                } else {
                    imageView.setImageResource(R.mipmap.icon_run_car0);
                }
            }
        }
        // Renders the restyled view into the descriptor returned to the map; since the view is
        // shared across calls, the bitmap reflects only what this call set.
        return BitmapDescriptorFactory.fromView(iconView);
    }

    /**
     * Returns the record the marker is drawn from, or null before setLb has run.
     */
    public AreaDetailActivity.AreaDetailBean getLb() {
        return lb;
    }

    /**
     * Storing a new record redraws nothing by itself; its values appear on the next
     * getBitmapDescriptor call.
     */
    public void setLb(AreaDetailActivity.AreaDetailBean lb) {
        this.lb = lb;
    }
}
