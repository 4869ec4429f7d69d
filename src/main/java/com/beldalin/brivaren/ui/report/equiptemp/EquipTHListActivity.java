/*
 * Shows readings that EquipTHReportActivity has already processed as a table. onCreate copies the
 * equipment name, id, code and query period from the launching Intent into the header, then shows
 * only the temperature and humidity column headers whose names appear in the shared title list.
 * Row data come from the shared thLst and are drawn by EquipTHListAdapter, which receives the same
 * SynScrollerLayout that also gets every touch event on the RecyclerView. The report activity's
 * static fields must therefore be filled before this activity is created.
 */
package com.beldalin.brivaren.ui.report.equiptemp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.data.model.ItemBean;
import com.beldalin.brivaren.ui.adapter.EquipTHListAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.widget.SynScrollerLayout;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class EquipTHListActivity extends BaseActivity{

    private ItemBean bean;

    //AFinal
    @ViewInject(click = "toBack", id = R.id.radio_back)
    private RadioButton backBtn;
    @ViewInject(id = R.id.tv_equipId)
    private TextView equipIdTv;
    @ViewInject(id = R.id.tv_equipname)
    private TextView equipnameTv;
    @ViewInject(id = R.id.tv_equipCode)
    private TextView equipCodeTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;
    /**
     * Static, so the value written in onCreate stays readable from other classes after this screen
     * closes, and the next instance to be created overwrites it.
     */
    public static String equipname;
    private String equipcode, equipid;
    /**
     * Also static and overwritten on each onCreate; if an Intent extra is missing, the header
     * below shows the text "null" for that side of the period.
     */
    public static  String startTime,endTime;
    @ViewInject(id = R.id.item_root)
    private LinearLayout linearLayout;
    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;
    @ViewInject(click = "toDoBack",id = R.id.tv_data_lst)
    private ImageView tv_data_lst;
    //加载进度条
    private Dialog prodia;
    private String webgisUserId = "";
    private String localVersionCode = "";
    private List<ItemBean> dataList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();

    private TextView t1View;
    private TextView t2View;
    private TextView t3View;
    private TextView t4View;
    private TextView h1View;
    private TextView h2View;
    private TextView h3View;
    private TextView h4View;
    private TextView pView;

    @ViewInject(id = R.id.recyclerview)
    private RecyclerView recyclerView;
    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;
    private View mView;

    private static final int COLUMN_NUM = 10;
    private static final int ROW_NUM = 10;

    //处理后的数据
    List<EquipTHBean> thLst= EquipTHReportActivity.thLst;
    /**
     * These fields, with thLst above, take references from EquipTHReportActivity's static fields
     * when this activity instance is constructed. A later reassignment of those static fields is
     * not seen here.
     */
    String[] xLable  = EquipTHReportActivity.xLable;
    ArrayList<String> titleLst = EquipTHReportActivity.titleLst;
    ArrayList<String> itemLst = EquipTHReportActivity.itemLst;
    int[] colors = EquipTHReportActivity.colors;
    ArrayList<ArrayList<Entry>> yLeftVals = EquipTHReportActivity.yLeftVals;
    ArrayList<ArrayList<Entry>> yrightVals = EquipTHReportActivity.yrightVals;
    /**
     * Copied as plain int values at construction, so later changes to the report activity's counts
     * do not reach this instance.
     */
    public int temperatureCount = EquipTHReportActivity.temperatureCount;
    public int humidityCount = EquipTHReportActivity.humidityCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th_equip_report_lst);

        E6Log.d("msg","标题数据===="+titleLst.toString());
        E6Log.d("msg","itemLst数据===="+itemLst.toString());

        //获取上个页面数据
        equipname = getIntent().getStringExtra("equipname");
        equipid = getIntent().getStringExtra("equipid");
        equipcode = getIntent().getStringExtra("equipcode");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        //设置的header信息
        equipnameTv.setText(equipname);
        equipCodeTv.setText(equipcode);
        equipIdTv.setText(equipid);
        qtimeTv.setText(startTime+"至"+endTime);


        // These lookups must come after setContentView, because before it the layout is not
        // inflated and findViewById returns null.
        t1View = findViewById(R.id.t1);
        t2View = findViewById(R.id.t2);
        t3View = findViewById(R.id.t3);
        t4View = findViewById(R.id.t4);

        h1View = findViewById(R.id.h1);
        h2View = findViewById(R.id.h2);
        h3View = findViewById(R.id.h3);
        h4View = findViewById(R.id.h4);
        pView = findViewById(R.id.p);

        t1View.setText("温度1(℃)");
        t2View.setText("温度2(℃)");
        t3View.setText("温度3(℃)");
        t4View.setText("温度4(℃)");

        h1View.setText("湿度1(%RH)");
        h2View.setText("湿度2(%RH)");
        h3View.setText("湿度3(%RH)");
        h4View.setText("湿度4(%RH)");

        pView.setText("位置");

        // All nine headers start hidden and the loop below re-shows only the matched ones. pView
        // is never matched by any title, so it stays hidden.
        t1View.setVisibility(View.GONE);
        t2View.setVisibility(View.GONE);
        t3View.setVisibility(View.GONE);
        t4View.setVisibility(View.GONE);
        h1View.setVisibility(View.GONE);
        h2View.setVisibility(View.GONE);
        h3View.setVisibility(View.GONE);
        h4View.setVisibility(View.GONE);
        pView.setVisibility(View.GONE);
        //根据标题显示对应的列
        for (int i = 0; i < titleLst.size(); i++) {
            // Titles are compared exactly. For example, ["温度1","湿度2"] shows only t1View and
            // h2View; any other title is ignored, and a repeated title just sets the same view
            // visible again.
            String title = titleLst.get(i);
            if("温度1".equals(title)){
                t1View.setVisibility(View.VISIBLE);
            }else if("温度2".equals(title)){
                t2View.setVisibility(View.VISIBLE);
            }else if("温度3".equals(title)){
                t3View.setVisibility(View.VISIBLE);
            }else if("温度4".equals(title)){
                t4View.setVisibility(View.VISIBLE);
            }else if("湿度1".equals(title)){
                h1View.setVisibility(View.VISIBLE);
            }else if("湿度2".equals(title)){
                h2View.setVisibility(View.VISIBLE);
            }else if("湿度3".equals(title)){
                h3View.setVisibility(View.VISIBLE);
            }else if("湿度4".equals(title)){
                h4View.setVisibility(View.VISIBLE);
            }
        }

        //获取表内容数据
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < thLst.size(); i++) {
            items.add(thLst.get(i).getPickTime());
        }
        //表格数据
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the shared title list and rows, plus mSynScrollerview, the same layout
        // that the touch listener below forwards events to.
        EquipTHListAdapter adapter = new EquipTHListAdapter(titleLst, thLst, mSynScrollerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(getListener());
        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

            }
        });

    }


    /**
     * Each touch on the RecyclerView is passed to mSynScrollerview first. Returning false leaves
     * the event unconsumed, so the RecyclerView still handles its own scrolling.
     */
    private View.OnTouchListener getListener() {
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
        return listener;
    }

    /**
     * 显示返回
     *
     * @param view 回退视图
     */
    public void toBack(View view) {
        // Both back controls behave the same way: they hand off to the activity's normal back
        // handling.
        this.onBackPressed();
    }


    /**
     * 返回事件
     *
     * @param view
     */
    public void toDoBack(View view) {
        this.onBackPressed();
    }

    public void showLoadingDialog() {
        // prodia keeps the latest dialog so that hiddenLoadingDialog can close it.
        prodia = ProgressDialog.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // prodia stays null until showLoadingDialog runs, so a call before that does nothing.
        // cancel is only reached while the dialog is on screen.
        if (prodia != null) {
            if (prodia.isShowing()) {
                prodia.cancel();
            }
        }
    }


}
