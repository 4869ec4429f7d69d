/*
 * Fills a menu grid or list where each entry shows an icon, a title, an optional new marker and an
 * optional count badge, all read from MenuItemBean at bind time. The list is held by reference,
 * and setMibLst swaps it without notifying, so the caller must redraw the view afterwards.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.MenuItemBean;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater inflater;
    private List<MenuItemBean> mibLst;  //菜单名录

    public MenuItemAdapter(Activity act, List<MenuItemBean> mibLst) {
        mActivity = act;
        this.mibLst = mibLst;
    }

    @Override
    public int getCount() {
        return mibLst.size();
    }

    @Override
    public Object getItem(int position) {

        return mibLst.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when there is none to recycle; reused rows are refilled as they
        // come.
        if (convertView == null) {
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_home_menu, null);
        }
        ImageView menuIconImg = (ImageView) convertView.findViewById(R.id.img_menu_icon);
        TextView menuItenTv = (TextView) convertView.findViewById(R.id.tv_menu_item);
        TextView tvRed = (TextView) convertView.findViewById(R.id.tv_red_num);
        ImageView inkNew = convertView.findViewById(R.id.iv_red_new);
        // Every indicator is set explicitly in both states, since a recycled row may still show
        // the previous item's marker or badge.
        inkNew.setVisibility(mibLst.get(position).isNewShow() ?View.VISIBLE: View.GONE);
        menuIconImg.setImageResource(mibLst.get(position).getIcon());
        menuItenTv.setText(mibLst.get(position).getTitle());
        // The badge shows only for counts above zero, so a count of 3 is shown as "3". A count of
        // zero or below hides the badge.
        if (mibLst.get(position).getRedNum()>0){
            tvRed.setText(String.valueOf(mibLst.get(position).getRedNum()));
            tvRed.setVisibility(View.VISIBLE);
        }else{
            tvRed.setVisibility(View.GONE);
        }

        return convertView;
    }

    public List<MenuItemBean> getMibLst() {
        return mibLst;
    }

    public void setMibLst(List<MenuItemBean> mibLst) {
        this.mibLst = mibLst;
    }


}
