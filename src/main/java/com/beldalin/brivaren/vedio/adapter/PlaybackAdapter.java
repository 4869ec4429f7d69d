/*
 * Lists playback segments as "begin～end" rows, with each segment's play state choosing the text
 * colour and the status icon. A separate take-video icon on each row reports its position to a
 * callback. The callback is optional and is set through setCallBack rather than the constructor.
 * Rows reuse a Holder stored as the view tag, and every bind rewrites the text, colour, icon and
 * click listener.
 */
package com.beldalin.brivaren.vedio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CommAdapterCallBack;
import com.beldalin.brivaren.data.model.PlaybackModel;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class PlaybackAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PlaybackModel> mListData;
    private LayoutInflater mInflater;
    /**
     * Read when a click happens, not when the row is bound, so a callback set after rows are drawn
     * still gets their clicks.
     */
    private CommAdapterCallBack callBack;
    public CommAdapterCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CommAdapterCallBack callBack) {
        this.callBack = callBack;
    }

    public PlaybackAdapter(Context context, ArrayList<PlaybackModel> listData) {
        super();
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public PlaybackModel getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_vedio_playback, null);
            holder.tv = (TextView) convertView.findViewById(R.id.tv_item_playback);
            holder.takeVideoImv= (ImageView) convertView.findViewById(R.id.imv_take_video);
            holder.iv = (GifImageView) convertView.findViewById(R.id.iv_item_playback);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        processItemData(position, holder);
        return convertView;
    }

    private void processItemData(final int position, Holder holder) {
        PlaybackModel playbackModel=getItem(position);
        // A segment with begin "10:00" and end "10:05" shows "10:00～10:05".
        holder.tv.setText(playbackModel.getBeginTime()+"～"+playbackModel.getEndTime());
        // State 1 gives blue text with vedio_play and state 0 gives black text with icon_play. Any
        // other value falls to black text with icon_played. Each branch sets both colour and icon,
        // so a recycled row keeps nothing from its last item.
        if(playbackModel.getPlayState()==1){
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.blue_text_vedio));
            holder.iv.setImageResource(R.drawable.vedio_play);
        }else  if(playbackModel.getPlayState()==0){
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black_text_vedio));
            holder.iv.setImageResource(R.drawable.icon_play);
        }else{
            holder.tv.setTextColor(mContext.getResources().getColor(R.color.black_text_vedio));
            holder.iv.setImageResource(R.drawable.icon_played);
        }
        // The listener is rebound on each bind so the captured position matches the current row.
        holder.takeVideoImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a callback set, taps on the icon do nothing.
                if(callBack!=null) {
                    callBack.doViewClickByPosition(position);
                }
            }
        });

    }

    public class Holder {
        TextView tv;
        GifImageView iv;
        ImageView takeVideoImv;
    }
}
