/*
 * Shows a bottom-anchored dialog that edits a SplashData in place: six route check boxes plus an
 * "all" box, and, only when type is 1, a photo count and a photo interval, each stepped between 1
 * and 9. The constructor builds the views, copies the data into them and only then attaches the
 * listeners, so setting the initial states writes nothing back. Check-box changes go into selData
 * the moment they happen, while the two counters live only in their TextViews until sure is
 * pressed. Sure refuses to close while no route is chosen; otherwise it dismisses and hands type
 * and the same selData to the callback, and cancel dismisses and notifies.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ToastUtils;

/**
 * 开屏设置
 */

public class SplashSetDialog extends Dialog {

    private Context mContext;

    private int type; //1：开屏拍照

    /**
     * The caller's own object, kept by reference and changed directly by the check-box listener,
     * so route changes made before cancel are not rolled back.
     */
    private SplashData selData;

    /**
     * Called without a null check; a null callback throws inside onClick's try block after the
     * dialog has already been dismissed.
     */
    private SplashSetCallBack splashSetCallBack;

    LinearLayout photoLay; //开屏拍照

    CheckBox allChk,
            routeChk1,  //路由1
            routeChk2,
            routeChk3,
            routeChk4,
            routeChk5,
            routeChk6;

    TextView addCntTv, //拍照次数
            tkCntTv,
            delCntTv,

            addMinuteTv, //拍照间隔
            tkMinuteTv,
            delMinuteTv,

            cancelTv,sureTv;

    /**
     * The whole view set-up runs here, so data must be non-null: initView reads it at once to set
     * the boxes and counters.
     */
    public SplashSetDialog(Context context, int type, SplashData data, SplashSetCallBack clickListener){

        super(context, R.style.dialog);
        this.mContext = context;
        this.type = type;
        this.selData= data;
        this.splashSetCallBack = clickListener;
        initView();
    }

    private void initView(){

        View inflate = View.inflate(mContext, R.layout.dialog_splash_set, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.lay_splash_set);
        allChk = (CheckBox) inflate.findViewById(R.id.chk_all);
        routeChk1 = (CheckBox) inflate.findViewById(R.id.chk_rout1);
        routeChk2 = (CheckBox) inflate.findViewById(R.id.chk_rout2);
        routeChk3 = (CheckBox) inflate.findViewById(R.id.chk_rout3);
        routeChk4 = (CheckBox) inflate.findViewById(R.id.chk_rout4);
        routeChk5 = (CheckBox) inflate.findViewById(R.id.chk_rout5);
        routeChk6 = (CheckBox) inflate.findViewById(R.id.chk_rout6);

        photoLay = (LinearLayout) inflate.findViewById(R.id.lay_photo) ;
        addCntTv = (TextView)inflate.findViewById(R.id.tv_add_cnt);
        tkCntTv = (TextView)inflate.findViewById(R.id.tv_tk_cnt);
        delCntTv = (TextView) inflate.findViewById(R.id.tv_reduce_cnt);

        addMinuteTv = (TextView)inflate.findViewById(R.id.tv_add_minute);
        tkMinuteTv= (TextView)inflate.findViewById(R.id.tv_tk_minute);
        delMinuteTv = (TextView) inflate.findViewById(R.id.tv_reduce_minute);

        cancelTv = (TextView) inflate.findViewById(R.id.dialog_select_cancelTv);
        sureTv = (TextView) inflate.findViewById(R.id.dialog_select_sureTv);

        setContentView(inflate);
        // The root layout is resized to the full display width with a wrapped height, and the
        // window's gravity pins the dialog to the bottom of the screen.
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);

        // Any type other than 1 hides the photo counters, and the sure branch then leaves the
        // count and interval in selData untouched.
        if(type == 1){
            photoLay.setVisibility(View.VISIBLE);
        }else{
            photoLay.setVisibility(View.GONE);
        }

