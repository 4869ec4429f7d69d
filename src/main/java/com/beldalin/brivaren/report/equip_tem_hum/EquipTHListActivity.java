/*
 * Shows one device's temperature and humidity readings as a table. It reads the device name, id,
 * code and time range from the launching intent and writes them into the header. It then shows
 * only the column headers whose names appear in the shared `titleLst`. Rows come from `thLst`
 * through `EquipTHListAdapter`. Touches on the RecyclerView are passed to the `SynScrollerLayout`
 * as well, so the layout sees the same gestures the list does. Every report field is read from
 * `EquipTHReportActivity`'s statics when the activity object is created, so those statics must be
 * filled before it starts.
 */
package com.beldalin.brivaren.report.equip_tem_hum;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.EquipTHListAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipTHBean;
import com.beldalin.brivaren.data.model.ItemBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.widget.SynScrollerLayout;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 设备温湿度报告 温湿度信息列表页面
 */

public class EquipTHListActivity extends MyBaseActivity{

    @ViewInject(id = R.id.recyclerview)
    private RecyclerView recyclerView;

    @ViewInject(id = R.id.tv_data_lst, click = "toDoBack")
    private ImageView tv_data_lst;

    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton backBtn;

    @ViewInject(id = R.id.item_root)
    private LinearLayout linearLayout;


    /**
     * Header cells for up to four temperature columns, four humidity columns and a position
     * column. `onCreate` labels and hides all nine, then shows the ones that match `titleLst`.
     */
    private TextView t1View, t2View, t3View, t4View, h1View, h2View, h3View, h4View, pView;

    private ItemBean bean;
    private UserMsgSharedPreference uspf;
    private Dialog prodia;
    private View mView;
    private String webgisUserId = "", localVersionCode = "";

    /**
     * These are static, so each `onCreate` overwrites the values left by the previous instance.
     * They stay readable from other classes after this screen closes.
     */
    public static String equipname, startTime, endTime;
    private String equipid, equipcode;
    @ViewInject(id = R.id.tv_equipname)
    private TextView equipnameTv;
    @ViewInject(id = R.id.tv_equipCode)
    private TextView equipCodeTv;
    @ViewInject(id = R.id.tv_equipId)
    private TextView equipIdTv;
    @ViewInject(id = R.id.tv_qtime)
    private TextView qtimeTv;

    @ViewInject(id = R.id.synscrollerview)
    private SynScrollerLayout mSynScrollerview;

    private List<ItemBean> dataList = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    /**
     * 行数
     */
    private static final int ROW_NUM = 10;
    /**
     * 列数
     */
    private static final int COLUMN_NUM = 10;

    /*要展示的温湿度数据*/
    List<EquipTHBean> thLst = EquipTHReportActivity.thLst;
    /**
     * Field initializers run when the instance is built, before `onCreate`, and copy the current
     * static references. The lists and arrays are therefore the same objects as in
     * `EquipTHReportActivity`. Reassigning a static afterwards is not seen here.
     */
    String[] xLable = EquipTHReportActivity.xLable;
    ArrayList<String> titleLst = EquipTHReportActivity.titleLst;
    ArrayList<String> itemLst = EquipTHReportActivity.itemLst;


    @ViewInject(id = R.id.ll_child_root)
    private LinearLayout childRoot;


    /*叠加层颜色*/
    int colors[] = EquipTHReportActivity.colors;

    ArrayList<ArrayList<Entry>> yLeftVals = EquipTHReportActivity.yLeftVals;
    ArrayList<ArrayList<Entry>> yrightVals = EquipTHReportActivity.yrightVals;

