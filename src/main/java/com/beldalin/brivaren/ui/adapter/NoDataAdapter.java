/*
 * Renders each string of a list as a placeholder row built from the layout_none layout, showing
 * the string as text and a tip image chosen through setTipImg. The image field is read on every
 * getView call, so a change takes effect on the next redraw.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;

import java.util.List;

public class NoDataAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public int getTipImg() {
        return tipImg;
    }

    /**
     * Holds a drawable resource ID rather than a bitmap; it stays bg_none until setTipImg replaces
     * it.
     */
    private int tipImg = R.mipmap.bg_none;

    public void setTipImg(int tipImg) {
        this.tipImg = tipImg;
    }

    public NoDataAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated with no parent, so the list sizes the row; a recycled view skips this step.
            view = View.inflate(context, R.layout.layout_none, null);
        } else {
            view = convertView;
        }

        TextView nodata = (TextView) view
                .findViewById(R.id.tv_nodata);

        ImageView im = (ImageView) view.findViewById(R.id.imv_tips);

        im.setImageResource(tipImg);

        // 设置listView的每个条目显示的内容
        nodata.setVisibility(View.VISIBLE);
        String str = list.get(position).toString();
        nodata.setText(str);

        return view;
    }

}
