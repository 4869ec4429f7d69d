/*
 * Shows a full-width, bottom-aligned dialog for editing up to four graded alert levels of an
 * OverSpeedSettingBean. Each level has a duration, and levels two to four also have a percentage.
 * Those three levels are chained toggles: turning one off switches off and disables every level
 * above it, and turning one on enables only the next. Tapping a percentage label opens a list
 * dialog, and percentType routes the picked item back to that label. On confirm the fields are
 * validated and written into the same bean object passed to the constructor, then the listener's
 * sure is called and the dialog closes.
 */
package com.beldalin.brivaren.ui.dynamic.overspeed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.OverSpeedSettingBean;
import com.beldalin.brivaren.utils.ToastUtils;

public class GradeAlertDialog extends Dialog {
    private ToggleButton grade1Tb;
    private ToggleButton grade2Tb;
    private ToggleButton grade3Tb;
    private ToggleButton grade4Tb;
    private EditText time1Et;
    private EditText time2Et;
    private EditText time3Et;
    private EditText time4Et;
    private TextView percent2Et;
    private TextView percent3Et;
    private TextView percent4Et;

    private final Context context;
    /**
     * May be null; confirm then still validates and dismisses, but the bean is left unchanged.
     */
    private final onCheckListener listener;

    /**
     * Set by a percentage-label click handler just before getDialog, and read when an item is
     * picked, to route the choice to label 2, 3 or 4. It starts at 2.
     */
    private int percentType = 2;

    private TextView cancelTv;
    private TextView sureTv;
    private TextView mTvTwo;
    private TextView mTvThree;
    private TextView mTvFour;
    /**
     * Mutated in place on confirm, so the caller sees the new values through its own reference to
     * this object.
     */
    private OverSpeedSettingBean speedGradeBean;

    public GradeAlertDialog(Context context, OverSpeedSettingBean gradeBean, onCheckListener listener) {
        super(context, R.style.dialog);
        this.speedGradeBean = gradeBean;
        this.context = context;
        this.listener = listener;
        initView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //在创建完之后 获取焦点
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_grade_alert, null);

        grade2Tb = (ToggleButton) view.findViewById(R.id.grade2Tb);
        time1Et = (EditText) view.findViewById(R.id.et_time1);
        time2Et = (EditText) view.findViewById(R.id.et_time2);
        percent2Et = (TextView) view.findViewById(R.id.et_percent2);
        mTvTwo = (TextView) view.findViewById(R.id.tv_grade_two);

        grade3Tb = (ToggleButton) view.findViewById(R.id.grade3Tb);
        time3Et = (EditText) view.findViewById(R.id.et_time3);
        percent3Et = (TextView) view.findViewById(R.id.et_percent3);
        mTvThree = (TextView) view.findViewById(R.id.tv_grade_three);

        grade4Tb = (ToggleButton) view.findViewById(R.id.grade4Tb);
        time4Et = (EditText) view.findViewById(R.id.et_time4);
        percent4Et = (TextView) view.findViewById(R.id.et_percent4);
        mTvFour = (TextView) view.findViewById(R.id.tv_grade_four);

        grade1Tb = (ToggleButton) view.findViewById(R.id.grade1Tb);
        grade2Tb = (ToggleButton) view.findViewById(R.id.grade2Tb);
        grade3Tb = (ToggleButton) view.findViewById(R.id.grade3Tb);
        grade4Tb = (ToggleButton) view.findViewById(R.id.grade4Tb);
        sureTv = (TextView) view.findViewById(R.id.tempalert_sureTv);
        cancelTv = (TextView) view.findViewById(R.id.tempalert_cancelTv);


