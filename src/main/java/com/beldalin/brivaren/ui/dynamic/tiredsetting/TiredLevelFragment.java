/*
 * Shows a bottom-anchored, full-width dialog that edits the fatigue level durations held in a
 * FatigueLevelModel, which the caller passes in through setModel, together with a listener through
 * setListener, before showing it. Three toggles for levels two to four form a chain: checking a
 * level enables the next one, and unchecking it disables and clears every level above it. On open,
 * initData checks each level whose stored time is positive and fills in its text field. On OK,
 * verify checks the durations in level order, and the values are then written back into the same
 * model object, with 0 for unchecked levels, before the listener runs and the dialog closes;
 * Cancel closes without touching the model.
 */
package com.beldalin.brivaren.ui.dynamic.tiredsetting;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.alarmset.FatigueLevelModel;
import com.beldalin.brivaren.databinding.FragmentTiredLevelBinding;
import com.beldalin.brivaren.listener.E6OnClickListener;
import com.beldalin.brivaren.utils.E6Log;

/**
 * Function 疲劳等级设置
 */
public class TiredLevelFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; every other method reads views through it, so none of them may run
     * before the view is created.
     */
    private FragmentTiredLevelBinding mViewBinding;
    /**
     * Shared with the caller by reference: onClick writes the results into this object instead of
     * returning a new one.
     */
    private FatigueLevelModel mModel;
    /**
     * Invoked only after a successful OK, and it receives the OK button view.
     */
    private E6OnClickListener mListener;
    // 监听
    private CompoundButton.OnCheckedChangeListener mOnCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            E6Log.d("TiredSettingDetailActivity", "onCheckedChanged " + isChecked);
            // Keeps the chain rule that a level can only be on while the level below it is on.
            switch (buttonView.getId()) {
                case R.id.tb_two:
                    if (isChecked) {
                        mViewBinding.tvTwo.setText(R.string.tv_use);

                        mViewBinding.tbThree.setEnabled(true);
                    } else {
                        // Unchecking a checked tbThree here re-enters this listener for tb_three,
                        // which also clears level four; the setText calls below still reset labels
                        // for buttons that were already unchecked and so fire no event.
                        mViewBinding.tbThree.setEnabled(false);
                        mViewBinding.tbFour.setEnabled(false);

                        mViewBinding.tbThree.setChecked(false);
                        mViewBinding.tbFour.setChecked(false);

                        mViewBinding.tvTwo.setText(R.string.tv_close);
                        mViewBinding.tvThree.setText(R.string.tv_close);
                        mViewBinding.tvFour.setText(R.string.tv_close);
                    }
                    break;
                case R.id.tb_three:
                    if (isChecked) {
                        mViewBinding.tvThree.setText(R.string.tv_use);

                        // Only enables level four, so the user still has to switch it on.
                        mViewBinding.tbFour.setEnabled(true);
                    } else {
                        mViewBinding.tbFour.setEnabled(false);
                        mViewBinding.tbFour.setChecked(false);

                        mViewBinding.tvThree.setText(R.string.tv_close);
                        mViewBinding.tvFour.setText(R.string.tv_close);
                    }
                    break;
                case R.id.tb_four:
                    if (isChecked) {
                        mViewBinding.tvFour.setText(R.string.tv_use);
                    } else {
                        mViewBinding.tvFour.setText(R.string.tv_close);
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned root view itself.
        mViewBinding = FragmentTiredLevelBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached before initData, so the setChecked calls there update the labels
        // and enable the next level.
        // Recreated by the system (rotation, process death) without the screen's model and listener: closes.
        if (mModel == null) {
            dismiss();
            return;
        }
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        //大小
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Runs in onStart because the dialog and its window already exist here. On a display 1080
        // px wide, for example, the dialog becomes 1080 px wide and sits at the bottom.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
        // 设置背景色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0xFF000000));
    }

    private void initView() {
        mViewBinding.btnOk.setOnClickListener(this);
        mViewBinding.btnCancel.setOnClickListener(this);

        mViewBinding.tbTwo.setOnCheckedChangeListener(mOnCheckedListener);
        mViewBinding.tbThree.setOnCheckedChangeListener(mOnCheckedListener);
        mViewBinding.tbFour.setOnCheckedChangeListener(mOnCheckedListener);
    }

    private void initData() {
        // A stored time of 0 means the level is off. The order two, three, four matters, because
        // checking a level fires the listener that enables the next toggle. For example, times 5,
        // 8 and 0 check two and three, fill in "5" and "8", and leave level four unchecked.
        if (mModel.getFatigueTwoTime() > 0) {
            mViewBinding.tbTwo.setChecked(true);
            mViewBinding.etTwo.setText(mModel.getFatigueTwoTime() + "");
        }
        if (mModel.getFatigueThreeTime() > 0) {
            mViewBinding.tbThree.setChecked(true);
            mViewBinding.etThree.setText(mModel.getFatigueThreeTime() + "");
        }
        if (mModel.getFatigueFourTime() > 0) {
            mViewBinding.tbFour.setChecked(true);
            mViewBinding.etFour.setText(mModel.getFatigueFourTime() + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (verify()) {
                    // Level one is set open on every accepted OK, whatever the toggles show.
                    mModel.setFatigueOneOpen(1);

                    // An unchecked level stores 0, the same value initData reads as off.
                    if (mViewBinding.tbTwo.isChecked()) {
                        mModel.setFatigueTwoTime(Integer.valueOf(mViewBinding.etTwo.getText().toString().trim()));
                    } else {
                        mModel.setFatigueTwoTime(0);
                    }
                    if (mViewBinding.tbThree.isChecked()) {
                        mModel.setFatigueThreeTime(Integer.valueOf(mViewBinding.etThree.getText().toString().trim()));
                    } else {
                        mModel.setFatigueThreeTime(0);
                    }
                    if (mViewBinding.tbFour.isChecked()) {
                        mModel.setFatigueFourTime(Integer.valueOf(mViewBinding.etFour.getText().toString().trim()));
                    } else {
                        mModel.setFatigueFourTime(0);
                    }
                    // The listener runs before dismiss, while the model already holds the new
                    // values.
                    mListener.onClick(v);
                    this.dismiss();
                }
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    /**
     * Must be called before the dialog is shown; otherwise onActivityCreated finds no model and
     * closes the dialog at once.
     */
    public void setModel(FatigueLevelModel model) {
        mModel = model;
    }

    public void setListener(E6OnClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Checks run in level order, and the first failure shows a toast and returns false. A checked
     * level two needs non-empty text that is not 0. Level three needs level two checked, non-empty
     * text, and a value above level two's; for example, two = 10 and three = 10 fails with
     * tip_over_time_duration2. Level four needs non-empty text and a value above level three's.
     */
    private boolean verify() {
        if (mViewBinding.tbTwo.isChecked()) {
            if (TextUtils.isEmpty(mViewBinding.etTwo.getText().toString())
                    || Integer.valueOf(mViewBinding.etTwo.getText().toString()) == 0) {
                showToast(getString(R.string.tip_alert_time_duration));
                return false;
            }
        }

        if (mViewBinding.tbThree.isChecked()) {
            if (!mViewBinding.tbTwo.isChecked()) {
                showToast(getString(R.string.tip_alert_time_duration));
                return false;
            } else {
                if (TextUtils.isEmpty(mViewBinding.etThree.getText().toString())) {
                    showToast(getString(R.string.tip_alert_time_duration));
                    return false;
                }
                if (Integer.valueOf(mViewBinding.etThree.getText().toString()) <= Integer.valueOf(mViewBinding.etTwo.getText().toString())) {
                    showToast(getString(R.string.tip_over_time_duration2));
                    return false;
                }
            }
        }

        if (mViewBinding.tbFour.isChecked()) {
            if (TextUtils.isEmpty(mViewBinding.etFour.getText().toString())) {
                showToast(getString(R.string.tip_alert_time_duration));
                return false;
            }
            if (Integer.valueOf(mViewBinding.etFour.getText().toString()) <= Integer.valueOf(mViewBinding.etThree.getText().toString())) {
                showToast(getString(R.string.tip_over_time_duration3));
                return false;
            }
        }

        return true;
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
