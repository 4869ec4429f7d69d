/*
 * Binds a list of v2 event records into RecyclerView rows, one row per record, each showing the
 * name, urgency label, handling status, alarm time, speed, driver, place and a thumbnail. The host
 * supplies the list and can set an OnItemClickListener. onCreateViewHolder inflates a row and its
 * ViewHolder looks up the views once. onBindViewHolder then fills them from the record at the
 * position, calling getThumbUrl to choose the URL that Picasso loads. The adapter keeps the same
 * list instance it was given, so changes to that list show only after the host notifies the
 * adapter.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EventDetailV2Item;
import com.beldalin.brivaren.data.model.MediaChannelItem;
import com.beldalin.brivaren.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 时间轴事件列表适配器（v2 接口数据）
 */
public class EventHourListAdapter extends RecyclerView.Adapter<EventHourListAdapter.ViewHolder> {

    /**
     * The same list instance passed to the constructor; getItemCount treats null as an empty list.
     */
    private final List<EventDetailV2Item> mList;
    private final Context mContext;

    /**
     * Callbacks for the two click targets in a row: the thumbnail frame and the whole row.
     */
    public interface OnItemClickListener {
        void onThumbClick(EventDetailV2Item item);
        void onItemClick(EventDetailV2Item item);
    }

    /**
     * May stay null; each click handler reads it at click time, so a listener set after rows are
     * bound still receives clicks.
     */
    private OnItemClickListener mListener;