        // These listeners are attached before the bean values are applied further down, so those
        // setChecked calls also update enabled states and labels. CompoundButton only notifies
        // when the checked state actually changes.
        grade2Tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvTwo.setText(R.string.tv_use);
                    grade3Tb.setEnabled(true);
                    time2Et.setEnabled(true);
                } else {
                    // Unchecking grade3 and grade4 fires their own listeners when their state
                    // changes, cascading the same disabling. The direct calls here also cover a
                    // level that was already off.
                    grade3Tb.setChecked(false);
                    grade3Tb.setEnabled(false);
                    grade4Tb.setChecked(false);
                    grade4Tb.setEnabled(false);
                    time2Et.setEnabled(false);
                    time3Et.setEnabled(false);
                    time4Et.setEnabled(false);

                    mTvTwo.setText(R.string.tv_close);
                    mTvThree.setText(R.string.tv_close);
                    mTvFour.setText(R.string.tv_close);
                }
            }
        });

        grade3Tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvThree.setText(R.string.tv_use);
                    grade4Tb.setEnabled(true);
                    time3Et.setEnabled(true);
                } else {
                    grade4Tb.setChecked(false);
                    grade4Tb.setEnabled(false);
                    time3Et.setEnabled(false);
                    time4Et.setEnabled(false);

                    mTvThree.setText(R.string.tv_close);
                    mTvFour.setText(R.string.tv_close);

                }
            }
        });


        // Top level: there is nothing above it to cascade to, so only its own duration field and
        // label change.
        grade4Tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTvFour.setText(R.string.tv_use);
                    time4Et.setEnabled(true);
                } else {
                    mTvFour.setText(R.string.tv_close);
                    time4Et.setEnabled(false);
                }
            }
        });

        // Level one's duration is shown when it is zero or more, while levels two to four count as
        // enabled only when their duration is strictly positive.
        if (speedGradeBean.getHContinueTime() >= 0)
            time1Et.setText("" + speedGradeBean.getHContinueTime());

        if (speedGradeBean.getSecondLevelContinueTime() > 0) {
            time2Et.setText("" + speedGradeBean.getSecondLevelContinueTime());
            grade2Tb.setChecked(true);
            percent2Et.setText(speedGradeBean.getSecondLevelPercent() + "%");
        } else {
            grade2Tb.setChecked(false);
            // A switched-off level gets a default label of 0%, 5% or 20% for levels two, three and
            // four. That text is what confirm parses if the level is turned on without picking a
            // new percentage.
            percent2Et.setText("0%");
        }

        if (speedGradeBean.getThirdLevelContinueTime() > 0) {
            time3Et.setText("" + speedGradeBean.getThirdLevelContinueTime());
            grade3Tb.setChecked(true);
            percent3Et.setText(speedGradeBean.getThirdLevelPercent() + "%");
        } else {
            grade3Tb.setChecked(false);
            percent3Et.setText("5%");
        }
        if (speedGradeBean.getFourLevelContinueTime() > 0) {
            time4Et.setText("" + speedGradeBean.getFourLevelContinueTime());
            grade4Tb.setChecked(true);
            percent4Et.setText(speedGradeBean.getFourLevelPercent() + "%");
        } else {
            grade4Tb.setChecked(false);
            percent4Et.setText("20%");
        }

        percent2Et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels of switched-off levels do not open the list.
                if (!grade2Tb.isChecked())
                    return;
                percentType = 2;
                getDialog();
            }
        });

        percent3Et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!grade3Tb.isChecked())
                    return;
                percentType = 3;
                getDialog();
            }
        });

        percent4Et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!grade4Tb.isChecked())
                    return;
                percentType = 4;
                getDialog();
            }
        });


        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Level one's duration is always required, and a higher level's duration is
                // required only while its toggle is on.
                if (TextUtils.isEmpty(time1Et.getText().toString())
                        || (grade2Tb.isChecked() && TextUtils.isEmpty(time2Et.getText().toString()))
                        || (grade3Tb.isChecked() && TextUtils.isEmpty(time3Et.getText().toString()))
                        || (grade4Tb.isChecked() && TextUtils.isEmpty(time4Et.getText().toString()))) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_duration));
                } else if (grade2Tb.isChecked()
                        && Double.valueOf(time1Et.getText().toString()) > Double.valueOf(time2Et.getText().toString())) {
                    // The three duration checks compare the texts parsed as doubles and let equal
                    // values pass. For example, durations 10, 20 and 15 with level three on stop
                    // at the second check.
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_over_time_duration1));
                } else if (grade3Tb.isChecked()
                        && Double.valueOf(time2Et.getText().toString()) > Double.valueOf(time3Et.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_over_time_duration2));
                } else if (grade4Tb.isChecked()
                        && Double.valueOf(time3Et.getText().toString()) > Double.valueOf(time4Et.getText().toString())) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_over_time_duration3));
                } else if (grade3Tb.isChecked()
                        && Integer.valueOf(percent2Et.getText().toString().substring(0, percent2Et.getText().toString().length() - 1)) > Integer.valueOf(percent3Et.getText().toString().substring(0, percent3Et.getText().toString().length() - 1))) {
                    // Percent labels are parsed by dropping their last character, the percent
                    // sign, so "20%" gives 20. With level four on, 5%, 30% and 20% pass this check
                    // and fail the next one.
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_over_percent1));
                } else if (grade4Tb.isChecked()
                        && Integer.valueOf(percent3Et.getText().toString().substring(0, percent3Et.getText().toString().length() - 1)) > Integer.valueOf(percent4Et.getText().toString().substring(0, percent4Et.getText().toString().length() - 1))) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_over_percent2));
                } else {
                    // The bean is written only when a listener exists, but the dialog closes
                    // either way.
                    if (listener != null) {
                        speedGradeBean.setHContinueTime(Integer.valueOf(time1Et.getText().toString()));

                        if (grade2Tb.isChecked()) {
                            speedGradeBean.setSecondLevelContinueTime(Integer.valueOf(time2Et.getText().toString()));
                            speedGradeBean.setSecondLevelPercent(Integer.valueOf(percent2Et.getText().toString().substring(0, percent2Et.getText().toString().length() - 1)));
                        } else {
                            // A switched-off level is stored with both duration and percentage at
                            // 0, which the strictly-positive test in initView reads as off when
                            // the dialog is filled from this bean again.
                            speedGradeBean.setSecondLevelContinueTime(0);
                            speedGradeBean.setSecondLevelPercent(0);
                        }

                        if (grade3Tb.isChecked()) {
                            speedGradeBean.setThirdLevelContinueTime(Integer.valueOf(time3Et.getText().toString()));
                            speedGradeBean.setThirdLevelPercent(Integer.valueOf(percent3Et.getText().toString().substring(0, percent3Et.getText().toString().length() - 1)));
                        } else {
                            speedGradeBean.setThirdLevelContinueTime(0);
                            speedGradeBean.setThirdLevelPercent(0);
                        }

                        if (grade4Tb.isChecked()) {
                            speedGradeBean.setFourLevelContinueTime(Integer.valueOf(time4Et.getText().toString()));
                            speedGradeBean.setFourLevelPercent(Integer.valueOf(percent4Et.getText().toString().substring(0, percent4Et.getText().toString().length() - 1)));
                        } else {
                            speedGradeBean.setFourLevelContinueTime(Integer.valueOf(0));
                            speedGradeBean.setFourLevelPercent(0);
                        }
                        // sure carries no arguments; the new values reach the caller only through
                        // the bean updated above.
                        listener.sure();
                    }
                    dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the bean untouched and closes the dialog whether or not a listener
                // is set.
                if (listener != null)
                    listener.cancel();
                dismiss();
            }
        });
        setContentView(view);
    }

    private void setHeight() {
        Window window = getWindow();
        DisplayMetrics dm;
        Resources resources = context.getResources();
        dm = resources.getDisplayMetrics();

        WindowManager.LayoutParams params = window.getAttributes();

        // Height wraps the content, and width spans the screen in pixels.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = dm.widthPixels;
        window.setAttributes(params);

        window.setGravity(Gravity.BOTTOM);
    }

    public interface onCheckListener {
        void sure();

        void cancel();
    }

    /**
     * Holds the most recent list dialog so the item handler can dismiss it. Each tap on a
     * percentage label builds a new one and replaces this reference.
     */
    AlertDialog alertDialog;

    private void getDialog() {
        // The picked entry is copied verbatim as the label text, so confirm's parsing needs each
        // entry to be an integer followed by exactly one trailing character.
        final String[] percentArr = context.getResources().getStringArray(R.array.array_percent);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(percentArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A percentType other than 2, 3 or 4 changes no label, but the list still closes.
                if (percentType == 2)
                    percent2Et.setText(percentArr[which]);
                else if (percentType == 3)
                    percent3Et.setText(percentArr[which]);
                else if (percentType == 4)
                    percent4Et.setText(percentArr[which]);
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}
