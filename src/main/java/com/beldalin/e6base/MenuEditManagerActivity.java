/*
 * Lets the user choose and order the entries shown on the home menu, using a draggable four-column
 * grid of shown entries and six category grids that hold each group's entries not currently shown.
 * onCreate builds the shown list into hasLst first, and each category init then scans hasLst to
 * find its missing tags, so that call order is required. All seven adapters share one callback:
 * doDelMenu moves an entry back into its group's grid, and doAddMenu appends it to the shown grid
 * and hides a group section that has become empty. Submitting turns the shown order into JSON with
 * 1-based sn values and posts it; on code 1 it stores the array, posts an event string and
 * finishes.
 */
package com.beldalin.e6base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.e6base.menu_helper.SimpleItemTouchHelperCallback;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AdapterMenuEditCallBack;
import com.beldalin.brivaren.adapter.MenuEditItemAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.dialog.MenuPrivateAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.DefaultHomeMenu;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Fields marked with ViewInject are bound from the layout set in onCreate, so they are usable only
 * after setContentView runs.
 */
public class MenuEditManagerActivity extends MyBaseActivity {

    /**
     * The click attribute names the toBack method as a string, so renaming that method or changing
     * its View parameter breaks the back button.
     */
    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    /**
     * The click attribute names toSureSubmit, so the "done" text on the right triggers the upload;
     * that method's name and signature must match this string.
     */
    @ViewInject(click = "toSureSubmit",id = R.id.tv_modify)
    private TextView rightSureTv;
    /**
     * Stays null until the first submit, which is why hiddenLoadingDialog checks for null before
     * dismissing.
     */
    private Dialog prodia;

    /**
     * Endpoint built from the shared UrlBean prefix; toSureSubmit posts the menu payload to it.
     */
    private final String url_save = UrlBean.urlJavaPrex+"/COMMON-MODULE-PERSONALIZE-WEB/app/personalize/setting/updateHomePageMenu";

    /**
     * Adapter over the shown entries; its item order is exactly the order sent as sn on submit. It
     * is built with the flag pair true,false, while every category adapter uses false,true.
     */
    private MenuEditItemAdapter hasMenuAdapter;
    @ViewInject(id = R.id.rcv_has_menu)
    private RecyclerView hasMenuView;
    /**
     * Attached only to the shown grid, so only shown entries can be dragged to reorder them.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Each adapter holds the entries of one group that are absent from hasLst. They are created
     * after initShowMenus, which is why doDelMenu checks them for null.
     */
    private MenuEditItemAdapter baseinfoAdapter,mangerCarBetterAdapter,securityVedioAdapter,chasingGoodsAdapter,coldWarehouseAdapter,orderAdapter;

    @ViewInject(id = R.id.lay_base_info)
    private LinearLayout baseinfoLay;
    @ViewInject(id = R.id.rcv_base_info)
    private RecyclerView baseinfoRcyView;

    @ViewInject(id = R.id.lay_manger_car_better)
    private LinearLayout mangerCarBetterLay;
    @ViewInject(id = R.id.rcv_manger_car_better)
    private RecyclerView mangerCarBetterRcyView;

    @ViewInject(id = R.id.lay_security_vedio)
    private LinearLayout securityVedioLay;
    @ViewInject(id = R.id.rcv_security_vedio)
    private RecyclerView securityVedioRcyView;

    @ViewInject(id = R.id.lay_chasing_goods)
    private LinearLayout chasingGoodsLay;
    @ViewInject(id = R.id.rcv_chasing_goods)
    private RecyclerView chasingGoodsRcyView;

    @ViewInject(id = R.id.lay_warehouse)
    private LinearLayout coldWarehouseLay;
    @ViewInject(id = R.id.rcv_warehouse)
    private RecyclerView coldWarehouseRcyView;

    @ViewInject(id = R.id.lay_order)
    private LinearLayout orderLay;
    @ViewInject(id = R.id.rcv_order)
    private RecyclerView orderRcyView;