        // The "all" box starts checked only when all six routes are on; for example, routes 1 to 5
        // on and 6 off gives "all" off with five boxes checked.
        if(selData.isRoute1Chked() && selData.isRoute2Chked() && selData.isRoute3Chked()
                && selData.isRoute4Chked() && selData.isRoute5Chked() && selData.isRoute6Chked()){
            allChk.setChecked(true);

            routeChk1.setChecked(true);
            routeChk2.setChecked(true);
            routeChk3.setChecked(true);
            routeChk4.setChecked(true);
            routeChk5.setChecked(true);
            routeChk6.setChecked(true);
        }else{
            allChk.setChecked(false);

            routeChk1.setChecked(selData.isRoute1Chked());
            routeChk2.setChecked(selData.isRoute2Chked());
            routeChk3.setChecked(selData.isRoute3Chked());
            routeChk4.setChecked(selData.isRoute4Chked());
            routeChk5.setChecked(selData.isRoute5Chked());
            routeChk6.setChecked(selData.isRoute6Chked());
        }

        // The counters are shown as plain numbers and read back with Integer.valueOf, so the
        // TextViews are the only working copy of count and interval while the dialog is open.
        tkCntTv.setText(String.valueOf(selData.getTakePhotoCnt()));
        tkMinuteTv.setText(String.valueOf(selData.getTakePhotoMinute()));
        // Gray marks a button that sits at its bound: add at 9, reduce at 1. A value outside 1 to
        // 9 from selData, such as 12, leaves both buttons blue, and add then does nothing because
        // 12 is not below 9.
        addCntTv.setBackground("9".equals(tkCntTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_add_gray): mContext.getResources().getDrawable(R.drawable.icon_add_blue));
        delCntTv.setBackground("1".equals(tkCntTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_reduce_gray): mContext.getResources().getDrawable(R.drawable.icon_reduce_blue));
        addMinuteTv.setBackground("9".equals(tkMinuteTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_add_gray): mContext.getResources().getDrawable(R.drawable.icon_add_blue));
        delMinuteTv.setBackground("1".equals(tkMinuteTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_reduce_gray): mContext.getResources().getDrawable(R.drawable.icon_reduce_blue));

        //事件
        allChk.setOnCheckedChangeListener(myChkedListener);
        // Listeners are attached after the initial setChecked calls, so filling in the boxes above
        // fires no callback and writes nothing to selData.
        routeChk1.setOnCheckedChangeListener(myChkedListener);
        routeChk2.setOnCheckedChangeListener(myChkedListener);
        routeChk3.setOnCheckedChangeListener(myChkedListener);
        routeChk4.setOnCheckedChangeListener(myChkedListener);
        routeChk5.setOnCheckedChangeListener(myChkedListener);
        routeChk6.setOnCheckedChangeListener(myChkedListener);

        addCntTv.setOnClickListener(myClickListener);
        delCntTv.setOnClickListener(myClickListener);
        addMinuteTv.setOnClickListener(myClickListener);
        delMinuteTv.setOnClickListener(myClickListener);

