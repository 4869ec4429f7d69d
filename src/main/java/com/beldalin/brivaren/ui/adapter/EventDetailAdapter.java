/*
 * Binds EventDetailItemBean events to list rows and opens a media viewer when a thumbnail is
 * tapped. getView fills in name, level icon, speed, GPS time, driver, optional address, up to five
 * media slots, a handled-info block and a marker button, using holders cached in each view's tag.
 * A media slot shows either a photo or a video marker whose thumbnail is the first photo found
 * from that slot onward. Tapping a slot calls toPicView, which packs the event's fields and
 * comma-split URL arrays into an Intent for SecuritImageVideoActivity. Tapping the marker button
 * hands the whole bean to the callback given to the constructor.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EventDetailItemBean;
import com.beldalin.brivaren.listener.AdapterEvent24hMarkerCall;
import com.beldalin.brivaren.ui.manage.security.SecuritImageVideoActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EventDetailAdapter extends BaseAdapter {

    /**
     * Backing list read by every getView call; it is replaced through setEdibLst.
     */
    private List<EventDetailItemBean> edibLst;

    private LayoutInflater inflater;
    private Activity mActivity;
    /**
     * Passed unchanged to the viewer as the regname extra.
     */
    private String regname;

    /**
     * Receives the row's bean when its marker button is tapped.
     */
    private AdapterEvent24hMarkerCall event24hMarkerCall;

    public EventDetailAdapter(Activity mActivity, String regname, List<EventDetailItemBean> edibLst, AdapterEvent24hMarkerCall event24hMarkerCall){

        this.mActivity = mActivity;
        this.regname = regname;
        this.edibLst = edibLst;
        this.event24hMarkerCall = event24hMarkerCall;

    }

    public List<EventDetailItemBean> getEdibLst() {
        return edibLst;
    }

    /**
     * Only swaps the reference; a list view shows the new data only after notifyDataSetChanged is
     * called.
     */
    public void setEdibLst(List<EventDetailItemBean> edibLst) {
        this.edibLst = edibLst;
    }

    @Override
    public int getCount() {
        return edibLst.size();
    }

    @Override
    public Object getItem(int position) {
        return edibLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // On a fresh row every child view is found once and cached in a ViewHolder stored as the
        // tag; reused rows read it back, so the layout and the holder fields must stay in step.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            // Inflating with a null root leaves the item root's layout_ attributes unresolved
            // against the parent.
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_vehicle_event_detail, null);

            viewHolder.eventNameTv = convertView.findViewById(R.id.tv_event_name);
            viewHolder.levelImv = convertView.findViewById(R.id.img_level);
            viewHolder.tvStatus = convertView.findViewById(R.id.tv_item_deal_status);
            viewHolder.markerBtn = convertView.findViewById(R.id.btn_marker);

            viewHolder.gpsTimeTv = convertView.findViewById(R.id.tv_gps_time);
            viewHolder.speedTv = convertView.findViewById(R.id.tv_speed);

            viewHolder.addressTv = convertView.findViewById(R.id.tv_address);

            viewHolder.picPanelLay = convertView.findViewById(R.id.lay_pic_panel);
            viewHolder.pic1Imv = convertView.findViewById(R.id.imv_pv1);
            viewHolder.pic2Imv = convertView.findViewById(R.id.imv_pv2);
            viewHolder.pic3Imv = convertView.findViewById(R.id.imv_pv3);
            viewHolder.pic4Imv = convertView.findViewById(R.id.imv_pv4);
            viewHolder.pic5Imv = convertView.findViewById(R.id.imv_pv5);

            viewHolder.vedio1Imv = convertView.findViewById(R.id.imv_vedio1);
            viewHolder.vedio2Imv = convertView.findViewById(R.id.imv_vedio2);
            viewHolder.vedio3Imv = convertView.findViewById(R.id.imv_vedio3);
            viewHolder.vedio4Imv = convertView.findViewById(R.id.imv_vedio4);
            viewHolder.vedio5Imv = convertView.findViewById(R.id.imv_vedio5);

            viewHolder.dealInfoLay = convertView.findViewById(R.id.lay_deal_event_info);
            viewHolder.dealTimeTv = convertView.findViewById(R.id.tv_deal_time);
            viewHolder.dealUserTv = convertView.findViewById(R.id.tv_deal_user);
            viewHolder.dealStsTv = convertView.findViewById(R.id.tv_deal_sts);
            viewHolder.dealRemarkTv = convertView.findViewById(R.id.tv_deal_remark);

            viewHolder.driverNameTv=convertView.findViewById(R.id.tv_drivername);
            viewHolder.driverTimeT=convertView.findViewById(R.id.tv_dri_time);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.driverNameTv.setText(edibLst.get(position).getDriverName());
        viewHolder.driverTimeT.setText(edibLst.get(position).getDriTime());
        viewHolder.eventNameTv.setText(edibLst.get(position).getEventName());

        // Level codes "1", "2" and "4" choose the blue, yellow and red icons; any other value,
        // null included, falls back to blue, so "3" shows blue.
        String level=edibLst.get(position).getEventLevel();

        if("1".equals(level)){
            viewHolder.levelImv.setBackgroundResource(R.mipmap.icon_security_blue);
        }else if ("2".equals(level)){
            viewHolder.levelImv.setBackgroundResource(R.mipmap.icon_security_yellow);
        }else if ("4".equals(level)){
            viewHolder.levelImv.setBackgroundResource(R.mipmap.icon_security_red);
        }else {
            viewHolder.levelImv.setBackgroundResource(R.mipmap.icon_security_blue);
        }

        viewHolder.gpsTimeTv.setText(edibLst.get(position).getGpsTime());
        // Speed is shown as the raw value followed by the unit text, so 60 becomes 60KM/H.
        viewHolder.speedTv.setText(edibLst.get(position).getSpeed()+"KM/H");

        viewHolder.addressTv.setText(edibLst.get(position).getAddress());

        // The address text is always set, but the view is hidden whenever StringUtils.isNull is
        // true for it.
        if (StringUtils.isNull(edibLst.get(position).getAddress())) {
            viewHolder.addressTv.setVisibility(View.GONE);
        } else viewHolder.addressTv.setVisibility(View.VISIBLE);

        // The panel appears only when the URL list is non-empty. All five slots start INVISIBLE
        // and all markers GONE, so a recycled row drops the previous event's media while empty
        // slots keep their space.
        if(edibLst.get(position).getPicUrlLst().size()>0){

            viewHolder.picPanelLay.setVisibility(View.VISIBLE);
            viewHolder.pic1Imv.setVisibility(View.INVISIBLE);
            viewHolder.pic2Imv.setVisibility(View.INVISIBLE);
            viewHolder.pic3Imv.setVisibility(View.INVISIBLE);
            viewHolder.pic4Imv.setVisibility(View.INVISIBLE);
            viewHolder.pic5Imv.setVisibility(View.INVISIBLE);
            viewHolder.vedio1Imv.setVisibility(View.GONE);
            viewHolder.vedio2Imv.setVisibility(View.GONE);
            viewHolder.vedio3Imv.setVisibility(View.GONE);
            viewHolder.vedio4Imv.setVisibility(View.GONE);
            viewHolder.vedio5Imv.setVisibility(View.GONE);

            // Only indices 0 to 4 fill a slot; later entries are skipped. The type list is read at
            // the same index, so it must be at least as long as the URL list.
            for(int i=0;i<edibLst.get(position).getPicUrlLst().size();i++){

                String picUrl=edibLst.get(position).getPicUrlLst().get(i);
                String picType=edibLst.get(position).getPicTypeLst().get(i);
                // A blank URL leaves its slot INVISIBLE, with no image loaded and no marker shown.
                if(!StringUtils.isNull(picUrl)) {
                    if (i == 0) {


                        // a video ("1") shows the next photo ("0") in the list as its thumbnail
                        if("1".equals(picType)){

                            viewHolder.vedio1Imv.setVisibility(View.VISIBLE);
                            String temp="";
                            // The search starts at j = i, but entry i has type "1", so the first
                            // match is a later photo; with types 1, 1, 0, slots 0 and 1 both show
                            // entry 2. If none exists, temp stays empty.
                            for(int j=i;j<edibLst.get(position).getPicUrlLst().size();j++){

                                if(edibLst.get(position).getPicTypeLst().get(j).equals("0")){
                                    temp=edibLst.get(position).getPicUrlLst().get(j);
                                    break;
                                }

                            }
                            // With no photo to show, any pending Picasso load into this slot is
                            // cancelled before the placeholder is set, so a late load for a
                            // recycled row cannot replace it.
                            if (!TextUtils.isEmpty(temp)) {
                                Picasso.with(mActivity).load(temp).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic1Imv);
                            } else {
                                Picasso.with(mActivity).cancelRequest(viewHolder.pic1Imv);
                                viewHolder.pic1Imv.setImageResource(R.mipmap.bg_no_pics);
                            }
                        }else{
                            // A photo entry loads its own URL scaled to 128 by 128, showing the
                            // placeholder until it arrives, and clears this slot's video marker.
                            Picasso.with(mActivity).load(picUrl).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic1Imv);
                            viewHolder.vedio1Imv.setVisibility(View.GONE);
                        }


                        // The slot becomes visible whether it holds a photo, a video thumbnail or
                        // the placeholder.
                        viewHolder.pic1Imv.setVisibility(View.VISIBLE);

                    }
                    // Slots 1 to 4 repeat the slot 0 steps with their own image and marker views,
                    // so a change to one branch has to be made in all five.
                    if (i == 1) {


                        if("1".equals(picType)){
                            viewHolder.vedio2Imv.setVisibility(View.VISIBLE);

                            String temp="";
                            for(int j=i;j<edibLst.get(position).getPicUrlLst().size();j++){

                                if(edibLst.get(position).getPicTypeLst().get(j).equals("0")){
                                    temp=edibLst.get(position).getPicUrlLst().get(j);
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(temp)) {
                                Picasso.with(mActivity).load(temp).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic2Imv);
                            } else {
                                Picasso.with(mActivity).cancelRequest(viewHolder.pic2Imv);
                                viewHolder.pic2Imv.setImageResource(R.mipmap.bg_no_pics);
                            }

                        }else{

                            Picasso.with(mActivity).load(picUrl).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic2Imv);
                            viewHolder.vedio2Imv.setVisibility(View.GONE);
                        }

                        viewHolder.pic2Imv.setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {


                        if("1".equals(picType)){

                            viewHolder.vedio3Imv.setVisibility(View.VISIBLE);

                            String temp="";
                            for(int j=i;j<edibLst.get(position).getPicUrlLst().size();j++){

                                if(edibLst.get(position).getPicTypeLst().get(j).equals("0")){
                                    temp=edibLst.get(position).getPicUrlLst().get(j);
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(temp)) {
                                Picasso.with(mActivity).load(temp).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic3Imv);
                            } else {
                                Picasso.with(mActivity).cancelRequest(viewHolder.pic3Imv);
                                viewHolder.pic3Imv.setImageResource(R.mipmap.bg_no_pics);
                            }

                        }else{

                            viewHolder.vedio3Imv.setVisibility(View.GONE);
                            Picasso.with(mActivity).load(picUrl).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic3Imv);
                        }

                        viewHolder.pic3Imv.setVisibility(View.VISIBLE);
                    }
                    if (i == 3) {

                        if("1".equals(picType)){

                            viewHolder.vedio4Imv.setVisibility(View.VISIBLE);

                            String temp="";
                            for(int j=i;j<edibLst.get(position).getPicUrlLst().size();j++){

                                if(edibLst.get(position).getPicTypeLst().get(j).equals("0")){
                                    temp=edibLst.get(position).getPicUrlLst().get(j);
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(temp)) {
                                Picasso.with(mActivity).load(temp).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic4Imv);
                            } else {
                                Picasso.with(mActivity).cancelRequest(viewHolder.pic4Imv);
                                viewHolder.pic4Imv.setImageResource(R.mipmap.bg_no_pics);
                            }

                        }else{


                            Picasso.with(mActivity).load(picUrl).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic4Imv);
                            viewHolder.vedio4Imv.setVisibility(View.GONE);
                        }


                        viewHolder.pic4Imv.setVisibility(View.VISIBLE);
                    }
                    if (i == 4) {


                        if("1".equals(picType)){

                            viewHolder.vedio5Imv.setVisibility(View.VISIBLE);
                            String temp="";
                            for(int j=i;j<edibLst.get(position).getPicUrlLst().size();j++){

                                if(edibLst.get(position).getPicTypeLst().get(j).equals("0")){
                                    temp=edibLst.get(position).getPicUrlLst().get(j);
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(temp)) {
                                Picasso.with(mActivity).load(temp).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic5Imv);
                            } else {
                                Picasso.with(mActivity).cancelRequest(viewHolder.pic5Imv);
                                viewHolder.pic5Imv.setImageResource(R.mipmap.bg_no_pics);
                            }

                        }else{

                            Picasso.with(mActivity).load(picUrl).resize(128,128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.pic5Imv);
                            viewHolder.vedio5Imv.setVisibility(View.GONE);
                        }

                        viewHolder.pic5Imv.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Each slot passes its own index and the row position to toPicView; these handlers are
            // attached only when the row has media.
            viewHolder.pic1Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    toPicView(0, position);
                }
            });
            viewHolder.pic2Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    toPicView(1, position);
                }
            });
            viewHolder.pic3Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPicView(2, position);
                }
            });
            viewHolder.pic4Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    toPicView(3, position);
                }
            });
            viewHolder.pic5Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    toPicView(4, position);
                }
            });

        }else {
            // With no media the whole panel is GONE, so its slots cannot be tapped.
            viewHolder.picPanelLay.setVisibility(View.GONE);
        }

        final String dealTime = edibLst.get(position).getDealTime();
        viewHolder.tvStatus.setText(edibLst.get(position).getDealSts());
        // An empty deal time or the fixed timestamp literal both count as not handled: the deal
        // block is hidden and the status gets the blue background. Otherwise the block shows time,
        // user, status and remark on the green background.
        if (StringUtils.isNull(dealTime) || "1900-01-01 00:00:00".equals(dealTime)) {
            viewHolder.dealInfoLay.setVisibility(View.GONE);
            viewHolder.tvStatus.setBackground(mActivity.getDrawable(R.drawable.bg_blue));
        } else {
            viewHolder.dealInfoLay.setVisibility(View.VISIBLE);
            viewHolder.dealTimeTv.setText(edibLst.get(position).getDealTime());
            viewHolder.dealUserTv.setText(edibLst.get(position).getDealUser());
            viewHolder.dealStsTv.setText(edibLst.get(position).getDealSts());
            viewHolder.dealRemarkTv.setText(edibLst.get(position).getDealRemark());
            viewHolder.tvStatus.setBackground(mActivity.getDrawable(R.drawable.bg_green));
        }



        // The marker button is visible only when isOpr is exactly 1; its click listener is
        // attached on every bind either way.
        if(edibLst.get(position).getIsOpr()==1){

            viewHolder.markerBtn.setVisibility(View.VISIBLE);
        }else viewHolder.markerBtn.setVisibility(View.GONE);

        viewHolder.markerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hands over the bean at this row's position as it is in the list when the tap
                // happens.
                event24hMarkerCall.doMarkerOneEvent(edibLst.get(position));
            }
        });

        return convertView;
    }

    /**
     * Child views of one inflated row, filled once and kept in that row's tag.
     */
    class ViewHolder{

        LinearLayout dealInfoLay, picPanelLay;
        ImageView levelImv,vedio1Imv, vedio2Imv, vedio3Imv,vedio4Imv,vedio5Imv;
        SelectableRoundedImageView pic1Imv, pic2Imv, pic3Imv,pic4Imv,pic5Imv;
        TextView dealTimeTv, dealUserTv, dealStsTv, dealRemarkTv,addressTv,gpsTimeTv,speedTv,
                eventNameTv,tvStatus,driverNameTv,driverTimeT;

        Button markerBtn;

    }

    /**
     * index is the tapped slot and is sent as the position extra. Photo and video URLs come from
     * the comma-separated picUrls and vedioUrls strings, not the per-slot lists; recordCount is
     * the size of the type list.
     */
    private void toPicView(int index, int position) {

        EventDetailItemBean edb = edibLst.get(position);
        int counts = edb.getPicTypeLst().size();
        String[] pics = {};
        if (!StringUtils.isNull(edb.getPicUrls())) {
            // String.split drops trailing empty parts, so "a,b," gives two entries, while "a,,b"
            // gives three with an empty middle one.
            pics = edb.getPicUrls().split(",");
        }

        String[] vedios = {};
        if (!StringUtils.isNull(edb.getVedioUrls())) {
            vedios = edb.getVedioUrls().split(",");
        }
        // Maps level codes 1, 2 and 4 to three fixed labels in the same order as the row icons;
        // any other code keeps the default, which is the label used for code 1.
        String levelStr = "低";
        if ("1".equals(edb.getEventLevel())) {
            levelStr = "低";
        } else if ("2".equals(edb.getEventLevel())) {
            levelStr = "中";
        } else if ("4".equals(edb.getEventLevel())) {
            levelStr = "高";
        }

        Intent intent = new Intent(mActivity, SecuritImageVideoActivity.class);

        intent.putExtra("position", index);
        intent.putExtra("regname",regname);
        intent.putExtra("eventName", edb.getEventName());
        intent.putExtra("speed", edb.getSpeed()+"KM/H");
        intent.putExtra("level", levelStr);
        intent.putExtra("driverName", edb.getDriverName());
        intent.putExtra("runTimes", edb.getDriTime());
        intent.putExtra("gpsTime", edb.getGpsTime());
        intent.putExtra("address", edb.getAddress());
        intent.putExtra("recordCount", counts);
        intent.putExtra("pics", pics);
        intent.putExtra("vedios", vedios);

        // Started from the activity given to the constructor, so the viewer opens on top of that
        // activity's task.
        mActivity.startActivity(intent);
    }
}