    private String menuPriv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_edit_manager);
        // Registers this activity with the app's ActivityManager stack.
        ActivityManager.getScreenManager().pushActivity(this);

        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();

        initViews();
        // Must run before the six category inits, because they compare against the hasLst this
        // call builds.
        initShowMenus();
        initBaseinfoMenu();
        initManagerCarBetterMenu();
        initSecurityVedioMenu();
        initChasingGoodsMenu();
        initColdWarehouseMenu();
        initOrderMenu();

    }

    public void initViews(){
        titleTv.setText("管理");
        rightSureTv.setVisibility(View.VISIBLE);
        rightSureTv.setText("完成");
    }

    /**
     * The shown list; initShowMenus replaces it, and the category inits read it. The null checks
     * in those inits cover a null result from DefaultHomeMenu.
     */
    List<MenuItemBean> hasLst = new ArrayList<MenuItemBean>();
    public void initShowMenus(){

        // Only the initial list is cleared; every branch below assigns a new list. If JSON parsing
        // throws, hasLst stays this empty list, and each category grid then lists every entry of
        // its group.
        hasLst.clear();

        // The stored string is parsed only to read its length. A non-empty array such as one
        // holding three items selects getShowSnMenu, while "[]" or a missing string falls back to
        // the default menu.
        if(!StringUtils.isNull(new UserMsgSharedPreference(this).getMenuSnStr())){
            try {
                JSONArray array = new JSONArray(new UserMsgSharedPreference(this).getMenuSnStr());
                if(array.length()>0){
                    hasLst = DefaultHomeMenu.getShowSnMenu(MenuEditManagerActivity.this);
                }else{
                    hasLst = DefaultHomeMenu.getDefaulMenu(MenuEditManagerActivity.this);
                }
            }catch (Exception e){e.printStackTrace();}
        }else{
            hasLst = DefaultHomeMenu.getDefaulMenu(MenuEditManagerActivity.this);
        }

        // The shared callback is passed in, so edits in the shown grid call back into doDelMenu
        // and onlyShowMenu.
        hasMenuAdapter = new MenuEditItemAdapter(MenuEditManagerActivity.this,hasLst,true,false,menuEditCallBack);
        hasMenuView.setAdapter(hasMenuAdapter);
        hasMenuView.setHasFixedSize(true);
        // Four columns, matching every category grid.
        hasMenuView.setLayoutManager(new GridLayoutManager(this,4));

        // The touch callback wraps the shown adapter, so drag moves reorder the list that
        // toSureSubmit later reads through getMibLst.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(hasMenuAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(hasMenuView);
    }


    /**
     * One callback instance shared by the shown adapter and all six category adapters. It keeps
     * the grids in step when an entry moves between them.
     */
    private AdapterMenuEditCallBack menuEditCallBack = new AdapterMenuEditCallBack() {
        @Override
        public void doDelMenu(MenuItemBean mib) {
            // Each case group lists the same tags its matching init method checks. A tag outside
            // every case is ignored here, so it is added to no category grid.
            switch (mib.getIndexTag()){
                case "INDEX_WLQY":
                case "INDEX_CLDA":
                    // Null only if this runs before initBaseinfoMenu has created the adapter; the
                    // same guard appears in each case below.
                    if(null!=baseinfoAdapter){
                        baseinfoAdapter.addItem(mib);
                        // A full refresh, used here instead of a positional notify after addItem.
                        baseinfoAdapter.notifyDataSetChanged();
                        // The section may have been hidden when its list emptied, so it is shown
                        // again once an entry returns.
                        baseinfoLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_CLJK":
                case "INDEX_QYCL":
                case "INDEX_CLDH":
                case "INDEX_GJHF":
                case "INDEX_XSJL":
                case "INDEX_CXWD":
                    // Six tags belong to this group, the same six that initManagerCarBetterMenu
                    // checks.
                    if(null!=mangerCarBetterAdapter){
                        mangerCarBetterAdapter.addItem(mib);
                        mangerCarBetterAdapter.notifyDataSetChanged();
                        mangerCarBetterLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_SPJK":
                case "INDEX_SPHF":
                case "INDEX_SPBB":
                case "INDEX_AQSJ":
                    // Four tags belong to this group, matching initSecurityVedioMenu.
                    if(null!=securityVedioAdapter){
                        securityVedioAdapter.addItem(mib);
                        securityVedioAdapter.notifyDataSetChanged();
                        securityVedioLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_SBGL":
                case "INDEX_ZHDD":
                case "INDEX_LFGL":
                    if(null!=chasingGoodsAdapter){
                        chasingGoodsAdapter.addItem(mib);
                        chasingGoodsAdapter.notifyDataSetChanged();
                        chasingGoodsLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_MFGL":
                case "INDEX_CKJK":
                case "INDEX_MDJK":
                case "INDEX_CKGL":
                case "INDEX_MDGL":
                    // Five tags belong to this group, matching initColdWarehouseMenu.
                    if(null!=coldWarehouseAdapter){
                        coldWarehouseAdapter.addItem(mib);
                        coldWarehouseAdapter.notifyDataSetChanged();
                        coldWarehouseLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_DDJK":
                case "INDEX_JHJK":
                case "INDEX_MDQS":
                    if(null!=orderAdapter){
                        orderAdapter.addItem(mib);
                        orderAdapter.notifyDataSetChanged();
                        orderLay.setVisibility(View.VISIBLE);
                    }
                    break;

            }
        }

        @Override
        public void doAddMenu(MenuItemBean mib) {
            // The entry is appended to the end of the shown grid, so on submit it gets the highest
            // sn until it is dragged elsewhere.
            if(null!=hasMenuAdapter){
                hasMenuAdapter.addItem(mib);
                hasMenuAdapter.notifyDataSetChanged();
            }
            // Hides a group's section once its adapter reports zero items. For example, if base
            // info held only INDEX_WLQY and that entry was just added, the count reads 0 and the
            // section is set to GONE.
            switch (mib.getIndexTag()){
                case "INDEX_WLQY":
                case "INDEX_CLDA":
                    // Unlike doDelMenu, these branches call the category adapter without a null
                    // check.
                    if(baseinfoAdapter.getItemCount()==0){
                        baseinfoLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_CLJK":
                case "INDEX_QYCL":
                case "INDEX_CLDH":
                case "INDEX_GJHF":
                case "INDEX_XSJL":
                case "INDEX_CXWD":
                    if(mangerCarBetterAdapter.getItemCount()==0){
                        mangerCarBetterLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_SPJK":
                case "INDEX_SPHF":
                case "INDEX_SPBB":
                case "INDEX_AQSJ":
                    if(securityVedioAdapter.getItemCount()==0){
                        securityVedioLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_SBGL":
                case "INDEX_ZHDD":
                case "INDEX_LFGL":
                    if(chasingGoodsAdapter.getItemCount()==0){
                        chasingGoodsLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_MFGL":
                case "INDEX_CKJK":
                case "INDEX_MDJK":
                case "INDEX_CKGL":
                case "INDEX_MDGL":
                    if(coldWarehouseAdapter.getItemCount()==0){
                        coldWarehouseLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_DDJK":
                case "INDEX_JHJK":
                case "INDEX_MDQS":
                    if(orderAdapter.getItemCount()==0){
                        orderLay.setVisibility(View.GONE);
                    }
                    break;

            }
        }

        @Override
        public void onlyShowMenu(MenuItemBean mib) {
            // Opens MenuPrivateAlertDialog with the entry's tag and a single button label instead
            // of moving the entry.
            new MenuPrivateAlertDialog(MenuEditManagerActivity.this, mib.getIndexTag(), "我知道了").show();
        }
    };


    /**
     * Builds the base info grid from the two tags of this group missing from hasLst. For example,
     * if hasLst holds INDEX_CLDA only, usAddlist gets INDEX_WLQY alone. The int passed to
     * getItemBean is forwarded unchanged.
     */
    private void initBaseinfoMenu(){
        List<MenuItemBean> usAddlist = new ArrayList<MenuItemBean>();
        if(null != hasLst) {
            int hasWlqy = 0, hasClda = 0;
            String indexTag = "";
            // Flags are set to 1 and never reset, so a tag that appears twice in hasLst still
            // counts once and is still left out.
            for (int i = 0; i < hasLst.size(); i++) {
                indexTag = hasLst.get(i).getIndexTag();
                if ("INDEX_WLQY".equals(indexTag)) { hasWlqy = 1; }
                if ("INDEX_CLDA".equals(indexTag)) { hasClda = 1; }
            }
            if (hasWlqy == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_WLQY", 121));
            }
            if (hasClda == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLDA", 119));
            }
        }

        baseinfoAdapter = new MenuEditItemAdapter(this,usAddlist,false,true,menuEditCallBack);
        baseinfoRcyView.setAdapter(baseinfoAdapter);
        baseinfoRcyView.setHasFixedSize(true);
        baseinfoRcyView.setLayoutManager(new GridLayoutManager(this,4));
        // An empty list hides the whole section, heading included, instead of showing an empty
        // grid.
        if(usAddlist.size()>0){
            baseinfoLay.setVisibility(View.VISIBLE);
        }else{
            baseinfoLay.setVisibility(View.GONE);
        }

    }
    /**
     * Same scan-and-fill pattern for six tags. If hasLst already holds INDEX_CLJK and INDEX_XSJL,
     * the grid lists QYCL, CLDH, GJHF and CXWD in that fixed order.
     */
    private void initManagerCarBetterMenu(){
        List<MenuItemBean> usAddlist = new ArrayList<MenuItemBean>();

        if(null != hasLst) {

            int hasCLJK = 0, hasQYCL = 0, hasCLDH = 0, hasGJHF = 0, hasXSJL = 0, hasCXWD = 0;
            String indexTag = "";
            for (int i = 0; i < hasLst.size(); i++) {
                indexTag = hasLst.get(i).getIndexTag();
                if ("INDEX_CLJK".equals(indexTag)) { hasCLJK = 1; }
                if ("INDEX_QYCL".equals(indexTag)) { hasQYCL = 1; }
                if ("INDEX_CLDH".equals(indexTag)) { hasCLDH = 1; }
                if ("INDEX_GJHF".equals(indexTag)) { hasGJHF = 1; }
                if ("INDEX_XSJL".equals(indexTag)) { hasXSJL = 1; }
                if ("INDEX_CXWD".equals(indexTag)) { hasCXWD = 1; }
            }

            // Entries are added in this fixed order, whatever order the tags have in hasLst.
            if (hasCLJK == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLJK", 109));
            }
            if (hasQYCL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_QYCL", 109));
            }
            if (hasCLDH == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLDH", 109));
            }
            if (hasGJHF == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_GJHF", 110));
            }
            if (hasXSJL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_XSJL", 35));
            }
            if (hasCXWD == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_CXWD", 68));
            }
        }



        mangerCarBetterAdapter = new MenuEditItemAdapter(this,usAddlist,false,true,menuEditCallBack);
        mangerCarBetterRcyView.setAdapter(mangerCarBetterAdapter);
        mangerCarBetterRcyView.setHasFixedSize(true);
        mangerCarBetterRcyView.setLayoutManager(new GridLayoutManager(this,4));
        if(usAddlist.size()>0){
            mangerCarBetterLay.setVisibility(View.VISIBLE);
        }else{
            mangerCarBetterLay.setVisibility(View.GONE);
        }

    }
    /**
     * Same pattern for four tags. If hasLst holds INDEX_SPJK and INDEX_AQSJ, the grid gets
     * INDEX_SPHF then INDEX_SPBB.
     */
    private void initSecurityVedioMenu(){
        List<MenuItemBean> usAddlist = new ArrayList<MenuItemBean>();
        if(null != hasLst) {
            int hasSPJK = 0, hasSPHF = 0, hasSPBB = 0, hasAQSJ = 0;
            String indexTag = "";
            for (int i = 0; i < hasLst.size(); i++) {
                indexTag = hasLst.get(i).getIndexTag();
                if ("INDEX_SPJK".equals(indexTag)) { hasSPJK = 1; }
                if ("INDEX_SPHF".equals(indexTag)) { hasSPHF = 1; }
                if ("INDEX_SPBB".equals(indexTag)) { hasSPBB = 1; }
                if ("INDEX_AQSJ".equals(indexTag)) { hasAQSJ = 1; }
            }

            if (hasSPJK == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_SPJK", 3037));
            }

            if (hasSPHF == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_SPHF", 3037));
            }
            if (hasSPBB == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_SPBB", 65));
            }
            if (hasAQSJ == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_AQSJ", 3483));
            }
        }

        securityVedioAdapter = new MenuEditItemAdapter(this,usAddlist,false,true,menuEditCallBack);
        securityVedioRcyView.setAdapter(securityVedioAdapter);
        securityVedioRcyView.setHasFixedSize(true);
        securityVedioRcyView.setLayoutManager(new GridLayoutManager(this,4));
        if(usAddlist.size()>0){
            securityVedioLay.setVisibility(View.VISIBLE);
        }else{
            securityVedioLay.setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern for three tags. If none of them appear in hasLst, all three are listed and the
     * section is visible.
     */
    private void initChasingGoodsMenu(){
        List<MenuItemBean> usAddlist = new ArrayList<MenuItemBean>();
        if(null != hasLst) {
            int hasSBGL = 0, hasZHDD = 0, hasLFGL = 0;
            String indexTag = "";
            for (int i = 0; i < hasLst.size(); i++) {
                indexTag = hasLst.get(i).getIndexTag();
                if ("INDEX_SBGL".equals(indexTag)) { hasSBGL = 1; }
                if ("INDEX_ZHDD".equals(indexTag)) { hasZHDD = 1; }
                if ("INDEX_LFGL".equals(indexTag)) { hasLFGL = 1; }
            }
            if (hasSBGL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_SBGL", 3179));
            }

            if (hasZHDD == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_ZHDD", 3122));
            }

            if (hasLFGL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_LFGL", 3640));
            }
        }

        chasingGoodsAdapter = new MenuEditItemAdapter(this,usAddlist,false,true,menuEditCallBack);
        chasingGoodsRcyView.setAdapter(chasingGoodsAdapter);
        chasingGoodsRcyView.setHasFixedSize(true);
        chasingGoodsRcyView.setLayoutManager(new GridLayoutManager(this,4));

        if(usAddlist.size()>0){
            chasingGoodsLay.setVisibility(View.VISIBLE);
        }else{
            chasingGoodsLay.setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern for five tags, checked in the order MFGL, CKJK, MDJK, CKGL, MDGL. That order
     * sets the grid order of any missing entries.
     */
    private void initColdWarehouseMenu(){
        List<MenuItemBean> usAddlist = new ArrayList<MenuItemBean>();
        if(null != hasLst) {

            int hasMFGL = 0, hasCKJK = 0, hasMDJK = 0, hasCKGL = 0, hasMDGL = 0;
            String indexTag = "";
            for (int i = 0; i < hasLst.size(); i++) {
                indexTag = hasLst.get(i).getIndexTag();
                if ("INDEX_MFGL".equals(indexTag)) { hasMFGL = 1; }
                if ("INDEX_CKJK".equals(indexTag)) { hasCKJK = 1; }
                if ("INDEX_MDJK".equals(indexTag)) { hasMDJK = 1; }

                if ("INDEX_CKGL".equals(indexTag)) { hasCKGL = 1; }
                if ("INDEX_MDGL".equals(indexTag)) { hasMDGL = 1; }
            }
            if (hasMFGL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_MFGL", 1617));
            }

            if (hasCKJK == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_CKJK", 1675));
            }
            if (hasMDJK == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_MDJK", 3660));
            }

            if (hasCKGL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_CKGL", 2357));
            }
            if (hasMDGL == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_MDGL", 2857));
            }
        }
        coldWarehouseAdapter = new MenuEditItemAdapter(this,usAddlist,false,true,menuEditCallBack);
        coldWarehouseRcyView.setAdapter(coldWarehouseAdapter);
        coldWarehouseRcyView.setHasFixedSize(true);
        coldWarehouseRcyView.setLayoutManager(new GridLayoutManager(this,4));
        if(usAddlist.size()>0){
            coldWarehouseLay.setVisibility(View.VISIBLE);
        }else{
            coldWarehouseLay.setVisibility(View.GONE);
        }
    }
    /**
     * Same pattern for three tags. If hasLst holds all three, usAddlist stays empty and the
     * section is hidden.
     */
    private void initOrderMenu(){
        List<MenuItemBean> usAddlist = new ArrayList<MenuItemBean>();
        if(null != hasLst) {
            int hasDDJK = 0, hasJHJK = 0, hasMDQS = 0;
            String indexTag = "";
            for (int i = 0; i < hasLst.size(); i++) {
                indexTag = hasLst.get(i).getIndexTag();
                if ("INDEX_DDJK".equals(indexTag)) { hasDDJK = 1; }
                if ("INDEX_JHJK".equals(indexTag)) { hasJHJK = 1; }
                if ("INDEX_MDQS".equals(indexTag)) { hasMDQS = 1; }
            }
            if (hasDDJK == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_DDJK", 1860));
            }

            if (hasJHJK == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_JHJK", 1844));
            }
            if (hasMDQS == 0) {
                usAddlist.add(DefaultHomeMenu.getItemBean(this, "INDEX_MDQS", 1862));
            }
        }

        orderAdapter = new MenuEditItemAdapter(this,usAddlist,false,true,menuEditCallBack);
        orderRcyView.setAdapter(orderAdapter);
        orderRcyView.setHasFixedSize(true);
        orderRcyView.setLayoutManager(new GridLayoutManager(this,4));

        if(usAddlist.size()>0){
            orderLay.setVisibility(View.VISIBLE);
        }else{
            orderLay.setVisibility(View.GONE);
        }
    }

    //提交编辑的菜单给后台
    public void toSureSubmit(View view) {
        // Sends the shown grid's current order to the server and saves it locally only after a
        // success code.
        try {
            // With no shown entries, the method returns without a request or dialog, so the user
            // stays on this screen.
            if (hasMenuAdapter.getItemCount()<1) {
                return;
            }
            showLoadingDialog();

            JSONObject showMenuObj = new JSONObject();
            JSONArray menuArr = new JSONArray();
            // Reads items by index from getMibLst, which reflects any drag reordering done through
            // the touch helper.
            for(int i=0;i<hasMenuAdapter.getItemCount();i++){
                JSONObject menuJson = new JSONObject();
                MenuItemBean mib = hasMenuAdapter.getMibLst().get(i);
                menuJson.put("moduleId",mib.getModuleId());
                // The sequence number is 1-based: the third shown entry is sent with sn 3.
                menuJson.put("sn",(i+1));
                menuJson.put("indexTag",mib.getIndexTag());
                menuArr.put(menuJson);
            }

            // The request carries one parameter, appHomePageMenuSet, whose value is the text of an
            // object wrapping the array under showMenuArr.
            showMenuObj.put("showMenuArr",menuArr);
            Map<String,Object> params = new HashMap<>();
            params.put("appHomePageMenuSet",showMenuObj.toString());

            // Asynchronous xUtils post; the callbacks below run later, after this method has
            // returned.
            x.http().post(HttpUtils.getxUtils3Param(this, url_save, params), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String txt) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(txt);
                        // Only code 1 counts as success. Any other code is passed with the server
                        // message to HttpRespCodeFilter, and the screen stays open.
                        if (1 == obj.optInt("code")) {
                            // Stores the bare array, not the wrapping object. initShowMenus reads
                            // this string back and checks only that it is a non-empty array.
                            new UserMsgSharedPreference(MenuEditManagerActivity.this).setMenuSnStr(menuArr.toString());
                            // Posts a plain string event so that EventBus subscribers can rebuild
                            // their menus before this screen closes.
                            EventBus.getDefault().post("com.refresh.init.menu");
                            MenuEditManagerActivity.this.finish();
                        } else {
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), obj.optInt("code"), obj.optString("message"));
                        }
                    }catch (Exception e){e.printStackTrace();}
                }

                @Override
                public void onError(Throwable ex, boolean b) {
                    // Network or server errors show a toast and leave the edits in place, so the
                    // user can try again.
                    ToastUtils.show(MenuEditManagerActivity.this,"网络异常,请稍后再试");
                    hiddenLoadingDialog();
                }

                @Override
                public void onCancelled(CancelledException e) {
                    // A cancelled request only dismisses the loading dialog.
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // xUtils also calls this after success or error, so the dialog may be hidden
                    // twice. The isShowing check in hiddenLoadingDialog makes the second call do
                    // nothing.
                    hiddenLoadingDialog();
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Closes the screen without posting or storing anything, so unsaved edits are dropped.
     */
    public void toBack(View view) {
        finish();
    }

    /**
     * Creates a new dialog on each call and replaces the prodia reference.
     */
    public void showLoadingDialog() {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在提交数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Dismisses only a dialog that exists and is still showing, so extra calls from several
        // callbacks have no effect.
        if (null != prodia && prodia.isShowing()) {
            prodia.dismiss();
        }
    }


}
