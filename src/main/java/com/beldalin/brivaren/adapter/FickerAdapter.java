/*
 * Renders a list of picture and video records; each row shows a shortened time, a thumbnail loaded
 * with Picasso, the type text, a video marker, an optional regname line and the route. A row is
 * inflated only when no convertView is given. Every field is set again on each bind, so a recycled
 * row keeps nothing from its previous record.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.VideoBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 闪客图片/视频列表适配器
 * 
 * 
 */
public class FickerAdapter extends BaseAdapter {
    
    private List<VideoBean> vbLst;

    private Activity mActivity;

    private LayoutInflater inflater= null;

    public FickerAdapter(Activity mActivity, List<VideoBean> vbLst) {
        super();
        this.mActivity = mActivity;
        this.vbLst = vbLst;
    }

    @Override
    public int getCount() {
        return vbLst.size();
    }

    @Override
    public Object getItem(int position) {
        return vbLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View v;
        if(convertView==null) {
            inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.activity_flicker_item, null);
        } else
            v = convertView;

        TextView tvTime = v.findViewById(R.id.tv_time);
        SelectableRoundedImageView tvContent = v.findViewById(R.id.img_vedio);
        TextView tvType = v.findViewById(R.id.tv_type);
        ImageView tagVideo = v.findViewById(R.id.tag_vedio);
        TextView tvRegname = v.findViewById(R.id.tv_regname);
        TextView tvRoute = v.findViewById(R.id.tv_route);

        String strTime = vbLst.get(position).getTime();
        // A time longer than 16 characters keeps only indices 5 to 15, which is eleven characters;
        // a value shaped like year-month-day hour:minute:second becomes month-day hour:minute.
        // Shorter strings are shown unchanged.
        if (strTime.length() > 16) {
            strTime = strTime.substring(5, 16);
        }
        tvTime.setText(strTime);

        if (!StringUtils.isNull(vbLst.get(position).getPicUrl())) {
            // Thumbnails are scaled to 128 by 128 pixels, and icon_no_pics shows while the image
            // loads.
            Picasso.with(mActivity)
                    .load(vbLst.get(position).getPicUrl())
                    .resize(128, 128)
                    .placeholder(R.drawable.icon_no_pics)
                    .into(tvContent);
        } else {
            // Cancelling the pending request matters for recycled rows: a load started for an
            // earlier record could otherwise finish later and replace the placeholder with the
            // wrong picture.
            Picasso.with(mActivity).cancelRequest(tvContent);
            tvContent.setImageResource(R.drawable.icon_no_pics);
        }
        tvType.setText(vbLst.get(position).getType());
        // Only a url type of exactly "1" hides the video marker; any other value, null included,
        // shows it.
        if ("1".equals(vbLst.get(position).getUrlType())) {
            tagVideo.setVisibility(View.GONE);
        } else {
            tagVideo.setVisibility(View.VISIBLE);
        }

        String strRegname = vbLst.get(position).getRegname();
        tvRegname.setText(strRegname);
        // The text is set before the check, and the line is hidden whenever StringUtils.isNull
        // reports the name as empty.
        if (StringUtils.isNull(strRegname)) {
            tvRegname.setVisibility(View.GONE);
        } else {
            tvRegname.setVisibility(View.VISIBLE);
        }

        tvRoute.setText(vbLst.get(position).getRoute());

        return v;
    }

    public List<VideoBean> getVbLst() {
        return vbLst;
    }

    public void setVbLst(List<VideoBean> vbLst) {
        this.vbLst = vbLst;
    }

    public void addNewItem(VideoBean videoBean) {
        vbLst.add(videoBean);
    }
}
