/*
 * Edits an alert time in seconds plus one temperature threshold per row of a PreTBean list, and
 * reports them only when every check passes. The inner TempAlertAdapter renders the rows. Its text
 * watchers write each edit back into the PreTBean objects of the list the caller passed in, so
 * those objects change as the user types. On confirm, the click handler first checks the seconds
 * text. It then rebuilds a new list from the row views through getView, scans it for empty, zero,
 * oversize, over-precise or badly dotted values, and only then hands the seconds text and the new
 * list to onCheckListener.sure. When the window gains focus, its height is capped at 60% of the
 * screen and the scroll listener is set.
 */
package com.beldalin.brivaren.dialog;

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
 * 设置预警温度
 */

public class TempAlertDialog extends Dialog {

    private TextView sureTv,cancelTv;
    private EditText secondsEt;
    private ListView listview;
    private View highLayout;
    private int lstViewPosition;  //第一个可见的位置
    private int listViewItemTop; //第一个可见的ITEM距离屏幕顶部的值
    private final Context context;

    private final onCheckListener listener;
    /**
     * Scratch value used only during the confirm scan; it holds the last parsed row value.
     */
    private BigDecimal bd;
    private List<PreTBean> list;
    /**
     * The starting seconds text; initView shows "60" when it is empty.
     */
    private final String second;

    /**
     * The list is kept by reference and handed to the adapter, which needs at least four items
     * (see its constructor).
     */
    public TempAlertDialog(Context context, String time, List<PreTBean> list, onCheckListener listener) {
        super(context, R.style.dialog);
        this.context=context;
        this.second=time;
        this.listener=listener;
        this.list=list;
        initView();
    }

