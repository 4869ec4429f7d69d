/*
 * Renders safety-event records as list rows. Each row shows the vehicle, driver, speed, time and
 * address, a colored level icon, an optional media thumbnail with a count badge, and an optional
 * block of handling details. Tapping the thumbnail opens SecuritImageVideoActivity with the
 * record's fields and its picture and video URL arrays. The handle button passes the bean to an
 * optional AdapterDealEventCallBack, which may be set after construction.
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
import com.beldalin.brivaren.securit.SecuritBean;
import com.beldalin.brivaren.securit.SecuritImageVideoActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SecuritAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater inflater;
    private List<SecuritBean> embLst;
    /**
     * May stay null; the click handler checks it when it fires, so setting it later still takes
     * effect for rows already drawn.
     */
    private AdapterDealEventCallBack dealEventCallBack;//处理事件

    public SecuritAdapter(Activity mActivity, List<SecuritBean> embLst){
        this.mActivity=mActivity;
        this.embLst=embLst;
    }

    public AdapterDealEventCallBack getDealEventCallBack() {
        return dealEventCallBack;
    }

    public void setDealEventCallBack(AdapterDealEventCallBack dealEventCallBack) {
        this.dealEventCallBack = dealEventCallBack;
    }

    @Override
    public int getCount() {
        return embLst.size();
    }

    @Override
    public Object getItem(int i) {
        return embLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // Only inflation is reused. Every view is looked up again and every visibility is set
        // again, because a recycled row carries the state of its previous record.
        if(view==null){
            inflater=(LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=inflater.inflate(R.layout.securit_lst_item, null);
        }

        TextView typeTv = (TextView)view.findViewById(R.id.tv_type);
        TextView timeTv = (TextView)view.findViewById(R.id.tv_time);
        TextView speedTv = (TextView)view.findViewById(R.id.tv_speed);
        TextView regnameTv = (TextView)view.findViewById(R.id.tv_regname);
        TextView drivernameTv = (TextView)view.findViewById(R.id.tv_drivername);
        TextView addressTv = (TextView)view.findViewById(R.id.tv_address);
        ImageView levelImv = (ImageView)view.findViewById(R.id.img_level);
        Button dealEventBtn = (Button)view.findViewById(R.id.btn_deal_event);
        LinearLayout dealLay = (LinearLayout)view.findViewById(R.id.lay_deal_info);
        TextView dealTimeTv = (TextView)view.findViewById(R.id.tv_deal_time);
        TextView dealUserTv = (TextView)view.findViewById(R.id.tv_deal_user);
        TextView dealStsTv = (TextView)view.findViewById(R.id.tv_deal_sts);
        TextView dealRemarkTv = (TextView)view.findViewById(R.id.tv_deal_remark);
        TextView dealStatusTv = (TextView)view.findViewById(R.id.tv_deal_status);
        SelectableRoundedImageView picImv = (SelectableRoundedImageView)view.findViewById(R.id.imv_pic);
        TextView picNumTv = (TextView)view.findViewById(R.id.tv_num);
        TextView runDriverTv = (TextView)view.findViewById(R.id.tv_runDriver);

        final SecuritBean bean = embLst.get(i);
        typeTv.setText(bean.getEventName());
        timeTv.setText(bean.getBGpsTimeStr());
        speedTv.setText(bean.getBSpeed()+"KM/H");
        regnameTv.setText(bean.getVehicleNo());
        drivernameTv.setText(bean.getDriverName());
        addressTv.setText(bean.getPlaceName());

        if(StringUtils.isNull(bean.getPlaceName())){
            addressTv.setVisibility(View.GONE);
        }else{
            addressTv.setVisibility(View.VISIBLE);
        }
        String eventLevel = bean.getEventLevel();
        // Levels "1" and "4" map to green and red. Any other value, including null or "3", falls
        // through to green.
        if("1".equals(eventLevel)){
            levelImv.setBackgroundResource(R.drawable.icon_security_green);
        }else if("2".equals(eventLevel)){
            levelImv.setBackgroundResource(R.drawable.icon_security_yellow);
        }else if("4".equals(eventLevel)){
            levelImv.setBackgroundResource(R.drawable.icon_security_red);
        }else{
            levelImv.setBackgroundResource(R.drawable.icon_security_green);//默认绿色
        }

        final String picUrls = bean.getPicUrls();
        final String videoUrls = bean.getVideoUrls();

        runDriverTv.setText(bean.getRunDuration());

        // URLs are comma separated, and only the first picture is loaded as the thumbnail. For
        // example, picUrls "a,b" with videoUrls "c" gives cnt 3 and shows the badge. A single
        // picture with no videos gives cnt 1 and hides it.
        if(!StringUtils.isNull(picUrls)){
            final String[] pics = picUrls.split(",");
            // If splitting leaves no element (for example picUrls ","), pics[0] throws. The catch
            // logs it, and the row is still bound, with cnt counting only the videos.
            try{
                Picasso.with(mActivity).load(pics[0]).resize(128, 128).placeholder(R.drawable.icon_no_pics).into(picImv);
            }catch (Exception e){
                e.printStackTrace();
            }

            final String[] vedios;
            if(!StringUtils.isNull(videoUrls)){
                vedios = videoUrls.split(",");
            }else{
                // An empty array keeps the count arithmetic and the intent extra non-null when
                // there are no videos.
                vedios = new String[]{};
            }
            final int cnt = pics.length + vedios.length;
            picNumTv.setText(String.valueOf(cnt));
            if(cnt>1){
                picNumTv.setVisibility(View.VISIBLE);
            }else{
                picNumTv.setVisibility(View.GONE);
            }
            // Re-enabled because a recycled view may have been disabled by the no-picture branch
            // below.
            picImv.setEnabled(true);
            picImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, SecuritImageVideoActivity.class);
                    intent.putExtra("regname", bean.getVehicleNo());//车牌号
                    intent.putExtra("eventName", bean.getEventName());//事件类型
                    intent.putExtra("speed", bean.getBSpeed()+"KM/H");//车速
                    intent.putExtra("level", bean.getShowEventLevel());//事件等级
                    intent.putExtra("driverName", bean.getDriverName());//驾驶员
                    intent.putExtra("runTimes", bean.getRunDuration());//行驶时长
                    intent.putExtra("gpsTime", bean.getBGpsTimeStr());//时间
                    intent.putExtra("address", bean.getPlaceName());//位置
                    intent.putExtra("recordCount", cnt);//记录数
                    intent.putExtra("pics", pics);//图片路径
                    intent.putExtra("vedios", vedios);//视频路径
                    mActivity.startActivity(intent);
                }
            });
        }else{
            // Cancelling the pending load stops an earlier record's image from landing on this
            // recycled view after the placeholder is set.
            Picasso.with(mActivity).cancelRequest(picImv);
            picImv.setImageResource(R.drawable.icon_no_pics);
            picNumTv.setVisibility(View.GONE);
            picImv.setEnabled(false);
        }
        dealEventBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dealEventCallBack!=null){
                    dealEventCallBack.doDealEvent(bean);
                }
            }
        });

        // Handling details appear only when a deal time exists and differs from the fixed
        // timestamp compared here. In every other case both the detail block and the separate
        // status label are hidden.
        if(!StringUtils.isNull(bean.getDealTime()) && !"1900-01-01 00:00:00".equals(bean.getDealTime())){
            dealLay.setVisibility(View.VISIBLE);
            dealTimeTv.setText(bean.getDealTime());
            dealUserTv.setText(bean.getDealUser());
            dealStsTv.setText(bean.getDealStatus());
            dealRemarkTv.setText(bean.getDealRemark());
            if(StringUtils.isNull(bean.getDealRemark())){
                dealRemarkTv.setVisibility(View.GONE);
            }else{
                dealRemarkTv.setVisibility(View.VISIBLE);
            }
            // The status is written to both dealStsTv inside the block and this separate label.
            dealStatusTv.setText(bean.getDealStatus());
            dealStatusTv.setVisibility(View.VISIBLE);
        }else{
            dealLay.setVisibility(View.GONE);
            dealStatusTv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 添加新记录
     */
    public void addNewItem(SecuritBean bean){
        embLst.add(bean);
    }

    public List<SecuritBean> getEmbLst() {
        return embLst;
    }

    public void setEmbLst(List<SecuritBean> embLst) {
        this.embLst = embLst;
    }
}
