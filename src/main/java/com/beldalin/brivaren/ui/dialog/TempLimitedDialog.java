/*
 * A bottom-anchored dialog for editing, per row of HTLTBean entries, a lower limit, an upper limit
 * and a duration, then checking them before handing them to the caller. Rows are shown through the
 * inner adapter, which writes edits back into the caller's beans when a field loses focus. The
 * confirm button instead reads the text currently shown in each row, builds a new list and runs
 * every check over it, stopping at the first error in a fixed priority order. Only a list that
 * passes every check goes to listener.sure; cancel goes to listener.cancel. Window size and the
 * scroll listener are applied each time the dialog gains focus.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.beldalin.brivaren.data.model.HTLTBean;
import com.beldalin.brivaren.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TempLimitedDialog extends Dialog implements View.OnClickListener{

    private final Context context;
    private final String content;
    private List<HTLTBean> list;
    private ListView listview;
    private TextView sureTv;
    private TextView cancelTv;
    private final onItemViewClickListener listener;
    private TempLimitedAdapter adapter;
    private View highLayout;
    /**
     * Index of the first visible row and its top offset in pixels, captured by the scroll listener
     * when scrolling stops.
     */
    private int lstViewPosition = 0;
    private int listViewItemTop = 0;
    private String maxData;
    private String minData;
    /**
     * Scratch value that holds the last BigDecimal built by the decimal-place checks; it is not
     * read anywhere else.
     */
    private BigDecimal bd;
    /**
     * 每行温度最大小数位
     */
    private static final int MAX_SCALE = 2;

    /**
     * Builds the views at once. The adapter names the first four entries of the list, so the list
     * must hold at least four beans.
     */
    public TempLimitedDialog(Context context, String content, List<HTLTBean> list, onItemViewClickListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.list = list;

        initView();
    }

    private void initView() {
        View v = View.inflate(context, R.layout.dialog_temp_limited, null);

        listview = (ListView) v.findViewById(R.id.templimit_listview);
        sureTv = (TextView) v.findViewById(R.id.templimit_sureTv);
        cancelTv = (TextView) v.findViewById(R.id.templimit_cancelTv);

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // The adapter works on the caller's own list object, so focus-loss edits change the
        // caller's beans in place.
        adapter = new TempLimitedAdapter(context, list);
        listview.setAdapter(adapter);


        setContentView(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.templimit_sureTv:
                // The beans are only updated when a field loses focus, so reading the row views
                // also picks up text in the field that still has focus.
                List<HTLTBean> list = new ArrayList<>();
                for (int i =0; i<adapter.getList().size(); i++) {
                    // Visible rows come from the ListView itself; off-screen rows are freshly
                    // bound from the bean values, with -999 shown as empty.
                    final View view = getView(i, listview);

                    EditText maxEt = view.findViewById(R.id.templimit_maxEt);
                    EditText minEt = view.findViewById(R.id.templimit_minEt);
                    TextView nameTv = view.findViewById(R.id.templimit_nameTv);
                    EditText timeEt = view.findViewById(R.id.templimit_timeEt);
                    list.add(new HTLTBean(minEt.getText().toString(),maxEt.getText().toString(),nameTv.getText().toString(),timeEt.getText().toString()));
                }


                // Each error kind gets a flag and a row index. The loop runs from the last row to
                // the first, so each index ends up at the lowest row with that error; for example,
                // if rows 2 and 4 are malformed, errorPosition ends at 1 and the toast names row
                // "2路".
                boolean isNull = true;
                boolean formatError = false;
                boolean htformatError = false;
                int errorPosition = 0;
                int ltPosition = 0;
                int htPosition = 0;
                boolean ltscaleError=false;
                boolean htscaleError=false;
                boolean ltcompareh=false;//最小温度是否比最大温度还要大
                boolean lowerdeg=false;//最大温度高于100
                boolean higherdeg=false;//最小温度低于-80
                int integerPosition = 0;
                int htScalePosition = 0;
                int comparePosition = 0;
                int lowerdegPosition = 0;
                int higherdegPosition = 0;
                // The duration checks return at once inside the loop, so they report the
                // highest-numbered offending row and pre-empt every later check. A missing time on
                // row 4 is shown even if row 1 has a bad limit.
                for (int i = list.size()-1; i >= 0; i--) {
                    // A duration is required only when the row has a lower or upper value; a row
                    // with both fields empty skips this block.
                    if (!TextUtils.isEmpty(list.get(i).getLt())||!TextUtils.isEmpty(list.get(i).getHt())){
                        String s = list.get(i).getContinueTime();
                        if (TextUtils.isEmpty(s)){
                            ToastUtils.show(context,(i+1)+"路"+context.getResources().getString(R.string.tv_overtemp_continue_time_not_null));
                            return;
                        }else if (".".equals(s.substring(s.length()-1))||s.startsWith(".")||"-".equals(s.substring(s.length()-1))){
                            ToastUtils.show(context,(i+1)+"路"+context.getResources().getString(R.string.tv_overtemp_time_limited_error));
                            return;
                        }else if (Double.valueOf(s)<0||Double.valueOf(s)>3600){
                            ToastUtils.show(context,(i+1)+"路"+context.getResources().getString(R.string.tv_overtemp_time_limited_max));
                            return;
                        }
                    }

                    // With the last two terms true the first group is always true, so this block
                    // runs only when both limits are filled in.
                    if ((!TextUtils.isEmpty(list.get(i).getLt())||TextUtils.isEmpty(list.get(i).getHt()))&&!TextUtils.isEmpty(list.get(i).getLt())&&!TextUtils.isEmpty(list.get(i).getHt())){ //判断范围设置的温度
                          //上下限格式有误时不比较
                        if (".".equals(list.get(i).getLt().substring(list.get(i).getLt().length()-1))||list.get(i).getLt().startsWith(".")||"-".equals(list.get(i).getLt().substring(list.get(i).getLt().length()-1))||".".equals(list.get(i).getHt().substring(list.get(i).getHt().length()-1))||list.get(i).getHt().startsWith(".")||"-".equals(list.get(i).getHt().substring(list.get(i).getHt().length()-1))){
                        }else if (!".".equals(list.get(i).getLt())&&!"-".equals(list.get(i).getLt())&&!"-".equals(list.get(i).getHt())&&!"-".equals(list.get(i).getHt())&&!".".equals("")){ //判断最小温度是否比最大温度大
                            // The comparison is numeric, so a lower limit of "30" with an upper
                            // limit of "5" is flagged, and equal values pass.
                            if (Double.valueOf(list.get(i).getLt())>Double.valueOf(list.get(i).getHt())){
                                //最小温度比最大温度还大
                                ltcompareh=true;
                                //错误点位置
                                comparePosition=i;
                            }
                        }
                    }
                    // -80 itself is allowed, while -80.5 sets higherdeg.
                    if (!TextUtils.isEmpty(list.get(i).getLt())) { //判断最小温度不能低于-80
                        if (!"."
                                .equals(list.get(i).getLt().substring(list.get(i).getLt().length() - 1)) && !list.get(i).getLt().startsWith(".")&&!"-".equals(list.get(i).getLt().substring(list.get(i).getLt().length() - 1))) {
                            if (Double.valueOf(list.get(i).getLt())<-80){
                                //最小温度低于-80
                                higherdeg=true;
                                //错误点位置
                                higherdegPosition=i;
                            }
                        }
                    }
                    // 100 itself is allowed, while 100.5 sets lowerdeg.
                    if (!TextUtils.isEmpty(list.get(i).getHt())) { //判断最大温度不能高于100度
                        if (!"."
                                .equals(list.get(i).getHt().substring(list.get(i).getHt().length() - 1)) && !list.get(i).getHt().startsWith(".")&&!"-".equals(list.get(i).getHt().substring(list.get(i).getHt().length() - 1))) {
                            if (Double.valueOf(list.get(i).getHt())>100){
                                //最大温度大于100
                                lowerdeg=true;
                                //错误点位置
                                lowerdegPosition=i;
                            }
                        }
                    }
                    //判断下限和上限中是否有值
                    if (!TextUtils.isEmpty(list.get(i).getHt()) || !TextUtils.isEmpty(list.get(i).getLt())) {
                        // isNull stays true only when every row has both limits empty.
                        isNull = false;
                    }

                    //判断下限小数点的问题
                    if (!TextUtils.isEmpty(list.get(i).getLt()) &&
                            (".".equals(list.get(i).getLt().substring(list.get(i).getLt().length() - 1))||list.get(i).getLt().startsWith(".")||"-".equals(list.get(i).getLt().substring(list.get(i).getLt().length() - 1)))) {
                        // A lower limit such as "12.", "-" or ".5" is malformed.
                        errorPosition = i;
                        formatError = true;
                    }

                    //判断上限小数点的问题
                    if (!TextUtils.isEmpty(list.get(i).getHt()) &&
                            (".".equals(list.get(i).getHt().substring(list.get(i).getHt().length() - 1))||list.get(i).getHt().startsWith(".")||"-".equals(list.get(i).getHt().substring(list.get(i).getHt().length() - 1)))) {
                        htPosition = i;
                        htformatError = true;
                    }
                    //下限最大小数位数只能小于等于2位
                    if (!formatError&&!".".equals(list.get(i).getLt())&&!"-".equals(list.get(i).getLt())&&!TextUtils.isEmpty(list.get(i).getLt())&&(bd=new BigDecimal(list.get(i).getLt())).scale()>MAX_SCALE){
                        integerPosition=i;
                        ltscaleError=true;
                    }
                    //上限最大小数位数只能小于等于2位
                    if (!htformatError&&!".".equals(list.get(i).getHt())&&!"-".equals(list.get(i).getHt())&&!TextUtils.isEmpty(list.get(i).getHt())&&(bd=new BigDecimal(list.get(i).getHt())).scale()>MAX_SCALE){
                        htScalePosition=i;
                        htscaleError=true;
                    }

                }

                // Only one toast is shown, in this order: all empty, lower format, upper format,
                // lower scale, upper scale, lower above upper, below -80, above 100.
                if (isNull) {
                    ToastUtils.show(context, context.getResources().getString(R.string.tv_temp_setting_not_null));
                    return;
                } else if (formatError) {
                    ToastUtils.show(context, (errorPosition+1)+"路"+context.getResources().getString(R.string.tv_lt_error));
                    return;
                } else if (htformatError) {
                    ToastUtils.show(context, (htPosition+1)+"路"+context.getResources().getString(R.string.tv_ht_error));
                    return;
                }else if (ltscaleError){
                    ToastUtils.show(context, (integerPosition+1)+"路"+context.getResources().getString(R.string.tv_lt_max_scale));
                    return;
                }else if (htscaleError){
                    ToastUtils.show(context, (htScalePosition+1)+"路"+context.getResources().getString(R.string.tv_ht_max_scale));
                    return;
                }else if (ltcompareh){//判断最小温度比最大温度高的错误弹出
                    ToastUtils.show(context, (comparePosition+1)+"路"+context.getResources().getString(R.string.tip_maxdegree_not_low_mindegree));
                    return;
                }else if (higherdeg){//判断最小温度不能低于负80的错误弹出
                    ToastUtils.show(context, (higherdegPosition+1)+"路"+context.getResources().getString(R.string.tip_maxdegree_not_less_80));
                    return;
                } else if (lowerdeg){//判断最大温度不能高于100的错误
                    ToastUtils.show(context, (lowerdegPosition+1)+"路"+context.getResources().getString(R.string.tip_maxdegree_not_over_100));
                    return;
                }

                // The listener receives the list rebuilt from the views, not the adapter's list,
                // and the dialog does not dismiss itself here.
                if (listener != null) {
                    listener.sure(list);
                }

                break;
            case R.id.templimit_cancelTv:
                if (listener != null) {
                    listener.cancel();
                }

                break;
        }
    }

    /**
     * Converts an adapter position into a child index of the visible rows. For example, with the
     * first visible row at 3, index 5 maps to child 2.
     */
    private View getView(int index, ListView listView){
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getChildCount() + firstVisiblePosition - 1;
        if(index >= firstVisiblePosition && index <= lastVisiblePosition){
            return listView.getChildAt(index - firstVisiblePosition);
        }else{
            // A null convertView makes the adapter inflate a new row, so an off-screen row shows
            // its bean values rather than any unsaved typing.
            return listView.getAdapter().getView(index, null, listView);
        }
    }

    /**
     * Sizing waits for focus because by then the decor view has been laid out and has a real
     * height. It runs on every focus gain, which also sets the scroll listener again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) return;
        setHeight();
    }

    private void setHeight(){
        //设置dialog显示的宽度高度
        Window window = getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();

        // Caps the height at 60% of the screen. On a 2000 px screen the cap is 1200 px, and a
        // shorter dialog keeps its current height parameter.
        if (window.getDecorView().getHeight() >= (int) (displayMetrics.heightPixels * 0.6)
        ){
            params.height = (int) (displayMetrics.heightPixels * 0.6);
        }
        // Full screen width, anchored to the bottom edge.
        params.width = displayMetrics.widthPixels;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // State 0 is idle. When scrolling stops, the first visible row and its top offset
                // are recorded and reapplied.
                if (scrollState == 0) {
                    lstViewPosition = listview.getFirstVisiblePosition();
                    View v = listview.getChildAt(0);
                    listViewItemTop = (v == null) ? 0 : v.getTop();
                    listview.setSelectionFromTop(lstViewPosition,listViewItemTop);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * -999 marks an unset limit. The comparison is numeric, so "-999.00" also counts, and text
     * that does not parse returns false instead of throwing.
     */
    private static boolean isUnsetLimit(String s){
        try {
            return Double.valueOf(s)==-999.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * sure is called only after every check passes; cancel is called from the cancel button with
     * no checks.
     */
    public interface onItemViewClickListener{
        void sure(List<HTLTBean> list);
        void cancel();
    }

    private class TempLimitedAdapter extends BaseAdapter{
        private final Context context;
        private final List<HTLTBean> list;

        public TempLimitedAdapter(Context context, List<HTLTBean> templist) {
            this.context = context;
            this.list = templist;



            // Names the first four entries "1路" to "4路" no matter how long the list is: a shorter
            // list throws, and entries after the fourth keep their names.
            for (int i = 0; i < 4; i++) {
                list.get(i).setName((i + 1) + "路");
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        public List<HTLTBean> getList(){
            return this.list;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the row and its ViewHolder when a recycled view is supplied; otherwise it
         * inflates a row and caches its child views in the tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            View view = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_temp_limit_edit,null);

                viewHolder.nameTv = (TextView) view.findViewById(R.id.templimit_nameTv);
                viewHolder.maxEt = (EditText) view.findViewById(R.id.templimit_maxEt);
                viewHolder.minEt = (EditText) view.findViewById(R.id.templimit_minEt);
                viewHolder.timeEt = (EditText) view.findViewById(R.id.templimit_timeEt);

                view.setTag(viewHolder);
            }else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.nameTv.setText(list.get(position).getName());
            // A limit of -999 means unset and is shown as an empty field. A non-empty value that
            // does not parse as a number is shown as it is.
            if (!TextUtils.isEmpty(list.get(position).getLt())) { // 下限为 -999 表示空，则不显示在EditText中
                viewHolder.minEt.setText(isUnsetLimit(list.get(position).getLt())?
                        "":list.get(position).getLt());
            }else {
                viewHolder.minEt.setText("");
            }
            if (!TextUtils.isEmpty(list.get(position).getHt())) { // 上限为 -999 表示空，则不显示在EditText中
                viewHolder.maxEt.setText(isUnsetLimit(list.get(position).getHt())?
                        "":list.get(position).getHt());
            }else {
                viewHolder.maxEt.setText("");
            }
            // The duration is shown as stored, with no -999 blanking.
            viewHolder.timeEt.setText(list.get(position).getContinueTime());

            // Listeners are set again on every bind, so a recycled row always writes to the
            // position it is currently showing.
            final ViewHolder holder = viewHolder;
            viewHolder.maxEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Text typed into a field reaches the bean only when that field loses focus.
                    if (!hasFocus) { // 失去焦点，赋值
                        list.get(position).setHt(holder.maxEt.getText().toString());

                    }
                }
            });

            viewHolder.minEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) { // 失去焦点，赋值

                        list.get(position).setLt(holder.minEt.getText().toString());
                    }
                }
            });

            viewHolder.timeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) { // 失去焦点，赋值
                        list.get(position).setContinueTime(holder.timeEt.getText().toString());
                    }
                }
            });

            return view;
        }
    }

     /**
      * Holds the four child views of one row so that rebinding skips findViewById.
      */
     class ViewHolder {
        TextView nameTv;
        EditText maxEt;
        EditText minEt;
        EditText timeEt;
    }
}