    private void initView() {
        View view=View.inflate(context, R.layout.dialog_temp_alert,null);
        listview=(ListView)view.findViewById(R.id.tempalert_listview);
        secondsEt=(EditText)view.findViewById(R.id.tempalert_secondsEt);
        cancelTv=(TextView)view.findViewById(R.id.tempalert_cancelTv);
        sureTv=(TextView)view.findViewById(R.id.tempalert_sureTv);

        // An empty seconds value falls back to "60".
        secondsEt.setText(TextUtils.isEmpty(second)?"60":second);

        /**
         * 列表
         */
        final TempAlertAdapter adapter=new TempAlertAdapter(context,list);
        listview.setAdapter(adapter);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The seconds text is checked in this order: empty, then the inclusive range 0 to
                // 3600, then a leading or trailing dot. For example, "4000" fails the range check.
                // ".5" parses to 0.5 and passes the range check, then fails the dot check. "5."
                // parses to 5 and also fails the dot check.
                if(TextUtils.isEmpty(secondsEt.getText().toString())){
                    ToastUtils.show(context, context.getResources().getString(R.string.tip_alert_time_max_not_null));
                }else{

                    // A lone "." skips the range check because Double.valueOf cannot parse it; the
                    // dot check below then catches it.
                    if(!".".equals(secondsEt.getText().toString()) && (Double.valueOf(secondsEt.getText().toString())<0 || Double.valueOf(secondsEt.getText().toString())>3600)){
                        ToastUtils.show(context, context.getResources().getString(R.string.tv_overtemp_time_limited_max));
                    }else{
                        if(".".equals(secondsEt.getText().toString().substring(secondsEt.getText().toString().length()-1)) || secondsEt.getText().toString().startsWith(".")){  //时间以"."开头或结尾
                            ToastUtils.show(context, context.getResources().getString(R.string.tv_alerttime_limited_error));
                        }else{
                            boolean temp=true;
                            boolean dotResult=false;
                            boolean maxlimit=false;
                            boolean maxlengthlimit=false;
                            boolean zeroResult=false;
                            int dotPosition=0;
                            int maxlimitP=0;
                            int maxlengthlimitP=0;
                            int zeroPosition=0;
                            // A new list is built from each row's displayed name and text instead
                            // of reading the adapter's list. This local list hides the field of
                            // the same name.
                            List<PreTBean> list=new ArrayList<>();
                            for (int i=0;i<adapter.getList().size();i++){
                                // Rows outside the visible area come back newly inflated by the
                                // adapter, so their text is the value the watcher last stored.
                                View item=getView(i,listview);
                                TextView nameTv=(TextView)item.findViewById(R.id.item_tempalert_nameTv);
                                EditText degreeEt=(EditText)item.findViewById(R.id.item_tempalert_degreeEt);
                                list.add(new PreTBean(nameTv.getText().toString(),degreeEt.getText().toString()));
                            }
                            // The scan runs from the last row to the first, so each position
                            // variable ends on the lowest index with that problem. The message
                            // shows index+1. For example, zeros in rows 2 and 4 report "2路".
                            for (int i=list.size()-1;i>=0;i--){  //检查各路是否全为空、为"0"、超限或以"."开头结尾,有则弹出提示
                                if(!TextUtils.isEmpty(list.get(i).getPreT())){
                                    temp=false;
                                }
                                // A value above 100 is rejected. A lone "-", "." or "-." is skipped
                                // here because Double.valueOf cannot parse it.
                                if(!list.get(i).getPreT().matches("-?\\.?") && !TextUtils.isEmpty(list.get(i).getPreT()) && Double.valueOf(list.get(i).getPreT())>100){
                                    maxlimit=true;
                                    maxlimitP=i;
                                }
                                // A scale above 2 means more than two decimals. For example,
                                // "12.345" has scale 3 and is flagged, while "12.34" passes.
                                if(!list.get(i).getPreT().matches("-?\\.?") && !TextUtils.isEmpty(list.get(i).getPreT())){
                                    bd=new BigDecimal(list.get(i).getPreT());
                                    if(bd.scale()>2){
                                        maxlengthlimit=true;
                                        maxlengthlimitP=i;
                                    }
                                }
                                // Flags text that ends with ".", starts with "." or is a lone "-".
                                // For example, "5.", ".5" and "-" are all flagged.
                                if(!TextUtils.isEmpty(list.get(i).getPreT()) && (".".equals(list.get(i).getPreT().substring(list.get(i).getPreT().length()-1)) || list.get(i).getPreT().startsWith(".") || "-".equals(list.get(i).getPreT()))){
                                    dotResult=true;
                                    dotPosition=i;
                                }
                                // Only the exact text "0" counts as zero; "0.0" or "00" pass this
                                // check.
                                if("0".equals(list.get(i).getPreT())){
                                    zeroResult=true;
                                    zeroPosition=i;
                                }
                            }
                            // Only one message is shown, in this priority: all rows empty, a zero,
                            // above 100, too many decimals, then dot placement or a lone minus.
                            // Empty rows are accepted as long as at least one row has a value.
                            if(temp){
                                ToastUtils.show(context,context.getResources().getString(R.string.tv_temp_alert_setting_not_null));
                            }else{
                               if(zeroResult){
                                   ToastUtils.show(context,(zeroPosition+1)+"路温度预警设置不能为0");
                               }else if(maxlimit){
                                    ToastUtils.show(context,(maxlimitP+1)+"路"+context.getResources().getString(R.string.tv_temp_alert_setting_max));
                                }else if(maxlengthlimit){
                                    ToastUtils.show(context,(maxlengthlimitP+1)+"路"+context.getResources().getString(R.string.tv_temp_alert_setting_max_length));
                                }else if(dotResult){
                                    ToastUtils.show(context,(dotPosition+1)+"路"+context.getResources().getString(R.string.tv_temp_alert_setting_error));
                                }else{
                                   if(listener!=null){
                                       // The listener receives the seconds text unchanged and the
                                       // rebuilt list of new PreTBean objects, empty rows
                                       // included. The dialog is not closed here.
                                       listener.sure(secondsEt.getText().toString(),list);
                                   }
                               }
                            }
                        }
                    }
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.cancel();
                }
            }
        });

        setContentView(view);
    }

    /**
     * 根据索引获取view
     * @param index view对应的索引值
     * @param listView view所属的list
     */
    private View getView(int index, ListView listView){

        //第一个可见item的索引值
        int first = listView.getFirstVisiblePosition();
        //最后一个可见item的索引值
        int end = first + listView.getChildCount() - 1;

        // For example, if the first visible index is 2 and there are 5 children, the last visible
        // index is 6. Index 4 is then child 2, while index 1 or 7 is inflated again from the
        // adapter.
        View view = null;
        if(index < first || index > end){
            // 对应的item没有在显示区域，则重新加载
            view = listView.getAdapter().getView(index,null, listView);
        }else{
            // 对应的item在显示区域则直接取
            view = listView.getChildAt(index-first);
        }

        return view;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // setHeight runs on every focus gain. Calling setOnScrollListener again replaces the
        // earlier listener instead of adding another.
        if(!hasFocus){
            return;
        }
        setHeight();
    }

    private void setHeight() {
        Window win=getWindow();
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams=win.getAttributes();
        // The decor view's measured height is used, and it is only known once the window has been
        // laid out. For example, on a 2000px screen the cap is 1200px, so a 1500px window is set
        // to 1200 and an 800px window is left as it is.
        int height=win.getDecorView().getHeight();
        if(height>=(int)(0.6*dm.heightPixels)){
            layoutParams.height =(int)(0.6*dm.heightPixels);
        }
        layoutParams.width=dm.widthPixels;
        win.setAttributes(layoutParams);
        win.setGravity(Gravity.BOTTOM);
        /**
         * 监听
         */
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The position and top offset are recorded and reapplied only when scrolling
                // stops.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //第一个可见的位置
                    lstViewPosition = listview.getFirstVisiblePosition();
                    //第一个可见的ITEM距离屏幕顶部的值
                    View v = listview.getChildAt(0);
                    // With no children, the top offset falls back to 0.
                    listViewItemTop = (v == null) ? 0 : v.getTop();
                    listview.setSelectionFromTop(lstViewPosition, listViewItemTop);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * The caller's hooks. sure gets the seconds text and the validated rows, and cancel is called
     * by the cancel button.
     */
    public interface onCheckListener{
       void  sure(String second, List<PreTBean> list);
       void cancel();
    }

    private class TempAlertAdapter extends BaseAdapter{

        /**
         * Points to the caller's list, so the watcher edits below land in the caller's objects.
         */
        private List<PreTBean>list;
        private final Context context;

        public TempAlertAdapter(Context context,List<PreTBean>list) {
            this.context=context;
            this.list=list;
            // The first four items are renamed "1路" to "4路"; any items after the fourth keep their
            // own names. A list with fewer than four items throws IndexOutOfBoundsException here.
            for (int i=0;i<4;i++){
                list.get(i).setName((i+1)+"路");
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

        @Override
        public long getItemId(int position) {
            return position;
        }

        public List<PreTBean> getList(){
            return list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
           // A new row is inflated on every call and convertView is ignored, so each row shows the
           // list's stored value, which keeps what was typed.
           View view=LayoutInflater.from(context).inflate(R.layout.item_temp_alert,null);
            TextView nameTv=(TextView)view.findViewById(R.id.item_tempalert_nameTv);
            final EditText degreeEt=(EditText)view.findViewById(R.id.item_tempalert_degreeEt);

            nameTv.setText(list.get(position).getName());
            degreeEt.setText(list.get(position).getPreT());
            // Each new row gets its own watcher bound to the captured position. Because row views
            // are never reused, one view never carries watchers for two positions.
            degreeEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the stored value current, so a row that getView inflates again shows
                    // what was typed.
                    list.get(position).setPreT(s.toString());
                }
            });
            return view;
        }
    }
}
