/*
 * Fills a list with VideoBean records, one row per record, showing a shortened time, a 128-pixel
 * square thumbnail, a type label, a video badge, the plate number and the route. getView inflates
 * a row only when no recycled view is offered and keeps its views in a ViewHolder stored as the
 * row's tag. Each bind sets every view, so nothing carries over from the row a recycled view
 * showed before. The list is held by reference, and setVbLst and addNewItem do not notify the
 * adapter.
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
import com.beldalin.brivaren.data.model.VideoBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FickerAdapter extends BaseAdapter{

    private Activity mActivity;
    private List<VideoBean> vbLst;
    private LayoutInflater inflater;

    public FickerAdapter(Activity mActivity, List<VideoBean> vbLst) {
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
        ViewHolder holder;
        // A new view and holder are made only when the ListView offers no recycled view; otherwise
        // the holder comes back from the tag.
        if(convertView==null){
            holder = new ViewHolder();
            inflater  = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_flicker, null);
            holder.timeTv = (TextView) convertView.findViewById(R.id.tv_time);
            holder.vedioImv = (SelectableRoundedImageView) convertView.findViewById(R.id.img_vedio);
            holder.typeTv = (TextView) convertView.findViewById(R.id.tv_type);
            holder.vdTag = (ImageView) convertView.findViewById(R.id.tag_vedio);
            holder.regnameTv = (TextView) convertView.findViewById(R.id.tv_regname);
            holder.routeTv = (TextView) convertView.findViewById(R.id.tv_route);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();

        }
        String timeStr = vbLst.get(position).getTime();
        // getTime() must not return null, since its length is read. A time longer than 16
        // characters keeps characters 5 to 15, so a "yyyy-MM-dd HH:mm:ss" string becomes "MM-dd
        // HH:mm", without year or seconds; shorter strings are shown whole.
        if(timeStr.length() > 16){
            timeStr = timeStr.substring(5,16);
        }
        holder.timeTv.setText(timeStr);
        // With a picture URL, Picasso scales the image to 128 by 128 pixels and shows the
        // no-picture placeholder until it loads.
        if(!StringUtils.isNull(vbLst.get(position).getPicUrl()))
            Picasso.with(mActivity).load(vbLst.get(position).getPicUrl())
                    .resize(128,128)
                    .placeholder(R.mipmap.bg_no_pics).into(holder.vedioImv);
        else {
            // Cancelling first stops a request started for this view's previous row from replacing
            // the placeholder when it finishes.
            Picasso.with(mActivity).cancelRequest(holder.vedioImv);
            holder.vedioImv.setImageResource(R.mipmap.bg_no_pics);
        }
        holder.typeTv.setText(vbLst.get(position).getType());

        // Only a urlType of exactly "0" hides the video badge; any other value, including null,
        // shows it.
        if("0".equals(vbLst.get(position).getUrlType())){
            holder.vdTag.setVisibility(View.GONE);
        }else{
            holder.vdTag.setVisibility(View.VISIBLE);
        }
        //车牌号
        String regname = vbLst.get(position).getRegname();
        // The text is set even when empty, and the view is then hidden for an empty plate, so the
        // row collapses instead of keeping a blank line.
        holder.regnameTv.setText(regname);
        if(StringUtils.isNull(regname)){
            holder.regnameTv.setVisibility(View.GONE);
        } else {
            holder.regnameTv.setVisibility(View.VISIBLE);
        }

        holder.routeTv.setText(vbLst.get(position).getRoute());

        return convertView;
    }

    /**
     * Cached view references for one row, created with the row and kept as its tag.
     */
    class ViewHolder{
        TextView timeTv;
        SelectableRoundedImageView vedioImv;
        TextView typeTv;
        ImageView vdTag;
        TextView regnameTv;
        TextView routeTv;
    }

    public List<VideoBean> getVbLst() {
        return vbLst;
    }

    public void setVbLst(List<VideoBean> vbLst) {
        this.vbLst = vbLst;
    }

    public void addNewItem(VideoBean entity) {
        vbLst.add(entity);
    }

}
