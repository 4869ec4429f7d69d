/*
 * Edits temperature alarm settings in a bottom dialog: a delay in seconds plus a high and a low
 * limit for each channel row. The inner adapter writes each edit straight back into the caller's
 * bean list, so typed values survive rows being scrolled away and rebuilt. On confirm the seconds
 * field is checked first. Then every row is read into a new bean list and validated, and the
 * listener gets the seconds text and that list only when all checks pass. Each time the window
 * gains focus it is resized and a scroll listener is installed.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PreTBean;
import com.beldalin.brivaren.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 温度预警设置弹框
 */
public class TempAlertDialog extends Dialog {
    private TextView sureTv;
    private TextView cancelTv;
    private ListView listview;
    private EditText secondsEt;
    /**
     * May be null; both buttons check it, and neither button dismisses the dialog itself.
     */
    private final onCheckListener listener;
    private final String second;
    private View highLayout;
    private final Context context;
    private BigDecimal bd;
    /**
     * Shared with the adapter, which replaces its elements in place as the user types.
     */
    private List<PreTBean> list;

    private int lstViewPosition; // position of listview scrolling.
    private int listViewItemTop; // margin top of listview scrolling.

    public TempAlertDialog(Context context, String second, List<PreTBean> list, onCheckListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.second = second;
        this.listener = listener;
        this.list = list;

        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_temp_alert, null);
        listview = view.findViewById(R.id.tempalert_listview);
        secondsEt = view.findViewById(R.id.tempalert_secondsEt);
        cancelTv = view.findViewById(R.id.tempalert_cancelTv);
        sureTv = view.findViewById(R.id.tempalert_sureTv);
        // An empty or null value from the caller shows 60 seconds.
        secondsEt.setText(TextUtils.isEmpty(second) ? "60" : second);
        final TempAlertAdapter adapter = new TempAlertAdapter(context, list);
        listview.setAdapter(adapter);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断数据的首尾是否存在"."
                String s = secondsEt.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.show(context,context.getResources().getString(R.string.tip_alert_time_max_not_null));
                } else if (!".".equals(s) && ((Double.valueOf(s) < 0) || (Double.valueOf(s) > 3600))) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tv_overtemp_time_limited_max));
                } else if (".".equals(s.substring(s.length() - 1)) || s.startsWith(".")) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tv_alerttime_limited_error));
                } else {
                    // A fresh list is built from the row text, so the caller gets new beans rather
                    // than the adapter's own list.
                    List<PreTBean> prelist = new ArrayList<>();
                    for (int n = 0; n < adapter.getList().size(); n++) {
                        // Rows on screen are read from their live views. Rows off screen are
                        // inflated fresh from the beans, which keep the typed text.
                        View item = getView(n, listview);
                        TextView nameTv = item.findViewById(R.id.item_tempalert_nameTv);
                        EditText editTh = item.findViewById(R.id.itemEtHigh);
                        EditText editTl = item.findViewById(R.id.itemEtLow);
                        PreTBean preTBean = new PreTBean(nameTv.getText().toString(), editTh.getText().toString(), editTl.getText().toString());
                        prelist.add(preTBean);
                    }
                    // Rows are scanned from the last index down, so each flag's row index ends on
                    // the lowest failing row. For example, if rows 2 and 5 are both above 100,
                    // maxN ends at 2 and the toast names channel 3.
                    int m = prelist.size() - 1;
                    int eF = 1;                 //      判断所有的值是否都为空
                    int maxF = 0;               //      判断温度是否超过设置范围
                    int maxN = 0;               //      表示超过范围的所在系列
                    int length = 0;             //      判断小数点后几位
                    int lengthN = 0;
                    int errorF = 0;             //      判断 0. .0
                    int errorN = 0;
                    int centigradeHighLow = 0;  //      判断摄氏度过高摄氏度过低
                    int centigradeN = 0;
                    while (m >= 0) {
                        String dh = prelist.get(m).getPreHigh();
                        String dl = prelist.get(m).getPreLow();
                        //判断所有的值是否都为空
                        if (!TextUtils.isEmpty(dh) || !TextUtils.isEmpty(dl)) {
                            eF = 0;
                        }
                        //判断温度是否超过设置范围 (a lone "-", "." or "-." is no number yet: skipped here, refused below)
                        if (!dh.matches("-?\\.?") && !TextUtils.isEmpty(dh) && Double.valueOf(dh) > 100) {
                            maxN = m;
                            maxF = 1;
                        }
                        if (!dl.matches("-?\\.?") && !TextUtils.isEmpty(dl) && Double.valueOf(dl) < -80) {
                            maxN = m;
                            maxF = 1;
                        }
                        //判断小数点后的位数
                        if (!dh.matches("-?\\.?") && !TextUtils.isEmpty(dh)) {
                            // The scale counts the digits after the point, so "12.345" (scale 3)
                            // is flagged and "-5.25" (scale 2) is accepted.
                            bd = new BigDecimal(dh);
                            int scale = bd.scale();
                            if (scale > 2) {
                                lengthN = m;
                                length = 1;
                            }
                        }
                        if (!dl.matches("-?\\.?") && !TextUtils.isEmpty(dl)) {
                            bd = new BigDecimal(dl);
                            int scale = bd.scale();
                            if (scale > 2) {
                                lengthN = m;
                                length = 1;
                            }
                        }
                        //判断 0. .0 -
                        if (!TextUtils.isEmpty(dh) && (".".equals(dh.substring(dh.length() - 1)) || dh.startsWith(".") || "-".equals(dh))) {
                            errorF = 1;
                            errorN = m;
                        }
                        if (!TextUtils.isEmpty(dl) && (".".equals(dl.substring(dl.length() - 1)) || dl.startsWith(".") || "-".equals(dl))) {
                            errorF = 1;
                            errorN = m;
                        }
                        //判断摄氏度范围
                        if (!dl.matches("-?\\.?") && !TextUtils.isEmpty(dl) && !dh.matches("-?\\.?") && !TextUtils.isEmpty(dh)
                                && Double.valueOf(dl) > Double.valueOf(dh)) {
                            centigradeHighLow = 1;
                            centigradeN = m;
                        }
                        m--;
                    }
                    // Only one message is shown, in this priority: all empty, out of range, too
                    // many decimals, low above high, stray dot or lone minus. A row index plus one
                    // gives the displayed channel number.
                    if (eF == 1) {
                        ToastUtils.show(context, context.getResources().getString(R.string.tv_temp_alert_setting_not_null));
                    } else if (maxF == 1) {
                        ToastUtils.show(context, maxN + 1 + "路" + context.getResources().getString(R.string.tv_temp_alert_setting_max));
                    } else if (length == 1) {
                        ToastUtils.show(context, lengthN + 1 + "路" + context.getResources().getString(R.string.tv_temp_alert_setting_max_length));
                    } else if (centigradeHighLow == 1) {
                        ToastUtils.show(context, centigradeN + 1 + "路温度预警设置最低温度不能大于最高温度");
                    } else if (errorF == 1) {
                        ToastUtils.show(context, errorN + 1 + "路" + context.getResources().getString(R.string.tv_temp_alert_setting_error));
                    } else if (listener != null) {
                        // Sends the seconds text as it is now, not the value passed to the
                        // constructor.
                        listener.sure(secondsEt.getText().toString(), prelist);
                    }
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        this.setContentView(view);
    }


    /**
     * Returns the row view for a position. For example, if the first visible row is 3 and there
     * are 5 children, rows 3 to 7 are on screen, and position 5 maps to child 2.
     */
    private View getView(int position, ListView listView) {
        // first visible position of listview
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        // last visible position of listview
        int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;

        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return listView.getChildAt(position - firstVisiblePosition);
        } else {
            // With a null convertView the adapter inflates a new row filled from the beans, so
            // edits to off-screen rows are still read.
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus changes nothing; only gaining it triggers the resize.
        if (!hasFocus) {
            return;
        }

        //Dialog的宽高设置
        this.setHeight();
    }

    /**
     * Dialog的宽高
     */
    private void setHeight() {
        Window dialogWindow = this.getWindow();
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //根据decorView的高度限制dialog的高度
        // decorView是window中的最顶层view，可以从window中获取到decorView
        if (dialogWindow.getDecorView().getHeight() >= (int) (displayMetrics.heightPixels * .6)) {
            lp.height = (int) (displayMetrics.heightPixels * .6);
        }
        lp.width = displayMetrics.widthPixels;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM); // 可以指定显示的位置

        //设置listview的滑动监听
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // On idle, the first visible row and its top offset are recorded and reapplied.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // record position of listview on SCROLL_STATE_IDLE.
                    lstViewPosition = listview.getFirstVisiblePosition();
                    //recode margin top of listview.
                    View firstChildView = listview.getChildAt(0);
                    listViewItemTop = firstChildView == null ? 0 : firstChildView.getTop();
                    listview.setSelectionFromTop(lstViewPosition, listViewItemTop);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    /**
     * sure receives the seconds text and the validated rows, and cancel only reports the tap.
     */
    public interface onCheckListener {
        void sure(String seconds, List<PreTBean> preList);

        void cancel();
    }

    private class TempAlertAdapter extends BaseAdapter {

        private final Context context;
        private List<PreTBean> list;

        public TempAlertAdapter(Context context, List<PreTBean> list) {
            this.context = context;
            this.list = list;
            // Labels the first eight beans "1路" to "8路". The list needs at least eight entries,
            // because list.get throws otherwise.
            for (int i = 0; i < 8; i++) {
                list.get(i).setName((i + 1) + "路");
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * Returns the same list instance the dialog passed in, including all edits typed so far.
         */
        public List<PreTBean> getList() {
            return list;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated on every call and convertView is ignored, so each row gets its own
            // EditTexts and watchers.
            View view = LayoutInflater.from(context).inflate(R.layout.item_temp_alert, null);
            TextView nameTv = view.findViewById(R.id.item_tempalert_nameTv);
            EditText editTh = view.findViewById(R.id.itemEtHigh);
            EditText editTl = view.findViewById(R.id.itemEtLow);
            nameTv.setText(list.get(position).getName());

            // The text is filled in before the watchers are attached, so loading a row does not
            // write back into the list.
            editTh.setText(list.get(position).getPreHigh());
            editTl.setText(list.get(position).getPreLow());
            keepText(editTh, position, true);
            keepText(editTl, position, false);
            return view;
        }

        private void keepText(EditText editText, final int position, final boolean high) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Replaces the bean at this row with a new one and keeps the other limit. For
                    // example, typing "90" in row 0's high field yields a bean with that row's
                    // name, high "90" and the old low.
                    PreTBean bean = list.get(position);
                    String value = s.toString();
                    list.set(position, new PreTBean(bean.getName(), high ? value : bean.getPreHigh(), high ? bean.getPreLow() : value));
                }
            });
        }
    }
}
