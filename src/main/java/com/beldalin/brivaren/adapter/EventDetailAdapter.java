/*
 * Renders EventDetailItemBean entries as event cards. Each card shows the event name with a level
 * icon, GPS time, speed, address and driver data, a row of up to five media thumbnails and, when
 * present, the handling record. getView keeps a ViewHolder in the row's tag so views are looked up
 * only when a row is first inflated, and it resets each part's visibility on every bind because
 * rows are recycled. Tapping a thumbnail calls toPicView, which packs the item's fields and its
 * comma-separated picture and video URLs into an Intent for SecuritImageVideoActivity. The marker
 * button hands the whole item to the AdapterEvent24hMarkerCall given at construction.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.beldalin.brivaren.securit.SecuritImageVideoActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Depicted：预警详情适配器
 */

public class EventDetailAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * Passed unchanged to the media viewer as the regname extra.
     */
    private String regname;
    private List<EventDetailItemBean> edibLst;
    private LayoutInflater inflater;
    /**
     * Receives the item whose marker button is tapped, so it must be non-null once a marker can be
     * tapped.
     */
    private AdapterEvent24hMarkerCall event24hMarkerCall;

    public EventDetailAdapter(Activity mActivity , String regname, List<EventDetailItemBean> edibLst, AdapterEvent24hMarkerCall adapterEvent24hMarkerCall){
        this.mActivity = mActivity;
        this.regname = regname;
        this.edibLst = edibLst;
        this.event24hMarkerCall = adapterEvent24hMarkerCall;
    }

    /**
     * Returns the same list object the adapter reads, not a copy.
     */
    public List<EventDetailItemBean> getEdibLst() {
        return edibLst;
    }

    /**
     * Replaces the list reference only; the view refreshes after notifyDataSetChanged is called.
     */
    public void setEdibLst(List<EventDetailItemBean> edibLst) {
        this.edibLst = edibLst;
    }

    @Override
    public int getCount() {
        return edibLst.size();
    }

    @Override
    public Object getItem(int i) {
        return edibLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 每项的缓存保持器ViewHolder
     */
    class ViewHolder {
        /**
         * Holds the row's views so recycled rows skip findViewById. The pic and vedio views pair
         * up by slot number, and the vedio view for slot N is shown when entry N is of video type.
         */
        TextView eventNameTv;
        ImageView levelImv;
        Button markerBtn;

        TextView gpsTimeTv;
        TextView speedTv;
        TextView addressTv;

        TextView driverNameTv;
        TextView driverTimeT;

        LinearLayout picPanelLay;

        SelectableRoundedImageView pic1Imv;
        SelectableRoundedImageView pic2Imv;
        SelectableRoundedImageView pic3Imv;
        SelectableRoundedImageView pic4Imv;
        SelectableRoundedImageView pic5Imv;

        ImageView vedio1Imv;
        ImageView vedio2Imv;
        ImageView vedio3Imv;
        ImageView vedio4Imv;
        ImageView vedio5Imv;

        LinearLayout dealInfoLay;
        TextView dealTimeTv;
        TextView dealUserTv;
        TextView dealStsTv;
        TextView dealRemarkTv;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView;
        final ViewHolder holder;
        // First use of a row: inflate it, look up every view once, and store the holder in the tag
        // so later binds can fetch it.
        if (view == null) {
            holder = new ViewHolder();
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.activity_vehicle_event_detail_item, null);

            holder.eventNameTv = (TextView)rowView.findViewById(R.id.tv_event_name);
            holder.levelImv = (ImageView)rowView.findViewById(R.id.img_level);
            holder.markerBtn = (Button)rowView.findViewById(R.id.btn_marker);

            holder.gpsTimeTv = (TextView)rowView.findViewById(R.id.tv_gps_time);
            holder.speedTv = (TextView)rowView.findViewById(R.id.tv_speed);
            holder.addressTv = (TextView)rowView.findViewById(R.id.tv_address);

            holder.picPanelLay = (LinearLayout)rowView.findViewById(R.id.lay_pic_panel);
            holder.pic1Imv = (SelectableRoundedImageView)rowView.findViewById(R.id.imv_pv1);
            holder.pic2Imv = (SelectableRoundedImageView)rowView.findViewById(R.id.imv_pv2);
            holder.pic3Imv = (SelectableRoundedImageView)rowView.findViewById(R.id.imv_pv3);
            holder.pic4Imv = (SelectableRoundedImageView)rowView.findViewById(R.id.imv_pv4);
            holder.pic5Imv = (SelectableRoundedImageView)rowView.findViewById(R.id.imv_pv5);
            holder.vedio1Imv = (ImageView)rowView.findViewById(R.id.imv_vedio1);
            holder.vedio2Imv = (ImageView)rowView.findViewById(R.id.imv_vedio2);
            holder.vedio3Imv = (ImageView)rowView.findViewById(R.id.imv_vedio3);
            holder.vedio4Imv = (ImageView)rowView.findViewById(R.id.imv_vedio4);
            holder.vedio5Imv = (ImageView)rowView.findViewById(R.id.imv_vedio5);

            holder.dealInfoLay = (LinearLayout)rowView.findViewById(R.id.lay_deal_event_info);
            holder.dealTimeTv = (TextView)rowView.findViewById(R.id.tv_deal_time);
            holder.dealUserTv = (TextView)rowView.findViewById(R.id.tv_deal_user);
            holder.dealStsTv = (TextView)rowView.findViewById(R.id.tv_deal_sts);
            holder.dealRemarkTv = (TextView)rowView.findViewById(R.id.tv_deal_remark);

            holder.driverNameTv = (TextView) rowView.findViewById(R.id.tv_drivername);
            holder.driverTimeT = (TextView) rowView.findViewById(R.id.tv_dri_time);

            rowView.setTag(holder);
        } else {
            // A recycled row must have been built by this method, since its tag is read back as a
            // ViewHolder.
            holder = (ViewHolder)view.getTag();
            rowView = view;
        }

        holder.driverNameTv.setText(edibLst.get(position).getDriverName());
        holder.driverTimeT.setText(edibLst.get(position).getDriTime());

        holder.eventNameTv.setText(edibLst.get(position).getEventName());
        String eventLevel = edibLst.get(position).getEventLevel();

        // Level codes 1, 2 and 4 map to the green, yellow and red icons, and any other value,
        // including null, falls back to green; calling "1".equals keeps a null level from
        // throwing.
        if("1".equals(eventLevel)){
            holder.levelImv.setBackgroundResource(R.drawable.icon_security_green);
        }else if("2".equals(eventLevel)){
            holder.levelImv.setBackgroundResource(R.drawable.icon_security_yellow);
        }else if("4".equals(eventLevel)){
            holder.levelImv.setBackgroundResource(R.drawable.icon_security_red);
        }else{
            holder.levelImv.setBackgroundResource(R.drawable.icon_security_green);
        }

        holder.gpsTimeTv.setText(edibLst.get(position).getGpsTime());
        // The suffix is appended as it is, so a speed of 60 becomes 60KM/H.
        holder.speedTv.setText(edibLst.get(position).getSpeed()+"KM/H");

        holder.addressTv.setText(edibLst.get(position).getAddress());
        // An empty address is collapsed so the card keeps no blank line; both branches are set
        // because the row may be recycled.
        if(StringUtils.isNull(edibLst.get(position).getAddress())){
            holder.addressTv.setVisibility(View.GONE);
        }else{
            holder.addressTv.setVisibility(View.VISIBLE);
        }

        // The panel shows only when the item has at least one URL entry, so getPicUrlLst must not
        // return null.
        if(edibLst.get(position).getPicUrlLst().size()>0){
            holder.picPanelLay.setVisibility(View.VISIBLE);

            // Every slot is reset first. Pictures go INVISIBLE and keep their place in the row,
            // and video icons go GONE, so a recycled row shows nothing from its earlier item until
            // the loop fills the slots.
            holder.pic1Imv.setVisibility(View.INVISIBLE);
            holder.pic2Imv.setVisibility(View.INVISIBLE);
            holder.pic3Imv.setVisibility(View.INVISIBLE);
            holder.pic4Imv.setVisibility(View.INVISIBLE);
            holder.pic5Imv.setVisibility(View.INVISIBLE);
            holder.vedio1Imv.setVisibility(View.GONE);
            holder.vedio2Imv.setVisibility(View.GONE);
            holder.vedio3Imv.setVisibility(View.GONE);
            holder.vedio4Imv.setVisibility(View.GONE);
            holder.vedio5Imv.setVisibility(View.GONE);

            // Walks every entry, but only indexes 0 to 4 have a slot, so a sixth URL and any after
            // it are skipped. getPicTypeLst must be at least as long as getPicUrlLst because it is
            // read with the same index. An empty URL leaves its slot invisible.
            for (int i=0;i<edibLst.get(position).getPicUrlLst().size();i++){
                String picUrl = edibLst.get(position).getPicUrlLst().get(i);
                String picType = edibLst.get(position).getPicTypeLst().get(i);
                if(!StringUtils.isNull(picUrl)){
                    if(i==0) {
                        // Type "1" marks a video entry: its icon is shown and, for slot 0 only,
                        // the thumbnail comes from the next URL when there is one. With URLs [v,
                        // p] and types [1, 0], slot 0 shows p's image with the video icon, and
                        // slot 1 shows p again as a plain picture.
                        if ("1".equals(picType)) {
                            holder.vedio1Imv.setVisibility(View.VISIBLE);

                            if (edibLst.get(position).getPicUrlLst().size()>1) {
                                Picasso.with(mActivity).load(edibLst.get(position).getPicUrlLst().get(1)).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(holder.pic1Imv);
                            } else {
                                // cancelRequest stops any load still pending for this view from an
                                // earlier binding, which would otherwise replace the placeholder
                                // when it finished.
                                Picasso.with(mActivity).cancelRequest(holder.pic1Imv);
                                holder.pic1Imv.setImageResource(R.drawable.icon_no_pics);
                            }
                        } else {
                            // Pictures are resized to 128 by 128 pixels, and the placeholder shows
                            // until the load completes.
                            Picasso.with(mActivity).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(holder.pic1Imv);
                            holder.vedio1Imv.setVisibility(View.GONE);
                        }

                        holder.pic1Imv.setVisibility(View.VISIBLE);
                    }
                    if(i==1) {
                        // Slots 1 to 4 have no thumbnail source for a video, so they show the
                        // placeholder under the video icon.
                        if ("1".equals(picType)) {
                            holder.vedio2Imv.setVisibility(View.VISIBLE);
                            Picasso.with(mActivity).cancelRequest(holder.pic2Imv);
                            holder.pic2Imv.setImageResource(R.drawable.icon_no_pics);
                        } else {
                            Picasso.with(mActivity).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(holder.pic2Imv);
                            holder.vedio2Imv.setVisibility(View.GONE);
                        }

                        holder.pic2Imv.setVisibility(View.VISIBLE);
                    }
                    if(i==2) {
                        if ("1".equals(picType)) {
                            holder.vedio3Imv.setVisibility(View.VISIBLE);
                            Picasso.with(mActivity).cancelRequest(holder.pic3Imv);
                            holder.pic3Imv.setImageResource(R.drawable.icon_no_pics);
                        } else {
                            Picasso.with(mActivity).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(holder.pic3Imv);
                            holder.vedio3Imv.setVisibility(View.GONE);
                        }

                        holder.pic3Imv.setVisibility(View.VISIBLE);
                    }
                    if(i==3) {
                        if ("1".equals(picType)) {
                            holder.vedio4Imv.setVisibility(View.VISIBLE);
                            Picasso.with(mActivity).cancelRequest(holder.pic4Imv);
                            holder.pic4Imv.setImageResource(R.drawable.icon_no_pics);
                        } else {
                            Picasso.with(mActivity).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(holder.pic4Imv);
                            holder.vedio4Imv.setVisibility(View.GONE);
                        }

                        holder.pic4Imv.setVisibility(View.VISIBLE);
                    }
                    if(i==4) {
                        if ("1".equals(picType)) {
                            holder.vedio5Imv.setVisibility(View.VISIBLE);
                            Picasso.with(mActivity).cancelRequest(holder.pic5Imv);
                            holder.pic5Imv.setImageResource(R.drawable.icon_no_pics);
                        } else {
                            Picasso.with(mActivity).load(picUrl).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(holder.pic5Imv);
                            holder.vedio5Imv.setVisibility(View.GONE);
                        }

                        holder.pic5Imv.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Listeners are set on all five slots on every bind and capture this row's position,
            // so a recycled row opens the viewer for its current item; the slot index is sent as
            // the viewer's position extra.
            holder.pic1Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPicView(0, position);
                }
            });

            holder.pic2Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPicView(1, position);
                }
            });

            holder.pic3Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPicView(2, position);
                }
            });

            holder.pic4Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPicView(3, position);
                }
            });

            holder.pic5Imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toPicView(4, position);
                }
            });
        }else {
            holder.picPanelLay.setVisibility(View.GONE);
        }

        String dealTime = edibLst.get(position).getDealTime();
        // The handling details show only when dealTime is non-empty and differs from the literal
        // timestamp compared here; either of those cases hides the panel.
        if(!StringUtils.isNull(dealTime) && !"1900-01-01 00:00:00".equals(dealTime)){
            holder.dealInfoLay.setVisibility(View.VISIBLE);

            holder.dealTimeTv.setText(edibLst.get(position).getDealTime());
            holder.dealUserTv.setText(edibLst.get(position).getDealUser());
            holder.dealStsTv.setText(edibLst.get(position).getDealSts());
            holder.dealRemarkTv.setText(edibLst.get(position).getDealRemark());
        }else{
            holder.dealInfoLay.setVisibility(View.GONE);
        }

        // The listener reads edibLst at click time, so if the list is replaced before the tap, the
        // item at this position in the new list is passed.
        holder.markerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                event24hMarkerCall.doMarkerOneEvent(edibLst.get(position));
            }
        });

        return rowView;
    }

    /**
     * Builds the viewer Intent for the item at position, opening at slot pos. recordCount is the
     * size of the type list, not of the URL list. Picture and video URL strings are split on
     * commas, and a string that StringUtils.isNull reports gives an empty array. String.split
     * drops trailing empty parts, so "a,b," yields [a, b].
     */
    private void toPicView(int pos, int position){
        EventDetailItemBean edib = edibLst.get(position);
        int pictype = edib.getPicTypeLst().size();
        String[] pics;
        if(!StringUtils.isNull(edib.getPicUrls())){
            pics = edib.getPicUrls().split(",");
        }else{
            pics = new String[0];
        }
        String[] vedios;
        if(!StringUtils.isNull(edib.getVedioUrls())){
            vedios = edib.getVedioUrls().split(",");
        }else{
            vedios = new String[0];
        }
        // Follows the same codes as the icon in getView: each of 1, 2 and 4 picks its own label,
        // and any unknown code gets the same label as 1.
        String level = "低";
        if("1".equals(edib.getEventLevel())){
            level = "低";
        }else if("2".equals(edib.getEventLevel())){
            level = "中";
        }else if("4".equals(edib.getEventLevel())){
            level = "高";
        }
        Intent intent = new Intent(mActivity, SecuritImageVideoActivity.class);

        // These extra keys must match the ones SecuritImageVideoActivity reads; speed gets the
        // same KM/H suffix as the card.
        intent.putExtra("position", pos);
        intent.putExtra("regname", regname);
        intent.putExtra("eventName", edib.getEventName());
        intent.putExtra("speed", edib.getSpeed()+"KM/H");
        intent.putExtra("level", level);
        intent.putExtra("driverName", edib.getDriverName());
        intent.putExtra("runTimes", edib.getDriTime());
        intent.putExtra("gpsTime", edib.getGpsTime());
        intent.putExtra("address", edib.getAddress());

        intent.putExtra("recordCount", pictype);
        intent.putExtra("pics", pics);
        intent.putExtra("vedios", vedios);

        mActivity.startActivity(intent);
    }
}
