/*
 * Shows a grid of either colour swatches or icon images for picking one, and the mode is chosen by
 * comparing type against two string resources. The constructor marks the beans that match the
 * current selection, and getView draws each cell with a grey background when its bean is checked.
 * A tap clears every flag, checks the tapped bean, redraws the grid and reports its colour or
 * picture string to the listener.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.GridBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class DialogGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<GridBean> list;
    private final String type;
    /**
     * Optional; when it is null a tap still moves the selection but reports nothing.
     */
    private onItemViewClickListener listener;

    private RoundedImageView iv;
    private TextView title;

    /**
     * type must equal the tv_area_color or tv_area_icon string text. selected is the current color or
     * picture, and every bean whose value equals it is marked checked. Flags that are already set
     * are never cleared here.
     */
    public DialogGridAdapter(Context context, List<GridBean> list, String type, String selected) {
        this.context = context;
        this.list = list;
        this.type = type;

        if (context.getResources().getString(R.string.tv_area_color).equals(type)) {
            for (int i = 0; i < list.size() ; i++) {
                // In colour mode every bean needs a non-null getColor, because equals is called on
                // it.
                if (list.get(i).getColor().equals(selected)) {
                    list.get(i).setChecked(true);
                }
            }
        }else if (context.getResources().getString(R.string.tv_area_icon).equals(type)) {
            for (int i = 0; i < list.size() ; i++) {
                // In icon mode every bean needs a non-null getPic for the same reason.
                if (list.get(i).getPic().equals(selected)) {
                    list.get(i).setChecked(true);
                }
            }
            // An empty or null selected in icon mode selects index 14, so the list needs at least 15
            // entries.
            if (TextUtils.isEmpty(selected)) {
                list.get(14).setChecked(true);
            }
        }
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
        // A new view is inflated on every call and convertView is not reused, so each cell gets
        // fresh views and a fresh listener.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_dialoggrid, null);
        iv = (RoundedImageView) convertView.findViewById(R.id.item_dialoggrid_icon);

        if (context.getResources().getString(R.string.tv_area_color).equals(type)) {
            // The colour is expected in #RRGGBB form. Inserting 80 after the # gives an ARGB value
            // with alpha 0x80, so #FF0000 becomes #80FF0000, a half-transparent fill, while the
            // border keeps the opaque original. A colour that already carries alpha would end up
            // with ten hex digits, which Color.parseColor rejects.
            StringBuilder str = new StringBuilder(list.get(position).getColor());
            str.insert(1, "80");
            iv.setImageDrawable(new ColorDrawable(Color.parseColor(str.toString())));
            iv.setBorderColor(Color.parseColor(list.get(position).getColor()));
            iv.setBorderWidth(R.dimen.dim_1);
        } else if (context.getResources().getString(R.string.tv_area_icon).equals(type)) {
            // The pic value is a file name ending in .png. Stripping the extension gives the
            // mipmap resource name that is looked up in this app's package.
            String resourceNmae = list.get(position).getPic().replace(".png", "");
            iv.setImageResource(context.getResources().getIdentifier(resourceNmae, "mipmap", context.getPackageName()));
        }

        // The checked state changes only the background; the image stays the same.
        iv.setBackground(list.get(position).isChecked() ? context.getResources().getDrawable(R.drawable.bg_gray) : context.getResources().getDrawable(R.drawable.bg_dialog));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection: all flags are cleared before the tapped one is set, so exactly
                // one bean is checked after any tap, even if the constructor marked several.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                notifyDataSetChanged();
                if (listener != null) {
                    // Any mode other than colour reports getPic, including a type that matches
                    // neither resource.
                    if (context.getResources().getString(R.string.tv_area_color).equals(type)) {
                        listener.onItemViewClick(list.get(position).getColor());
                    } else {
                        listener.onItemViewClick(list.get(position).getPic());
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * 用于自定义Activity的View的点击回调
     */
    public interface onItemViewClickListener {
        void onItemViewClick(String pic);
    }

    public void setOnItemViewClickListener(onItemViewClickListener listener) {
        this.listener = listener;
    }
}
