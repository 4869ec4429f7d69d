/*
 * Shows a home-screen safety summary that is fetched once, when the host activity is created.
 * requestData issues an xUtils GET, and a successful response is parsed into mModel. setData then
 * sizes four horizontal bars against the largest count, and setChart draws a 24-point filled line
 * from the model's object. A tap anywhere on the root view opens the ranking page in WebActivity,
 * with a permission flag read from the saved menu privileges.
 */
package com.beldalin.brivaren.ui.manage.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.HomeSecurityModel;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.FragmentSecurityEventBinding;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SecurityEventFragment extends BaseFragment<FragmentSecurityEventBinding> implements View.OnClickListener {
    private static final String TAG = "SecurityEventFragment";

    /**
     * Null until the first successful response; setData, setChart and setChartData read it without
     * checks, so they are called only from onSuccess after it is set.
     */
    private HomeSecurityModel mModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The click listener is set before data is requested, so the ranking page opens even if
        // the request fails.
        initView();
        requestData();
    }

    private void initView() {
        mViewBinding.getRoot().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        navigateToRanking();
    }

    private void setData(){
        // The distract bar's laid-out width is read before any bar is resized and serves as the
        // full-scale width for all four bars.
        int maxWidth = mViewBinding.tvHomeSecurityDistract.getWidth();
        E6Log.d(TAG,"maxWidth: "+maxWidth);
        // maxCnt becomes the largest of the four counts, which is the count that gets the full
        // width.
        int maxCnt = mModel.getDistractedDrivingCount();

        if(mModel.getFigureDrivingCount() > maxCnt){
            maxCnt = mModel.getFigureDrivingCount();
        }

        if(mModel.getPhoneCount() > maxCnt){
            maxCnt = mModel.getPhoneCount();
        }

        if(mModel.getYawningCount() > maxCnt){
            maxCnt = mModel.getYawningCount();
        }


        LinearLayout.LayoutParams param;

        // Counts of 5 or less get a fixed square of height_home_security_event on each side, and
        // larger counts get a width of count * maxWidth / maxCnt. In that branch maxCnt is at
        // least the count, so it is above 5 and the division never sees zero. Example: with
        // maxWidth 600, distract 40 and tired 10, maxCnt is 40 and the widths are 600 and 150.
        if(mModel.getDistractedDrivingCount() <= 5){
            param = new LinearLayout.LayoutParams(
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event),
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }else {
            // Multiplying before dividing keeps integer precision: 10 * 600 / 40 is 150, whereas
            // 10 / 40 * 600 would be 0.
            param = new LinearLayout.LayoutParams(
                    mModel.getDistractedDrivingCount() * maxWidth / maxCnt,
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }

        mViewBinding.tvHomeSecurityDistract.setLayoutParams(param);
        mViewBinding.tvHomeSecurityDistractNum.setText(String.valueOf(mModel.getDistractedDrivingCount()));



        if(mModel.getFigureDrivingCount() <= 5){
            param = new LinearLayout.LayoutParams(
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event),
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }else {
            param = new LinearLayout.LayoutParams(
                    mModel.getFigureDrivingCount() * maxWidth / maxCnt,
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }

        mViewBinding.tvHomeSecurityTired.setLayoutParams(param);
        mViewBinding.tvHomeSecurityTiredNum.setText(String.valueOf(mModel.getFigureDrivingCount()));



        if(mModel.getPhoneCount() <= 5){
            param = new LinearLayout.LayoutParams(
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event),
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }else {
            param = new LinearLayout.LayoutParams(
                    mModel.getPhoneCount() * maxWidth / maxCnt,
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }

        mViewBinding.tvHomeSecurityRing.setLayoutParams(param);
        mViewBinding.tvHomeSecurityRingNum.setText(String.valueOf(mModel.getPhoneCount()));



        if(mModel.getYawningCount() <= 5){
            param = new LinearLayout.LayoutParams(
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event),
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }else {
            // Same scaling with the factors swapped; the product is still taken before the integer
            // division.
            param = new LinearLayout.LayoutParams(
                    maxWidth * mModel.getYawningCount() / maxCnt,
                    getLifecycleActivity().getResources().getDimensionPixelSize(R.dimen.height_home_security_event));
        }

        mViewBinding.tvHomeSecurityYawn.setLayoutParams(param);
        mViewBinding.tvHomeSecurityYawnNum.setText(String.valueOf(mModel.getYawningCount()));
    }


    /**
     * Makes the chart visible but static, with touch, drag, scale and pinch zoom turned off. Only
     * a half-transparent white bottom axis line is kept, and both value axes, the legend and the
     * description are hidden. It then fills 24 points and animates along x over 500 ms.
     */
    private void setChart(){
        mViewBinding.chartHomeSecurity.setVisibility(View.VISIBLE);

        //触摸
        mViewBinding.chartHomeSecurity.setTouchEnabled(false);

        //拖动
        mViewBinding.chartHomeSecurity.setDragEnabled(false);

        //缩放
        mViewBinding.chartHomeSecurity.setScaleEnabled(false);

        //双指缩放
        mViewBinding.chartHomeSecurity.setPinchZoom(false);

        //坐标轴设置
        XAxis xAxis = mViewBinding.chartHomeSecurity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.argb(128,255,255,255));
        xAxis.setDrawLabels(false);

        mViewBinding.chartHomeSecurity.getAxisLeft().setEnabled(false);
        mViewBinding.chartHomeSecurity.getAxisRight().setEnabled(false);
        mViewBinding.chartHomeSecurity.getLegend().setEnabled(false);
        mViewBinding.chartHomeSecurity.getDescription().setEnabled(false);

        // set data
        setChartData(24);
        mViewBinding.chartHomeSecurity.animateX(500);
    }

    /**
     * Builds count points with x from 0 to count - 1. Each y is read from the model object under
     * the index written as a string, so absent keys give 0 and a null object gives an empty list.
     */
    private void setChartData(int count) {

        ArrayList<Entry> values = new ArrayList<>();

        if(mModel.getObj() != null){
            for (int i = 0; i < count; i++) {
                float val = 0;

                if(mModel.getObj().has(String.valueOf(i))){
                    val = (float) mModel.getObj().optDouble(String.valueOf(i));
                }

                values.add(new Entry(i, val,null));
            }
        }


        // A chart that already holds a dataset has its values swapped in place, and the dataset,
        // the data and the chart are notified in that order so bounds and drawing are
        // recalculated. Otherwise a new styled dataset is created.
        if (mViewBinding.chartHomeSecurity.getData() != null && mViewBinding.chartHomeSecurity.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet)mViewBinding.chartHomeSecurity.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mViewBinding.chartHomeSecurity.getData().notifyDataChanged();
            mViewBinding.chartHomeSecurity.notifyDataSetChanged();

        } else {
            // create a dataset
            LineDataSet set1 = new LineDataSet(values, "");

            // The line is a smooth cubic curve with no values, circles or holes drawn, a
            // half-transparent white line of width 2 and a filled area beneath it.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawIcons(false);

            //取消数据显示
            set1.setDrawValues(false);

            // 取消点显示
            set1.setDrawCircles(false);


            set1.setDrawCircleHole(false);


            set1.setColor(Color.argb(128,255,255,255));

            set1.setLineWidth(2f);

            set1.setDrawFilled(true);

            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, covering the space between
                    // the curve and the bottom of the hidden left axis.
                    return mViewBinding.chartHomeSecurity.getAxisLeft().getAxisMinimum();
                }
            });

            // From SDK 18 the fill uses the bg_chart_security drawable; older versions get a
            // transparent fill, which leaves only the line.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(getLifecycleActivity(), R.drawable.bg_chart_security);
                set1.setFillDrawable(drawable);

            } else {
                set1.setFillColor(Color.TRANSPARENT);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mViewBinding.chartHomeSecurity.setData(data);
        }
    }

    private void navigateToRanking(){
        String menuPrivate= mCore.getShareHelper().getSetting("menuPriv","");
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);

        intent.putExtra("title", "安全排名");
        intent.putExtra("hasTiltle", false);
        // haveSetPermission is the value at index 2 of the privilege check for 3500, taken from
        // the saved menuPriv setting rather than from the user model.
        intent.putExtra("url", YunUrlHelper.securityRanking() + "?haveSetPermission="+ MenuPrivateBean.hasOptPrivate(menuPrivate,3500)[2]);
        startActivity(intent);
    }

    private void requestData(){
        RequestParams params;
        params = HttpUtils.getxUtils3Param(getContext(), YunUrlHelper.getActiveSafeHomeEvent(), null);

        E6Log.d(TAG,"url: "+YunUrlHelper.getActiveSafeHomeEvent());

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                E6Log.d(TAG,"onSuccess: "+ result);
                HttpResponseModel model = new HttpResponseModel(result);

                // Only a response the wrapper marks as successful is parsed; its result object
                // becomes mModel before the bars and chart are drawn.
                if(model.isSuccess()){
                    mModel = HomeSecurityModel.createByJson(model.getData().optJSONObject("result"));

                    setData();
                    setChart();
                }

            }

            // Errors are only logged, so the bars and chart keep the state they had and no retry
            // is made.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                E6Log.w(TAG,"onError: "+ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
