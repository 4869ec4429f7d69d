/*
 * Plays a list of video URLs in a full-width black dialog pinned to the bottom of the screen, one
 * swipeable page per video, with a row of dots marking the current page. Callers must pass the
 * videos through setVideoList, and optionally call setTakeUp, before the dialog is shown, because
 * onActivityCreated reads both flags to build the pages. In take-up mode the title follows the
 * selected page's channel number; otherwise it shows the router text alone. The download button
 * asks for confirmation, then closes this dialog and hands every URL to a download dialog.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.ActivityVedioPlayerBinding;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.manage.security.MediaFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayDialogFragment extends DialogFragment implements View.OnClickListener {
    private List<String> mListMedia;
    private GuidePageAdapter mAdapterMedia;
    private ArrayList<Fragment> mListFragment;
    private ActivityVedioPlayerBinding mViewBinding;
    private ImageView[] mIvDots;
    /**
     * Only this declaration touches it.
     */
    private boolean connecting = false;
    private List<Integer> mVideoRoutes;
    private String mRouterStr;
    /**
     * Set only by setTakeUp; it is copied into each page's arguments and switches the title
     * format, so it must be set before onActivityCreated runs.
     */
    private boolean mIsTakeUp = false;
    private Dialog mDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = ActivityVedioPlayerBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (rotation, process death) without the screen's videos: closes.
        if (mListMedia == null) {
            dismiss();
            return;
        }
        setMediaData();
    }

    public void setTakeUp() {
        mIsTakeUp = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Widens the window to the full display width and anchors it to the bottom; this is redone
        // on each onStart because the window is only available once the dialog exists.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        layoutParams.width = outMetrics.widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));
    }

    /**
     * The route numbers are read by index alongside the URLs, so in take-up mode numbers needs at
     * least one entry, and ideally one per URL, or the title lookup throws
     * IndexOutOfBoundsException.
     */
    public void setVideoList(List<String> url, List<Integer> numbers, String router) {
        mListMedia = url;
        mRouterStr = router;
        mVideoRoutes = numbers;
    }

    private void setMediaData() {
        // With an empty list no pages or dots are built, but the title and buttons are still set
        // up below.
        if (mListMedia.size() > 0) {
            mListFragment = new ArrayList<>();
            for (int i = 0; i < mListMedia.size(); ++i) {
                MediaFragment fragment = new MediaFragment();
                Bundle bundle = new Bundle();
                // Each page gets type 1, its own URL and the take-up flag; a MediaFragment reads
                // these keys, so renaming one here breaks playback.
                bundle.putInt("type", 1);
                bundle.putString("url", mListMedia.get(i));
                bundle.putBoolean("isTake", mIsTakeUp);
                fragment.setArguments(bundle);
                mListFragment.add(fragment);
            }
            mAdapterMedia = new GuidePageAdapter(getChildFragmentManager(), mListFragment);
            mViewBinding.vpDeal.setAdapter(mAdapterMedia);
            int size = getResources().getDimensionPixelOffset(R.dimen.size_home_dot);
            // All dots share one LayoutParams with pixel margins; for example three URLs give
            // three pages and three dots, the first white and the rest gray, and the dot row is
            // shown.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(10, 5, 10, 5);
            mIvDots = new ImageView[mListFragment.size()];
            for (int i = 0; i < mListFragment.size(); ++i) {
                ImageView mTvPageIcon = new ImageView(getLifecycleActivity());
                mTvPageIcon.setLayoutParams(params);
                mIvDots[i] = mTvPageIcon;
                if (i == 0) {
                    mIvDots[i].setBackgroundResource(R.drawable.icon_circle_white);
                } else {
                    mIvDots[i].setBackgroundResource(R.drawable.icon_circle_gray_dark);
                }
                mViewBinding.llDot.addView(mIvDots[i]);
            }
            // A single video gets no dot row, since there is nothing to swipe to.
            if (mListFragment.size() > 1) {
                mViewBinding.llDot.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llDot.setVisibility(View.GONE);
            }
            mViewBinding.vpDeal.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                // Leaves the selected page's dot white and every other dot gray, and in take-up
                // mode rewrites the title with that page's channel number.
                @Override
                public void onPageSelected(int i) {
                    for (int j = 0; j < mIvDots.length; ++j) {
                        mIvDots[i].setBackgroundResource(R.drawable.icon_circle_white);
                        if (i != j) {
                            mIvDots[j].setBackgroundResource(R.drawable.icon_circle_gray_dark);
                        }
                    }
                    if (mIsTakeUp) {
                        mViewBinding.tvTitle.setText(mRouterStr + "-通道" + String.valueOf(mVideoRoutes.get(i)));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // Sets the title for the first page, because onPageSelected does not fire for the initial
        // page.
        if (mIsTakeUp) {
            mViewBinding.tvTitle.setText(mRouterStr + "-通道" + String.valueOf(mVideoRoutes.get(0)));
        } else {
            mViewBinding.tvTitle.setText(mRouterStr);
        }
        mViewBinding.imvDown.setOnClickListener(this);
        mViewBinding.imvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_down:
                toDownload();
                break;
            case R.id.imv_close:
                dismiss();
                break;
        }
    }

    /**
     * The confirmation text warns that playback closes; on submit this dialog is dismissed first,
     * then the download dialog gets all URLs with a file name built from the router text plus
     * ".MP4".
     */
    public void toDownload() {
        CommonDialog mDialog = new CommonDialog(getLifecycleActivity(), "提示", "下载视频时播放窗口会关闭，是否确定现在开始视频下载。");
        mDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                dismiss();
                VideoDownLoadDialog dialog = new VideoDownLoadDialog(getLifecycleActivity(), 0, "正在下载中...", mRouterStr + ".MP4", mListMedia);
                dialog.show();
            }
        });
        mDialog.show();
    }
}
