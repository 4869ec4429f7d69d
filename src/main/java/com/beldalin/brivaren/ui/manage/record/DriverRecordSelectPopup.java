/*
 * Shows a list of driving records in a popup one third of the screen wide, built from a
 * view-binding layout and a RecyclerView adapter. Clicks from the adapter go to an internal
 * listener, which dismisses the popup and then forwards the click to the listener supplied by the
 * caller.
 */
package com.beldalin.brivaren.ui.manage.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldalin.brivaren.data.model.drivingrecord.DrivingRecordModel;
import com.beldalin.brivaren.databinding.PopupDriverRecordBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.adapter.DriverSelectAdapter;

import java.util.List;

public class DriverRecordSelectPopup extends PopupWindow {

    private Context mContext;

    private PopupDriverRecordBinding mViewBinding;
    private DriverSelectAdapter mAdapter;
    private List<DrivingRecordModel> mListData;

    /**
     * Given to the adapter in place of the caller's listener so every item click closes the popup
     * first; mE6Listener is read only at click time, so the order of the field declarations does
     * not matter.
     */
    private E6OnClickListener mListener = new E6OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
            mE6Listener.onClick(view);
        }
    };
    private E6OnClickListener mE6Listener;

    /**
     * The context must be an Activity because initPopup casts it to read the display size. The
     * listener must be non-null, since clicks call it without a check.
     */
    public DriverRecordSelectPopup(Context context, List<DrivingRecordModel> listData, E6OnClickListener mE6Listener) {
        super(context);
        this.mContext = context;
        this.mListData = listData;
        this.mE6Listener = mE6Listener;
        initView();
        initPopup();
    }

    private void initView() {
        mViewBinding = PopupDriverRecordBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mViewBinding.getRoot());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAdapter = new DriverSelectAdapter(mContext, mListData, mListener);

        mViewBinding.rvPopupDriverSelect.setLayoutManager(layoutManager);
        mViewBinding.rvPopupDriverSelect.setAdapter(mAdapter);
    }

    private void initPopup() {
        // 设置窗口大小
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a display 1080 pixels wide gives a width of 360; multiplying before dividing
        // keeps integer rounding to a single step.
        setWidth(metrics.widthPixels * 1 / 3);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置透明背景色
        setBackgroundDrawable(new ColorDrawable());

        // Outside touchability and focus let the popup close when the user taps elsewhere or
        // presses back.
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
