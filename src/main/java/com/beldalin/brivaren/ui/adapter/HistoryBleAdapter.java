/*
 * Binds a list of lock-state records to list rows and reuses each row's inflated views through a
 * ViewHolder stored as the view's tag. Each row shows a time, a lock or unlock badge whose text
 * and background follow the lock flag, the vehicle, number, location and operate status, and up to
 * two thumbnails. Tapping either thumbnail opens E6ImagePageActivity with the non-empty picture
 * URLs, lock picture first, and a start index that points at the tapped picture. The list is kept
 * by reference and not copied.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.LockStateModel;
import com.beldalin.brivaren.ui.media.E6ImagePageActivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.joooonho.SelectableRoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HistoryBleAdapter extends BaseAdapter {
    private static final String TAG = "HistoryAdapter";

    private List<LockStateModel> mListData;
    private Context mContext;
    private LayoutInflater mInflater;


    /**
     * Stores the caller's list itself, so later changes to that list show up in getCount and
     * getView; a null list makes getCount throw.
     */
    public HistoryBleAdapter(Context context, List<LockStateModel> listData) {
        mListData = listData;
        mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {

        return mListData.size();
    }

    @Override
    public LockStateModel getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it; the holder saves the findViewById lookups when a row is
        // recycled.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_blelock_history, parent, false);
            holder = new ViewHolder();
            holder.tvDate = convertView.findViewById(R.id.tv_item_history_date);
            holder.tvFlag = convertView.findViewById(R.id.tv_item_history_flag);
            holder.tvVehicle = convertView.findViewById(R.id.tv_item_history_vehicle);
            holder.tvEquipment = convertView.findViewById(R.id.tv_item_history_equipment);
            holder.tvLocation = convertView.findViewById(R.id.tv_item_history_location);
            holder.tvOperateStatus = convertView.findViewById(R.id.tv_item_operate_status);
            holder.picLay = convertView.findViewById(R.id.ll_item_history_pic);
            holder.bleLockImv = convertView.findViewById(R.id.imv_blelock);
            holder.vehicleImv = convertView.findViewById(R.id.imv_vehicle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final  LockStateModel model = mListData.get(position);
        holder.tvDate.setText(mListData.get(position).getTime());

        // Both branches set text and background because a recycled row still carries the badge of
        // whatever record it showed before.
        if (model.getIsLock()) {
            holder.tvFlag.setText(mContext.getString(R.string.lock));
            holder.tvFlag.setBackgroundResource(R.drawable.bg_green_ble);
        }else {
            holder.tvFlag.setText(mContext.getString(R.string.unlock));
            holder.tvFlag.setBackgroundResource(R.drawable.bg_blue_corner_large);
        }

        holder.tvVehicle.setText(model.getVehicle());
        holder.tvEquipment.setText(model.getNo());
        holder.tvLocation.setText(model.getLocation());
        holder.tvOperateStatus.setText(model.getOperateStatusStr());

        // Starts hidden because a recycled row may still show an earlier record's pictures; it is
        // made visible only when at least one URL is non-empty.
        holder.picLay.setVisibility(View.GONE);

        if ( !StringUtils.isNull(model.getBlelockPicUrl()) || !StringUtils.isNull(model.getVehiclePicUrl())) {
            holder.picLay.setVisibility(View.VISIBLE);
            if (! StringUtils.isNull(model.getBlelockPicUrl())) {
                holder.bleLockImv.setVisibility(View.VISIBLE);
                // Picasso loads asynchronously, scales the image to 256 by 256 and shows the
                // placeholder until the download finishes.
                Picasso.with(mContext).load(model.getBlelockPicUrl()).resize(256, 256).placeholder(R.mipmap.bg_no_pics).into(holder.bleLockImv);

            } else {
                holder.bleLockImv.setVisibility(View.GONE);
            }

            if ( !StringUtils.isNull(model.getVehiclePicUrl())) {
                holder.vehicleImv.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(model.getVehiclePicUrl()).resize(256, 256).placeholder(R.mipmap.bg_no_pics).into(holder.vehicleImv);
            } else {
                holder.vehicleImv.setVisibility(View.GONE);
            }
        }

        // Listeners are set again on every bind so that each one captures this row's model rather
        // than the model the view first showed.
        holder.bleLockImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();

                if (!StringUtils.isNull(model.getBlelockPicUrl())) {
                    urls.add(model.getBlelockPicUrl());
                }

                if (!StringUtils.isNull(model.getVehiclePicUrl())) {
                    urls.add(model.getVehiclePicUrl());
                }
                Intent intent = new Intent(mContext, E6ImagePageActivity.class);
                // When the lock picture exists it is always first in the list, so index 0 opens on
                // it.
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("picUrls", urls);
                mContext.startActivity(intent);

            }
        });

        holder.vehicleImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<>();

                if (!StringUtils.isNull(model.getBlelockPicUrl())) {
                    urls.add(model.getBlelockPicUrl());
                }

                if (!StringUtils.isNull(model.getVehiclePicUrl())) {
                    urls.add(model.getVehiclePicUrl());
                }
                Intent intent = new Intent(mContext, E6ImagePageActivity.class);
                // Example: both URLs present gives the list [lock, vehicle] and index 1; only the
                // vehicle URL present gives [vehicle] and index 0, which is still the vehicle
                // picture.
                int position = 0;
                if (urls.size() == 2) {
                    position = 1;
                }

                intent.putExtra("position", position);
                intent.putStringArrayListExtra("picUrls", urls);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView tvDate;
        TextView tvFlag;
        TextView tvVehicle;
        TextView tvEquipment;
        TextView tvLocation;
        TextView tvOperateStatus;
        LinearLayout picLay;
        SelectableRoundedImageView bleLockImv;
        SelectableRoundedImageView vehicleImv;
    }

}
