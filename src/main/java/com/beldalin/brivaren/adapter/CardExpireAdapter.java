/*
 * Lists cards with their type, expiry time and a coloured status badge. Each row has an update
 * button, shown only when the edit flag is 1, whose click is forwarded by row position to a
 * CommonAdapterCallBack set by the owner. The badge is hidden for a blank or normal status, and
 * its background is chosen by matching the status text exactly. The row data is the caller's list,
 * which can be replaced or appended to through the accessors.
 */
package com.beldalin.brivaren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CardExpireBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class CardExpireAdapter extends BaseAdapter {
    private Context context;
    private List<CardExpireBean> cebLst;
    /**
     * Only the value 1 shows the update button; any other value hides it on every row.
     */
    private int canEdit;
    /**
     * Optional, and read at click time, so it can be set after the adapter is attached; while it
     * is null, update clicks do nothing.
     */
    private CommonAdapterCallBack adapterCallBack;


    public CardExpireAdapter(Context context, List<CardExpireBean> cebLst, int canEdit){
        this.context = context;
        this.cebLst = cebLst;
        this.canEdit = canEdit;
    }


    public CommonAdapterCallBack getAdapterCallBack() {
        return adapterCallBack;
    }

    public void setAdapterCallBack(CommonAdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    @Override
    public int getCount() {
        return cebLst.size();
    }

    @Override
    public Object getItem(int position) {
        return cebLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        if(convertView==null){
            vh = new ViewHodler();
            convertView = View.inflate(context, R.layout.activity_card_expire_item, null);
            vh.cardTypeTv = (TextView) convertView.findViewById(R.id.tv_card_type);
            vh.expireTv = (TextView) convertView.findViewById(R.id.tv_expire);
            vh.stsNameTv = (TextView) convertView.findViewById(R.id.tv_status_name);
            vh.updateBtn = (Button) convertView.findViewById(R.id.btn_update);
            convertView.setTag(vh);
        }else{
            vh = (ViewHodler) convertView.getTag();
        }

        // The status string decides both whether the badge shows and which background drawable it
        // gets.
        String stsName = cebLst.get(position).getStsName();
        vh.cardTypeTv.setText(cebLst.get(position).getCardType());
        vh.stsNameTv.setText(stsName);
        vh.expireTv.setText(cebLst.get(position).getExpireTime());

        // INVISIBLE rather than GONE keeps the badge's space, so the rows stay aligned whether or
        // not a status is shown.
        if(StringUtils.isNull(stsName) || "正常".equals(stsName)){
            vh.stsNameTv.setVisibility(View.INVISIBLE);
        }else{
            vh.stsNameTv.setVisibility(View.VISIBLE);
        }

        // Two spellings of the near-expiry label share one background. Any unmatched label,
        // including the hidden normal one, falls through to the last drawable.
        if("已过期".equals(stsName)){
            vh.stsNameTv.setBackgroundResource(R.drawable.fill_content_card_remind_sts3);
        }else if("即将过期".equals(stsName) || "即将到期".equals(stsName)){
            vh.stsNameTv.setBackgroundResource(R.drawable.fill_content_card_remind_sts1);
        }else if("保养中".equals(stsName)){
            vh.stsNameTv.setBackgroundResource(R.drawable.fill_content_card_remind_sts4);
        }else if("预警".equals(stsName)){
            vh.stsNameTv.setBackgroundResource(R.drawable.fill_content_card_remind_sts2);
        }else{
            vh.stsNameTv.setBackgroundResource(R.drawable.fill_content_card_remind_sts5);
        }
        if(canEdit == 1)
            vh.updateBtn.setVisibility(View.VISIBLE);
        else
            vh.updateBtn.setVisibility(View.INVISIBLE);

        // A new listener is set on each bind so that a recycled row reports its current position
        // to the callback.
        vh.updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(adapterCallBack!=null)
                    adapterCallBack.onClickCallBack(position);
            }
        });
        return convertView;
    }

    /**
     * Appends without refreshing; the caller must call notifyDataSetChanged.
     */
    public void addNewItem(CardExpireBean cardExpireBean) {
        cebLst.add(cardExpireBean);
    }

    public class ViewHodler {
        TextView cardTypeTv;
        TextView expireTv;
        TextView stsNameTv;
        Button updateBtn;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<CardExpireBean> getCebLst() {
        return cebLst;
    }

    /**
     * Swaps the backing list without refreshing the view.
     */
    public void setCebLst(List<CardExpireBean> cebLst) {
        this.cebLst = cebLst;
    }
}