        cancelTv.setOnClickListener(myClickListener);
        sureTv.setOnClickListener(myClickListener);
    }

    /**
     * Re-entrant: each setChecked on a box whose state actually changes calls this listener again
     * for that box, so one tap on "all" runs the method once for "all" and once more for each
     * route that flips.
     */
    private CompoundButton.OnCheckedChangeListener myChkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            int chkId = compoundButton.getId();
            switch (chkId){
                // Setting allChk to isChecked is a no-op because the box already holds that state.
                // Each route setChecked re-enters through its own case, and the six setter calls
                // below write the same values again.
                case R.id.chk_all:
                    allChk.setChecked(isChecked);
                    routeChk1.setChecked(isChecked);
                    routeChk2.setChecked(isChecked);
                    routeChk3.setChecked(isChecked);
                    routeChk4.setChecked(isChecked);
                    routeChk5.setChecked(isChecked);
                    routeChk6.setChecked(isChecked);

                    selData.setRoute1Chked(isChecked);
                    selData.setRoute2Chked(isChecked);
                    selData.setRoute3Chked(isChecked);
                    selData.setRoute4Chked(isChecked);
                    selData.setRoute5Chked(isChecked);
                    selData.setRoute6Chked(isChecked);
                    break;
                case R.id.chk_rout1:
                    selData.setRoute1Chked(isChecked);
                    break;
                case R.id.chk_rout2:
                    selData.setRoute2Chked(isChecked);
                    break;
                case R.id.chk_rout3:
                    selData.setRoute3Chked(isChecked);
                    break;
                case R.id.chk_rout4:
                    selData.setRoute4Chked(isChecked);
                    break;
                case R.id.chk_rout5:
                    selData.setRoute5Chked(isChecked);
                    break;
                case R.id.chk_rout6:
                    selData.setRoute6Chked(isChecked);
                    break;
            }

            // allChk follows the routes here. Unchecking one route turns it off with the listener
            // detached, so the other routes stay as they are. Checking the sixth route fires the
            // chk_all case with true; every route box is already checked, so nothing further changes.
            if(selData.isRoute1Chked() && selData.isRoute2Chked() && selData.isRoute3Chked()
                    && selData.isRoute4Chked() && selData.isRoute5Chked() && selData.isRoute6Chked()){
                allChk.setChecked(true);
            }else{
                allChk.setOnCheckedChangeListener(null);
                allChk.setChecked(false);
                // Inside the anonymous class, this is the listener itself, so the same instance is
                // put back on allChk once the silent uncheck is done.
                allChk.setOnCheckedChangeListener(this);
            }

        }
    };

    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Integer.valueOf on the counter text throws NumberFormatException for non-numeric
            // text; the catch prints it and the click has no effect.
            try{
                switch (view.getId()){
                    case R.id.dialog_select_cancelTv: //取消
                        // Dismissed before the callback, so the callback runs with the dialog
                        // already closed.
                        SplashSetDialog.this.dismiss();
                        splashSetCallBack.onCancleClick();
                        break;
                    case R.id.dialog_select_sureTv: //确定
                        // With no route selected, a toast is shown and the method returns early;
                        // the dialog stays open and the callback is not called.
                        if(!selData.isRoute1Chked() && !selData.isRoute2Chked() && !selData.isRoute3Chked()
                                && !selData.isRoute4Chked() && !selData.isRoute5Chked() && !selData.isRoute6Chked()){
                            ToastUtils.show(mContext,mContext.getResources().getString(R.string.str_sel_route));
                            return;
                        }
                        SplashSetDialog.this.dismiss();
                        if(type == 1){ //开屏拍照
                            String photoCnt = tkCntTv.getText().toString();
                            String photoMinute =tkMinuteTv.getText().toString();
                            // Only on sure do the counter values reach selData; stepping the
                            // counters and then cancelling leaves selData's count and interval as
                            // they were.
                            selData.setTakePhotoCnt(Integer.valueOf(photoCnt));
                            selData.setTakePhotoMinute(Integer.valueOf(photoMinute));
                        }
                        // The same selData instance received in the constructor is handed back,
                        // already carrying the route changes.
                        splashSetCallBack.onSureClick(type,selData);
                        break;
                    case R.id.tv_add_cnt: //拍照次数
                        int tkCnt = Integer.valueOf(tkCntTv.getText().toString());
                        // Capped at 9: from 8 a click gives 9 and grays add, and at 9 the text
                        // stays and add stays gray. Reduce turns blue unconditionally, since any
                        // value reached by adding is above 1.
                        if(tkCnt < 9){
                            tkCntTv.setText(String.valueOf(tkCnt+1));
                        }
                        delCntTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_reduce_blue));
                        addCntTv.setBackground("9".equals(tkCntTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_add_gray): mContext.getResources().getDrawable(R.drawable.icon_add_blue));
                        break;
                    case R.id.tv_reduce_cnt:
                        int tkCntTv1 = Integer.valueOf(tkCntTv.getText().toString());
                        // Floor of 1: from 2 a click gives 1 and grays reduce, and at 1 nothing
                        // changes. Add turns blue because the value is now below 9.
                        if(tkCntTv1 > 1){
                            tkCntTv.setText(String.valueOf(tkCntTv1-1));
                        }
                        addCntTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_add_blue));
                        delCntTv.setBackground("1".equals(tkCntTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_reduce_gray): mContext.getResources().getDrawable(R.drawable.icon_reduce_blue));
                        break;
                    case R.id.tv_add_minute: //拍照间隔
                        int tkMinuteTvC = Integer.valueOf(tkMinuteTv.getText().toString());
                        // Same 1-to-9 stepping as the count: from 3 a click gives 4, reduce
                        // becomes blue and add stays blue.
                        if(tkMinuteTvC < 9){
                            tkMinuteTv.setText(String.valueOf(tkMinuteTvC+1));
                        }
                        delMinuteTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_reduce_blue));
                        addMinuteTv.setBackground("9".equals(tkMinuteTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_add_gray): mContext.getResources().getDrawable(R.drawable.icon_add_blue));
                        break;
                    case R.id.tv_reduce_minute:
                        int tkMinuteTvC1 = Integer.valueOf(tkMinuteTv.getText().toString());
                        // From 2 a click gives 1 and grays the reduce button; at 1 the value is
                        // left alone.
                        if(tkMinuteTvC1 > 1){
                            tkMinuteTv.setText(String.valueOf(tkMinuteTvC1-1));
                        }
                        addMinuteTv.setBackground(mContext.getResources().getDrawable(R.drawable.icon_add_blue));
                        delMinuteTv.setBackground("1".equals(tkMinuteTv.getText().toString()) ? mContext.getResources().getDrawable(R.drawable.icon_reduce_gray): mContext.getResources().getDrawable(R.drawable.icon_reduce_blue));
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    //开屏设置
    public static class SplashData{

        /**
         * All routes start off, so a fresh SplashData opens the dialog with nothing checked, and
         * sure is refused until a route is picked.
         */
        private boolean route1Chked = false;
        private boolean route2Chked = false;
        private boolean route3Chked = false;
        private boolean route4Chked = false;
        private boolean route5Chked = false;
        private boolean route6Chked = false;

        /**
         * Both counters default to 1, the lower bound, so a fresh dialog shows both reduce buttons
         * gray.
         */
        private int takePhotoCnt  =1; //开屏拍照次数
        private int takePhotoMinute =1; //开屏拍照间隔
        public boolean isRoute1Chked() {
            return route1Chked;
        }

        public void setRoute1Chked(boolean route1Chked) {
            this.route1Chked = route1Chked;
        }

        public boolean isRoute2Chked() {
            return route2Chked;
        }

        public void setRoute2Chked(boolean route2Chked) {
            this.route2Chked = route2Chked;
        }

        public boolean isRoute3Chked() {
            return route3Chked;
        }

        public void setRoute3Chked(boolean route3Chked) {
            this.route3Chked = route3Chked;
        }

        public boolean isRoute4Chked() {
            return route4Chked;
        }

        public void setRoute4Chked(boolean route4Chked) {
            this.route4Chked = route4Chked;
        }

        public boolean isRoute5Chked() {
            return route5Chked;
        }

        public void setRoute5Chked(boolean route5Chked) {
            this.route5Chked = route5Chked;
        }

        public boolean isRoute6Chked() {
            return route6Chked;
        }

        public void setRoute6Chked(boolean route6Chked) {
            this.route6Chked = route6Chked;
        }

        public int getTakePhotoCnt() {
            return takePhotoCnt;
        }

        public void setTakePhotoCnt(int takePhotoCnt) {
            this.takePhotoCnt = takePhotoCnt;
        }

        public int getTakePhotoMinute() {
            return takePhotoMinute;
        }

        public void setTakePhotoMinute(int takePhotoMinute) {
            this.takePhotoMinute = takePhotoMinute;
        }
    }

    /**
     * onSureClick gets the type the dialog was built with and the edited data; onCancleClick takes
     * no arguments.
     */
    public interface SplashSetCallBack{

        void onSureClick(int type, SplashSetDialog.SplashData data);

        void onCancleClick();
    }
}
