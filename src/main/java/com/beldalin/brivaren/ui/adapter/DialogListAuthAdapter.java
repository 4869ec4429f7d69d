/*
 * Lists auth entries, each shown by its share-model text, as single-choice rows where the checked
 * entry's title takes the change colour and the others take dark grey. A title tap hands the entry
 * to the listener first, then leaves only that entry checked and redraws.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.AuthListBean;

import java.util.List;

public class DialogListAuthAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter always shows the list it was built with, so changes must be made to that list in
     * place and followed by a notify.
     */
    private final List<AuthListBean> list;
    private onItemViewClickListener listener;

    private TextView title;
    private ImageView check;
    private int lastPosition;

    public DialogListAuthAdapter(Context context, List<AuthListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is ignored.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dialoglist, null);
        title = (TextView) convertView.findViewById(R.id.item_dialoglist_title);
        check = (ImageView) convertView.findViewById(R.id.item_dialoglist_check);
        title.setTextColor(list.get(position).isChecked() ? context.getResources().getColor(R.color.change) : context.getResources().getColor(R.color.tx_black_333333));
        // The text comes from getShareModelStr, and the checked flag sets only the colour.
        title.setText(list.get(position).getShareModelStr());
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap neither reports nor changes the selection.
                if (listener != null) {
                    // Called before the flags are reset, so the list still marks the old choice at
                    // that moment.
                    listener.onItemViewClick(list.get(position));
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setChecked(false);
                    }
                    list.get(position).setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * 用于自定义Activity的View的点击回调
     */
    public interface onItemViewClickListener {
        void onItemViewClick(AuthListBean data);
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }
}
