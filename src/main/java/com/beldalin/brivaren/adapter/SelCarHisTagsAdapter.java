/*
 * Builds the tag views for a flow layout of vehicle history entries, each showing the vehicle
 * name. Status icons appear only after setShowStatus(true). The ACC icon is then shown only for
 * vehicles whose online status is "1".
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.SelCarHisTagsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * flowLayout适配器--车辆历史记录部分
 */
public class SelCarHisTagsAdapter extends TagAdapter {

    private Activity mActivity;
    private LayoutInflater inflater;
    /**
     * Read during each getView, so a change shows only after the tags are rebuilt.
     */
    private boolean isShowStatus = false;

    public SelCarHisTagsAdapter(Activity mActivity, List<SelCarHisTagsBean> hisLst){
        super(hisLst);
        this.mActivity=mActivity;
    }

    public boolean isShowStatus() {
        return isShowStatus;
    }

    public void setShowStatus(boolean showStatus) {
        isShowStatus = showStatus;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A new view is inflated for every tag, since this getView receives no recycled view.
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view= inflater.inflate(R.layout.vehicle_select_list_has_history_item, null);

        TextView regnameTv = (TextView)view.findViewById(R.id.tv_regname);
        ImageView onlineImv=(ImageView)view.findViewById(R.id.imv_online_sts);
        ImageView accImv = (ImageView)view.findViewById(R.id.imv_acc_sts);
        SelCarHisTagsBean bean = (SelCarHisTagsBean)o;
        regnameTv.setText(bean.getVehicleName());
        if(!isShowStatus){
            onlineImv.setVisibility(View.GONE);
            accImv.setVisibility(View.GONE);
        }else{
            // Only "2" selects the open ACC icon; any other value, including null, shows the
            // closed icon.
            if("2".equals(bean.getAccSts())){
                accImv.setImageResource(R.drawable.icon_acc_open);
            }else{
                accImv.setImageResource(R.drawable.icon_acc_close);
            }
            // An offline vehicle hides the ACC icon even though it was set above.
            if("1".equals(bean.getOnlineSts())){
                onlineImv.setImageResource(R.drawable.icon_online);
                accImv.setVisibility(View.VISIBLE);
            }else{
                onlineImv.setImageResource(R.drawable.icon_offline);
                accImv.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
