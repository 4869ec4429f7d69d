/*
 * A bottom-sheet dialog fragment that collects options for sharing warehouses and posts them to
 * the sharing endpoint. Before showing it, the host sets the warehouse ids and names, the history
 * date range, the default history choice and the listener through the setters. Without a listener
 * it closes itself on creation. The user can change warehouses on a multiple-selection screen
 * whose result comes back through onActivityResult. The user can also pick a validity period,
 * toggle live monitor and history data, and edit the dates with a wheel picker. Confirm validates
 * the inputs and sends a JSON request; on success it passes a Base64 link and the names to the
 * listener in a View tag, then closes.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.DialogShareWarehouseBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.manage.warehouse.WareHouseSelectMultipleActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享仓库Dialog
 *
 */

public class ShareWarehouseDialog extends DialogFragment
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for the warehouse picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final static int REQUEST_WAREHOUSE = 100;

    private DialogShareWarehouseBinding mViewBinding;
    private E6OnClickListener mListener; // 监听器
    /**
     * Comma-separated ids; the number of pieces after splitting on commas is the warehouse count
     * checked in onActivityResult, and the whole string is sent as scenarioDataCode.
     */
    private String mWarehouseIds; // 仓库ID字符串
    private String mWarehouseNames; // 仓库名字字符串
    /**
     * Validity in hours: 24, 72 or 168 for the presets, -1 for forever, or the custom value parsed
     * on confirm; it is sent as validTime.
     */
    private int mDuration; // 有效时长
    /**
     * Date-time string that TimeUtils.converCalendar turns into a Calendar, both for the picker's
     * default and for the millis in the request; the host sets it and the picker replaces it.
     */
    private String mDateStart; // 开始时间
    private String mDateEnd; // 结束时间
    /**
     * Only initData reads this, so it must be set before the dialog is shown.
     */
    private boolean mIsHistoryInit; // 是否默认选中历史数据
    /**
     * Loading dialog shown during the share request; stopDialog dismisses it and clears the
     * reference.
     */
    private Dialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = DialogShareWarehouseBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (rotation, process death) without the screen's warehouses and listener: closes.
        if (mListener == null) {
            dismiss();
            return;
        }
        // initView must run before initData, because initData checks cbHistory and only the
        // listener registered in initView shows the history block and fills the date texts.
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置Dialog的位置和大小
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the full pixel width of the default display; with bottom gravity the dialog
        // sits as a sheet along the bottom edge.
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // A transparent window background leaves only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode != REQUEST_WAREHOUSE) {
            return;
        }

        String warehouseIds = data.getStringExtra("warehouseId"); //仓库IDs
        // An empty id string keeps the previous selection instead of clearing it.
        if (TextUtils.isEmpty(warehouseIds)) {
            return;
        }

        String warehouseNames = data.getStringExtra("warehouseName"); // 仓库名字符串
        // The count comes from splitting on commas, e.g. "7,9" gives 2, so the label shows
        // selected_num_warehouse with ${NUM} replaced by 2; a single id shows the name string
        // itself.
        int num = warehouseIds.split(",").length;
        if (num == 1) {
            mWarehouseIds = warehouseIds;
            mWarehouseNames = warehouseNames;
            mViewBinding.tvShare.setText(mWarehouseNames);
        } else if (num <= 3) {
            String str = getString(R.string.selected_num_warehouse).replace("${NUM}", String.valueOf(num));
            mViewBinding.tvShare.setText(str);
            mWarehouseIds = warehouseIds;
            mWarehouseNames = warehouseNames;
        } else {
            // Four or more ids only show a toast; the fields and the label keep the previous
            // selection.
            ToastUtils.show(getActivity(), getString(R.string.up_to_3_warehouse_can_be_selected));
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mViewBinding.llShare.setOnClickListener(this);
        mViewBinding.rgDuration.setOnCheckedChangeListener(this);
        mViewBinding.cbMonitor.setOnCheckedChangeListener(this);
        mViewBinding.cbHistory.setOnCheckedChangeListener(this);
        mViewBinding.tvDateStart.setOnClickListener(this);
        mViewBinding.tvDateEnd.setOnClickListener(this);
        mViewBinding.btnOk.setOnClickListener(this);
        mViewBinding.btnCancel.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mViewBinding.tvShare.setText(mWarehouseNames);
        // Starts at the one-day value of 24 hours.
        mDuration = 24;
        if (this.mIsHistoryInit) {
            // 默认选中历史数据
            mViewBinding.cbMonitor.setChecked(false);
            mViewBinding.cbHistory.setChecked(true);
        }
    }

    public void setWarehouseIds(String warehouseIds) {
        this.mWarehouseIds = warehouseIds;
    }

    public void setWarehouseNames(String warehouseNames) {
        this.mWarehouseNames = warehouseNames;
    }

    public void setDateStart(String dateStart) {
        this.mDateStart = dateStart;
    }

    public void setDateEnd(String dateEnd) {
        this.mDateEnd = dateEnd;
    }

    public void setIsHistoryInit(boolean isHistoryInit) {
        this.mIsHistoryInit = isHistoryInit;
    }

    public void setListener(E6OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss(); // 取消
                break;
            case R.id.btn_ok:
                dealSure(); // 确定分享
                break;
            case R.id.ll_share:
                navigateToWarehouseSelect(); // 仓库选择
                break;
            case R.id.tv_date_end:
                showDateDialog(2); // 采样结束时间
                break;
            case R.id.tv_date_start:
                showDateDialog(1); // 采样开始时间
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_custom: // 自定义时长
                mViewBinding.llCustom.setVisibility(View.VISIBLE);
                // Pre-fills the custom field with the last preset, e.g. 168 after seven days;
                // after forever (-1) the field keeps whatever text it already held.
                if (mDuration >= 0) {
                    mViewBinding.etDuration.setText(String.valueOf(mDuration));
                }
                break;
            case R.id.rb_forever: // 永久有效
                mViewBinding.llCustom.setVisibility(View.GONE);
                // -1 stands for permanent validity in validTime.
                mDuration = -1;
                break;
            case R.id.rb_one_day: // 1天
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 24;
                break;
            case R.id.rb_seven_days: // 7天
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 24 * 7;
                break;
            case R.id.rb_three_days: // 3天
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 24 * 3;
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the history box has behaviour here; dealSure and getShareDataType read the monitor
        // box directly.
        if (buttonView.getId() == R.id.cb_history) {
            // 历史数据多选框
            if (isChecked) {
                // 选中
                mViewBinding.llHistoryData.setVisibility(View.VISIBLE);
                // The date texts are refreshed from the fields each time the box is checked.
                mViewBinding.tvDateStart.setText(mDateStart);
                mViewBinding.tvDateEnd.setText(mDateEnd);
            } else {
                // 取消选中
                mViewBinding.llHistoryData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理确定分享事件
     */
    private void dealSure() {
        // && binds tighter than ||, so both tests apply only to the custom option. The empty test
        // short-circuits before parseDuration parses the text.
        if (mViewBinding.rbCustom.isChecked()
                && TextUtils.isEmpty(mViewBinding.etDuration.getText().toString())
                || mViewBinding.rbCustom.isChecked()
                && parseDuration(mViewBinding.etDuration.getText().toString()) <= 0) {
            // Inputs such as "abc", "0" or "-5" end here, since parseDuration maps "abc" to 0.
            showToast(R.string.please_input_valid_duration);
            return;
        }

        // At least one data kind is required, which also makes the fallback 2 in getShareDataType
        // mean history only.
        if (!mViewBinding.cbMonitor.isChecked() && !mViewBinding.cbHistory.isChecked()) {
            showToast(R.string.please_select_share_data);
            return;
        }

        if (mViewBinding.cbHistory.isChecked()) {
            // These range checks run only while history is checked. A true result from
            // compareDateTime is treated as a start later than the end, and the 10-day cap is
            // tested only after the order passes.
            if (TimeUtils.compareDateTime(this.mDateStart, this.mDateEnd)) {
                showToast(R.string.start_date_can_be_latter_than_end_date);
                return;
            } else if (TimeUtils.daysBetween(this.mDateStart, this.mDateEnd) > 10){
                showToast(R.string.time_interval_exceed_10_days);
                return;
            }
        }

        if (mViewBinding.rbCustom.isChecked()) {
            // Parsing happens only after the checks above have shown the text to be a positive
            // int, e.g. "48" gives 48 hours.
            mDuration = Integer.valueOf(mViewBinding.etDuration.getText().toString());
        }

        requestShare();
    }

    /**
     * Text that is not a plain int, including a number beyond int range, yields 0, so dealSure
     * rejects it the same way it rejects zero.
     */
    private int parseDuration(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 获取需要分享的数据类型
     * @return 数据类型
     */
    private int getShareDataType() {
        // Returns 3 for monitor plus history, 1 for monitor only, and 2 otherwise.
        if (mViewBinding.cbMonitor.isChecked() && mViewBinding.cbHistory.isChecked()) {
            return 3;
        }
        if (mViewBinding.cbMonitor.isChecked()) {
            return 1;
        }
        return 2;
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog(String msg) {
        // Any earlier loading dialog is dismissed first, so mDialog only ever holds the current
        // one.
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(getActivity(), msg, true); // 数据加载对话框
        mDialog.show();
    }

    protected void stopDialog() {
        // A second call does nothing because the reference is set to null.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 选择时间
     *
     * @param flag 标志
     */
    public void showDateDialog(int flag) {
        final DatePickerDialog dDialog = new DatePickerDialog(getActivity());
        String dateTime = getString(R.string.date_time_select);
        // Flag 1 edits the start and any other value edits the end; the picker opens at the
        // current value of that bound.
        String defaultTime = flag == 1 ? this.mDateStart : this.mDateEnd;
        View view = dDialog.show(TimeUtils.converCalendar(defaultTime), true, dateTime);
        Button sureButton = view.findViewById(R.id.btn_datetime_sure);
        Button cancelButton = view.findViewById(R.id.btn_datetime_cancel);
        // Confirm writes the picked string to the field and to its text view; dealSure's checks
        // and the request body both read these fields.
        sureButton.setOnClickListener(v -> {
            if (flag == 1) {
                this.mDateStart = dDialog.getDateTime();
                this.mViewBinding.tvDateStart.setText(this.mDateStart);
            } else {
                this.mDateEnd = dDialog.getDateTime();
                this.mViewBinding.tvDateEnd.setText(this.mDateEnd);
            }
            dDialog.dismiss();
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * 跳转至仓库选择界面
     */
    private void navigateToWarehouseSelect() {
        Intent intent = new Intent(getActivity(), WareHouseSelectMultipleActivity.class);
        Bundle bundle = new Bundle();
        // The current ids and names go out under the same keys that onActivityResult reads the
        // result back with.
        bundle.putString("warehouseId", this.mWarehouseIds);
        bundle.putString("warehouseName", this.mWarehouseNames);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_WAREHOUSE);
    }

    /**
     * 请求分享
     */
    private void requestShare() {
        showLoadingDialog(getString(R.string.progressing));

        JSONObject jsonObject = new JSONObject();
        try {
            // Both history bounds are put in the body whether or not history is checked;
            // sharingData tells which parts apply. A JSONException is only logged, and the request
            // is sent with whatever was already put.
            jsonObject.put("sharingType", 0);
            jsonObject.put("scenarioDataCode", mWarehouseIds);
            jsonObject.put("validTime", mDuration);
            jsonObject.put("historicalDataTimeBegin", TimeUtils.converCalendar(this.mDateStart).getTimeInMillis());
            jsonObject.put("historicalDataTimeEnd", TimeUtils.converCalendar(this.mDateEnd).getTimeInMillis());
            jsonObject.put("sharingData", getShareDataType());
        } catch (JSONException ex) {
            E6Log.w("jsonException", ex.toString());
        }

        YunApplication.getInstance().getCore().getHttpClient().request(YunUrlHelper.addSharingInfo(), jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject responseData) {
                stopDialog();
                // Closed by the user (the loading dialog cancelled first) before the reply came.
                if (!isAdded()) {
                    return;
                }
                JSONObject result = responseData.optJSONObject("result");
                String linkAddress = result.optString("linkAddress");
                // 请求成功，将分享链接回调给监听器
                String base64 = Base64.encodeToString(linkAddress.getBytes(), Base64.DEFAULT);
                // The listener takes a View, so the result travels in a throwaway View's tag as a
                // Bundle holding "url" and "warehouseName".
                View view = new View(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("url", base64);
                bundle.putString("warehouseName", mWarehouseNames);
                view.setTag(bundle);
                mListener.onClick(view);
                dismiss(); // 关闭对话框
            }

            @Override
            public void onError(String message) {
                // On error or failure the share dialog stays open, so the user can retry without
                // re-entering the options. Closed before the reply, it shows nothing.
                if (isAdded()) {
                    showToast(message);
                }
                stopDialog();
            }

            @Override
            public void onFailure() {
                if (isAdded()) {
                    showToast(R.string.internet_error);
                }
                stopDialog();
            }
        });
    }
}
