/*
 * Binds lock history records to rows of an AdapterView such as ListView. getView reuses a recycled
 * row through the ViewHolder stored in its tag, then sets the date, a lock or unlock flag with a
 * matching background, the vehicle, the number and the location. A picture strip appears only when
 * the model has a lock picture URL, a vehicle picture URL or both. Each present image is loaded
 * with Picasso, and tapping either image opens E6ImagePageActivity with the present URLs and the
 * index of the tapped one.
 */
package com.beldalin.brivaren.blelock.adapter;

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

    private Context mContext;
    private List<LockStateModel> mListData;
    private LayoutInflater mInflater;

    public HistoryBleAdapter(Context context, List<LockStateModel> listData){
        this.mListData = listData;
        this.mContext = context;
        // Created once from the constructor's Context and reused for every row inflation.
        this.mInflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        //先判断convertView是否存在, 如果不存在就new一个, 如果存在就把他强转成合适的ViewHolder
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.item_blelock_history,parent,false);
            holder = new ViewHolder();

            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_history_date);
            holder.tvFlag = (TextView) convertView.findViewById(R.id.tv_item_history_flag);
            holder.tvVehicle = (TextView) convertView.findViewById(R.id.tv_item_history_vehicle);
            holder.tvEquipment = (TextView) convertView.findViewById(R.id.tv_item_history_equipment);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_item_history_location);
            holder.picLay = (LinearLayout) convertView.findViewById(R.id.ll_item_history_pic);
            holder.bleLockImv = (SelectableRoundedImageView) convertView.findViewById(R.id.imv_blelock);
            holder.vehicleImv = (SelectableRoundedImageView) convertView.findViewById(R.id.imv_vehicle);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LockStateModel model = mListData.get(position);

        // 绑定数据
        holder.tvDate.setText(mListData.get(position).getTime());
        // Both branches set the text and the background, so a reused row never keeps the colour of
        // the record it showed before.
        if (model.getIsLock()) {
            holder.tvFlag.setText(mContext.getString(R.string.lock));
            holder.tvFlag.setBackgroundResource(R.drawable.bg_green_ble);
        } else {
            holder.tvFlag.setText(mContext.getString(R.string.unlock));
            holder.tvFlag.setBackgroundResource(R.drawable.bg_blue_ble);
        }
        holder.tvVehicle.setText(model.getVehicle());
        holder.tvEquipment.setText(model.getNo());
        holder.tvLocation.setText(model.getLocation());

        // Hidden first because a reused row may still show the strip from an earlier record. It
        // stays hidden when StringUtils.isNull holds for both URLs.
        holder.picLay.setVisibility(View.GONE);
        if (!StringUtils.isNull(model.getBlelockPicUrl()) || !StringUtils.isNull(model.getVehiclePicUrl())) {
            holder.picLay.setVisibility(View.VISIBLE);

            // Each image is decoded at 256 by 256 pixels, with the placeholder shown until loading
            // finishes. An image without a URL is set to GONE.
            if (!StringUtils.isNull(model.getBlelockPicUrl())) {
                holder.bleLockImv.setVisibility(View.VISIBLE);
                Picasso.with(holder.bleLockImv.getContext())
                        .load(model.getBlelockPicUrl())
                        .resize(256, 256)
                        .placeholder(R.drawable.icon_no_pics)
                        .into(holder.bleLockImv);
            } else {
                holder.bleLockImv.setVisibility(View.GONE);
            }

            if (!StringUtils.isNull(model.getVehiclePicUrl())) {
                holder.vehicleImv.setVisibility(View.VISIBLE);
                Picasso.with(holder.vehicleImv.getContext())
                        .load(model.getVehiclePicUrl())
                        .resize(256, 256)
                        .placeholder(R.drawable.icon_no_pics)
                        .into(holder.vehicleImv);
            } else {
                holder.vehicleImv.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on every bind, so they capture this row's model rather than one
        // from a record the reused row showed earlier.
        holder.bleLockImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list always puts the lock picture first and the vehicle picture second.
                // The lock image opens at index 0, which is its place whenever it is shown.
                ArrayList<String> urls = new ArrayList<>();
                if (!StringUtils.isNull(model.getBlelockPicUrl())) {
                    urls.add(model.getBlelockPicUrl());
                }
                if (!StringUtils.isNull(model.getVehiclePicUrl())) {
                    urls.add(model.getVehiclePicUrl());
                }
                Intent imageIntent = new Intent(mContext, E6ImagePageActivity.class);
                imageIntent.putExtra("position", 0);
                imageIntent.putStringArrayListExtra("picUrls",urls);
                mContext.startActivity(imageIntent);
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
                Intent imageIntent = new Intent(mContext, E6ImagePageActivity.class);
                // The vehicle picture sits at index 1 only when both URLs exist. For example, with
                // both present the list is [lock, vehicle] and this opens at 1; with only a
                // vehicle URL it is [vehicle] and opens at 0.
                imageIntent.putExtra("position", urls.size() == 2 ? 1 : 0);
                imageIntent.putStringArrayListExtra("picUrls",urls);
                mContext.startActivity(imageIntent);
            }
        });

        return convertView;
    }


    /**
     * Inner class whose package-private fields getView fills once per inflated row and then reads
     * directly.
     */
    public class ViewHolder{
        TextView tvDate;
        TextView tvFlag;
        TextView tvVehicle;
        TextView tvEquipment;
        TextView tvLocation;

        LinearLayout picLay;

        SelectableRoundedImageView bleLockImv;
        SelectableRoundedImageView vehicleImv;

    }
}