    /**
     * Plain int copies taken once at construction. Later changes to the source counts do not reach
     * this screen.
     */
    public int temperatureCount = EquipTHReportActivity.temperatureCount,
            /*湿度曲线个数*/
    humidityCount = EquipTHReportActivity.humidityCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_th_equip_report_lst);
        ActivityManager.getScreenManager().pushActivity(EquipTHListActivity.this);

        // `toString()` on `titleLst` and `itemLst` needs both statics to be non-null. Otherwise
        // the screen fails here, before any view is filled.
        E6Log.printd("msg", "标题数据====" + titleLst.toString());
        E6Log.printd("msg", "itemLst数据====" + itemLst.toString());
        equipname = getIntent().getStringExtra("equipname");
        equipid = getIntent().getStringExtra("equipid");
        equipcode = getIntent().getStringExtra("equipcode");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        equipnameTv.setText(equipname);
        equipCodeTv.setText(equipcode);
        equipIdTv.setText(equipid);
        // Builds "start至end" from the two extras. If an extra is missing, Java string
        // concatenation prints it as "null".
        qtimeTv.setText(startTime + "至" + endTime);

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
        // All nine headers are hidden first so only matching columns show. The loop below never
        // makes `pView` visible, so the position column stays hidden.
        t1View.setVisibility(View.GONE);
        t2View.setVisibility(View.GONE);
        t3View.setVisibility(View.GONE);
        t4View.setVisibility(View.GONE);
        h1View.setVisibility(View.GONE);
        h2View.setVisibility(View.GONE);
        h3View.setVisibility(View.GONE);
        h4View.setVisibility(View.GONE);
        pView.setVisibility(View.GONE);
        // Matching uses exact equality on names "温度1"…"湿度4". Any other title shows nothing, and a
        // duplicate title only sets the same cell visible again.
        for (int i = 0; i < titleLst.size(); i++) {
            String name = titleLst.get(i);
            if ("温度1".equals(name)) {
                t1View.setVisibility(View.VISIBLE);
            } else if ("温度2".equals(name)) {
                t2View.setVisibility(View.VISIBLE);
            } else if ("温度3".equals(name)) {
                t3View.setVisibility(View.VISIBLE);
            } else if ("温度4".equals(name)) {
                t4View.setVisibility(View.VISIBLE);
            } else if ("湿度1".equals(name)) {
                h1View.setVisibility(View.VISIBLE);
            } else if ("湿度2".equals(name)) {
                h2View.setVisibility(View.VISIBLE);
            } else if ("湿度3".equals(name)) {
                h3View.setVisibility(View.VISIBLE);
            } else if ("湿度4".equals(name)) {
                h4View.setVisibility(View.VISIBLE);
            }
        }

        List<String> list = new ArrayList<String>();
        int length = thLst.size();
        for (int i = 0; i < length; i++) {
            list.add(thLst.get(i).getPickTime());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same `titleLst` that chose the visible headers, plus the scroller
        // layout, so row cells can follow the header columns.
        EquipTHListAdapter adapter = new EquipTHListAdapter(titleLst, thLst, mSynScrollerview);
        recyclerView.setAdapter(adapter);
        // Forwards every touch on the list to the scroller layout through the listener built
        // below.
        recyclerView.setOnTouchListener(getListener());

        mSynScrollerview.setOnItemClickListener(new SynScrollerLayout.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
            }
        });
    }

    @NonNull
    private View.OnTouchListener getListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The event is handed to the scroller layout first. Returning false leaves the
                // touch unconsumed, so the RecyclerView still runs its own handling of the same
                // event.
                mSynScrollerview.onTouchEvent(event);
                return false;
            }
        };
    }

    /**
     * Bound by name from the `click = "toBack"` annotation attribute, so renaming this method
     * breaks the back button.
     */
    public void toBack(View v) {
        this.onBackPressed();
    }

    public void toDoBack(View v) {
        this.onBackPressed();
    }

    public void showLoadingDialog() {
        // Each call builds a new dialog and replaces the stored reference. A dialog from an
        // earlier call that is still showing is no longer reachable through `prodia`.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Safe to call when no dialog was ever created or it is already closed; in those cases it
        // does nothing.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

}
