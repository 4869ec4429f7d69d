/*
 * Binds the item_play_back_video_hor layout to typed final fields, so callers get a channel label,
 * a numbered container and a BrivaRenVideoV2 player without repeated lookups. Both inflate
 * overloads end in bind, which looks up each required child by id and throws if any is absent.
 * bind can also be called directly on a view already inflated from the same layout. The root
 * RelativeLayout is returned by getRoot and is also the videoRl field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.vedio.BrivaRenVideoV2;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPlayBackVideoHorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RTextView channelName;

    @NonNull
    public final RRelativeLayout idNum;

    /**
     * Holds the same object as rootView, because bind sets it by casting the root instead of
     * searching for a child.
     */
    @NonNull
    public final RelativeLayout videoRl;

    @NonNull
    public final BrivaRenVideoV2 vvVedioPlayback;

    private ItemPlayBackVideoHorBinding(@NonNull RelativeLayout rootView, @NonNull RTextView channelName,
                                        @NonNull RRelativeLayout idNum, @NonNull RelativeLayout videoRl,
                                        @NonNull BrivaRenVideoV2 vvVedioPlayback) {
        this.rootView = rootView;
        this.channelName = channelName;
        this.idNum = idNum;
        this.videoRl = videoRl;
        this.vvVedioPlayback = vvVedioPlayback;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayBackVideoHorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayBackVideoHorBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching. Attaching is done below only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_play_back_video_hor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayBackVideoHorBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.channel_name;
            RTextView channelName = ViewBindings.findChildViewById(rootView, id);
            if (channelName == null) {
                break missingId;
            }

            id = R.id.id_num;
            RRelativeLayout idNum = ViewBindings.findChildViewById(rootView, id);
            if (idNum == null) {
                break missingId;
            }

            // The lookup helper searches only the root's descendants, so the root itself is cast
            // here. A root that is not a RelativeLayout throws ClassCastException.
            RelativeLayout videoRl = (RelativeLayout) rootView;

            id = R.id.vv_vedio_playback;
            BrivaRenVideoV2 vvVedioPlayback = ViewBindings.findChildViewById(rootView, id);
            if (vvVedioPlayback == null) {
                break missingId;
            }

            return new ItemPlayBackVideoHorBinding((RelativeLayout) rootView, channelName, idNum, videoRl,
                    vvVedioPlayback);
        }
        // Reached only after a break, so id names the first missing view. For example, if
        // channel_name exists but id_num does not, the message names id_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
