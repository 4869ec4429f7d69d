/*
 * Lists door-open records, one row per OpenDoorBean, showing door type, open time and duration.
 * All three texts share one color resource, which callers can swap with setTx_color before the
 * list draws. getView resolves that color for every row, so a change shows on the next redraw.
 */
package com.beldalin.brivaren.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OpenDoorBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.List;

/**
 * 开门记录列表适配器
 *
 */
public class OpenDoorAdapter extends BaseAdapter {

    private Activity activity;
    private List<OpenDoorBean> odbLst;
    private LayoutInflater inflater;
    // 文字显示颜色
    private int tx_color = R.color.tx_grey_999999;

    public OpenDoorAdapter(Activity activity, List<OpenDoorBean> odbLst) {
        super();
        this.activity = activity;
        this.odbLst = odbLst;
    }

    /**
     * 设置文字颜色
     *
     * @param tx_color
     */
    public void setTx_color(int tx_color) {
        // getView looks this value up as a color resource ID through getResources().getColor
        // rather than using it as a color value.
        this.tx_color = tx_color;
    }

    public int getCount() {
        return odbLst.size();
    }

    public Object getItem(int position) {
        return odbLst.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater is fetched on the first row that needs a new view and is kept in the
            // field; recycled rows reuse their existing view.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_open_door, null);
        }
        TextView door_type = (TextView) convertView.findViewById(R.id.tv_door_type);// 门类型
        TextView open_time = (TextView) convertView.findViewById(R.id.tv_open_time);// 开门时间
        TextView continu_time = (TextView) convertView.findViewById(R.id.tv_continu_time);// 持续时间

        // 设置listView的每个条目显示的内容
        door_type.setText(odbLst.get(position).getDoorType());
        open_time.setText(odbLst.get(position).getOpenTime());
        String continueTime = odbLst.get(position).getContinueTime();
        // The "持续" prefix is added only when StringUtils.isNull returns false. Otherwise the raw
        // value is set unchanged, so an empty duration shows no prefix.
        if (!StringUtils.isNull(continueTime))
            continu_time.setText("持续" + continueTime);
        else
            continu_time.setText(continueTime);

        door_type.setTextColor(activity.getResources().getColor(tx_color));
        open_time.setTextColor(activity.getResources().getColor(tx_color));
        continu_time.setTextColor(activity.getResources().getColor(tx_color));
        return convertView;
    }

}
