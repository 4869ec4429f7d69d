/*
 * Lists expiry entries, each row showing a card type, an expiry time, a colored status badge and
 * an update button. getView fills the rows from a list shared by reference. canEdit, fixed at
 * construction, decides whether the button is visible. A button click is forwarded to an optional
 * CommonAdapterCallBack along with the row position. The list can be replaced through setCebLst or
 * extended through addNewItem, and either change needs notifyDataSetChanged before it shows.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.CardExpireBean;
import com.beldalin.brivaren.listener.CommonAdapterCallBack;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

public class CardExpireAdapter extends BaseAdapter {

    private Context context;
    private List<CardExpireBean> cebLst;
    private CommonAdapterCallBack adapterCallBack;
    /**
     * A value of 1 shows the update button on every row; any other value hides it.
     */
    private int canEdit;

    public CommonAdapterCallBack getAdapterCallBack() {
        return adapterCallBack;
    }

    public void setAdapterCallBack(CommonAdapterCallBack adapterCallBack) {
        this.adapterCallBack = adapterCallBack;
    }

    public CardExpireAdapter(Context context, List<CardExpireBean> cebLst, int canEdit) {
        this.context = context;
        this.cebLst = cebLst;
        this.canEdit = canEdit;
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
        if (convertView == null) {
            vh = new ViewHodler();
            convertView = View.inflate(context, R.layout.item_card_expire, null);
            vh.cardTypeTv = (TextView) convertView.findViewById(R.id.tv_card_type);
            vh.expireTv = (TextView) convertView.findViewById(R.id.tv_expire);
            vh.stsNameTv = (TextView) convertView.findViewById(R.id.tv_status_name);
            vh.updateBtn = (Button) convertView.findViewById(R.id.btn_update);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }

        String stsName = cebLst.get(position).getStsName();
        vh.cardTypeTv.setText(cebLst.get(position).getCardType());
        vh.stsNameTv.setText(stsName);
        vh.expireTv.setText(cebLst.get(position).getExpireTime());

        // A status that StringUtils.isNull accepts, or the text 正常, hides the badge; INVISIBLE
        // keeps the badge's space so rows stay aligned.
        if (StringUtils.isNull(stsName) || "正常".equals(stsName)) {
            vh.stsNameTv.setVisibility(View.INVISIBLE);
        } else {
            vh.stsNameTv.setVisibility(View.VISIBLE);
        }

        //根据状态文字显示相对应的背景颜色
        if ("已过期".equals(stsName)) {
            // The background is chosen by exact text: 已过期 red, 即将过期 and 即将到期 orange, 保养中 blue, 预警
            // purple. Any other text, including a hidden 正常, gets the light-blue background, so
            // recycled rows are always reset.
            vh.stsNameTv.setBackgroundResource(R.drawable.bg_red_light_corner_mini);
        } else if ("即将过期".equals(stsName)
                || "即将到期".equals(stsName)) {
            vh.stsNameTv.setBackgroundResource(R.drawable.bg_orange_corner_mini);
        } else if ("保养中".equals(stsName)) {
            vh.stsNameTv.setBackgroundResource(R.drawable.bg_blue_corner_mini);
        } else if ("预警".equals(stsName)) {
            vh.stsNameTv.setBackgroundResource(R.drawable.bg_purple_corner_mini);
        } else {
            vh.stsNameTv.setBackgroundResource(R.drawable.bg_blue_light_corner_mini);
        }

        //根据权限处理按钮显示隐藏
        if (canEdit == 1) {
            // INVISIBLE rather than GONE keeps the row layout the same with or without edit
            // rights.
            vh.updateBtn.setVisibility(View.VISIBLE);
        } else {
            vh.updateBtn.setVisibility(View.INVISIBLE);
        }
        vh.updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be set after the rows are built, so it is read at click time;
                // while it is null a click does nothing.
                if (adapterCallBack != null) {
                    adapterCallBack.onClickCallBack(position);
                }
            }
        });

        return convertView;
    }

    public void addNewItem(CardExpireBean ceb) {
        cebLst.add(ceb);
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

    public void setCebLst(List<CardExpireBean> cebLst) {
        // Swaps the backing list without notifying the list view; call notifyDataSetChanged
        // afterwards.
        this.cebLst = cebLst;
    }

    public class ViewHodler {
        TextView cardTypeTv;
        TextView expireTv;
        TextView stsNameTv;
        Button updateBtn;
    }

}
