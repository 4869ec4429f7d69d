/*
 * Lists playback segments as begin～end time ranges, tinting the text and choosing a play icon from
 * each model's play state. getView recycles a Holder and hands binding to processItemData, which
 * also routes taps on the take-video icon to an optional CommAdapterCallBack set after
 * construction.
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
import com.beldalin.brivaren.data.model.PlaybackModel;
import com.beldalin.brivaren.listener.CommAdapterCallBack;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class PlaybackAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Optional; set through setCallBack, and taps are ignored while it is null.
	 */
	private CommAdapterCallBack callBack;


	private ArrayList<PlaybackModel> mListData;


	public PlaybackAdapter( Context mContext, ArrayList<PlaybackModel> mListData) {
		
		this.mContext = mContext;
		this.mListData = mListData;
		inflater = LayoutInflater.from(mContext);
	}

	public CommAdapterCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(CommAdapterCallBack callBack) {
		this.callBack = callBack;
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
	public long getItemId(int id) {
		return id;
	}


	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		
    	final Holder holder;
    
    	if (convertView == null) {


        	 holder = new Holder();

        	 convertView = inflater.inflate(R.layout.item_vedio_playback, null);
        	 holder.tv = convertView.findViewById(R.id.tv_item_playback);
			 holder.takeVideoImv = convertView.findViewById(R.id.imv_take_video);

			holder.iv = convertView.findViewById(R.id.iv_item_playback);
			convertView.setTag(holder);

        } else {

			holder = (Holder) convertView.getTag();
        }
    	
    	processItemData(position,holder);
        return convertView;

    }

	/**
	 * Every branch sets both text color and icon, so a recycled row never keeps the previous
	 * segment's look.
	 */
	private void processItemData(final int position, Holder holder) {
		PlaybackModel playbackModel = getItem(position);

		holder.tv.setText(playbackModel.getBeginTime()+"～"+playbackModel.getEndTime());

		// State 1 gets the blue text and the playing icon, state 0 black text and the plain play
		// icon, and any other value black text and the played icon.
		if(playbackModel.getPlayState() == 1){
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.blue_text_vedio));
			holder.iv.setImageResource(R.mipmap.ic_vedio_play);
		}else if(playbackModel.getPlayState() == 0){
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.black_text_vedio));
			holder.iv.setImageResource(R.mipmap.icon_play);
		}else {
			holder.tv.setTextColor(mContext.getResources().getColor(R.color.black_text_vedio));
			holder.iv.setImageResource(R.mipmap.icon_played);
		}

		// Rebound on each call so the click reports this row's position, not the one the recycled
		// view first held.
		holder.takeVideoImv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (callBack != null) {

					callBack.doViewClickByPosition(position);
				}
			}
		});

	}

	 public class Holder {
        TextView tv;
		ImageView  takeVideoImv;
        GifImageView iv;
    }	
}