    public EventHourListAdapter(Context context, List<EventDetailV2Item> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView while leaving attachment to RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_hour_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every view is set on both branches. With RecyclerView reuse, a field
     * left unset keeps the previous row's value.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventDetailV2Item item = mList.get(position);

        // 事件名称
        holder.tvEventName.setText(item.getEventName());

        // 紧急程度
        String level = item.getShowEventLevel();
        // The display text from the server wins; only when it is empty is the numeric level
        // mapped, 4 to high, 2 to medium, 1 to low, and any other number leaves the label empty so
        // it is hidden below.
        if (StringUtils.isNull(level)) {
            int llevel = item.getEventLevel();
            if (llevel == 4) level = "高";
            else if (llevel == 2) level = "中";
            else if (llevel == 1) level = "低";
        }
        if (!StringUtils.isNull(level)) {
            holder.tvEventLevel.setVisibility(View.VISIBLE);
            holder.tvEventLevel.setText(level);
            // Colour follows the label text: high is red, medium is orange, and any other
            // non-empty text, including server-supplied wording, is green.
            if ("高".equals(level))
                holder.tvEventLevel.setBackgroundResource(R.drawable.bg_red);
            else if ("中".equals(level))
                holder.tvEventLevel.setBackgroundResource(R.drawable.bg_orange);
            else
                holder.tvEventLevel.setBackgroundResource(R.drawable.bg_green);
        } else {
            holder.tvEventLevel.setVisibility(View.GONE);
        }

        // 处理状态（绿色=已处理，蓝色=未处理）
        String dealStatus = item.isHandled;
        // The raw isHandled text is shown as it is, while the colour comes from isHandledEvent():
        // green when handled, blue otherwise.
        if (!StringUtils.isNull(dealStatus)) {
            holder.tvDealStatus.setVisibility(View.VISIBLE);
            holder.tvDealStatus.setText(dealStatus);
            holder.tvDealStatus.setTextColor(mContext.getResources().getColor(android.R.color.white));
            if (item.isHandledEvent()) {
                holder.tvDealStatus.setBackgroundResource(R.drawable.bg_green);
            } else {
                holder.tvDealStatus.setBackgroundResource(R.drawable.bg_blue);
            }
        } else {
            holder.tvDealStatus.setVisibility(View.GONE);
        }

        holder.tvTime.setText(item.getBAlarmTimeStr());
        // The speed is concatenated straight into the text, so 60 is shown as "60km/h".
        holder.tvSpeed.setText(item.getBSpeed() + "km/h");

        // 驾驶员
        String driverName = item.getDriverName();
        if (!StringUtils.isNull(driverName)) {
            holder.tvDriver.setVisibility(View.VISIBLE);
            holder.tvDriver.setText(driverName);
        } else {
            holder.tvDriver.setVisibility(View.GONE);
        }

        // 事故地址（只显示地点）
        String placeName = item.getPlaceName();
        if (!StringUtils.isNull(placeName)) {
            holder.tvAddress.setVisibility(View.VISIBLE);
            holder.tvAddress.setText(placeName);
        } else {
            holder.tvAddress.setVisibility(View.GONE);
        }

        // 缩略图（优先取 media.pngUrl[0]，无则取 media.mp4Url[0]，再无则取 imageUrls/videoUrls，最后显示"无图"）
        String thumbUrl = getThumbUrl(item);
        // For a non-empty URL, Picasso scales the image to 144 by 112 pixels and shows the
        // no-picture image until it loads; if the call throws, that same image is set directly.
        if (!StringUtils.isNull(thumbUrl)) {
            try {
                Picasso.with(mContext).load(thumbUrl)
                        .resize(144, 112)
                        .placeholder(R.mipmap.bg_no_pics)
                        .into(holder.imvThumb);
            } catch (Exception e) {
                holder.imvThumb.setImageResource(R.mipmap.bg_no_pics);
            }
            // The video badge depends only on the videoUrls field, not on which source getThumbUrl
            // picked.
            if (!StringUtils.isNull(item.getVideoUrls())) {
                holder.imvVideoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.imvVideoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.imvThumb.setImageResource(R.mipmap.bg_no_pics);
            holder.imvVideoIcon.setVisibility(View.GONE);
        }

        // 缩略图点击事件
        holder.flThumb.setOnClickListener(v -> {
            if (mListener != null) mListener.onThumbClick(item);
        });

        // 整行点击事件
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(item);
        });
    }

    /**
     * 从 v2 接口数据中提取缩略图URL
     * 优先级：media.pngUrl[0] > media.mp4Url[0] > imageUrls[0] > videoUrls[0]
     */
    private String getThumbUrl(EventDetailV2Item item) {
        // 优先从 media.pngUrl 取首张截图作为缩略图
        if (item.getMedia() != null && !item.getMedia().isEmpty()) {
            // Every media entry is scanned for a screenshot before any is scanned for a video, so
            // a PNG on the third channel beats an MP4 on the first.
            for (MediaChannelItem mc : item.getMedia()) {
                String pngUrl = mc.getPngUrl();
                if (!StringUtils.isNull(pngUrl)) {
                    // A field may hold a comma-separated list; for "x.png, y.png" the split gives
                    // "x.png" and " y.png", and the first is returned trimmed as "x.png".
                    return pngUrl.split(",")[0].trim();
                }
            }
            // pngUrl 为空时，取视频链接
            for (MediaChannelItem mc : item.getMedia()) {
                String mp4Url = mc.getMp4Url();
                if (!StringUtils.isNull(mp4Url)) {
                    return mp4Url.split(",")[0].trim();
                }
            }
        }
        // Reached only when media is null or empty, or when no entry has a PNG or MP4 value; the
        // image list is tried before the video list.
        String imageUrls = item.getImageUrls();
        if (!StringUtils.isNull(imageUrls)) {
            return imageUrls.split(",")[0];
        }
        String videoUrls = item.getVideoUrls();
        if (!StringUtils.isNull(videoUrls)) {
            return videoUrls.split(",")[0];
        }
        // Null means no source had a value; onBindViewHolder then shows the no-picture image and
        // hides the video badge.
        return null;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that binding needs no
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup flThumb;
        ImageView imvThumb;
        ImageView imvVideoIcon;
        TextView tvEventName;
        TextView tvEventLevel;
        TextView tvDealStatus;
        TextView tvTime;
        TextView tvSpeed;
        TextView tvDriver;
        TextView tvAddress;

        ViewHolder(View itemView) {
            super(itemView);
            flThumb = itemView.findViewById(R.id.fl_thumb);
            imvThumb = itemView.findViewById(R.id.imv_thumb);
            imvVideoIcon = itemView.findViewById(R.id.imv_video_icon);
            tvEventName = itemView.findViewById(R.id.tv_event_name);
            tvEventLevel = itemView.findViewById(R.id.tv_event_level);
            tvDealStatus = itemView.findViewById(R.id.tv_deal_status);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvDriver = itemView.findViewById(R.id.tv_driver);
            tvAddress = itemView.findViewById(R.id.tv_address);
        }
    }
}
