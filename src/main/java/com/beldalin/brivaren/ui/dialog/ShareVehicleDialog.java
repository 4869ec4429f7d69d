/*
 * A DialogFragment in which the user picks vehicles, a sharing duration in hours and whether to
 * share live monitoring, history tracks or both, then posts a sharing request and passes the reply
 * to the caller. The host calls the setters, setListener among them, before showing it;
 * onActivityCreated dismisses the fragment if no listener is set, and otherwise wires the views
 * and fills in the defaults. Vehicles come back from MutilVehicleSelectActivity through
 * onActivityResult, and dates come from DatePickerDialog. dealSure validates the form and
 * requestShare sends it with a loading dialog; on success the result goes into a Bundle on a
 * throwaway View's tag, which is handed to the listener.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.DialogShareVehicleBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.ui.manage.vehicle.MutilVehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * 实时定位车辆共享
 */
public class ShareVehicleDialog extends DialogFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code that onActivityResult matches to recognise the vehicle selection result.
     */
    private final static int REQUEST_VEHICLES = 100;

    private E6OnClickListener mListener;
    /**
     * When true, initData unticks monitoring and ticks history, so the dialog opens on the history
     * date range.
     */
    private boolean mIsHistoryInit;
    /**
     * Comma-separated vehicle ids. They are sent as scenarioDataCode and handed to the selection
     * activity as its starting selection.
     */
    private String mVehicleIds;
    private String mVehicleNames;
    /**
     * Date strings parsed by TimeUtils.converCalendar. They are shown in the history row, bound
     * the picker, and are sent as milliseconds in every request, even when history is unticked.
     */
    private String mDateStart;
    private String mDateEnd;
    /**
     * The duration in hours. initData sets it to 6, each preset option overwrites it, and dealSure
     * replaces it with the typed value when the custom option is checked.
     */
    private int mDuration;

    private DialogShareVehicleBinding mViewBinding;
    /**
     * The single loading dialog tracked at a time. showLoadingDialog stops any earlier one before
     * replacing it.
     */
    private Dialog mDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        mViewBinding = DialogShareVehicleBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (rotation, process death) without the screen's vehicles and listener: closes.
        if (mListener == null) {
            dismiss();
            return;
        }
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs whenever the fragment becomes visible, so the window is set again to full
        // screen width at the bottom. ColorDrawable(0) is fully transparent, which leaves only the
        // layout's own background visible.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        lp.width = metrics.widthPixels; //获取屏幕宽度
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection is ignored and the previous vehicles stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VEHICLES:
                    String carIds = data.getStringExtra("carIds");
                    // An empty id list also keeps the previous selection and label.
                    if (TextUtils.isEmpty(carIds)) {
                        return;
                    }
                    String carNames = data.getStringExtra("carNames");
                    // The count comes from the comma-separated ids, e.g. "a,b,c" gives 3. One
                    // vehicle shows its name. Two to ten show the count, e.g. "${NUM}" becomes
                    // "4". More than ten is refused with a toast, and mVehicleIds and
                    // mVehicleNames keep their previous values.
                    int size = carIds.split(",").length;
                    if (size == 1) {
                        mVehicleNames = carNames;
                        mViewBinding.tvShare.setText(mVehicleNames);
                        mVehicleIds = carIds;
                    } else if (size <= 10) {
                        mViewBinding.tvShare.setText(getString(R.string.selected_num_vehicles)
                                .replace("${NUM}", String.valueOf(size)));
                        mVehicleIds = carIds;
                        mVehicleNames = carNames;
                    } else {
                        ToastUtils.show(getActivity(), getString(R.string.up_to_10_vehicles_can_be_selected));
                    }
                    break;
            }
        }
    }

    private void initView() {
        mViewBinding.llShare.setOnClickListener(this);
        // Duration changes go to the RadioGroup overload of onCheckedChanged. Both checkboxes
        // share the CompoundButton overload, which only reacts to cb_history.
        mViewBinding.rgDuration.setOnCheckedChangeListener(this);
        mViewBinding.cbMonitor.setOnCheckedChangeListener(this);
        mViewBinding.cbHistory.setOnCheckedChangeListener(this);
        mViewBinding.tvDateStart.setOnClickListener(this);
        mViewBinding.tvDateEnd.setOnClickListener(this);
        mViewBinding.btnOk.setOnClickListener(this);
        mViewBinding.btnCancel.setOnClickListener(this);
    }

    private void initData() {
        // Shows the names passed through setVehicleNames before the first selection.
        mViewBinding.tvShare.setText(mVehicleNames);
        // Starts at 6 hours until a duration option changes it.
        mDuration = 6;
        if (mIsHistoryInit) {
            // setChecked fires the checkbox listener, which shows the history row and fills both
            // date fields from mDateStart and mDateEnd.
            mViewBinding.cbMonitor.setChecked(false);
            mViewBinding.cbHistory.setChecked(true);
        }
    }

    /**
     * The setters only store values. They are read in onActivityCreated, initData and later steps,
     * so they must be called before the fragment is shown.
     */
    public void setVehicleIds(String ids) {
        mVehicleIds = ids;
    }

    public void setVehicleNames(String names) {
        this.mVehicleNames = names;
    }

    public void setDateStart(String date) {
        mDateStart = date;
    }

    public void setDateEnd(String date) {
        mDateEnd = date;
    }

    public void setIsHistoryInit(boolean init) {
        mIsHistoryInit = init;
    }

    /**
     * Required: without a listener the fragment dismisses itself in onActivityCreated, and
     * requestShare's success handler calls it without a check.
     */
    public void setListener(E6OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: // 取消
                dismiss();
                break;
            case R.id.btn_ok: // 完成
                dealSure();
                break;
            case R.id.ll_share: // 车辆
                navigateToVehicle();
                break;
            case R.id.tv_date_end: // 结束时间
                // Type 2 edits the end date; showDateDialog treats any type other than 1 as the
                // end.
                showDateDialog(2);
                break;
            case R.id.tv_date_start: // 开始时间
                showDateDialog(1);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The presets set mDuration and hide the custom row. Custom prefills the field with the
        // current value, for example 72 after three days was picked, but mDuration itself changes
        // only in dealSure.
        switch (i) {
            case R.id.rb_six_hour: // 6小时
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 6;
                break;
            case R.id.rb_today: // 今天
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 24;
                break;
            case R.id.rb_three_days: // 三天
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 72;
                break;
            case R.id.rb_seven_days: // 七天
                mViewBinding.llCustom.setVisibility(View.GONE);
                mDuration = 168;
                break;
            case R.id.rb_custom: // 自定义
                mViewBinding.llCustom.setVisibility(View.VISIBLE);
                mViewBinding.etDuration.setText(String.valueOf(mDuration));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.cb_history: // 历史轨迹
                // Each time history is ticked the date fields are refreshed from the stored
                // strings, so picker choices made earlier still show.
                if (checked) {
                    mViewBinding.llHistoryData.setVisibility(View.VISIBLE);
                    mViewBinding.tvDateStart.setText(mDateStart);
                    mViewBinding.tvDateEnd.setText(mDateEnd);
                } else {
                    mViewBinding.llHistoryData.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 点击确定
     */
    private void dealSure() {
        // The custom duration must be a positive whole number. For example "" is refused as empty,
        // "abc" parses to 0 and is refused, and "-5" is refused as not positive.
        if ((mViewBinding.rbCustom.isChecked() && TextUtils.isEmpty(mViewBinding.etDuration.getText().toString()))
                || (mViewBinding.rbCustom.isChecked()
                && parseDuration(mViewBinding.etDuration.getText().toString()) <= 0)) { // 有效时长
            showToast(R.string.please_input_valid_duration);
            return;
        }
        // At least one data kind must be ticked. This is why getShareDataType can treat any other
        // case as history only.
        if (!mViewBinding.cbMonitor.isChecked() && !mViewBinding.cbHistory.isChecked()) {
            showToast(R.string.please_select_share_data);
            return;
        }
        if (mViewBinding.cbHistory.isChecked()) {
            // The date order and span checks come from TimeUtils and run only when history is
            // ticked. With history unticked the dates are still sent unchecked.
            if (TimeUtils.compareDateTime(mDateStart, mDateEnd)) {
                showToast(R.string.start_date_can_be_latter_than_end_date);
                return;
            }
            if (TimeUtils.daysBetween(mDateStart, mDateEnd) > 10) {
                showToast(R.string.time_interval_exceed_10_days);
                return;
            }
        }
        if (mViewBinding.rbCustom.isChecked()) {
            // By this point the text has parsed to a positive int, so valueOf cannot throw here.
            mDuration = Integer.valueOf(mViewBinding.etDuration.getText().toString());
        }
        requestShare();
    }

    /**
     * Maps any text Integer.valueOf rejects, including numbers beyond int range such as
     * "9999999999", to 0 so the caller's positive check refuses it.
     */
    private int parseDuration(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 获取共享数据类型
     */
    private int getShareDataType() {
        // Gives 3 for both kinds, 1 for monitoring only and 2 otherwise. After dealSure, 2 can
        // only mean history only.
        if (mViewBinding.cbMonitor.isChecked() && mViewBinding.cbHistory.isChecked()) {
            return 3;
        }
        if (mViewBinding.cbMonitor.isChecked()) {
            return 1;
        }
        return 2;
    }

    protected void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog(String text) {
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(getActivity(), text, true);
        mDialog.show();
    }

    /**
     * Clearing the field makes a second call do nothing and lets showLoadingDialog start a new
     * dialog.
     */
    protected void stopDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 日历控件
     * @param type 日期类型
     */
    public void showDateDialog(int type) {
        // Type 1 edits the start date and anything else edits the end date. The picker opens on
        // the stored string for that side.
        final DatePickerDialog dDialog = new DatePickerDialog(getActivity());
        Calendar c;
        if (type == 1) {
            c = TimeUtils.converCalendar(mDateStart);
        } else {
            c = TimeUtils.converCalendar(mDateEnd);
        }
        View diaView = dDialog.show(c, true, getString(R.string.date_time_select));
        Button btnSure = (Button) diaView.findViewById(R.id.btn_datetime_sure);
        Button btnCancel = (Button) diaView.findViewById(R.id.btn_datetime_cancel);
        // Confirming writes both the field and its label. Cancelling leaves both unchanged.
        btnSure.setOnClickListener(view -> {
            if (type == 1) {
                mDateStart = dDialog.getDateTime();
                mViewBinding.tvDateStart.setText(mDateStart);
            } else {
                mDateEnd = dDialog.getDateTime();
                mViewBinding.tvDateEnd.setText(mDateEnd);
            }
            dDialog.dismiss();
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dDialog.dismiss();
            }
        });
    }

    /**
     * 车辆选择
     */
    private void navigateToVehicle() {
        // The current ids and names are passed so the selection activity starts from the present
        // choice.
        Intent intent = new Intent(getActivity(), MutilVehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "locationSer");
        bundle.putString("vehicleType", "0");
        bundle.putString("carIds", mVehicleIds);
        bundle.putString("carNames", mVehicleNames);
        intent.putExtras(bundle);
        // Started from the fragment so that the result arrives in this fragment's onActivityResult
        // under REQUEST_VEHICLES.
        startActivityForResult(intent, REQUEST_VEHICLES);
    }

    /**
     * 请求共享信息
     */
    private void requestShare() {
        showLoadingDialog(getString(R.string.progressing));
        // Holds the sharing type, the vehicle ids, the duration in hours, both history bounds as
        // epoch milliseconds and the data kind from getShareDataType.
        JSONObject postData = new JSONObject();
        try {
            postData.put("sharingType", 1); // 共享类型
            postData.put("scenarioDataCode", mVehicleIds); // 车辆ID
            postData.put("validTime", mDuration); // 有效时长
            postData.put("historicalDataTimeBegin",
                    TimeUtils.converCalendar(mDateStart).getTimeInMillis()); // 历史轨迹开始时间
            postData.put("historicalDataTimeEnd",
                    TimeUtils.converCalendar(mDateEnd).getTimeInMillis()); // 历史轨迹结束时间
            postData.put("sharingData", getShareDataType()); // 共享数据
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        EHttpClient client = YunApplication.getInstance().getCore().getHttpClient();
        String url = YunUrlHelper.addSharingInfo();
        client.request(url, postData, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject response) {
                stopDialog();
                // Closed by the user (the loading dialog cancelled first) before the reply came.
                if (!isAdded()) {
                    return;
                }
                // The reply's result object supplies the share key and type for the caller.
                JSONObject jobj = response.optJSONObject("result");
                String key = jobj.optString("key");
                int type = jobj.optInt("type");
                // The listener takes a View, so a new View carries the reply Bundle in its tag.
                View v = new View(getActivity());
                Bundle bundle = new Bundle();
                bundle.putString("key", key);
                bundle.putString("vehicle", mVehicleNames);
                bundle.putInt("type", type);
                // The data kind is read again from the checkboxes as they stand when the reply
                // arrives.
                bundle.putInt("shareType", getShareDataType());
                v.setTag(bundle);
                mListener.onClick(v);
                // This dialog closes only after the listener has received the result.
                dismiss();
            }

            @Override
            public void onError(String msg) {
                // On error or failure the loading dialog closes but this dialog stays open, so the
                // user can try again. Closed before the reply, it shows nothing.
                if (isAdded()) {
                    showToast(msg);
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
