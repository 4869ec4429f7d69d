/*
 * Lets the user choose and order the home-page menu entries they keep, then saves that choice to
 * the server and locally. onCreate first builds the owned list hasLst from the saved order or the
 * defaults. Each later init method then offers, in its own section grid, only those entries of the
 * section that hasLst lacks. Taps come back through the one menuEditCallBack: an entry leaving the
 * owned grid returns to its section grid, and adding an entry to the owned grid can empty and hide
 * its section. The finish button posts the owned grid's order, stores it in
 * UserMsgSharedPreference when the result code is 1, posts a refresh event on EventBus and closes.
 */
package com.beldalin.brivaren.ui.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.constants.DefaultHomeMenu;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterMenuEditCallBack;
import com.beldalin.brivaren.listener.SimpleItemTouchHelperCallback;
import com.beldalin.brivaren.ui.adapter.MenuEditItemAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.MenuPrivateAlertDialog;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *  编辑首页功能
 */
public class MenuEditManagerActivity extends BaseActivity {

    /**
     * The afinal annotation binds this view by id and routes its click to the public method named
     * toBack by string, so renaming that method means the click no longer reaches it.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    /**
     * Grid of the entries the user currently keeps; its adapter order is the order sent as sn when
     * the user submits.
     */
    @ViewInject(id = R.id.rcv_has_menu)
    private RecyclerView hasMenuView;

    /**
     * Each of the six section grids below shows the candidates of one section, and each has a
     * matching LinearLayout container that is hidden while its grid has nothing to offer.
     */
    @ViewInject(id = R.id.rcv_manger_car_better)
    private RecyclerView mangerCarBetterRcyView;

    @ViewInject(id = R.id.rcv_security_vedio)
    private RecyclerView securityVedioRcyView;

    @ViewInject(id = R.id.rcv_chasing_goods)
    private RecyclerView chasingGoodsRcyView;

    @ViewInject(id = R.id.rcv_base_info)
    private RecyclerView baseinfoRcyView;

    @ViewInject(id = R.id.rcv_warehouse)
    private RecyclerView coldWarehouseRcyView;

    @ViewInject(id = R.id.rcv_order)
    private RecyclerView orderRcyView;

    @ViewInject(id = R.id.lay_manger_car_better)
    private LinearLayout mangerCarBetterLay;

    @ViewInject(id = R.id.lay_security_vedio)
    private LinearLayout securityVedioLay;

    @ViewInject(id = R.id.lay_chasing_goods)
    private LinearLayout chasingGoodsLay;

    @ViewInject(id = R.id.lay_base_info)
    private LinearLayout baseinfoLay;

    @ViewInject(id = R.id.lay_order)
    private LinearLayout orderLay;

    @ViewInject(id = R.id.lay_warehouse)
    private LinearLayout coldWarehouseLay;

    /**
     * The click is routed by the string name to toSureSubmit(View), so that method must keep its
     * name and signature.
     */
    @ViewInject(click = "toSureSubmit", id = R.id.tv_modify)
    private TextView rightSureTv;

    /**
     * Each section adapter is created once during onCreate. doDelMenu later appends returned
     * entries to it, and doAddMenu reads its count to decide whether to hide the section.
     */
    private MenuEditItemAdapter baseinfoAdapter;    // 信息

    private MenuEditItemAdapter mangerCarBetterAdapter;   // 车辆

    private MenuEditItemAdapter securityVedioAdapter; // 视频

    private MenuEditItemAdapter chasingGoodsAdapter;  // 物流

    private MenuEditItemAdapter coldWarehouseAdapter; // 冷仓

    private MenuEditItemAdapter orderAdapter; // 订单

    /**
     * Holds the owned list, is wrapped by the drag helper and is the only source toSureSubmit
     * reads when building the request.
     */
    private MenuEditItemAdapter hasMenuAdapter;   // 已经拥有的菜单

    /**
     * Filled by initShowMenus and read by the six section init methods, which skip any tag it
     * already holds; this class touches it only in those onCreate steps.
     */
    List<MenuItemBean> hasLst = new ArrayList<>();

    /**
     * Attached only to the owned grid in initShowMenus, so the section grids get no drag or swipe
     * handling.
     */
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_edit_manager);
        initViews();
        // initShowMenus must run before the six section inits because they filter against hasLst;
        // run later, hasLst would still be the empty initial list and every candidate would be
        // offered even when already owned.
        initShowMenus();    // 展示已有的菜单
        initBaseinfoMenu(); // 信息
        initManagerCarBetterMenu(); // 车辆管理
        initSecurityVedioMenu();    // 视频
        initChasingGoodsMenu();  // 物流
        initColdWarehouseMenu();    // 冷仓
        initOrderMenu();    // 订单
    }

    public void initViews() {
        titleTv.setText("管理");
        // The right-hand label is made visible and relabelled here because its click is the submit
        // action.
        rightSureTv.setVisibility(View.VISIBLE);
        rightSureTv.setText("完成");
    }

    /**
     * 显示已有菜单 - 有自定义排序时按排序显示，否则显示默认菜单
     */
    public void initShowMenus() {
        // If parsing below throws, hasLst stays this cleared list, so the owned grid starts empty
        // and every section offers all of its candidates.
        hasLst.clear();
        // The saved string is the menuArr text that toSureSubmit stores on success. It is parsed
        // as a JSON array only to test its length, so a non-empty saved array selects
        // getShowSnMenu and an empty "[]" falls back to getDefaulMenu.
        if (!StringUtils.isNull(new UserMsgSharedPreference(this).getMenuSnStr()) ) {
            try {
                JSONArray arr = new JSONArray(new UserMsgSharedPreference(this).getMenuSnStr());
                if(arr.length() > 0) {
                    // The parsed arr is used only for its length; the list itself comes from
                    // getShowSnMenu.
                    hasLst = DefaultHomeMenu.getShowSnMenu(this);
                } else {
                    hasLst = DefaultHomeMenu.getDefaulMenu(this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            hasLst = DefaultHomeMenu.getDefaulMenu(this);
        }
        // The two booleans here are the reverse of the pair passed to every section adapter, so
        // MenuEditItemAdapter builds the owned grid differently from the candidate grids.
        hasMenuAdapter = new MenuEditItemAdapter(this, hasLst, true, false, menuEditCallBack);
        hasMenuView.setAdapter(hasMenuAdapter);
        hasMenuView.setHasFixedSize(true);
        // Four columns, as in every grid on this screen; setHasFixedSize only tells RecyclerView
        // that changes to the content do not resize the view itself.
        hasMenuView.setLayoutManager(new GridLayoutManager(this, 4));

        // 设置item的拖拽与滑动
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(hasMenuAdapter);
        // SimpleItemTouchHelperCallback wraps hasMenuAdapter, so drag or swipe gestures act on the
        // owned list only.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(hasMenuView);
    }

    /**
     * 初始化 信息
     */
    private void  initBaseinfoMenu() {
        // Builds one section's candidates by scanning hasLst for each of the section's tags and
        // adding only the tags not found, in a fixed order; the numeric second argument to
        // getItemBean is passed through as given. For example, if hasLst holds INDEX_WLQY but not
        // INDEX_CLDA, showLst becomes [INDEX_CLDA] and the section is shown; if it holds both,
        // showLst is empty and baseinfoLay goes GONE.
        List<MenuItemBean> showLst = new ArrayList<>();
        // If hasLst is null, no candidates are added and this section starts hidden.
        if(hasLst != null) {
            // 判断是否存在该功能
            boolean hasWlqy = false, hasClda = false;
            for(int i =0; i < hasLst.size(); i++) {
                if("INDEX_WLQY".equals(hasLst.get(i).getIndexTag())) {
                    hasWlqy = true;
                }
                if("INDEX_CLDA".equals(hasLst.get(i).getIndexTag())) {
                    hasClda = true;
                }
            }

            if(!hasWlqy) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_WLQY", 121));
            }

            if(!hasClda) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLDA", 119));
            }
        }
        // An adapter is created even when showLst is empty, because doDelMenu later appends
        // returned entries to it and makes the layout visible again.
        baseinfoAdapter = new MenuEditItemAdapter(this, showLst, false, true, menuEditCallBack);
        baseinfoRcyView.setAdapter(baseinfoAdapter);
        baseinfoRcyView.setHasFixedSize(true);
        baseinfoRcyView.setLayoutManager(new GridLayoutManager(this, 4));
        if(showLst.size() > 0) {
            baseinfoLay.setVisibility(View.VISIBLE);    // 缺省的item总数 > 0的时，显示
        } else {
            baseinfoLay.setVisibility(View.GONE);   // 不显示
        }

    }

    /**
     * 车辆管理
     */
    private void initManagerCarBetterMenu() {
        // Same pattern with seven tags; the order of the adds below fixes the order of candidates
        // in the grid, and several tags share the same numeric argument. With hasLst empty, all
        // seven are offered and mangerCarBetterLay is visible.
        List<MenuItemBean> showLst = new ArrayList<>();
        if(hasLst != null) {
            // 判断是否存在该功能
            boolean hasCLJK = false, hasQYCL = false, hasCLDH = false, hasGJHF = false, hasXSJL = false, hasCXWD = false, hasCLTZ = false;
            for(int i =0; i < hasLst.size(); i++) {
                if("INDEX_CLJK".equals(hasLst.get(i).getIndexTag())) {
                    hasCLJK = true;
                }

                if("INDEX_QYCL".equals(hasLst.get(i).getIndexTag())) {
                    hasQYCL = true;
                }

                if("INDEX_CLDH".equals(hasLst.get(i).getIndexTag())) {
                    hasCLDH = true;
                }

                if("INDEX_GJHF".equals(hasLst.get(i).getIndexTag())) {
                    hasGJHF = true;
                }

                if("INDEX_XSJL".equals(hasLst.get(i).getIndexTag())) {
                    hasXSJL = true;
                }

                if("INDEX_CXWD".equals(hasLst.get(i).getIndexTag())) {
                    hasCXWD = true;
                }

                if("INDEX_CLTZ".equals(hasLst.get(i).getIndexTag())) {
                    hasCLTZ = true;
                }
            }

            if(!hasCLJK) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLJK", 109));
            }

            if(!hasQYCL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_QYCL", 109));
            }

            if(!hasCLDH) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLDH", 109));
            }

            if(!hasGJHF) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_GJHF", 110));
            }

            if(!hasXSJL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_XSJL", 35));
            }

            if(!hasCXWD) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CXWD", 68));
            }

            if(!hasCLTZ) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CLTZ", 73));
            }
        }
        mangerCarBetterAdapter = new MenuEditItemAdapter(this, showLst, false, true, menuEditCallBack);
        mangerCarBetterRcyView.setAdapter(mangerCarBetterAdapter);
        mangerCarBetterRcyView.setHasFixedSize(true);
        mangerCarBetterRcyView.setLayoutManager(new GridLayoutManager(this, 4));
        if(showLst.size() > 0) {
            mangerCarBetterLay.setVisibility(View.VISIBLE);    // 缺省的item总数 > 0的时，显示
        } else {
            mangerCarBetterLay.setVisibility(View.GONE);   // 不显示
        }

    }

    /**
     * 视频
     */
    private void initSecurityVedioMenu() {
        // Five tags; INDEX_GXZX is added first even though the loop checks it last, so when it is
        // not owned it leads the grid.
        List<MenuItemBean> showLst = new ArrayList<>();
        if(hasLst != null) {
            // 判断是否存在该功能
            boolean hasGxzx = false, hasSPJK = false, hasSPHF = false, hasSPBB = false, hasAQSJ = false;
            for(int i =0; i < hasLst.size(); i++) {
                if("INDEX_SPJK".equals(hasLst.get(i).getIndexTag())) {
                    hasSPJK = true;
                }

                if("INDEX_SPHF".equals(hasLst.get(i).getIndexTag())) {
                    hasSPHF = true;
                }

                if("INDEX_SPBB".equals(hasLst.get(i).getIndexTag())) {
                    hasSPBB = true;
                }

                if("INDEX_AQSJ".equals(hasLst.get(i).getIndexTag())) {
                    hasAQSJ = true;
                }

                if("INDEX_GXZX".equals(hasLst.get(i).getIndexTag())) {
                    hasGxzx = true;
                }
            }
            if(!hasGxzx) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_GXZX", 5413));
            }
            if(!hasSPJK) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_SPJK", 3037));
            }

            if(!hasSPHF) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_SPHF", 3037));
            }

            if(!hasSPBB) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_SPBB", 65));
            }

            if(!hasAQSJ) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_AQSJ", 3483));
            }

        }
        securityVedioAdapter = new MenuEditItemAdapter(this, showLst, false, true, menuEditCallBack);
        securityVedioRcyView.setAdapter(securityVedioAdapter);
        securityVedioRcyView.setHasFixedSize(true);
        securityVedioRcyView.setLayoutManager(new GridLayoutManager(this, 4));
        if(showLst.size() > 0) {
            securityVedioLay.setVisibility(View.VISIBLE);    // 缺省的item总数 > 0的时，显示
        } else {
            securityVedioLay.setVisibility(View.GONE);   // 不显示
        }

    }

    /**
     * 物流
     */
    private void initChasingGoodsMenu() {
        // Four tags; for example, if hasLst holds INDEX_ZHDD and INDEX_LFGL, showLst becomes
        // [INDEX_SBGL, INDEX_YQFGL].
        List<MenuItemBean> showLst = new ArrayList<>();
        if(hasLst != null) {
            // 判断是否存在该功能
            boolean hasSBGL = false, hasZHDD = false, hasLFGL = false, hasYQFGL = false;
            for(int i =0; i < hasLst.size(); i++) {
                if("INDEX_SBGL".equals(hasLst.get(i).getIndexTag())) {
                    hasSBGL = true;
                }

                if("INDEX_ZHDD".equals(hasLst.get(i).getIndexTag())) {
                    hasZHDD = true;
                }

                if("INDEX_LFGL".equals(hasLst.get(i).getIndexTag())) {
                    hasLFGL = true;
                }

                if("INDEX_YQFGL".equals(hasLst.get(i).getIndexTag())) {
                    hasYQFGL = true;
                }

            }
            if(!hasSBGL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_SBGL", 3179));
            }

            if(!hasZHDD) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_ZHDD", 3122));
            }

            if(!hasLFGL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_LFGL", 3640));
            }

            if(!hasYQFGL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_YQFGL", 6184));
            }
        }
        chasingGoodsAdapter = new MenuEditItemAdapter(this, showLst, false, true, menuEditCallBack);
        chasingGoodsRcyView.setAdapter(chasingGoodsAdapter);
        chasingGoodsRcyView.setHasFixedSize(true);
        chasingGoodsRcyView.setLayoutManager(new GridLayoutManager(this, 4));
        if(showLst.size() > 0) {
            chasingGoodsLay.setVisibility(View.VISIBLE);    // 缺省的item总数 > 0的时，显示
        } else {
            chasingGoodsLay.setVisibility(View.GONE);   // 不显示
        }

    }

    /**
     * 冷仓
     */
    private void initColdWarehouseMenu() {
        // Five tags, checked and added in the same order; each tag not owned yields one candidate,
        // so this section holds between zero and five entries.
        List<MenuItemBean> showLst = new ArrayList<>();
        if(hasLst != null) {
            // 判断是否存在该功能
            boolean hasMFGL = false, hasCKJK = false, hasMDJK = false, hasCKGL = false, hasMDGL = false;
            for(int i =0; i < hasLst.size(); i++) {
                if("INDEX_MFGL".equals(hasLst.get(i).getIndexTag())) {
                    hasMFGL = true;
                }

                if("INDEX_CKJK".equals(hasLst.get(i).getIndexTag())) {
                    hasCKJK = true;
                }

                if("INDEX_MDJK".equals(hasLst.get(i).getIndexTag())) {
                    hasMDJK = true;
                }

                if("INDEX_CKGL".equals(hasLst.get(i).getIndexTag())) {
                    hasCKGL = true;
                }

                if("INDEX_MDGL".equals(hasLst.get(i).getIndexTag())) {
                    hasMDGL = true;
                }

            }

            if(!hasMFGL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_MFGL", 1617));
            }

            if(!hasCKJK) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CKJK", 1675));
            }

            if(!hasMDJK) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_MDJK", 3660));
            }

            if(!hasCKGL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_CKGL", 2357));
            }

            if(!hasMDGL) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_MDGL", 2857));
            }

        }
        coldWarehouseAdapter = new MenuEditItemAdapter(this, showLst, false, true, menuEditCallBack);
        coldWarehouseRcyView.setAdapter(coldWarehouseAdapter);
        coldWarehouseRcyView.setHasFixedSize(true);
        coldWarehouseRcyView.setLayoutManager(new GridLayoutManager(this, 4));
        if(showLst.size() > 0) {
            coldWarehouseLay.setVisibility(View.VISIBLE);    // 缺省的item总数 > 0的时，显示
        } else {
            coldWarehouseLay.setVisibility(View.GONE);   // 不显示
        }
    }

    /**
     *  订单
     */
    private void initOrderMenu() {
        // Three tags; when all three are owned the section is hidden until doDelMenu returns one
        // of them.
        List<MenuItemBean> showLst = new ArrayList<>();
        if(hasLst != null) {
            // 判断是否存在该功能
            boolean hasDDJK = false, hasJHJK = false, hasMDQS = false;
            for(int i =0; i < hasLst.size(); i++) {
                if("INDEX_DDJK".equals(hasLst.get(i).getIndexTag())) {
                    hasDDJK = true;
                }

                if("INDEX_JHJK".equals(hasLst.get(i).getIndexTag())) {
                    hasJHJK = true;
                }

                if("INDEX_MDQS".equals(hasLst.get(i).getIndexTag())) {
                    hasMDQS = true;
                }
            }
            if(!hasDDJK) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_DDJK", 1860));
            }

            if(!hasJHJK) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_JHJK", 1844));
            }

            if(!hasMDQS) {
                showLst.add(DefaultHomeMenu.getItemBean(this, "INDEX_MDQS", 1862));
            }
        }
        orderAdapter = new MenuEditItemAdapter(this, showLst, false, true, menuEditCallBack);
        orderRcyView.setAdapter(orderAdapter);
        orderRcyView.setHasFixedSize(true);
        orderRcyView.setLayoutManager(new GridLayoutManager(this, 4));
        if(showLst.size() > 0) {
            orderLay.setVisibility(View.VISIBLE);    // 缺省的item总数 > 0的时，显示
        } else {
            orderLay.setVisibility(View.GONE);   // 不显示
        }

    }

    /**
     * 对每个item的操作监听处理
     */
    private AdapterMenuEditCallBack menuEditCallBack = new AdapterMenuEditCallBack() {

        /**
         * 删除时将上面的数据移到下面(加号处)
         * @param obj
         */
        @Override
        public void doDelMenu(MenuItemBean obj) {

            // 根据不同的indexTag找对应的Adapter，添加到对应的列表
            switch (obj.getIndexTag()) {
                // menuEditCallBack is the one callback passed to all seven adapters. doDelMenu
                // sends an entry leaving the owned grid back to its section by indexTag, appends
                // it there, refreshes that grid and shows the section even if it was hidden. These
                // case groups must match the tags each init method offers and the groups in
                // doAddMenu, or a returned entry will not reappear in any section. An indexTag
                // that matches no case is ignored, and a null one makes the string switch throw
                // NullPointerException.
                case "INDEX_CLDA":
                case "INDEX_WLQY":
                    // A null adapter is skipped and the layout is left as it is; onCreate assigns
                    // all six before any tap can arrive.
                    if(baseinfoAdapter != null) {
                        baseinfoAdapter.addItem(obj);
                        baseinfoAdapter.notifyDataSetChanged();
                        baseinfoLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_CLJK":
                case "INDEX_QYCL":
                case "INDEX_CLDH":
                case "INDEX_GJHF":
                case "INDEX_XSJL":
                case "INDEX_CXWD":
                case "INDEX_CLTZ":
                    if(mangerCarBetterAdapter != null) {
                        mangerCarBetterAdapter.addItem(obj);
                        mangerCarBetterAdapter.notifyDataSetChanged();

                        mangerCarBetterLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_SPJK":
                case "INDEX_SPHF":
                case "INDEX_SPBB":
                case "INDEX_AQSJ":
                case "INDEX_GXZX":
                    if(securityVedioAdapter != null) {
                        securityVedioAdapter.addItem(obj);
                        securityVedioAdapter.notifyDataSetChanged();
                        securityVedioLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_SBGL":
                case "INDEX_ZHDD":
                case "INDEX_LFGL":
                case "INDEX_YQFGL":
                    if(chasingGoodsAdapter != null) {
                        chasingGoodsAdapter.addItem(obj);
                        chasingGoodsAdapter.notifyDataSetChanged();
                        chasingGoodsLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_MFGL":
                case "INDEX_CKJK":
                case "INDEX_MDJK":
                case "INDEX_MDGL":
                case "INDEX_CKGL":
                    if(coldWarehouseAdapter != null) {
                        coldWarehouseAdapter.addItem(obj);
                        coldWarehouseAdapter.notifyDataSetChanged();
                        coldWarehouseLay.setVisibility(View.VISIBLE);
                    }
                    break;

                case "INDEX_DDJK":
                case "INDEX_JHJK":
                case "INDEX_MDQS":
                    if(orderAdapter != null) {
                        orderAdapter.addItem(obj);
                        orderAdapter.notifyDataSetChanged();
                        orderLay.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        /**
         * 添加
         * @param obj
         */
        @Override
        public void doAddMenu(MenuItemBean obj) {
            // Appends the tapped entry to the owned grid, then looks up the entry's section and
            // hides its layout when that section's adapter reports zero items. The count is read
            // as it stands when this callback runs. Unlike doDelMenu, the section adapters here
            // are used without a null check, relying on onCreate having assigned all six.
            if(hasMenuAdapter != null) {
                hasMenuAdapter.addItem(obj);
                hasMenuAdapter.notifyDataSetChanged();
            }
            // 根据不同的indexTag找对应的列表，列表为空时隐藏
            switch (obj.getIndexTag()) {
                case "INDEX_CLDA":
                case "INDEX_WLQY":
                    // If the adapter has already dropped the tapped entry before calling back,
                    // then with both INDEX_WLQY and INDEX_CLDA offered, the first add leaves a
                    // count of 1 and the section stays; the second brings it to 0 and hides it.
                    if(baseinfoAdapter.getItemCount() == 0) {   // 点击选项之后数量为0，隐藏该列表
                        baseinfoLay.setVisibility(View.GONE);
                    }
                    break;
                case "INDEX_CLJK":
                case "INDEX_QYCL":
                case "INDEX_CLDH":
                case "INDEX_GJHF":
                case "INDEX_XSJL":
                case "INDEX_CXWD":
                case "INDEX_CLTZ":
                    if(mangerCarBetterAdapter.getItemCount() == 0) {
                        mangerCarBetterLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_SPJK":
                case "INDEX_SPHF":
                case "INDEX_SPBB":
                case "INDEX_AQSJ":
                case "INDEX_GXZX":
                    if(securityVedioAdapter.getItemCount() == 0) {
                        securityVedioLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_SBGL":
                case "INDEX_LFGL":
                case "INDEX_ZHDD":
                case "INDEX_YQFGL":
                    if(chasingGoodsAdapter.getItemCount() == 0) {
                        chasingGoodsLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_MFGL":
                case "INDEX_CKJK":
                case "INDEX_MDJK":
                case "INDEX_CKGL":
                case "INDEX_MDGL":
                    if(coldWarehouseAdapter.getItemCount() == 0) {
                        coldWarehouseLay.setVisibility(View.GONE);
                    }
                    break;

                case "INDEX_DDJK":
                case "INDEX_JHJK":
                case "INDEX_MDQS":
                    if(orderAdapter.getItemCount() == 0) {
                        orderLay.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        /**
         * 仅展示增值功能提示
         * @param obj
         */
        @Override
        public void onlyShowMenu(MenuItemBean obj) {
            // 增值功能提示窗口
            MenuPrivateAlertDialog dialog = new MenuPrivateAlertDialog(MenuEditManagerActivity.this, obj.getIndexTag(), "我知道了");
            // Only the dialog is shown; the entry is neither added nor removed, so no grid or
            // layout changes. The dialog receives the indexTag and the button label.
            dialog.show();
        }
    };

    /**
     * 顶部完成按钮点击事件
     * @param v
     */
    public void toSureSubmit(View v){
        // An exception raised before the post is only printed; nothing is sent or saved in that
        // case.
        try {
            // 菜单目录至少要有一个菜单
            if(hasMenuAdapter.getItemCount() < 1) {
                // With an empty owned grid the tap does nothing at all: no dialog, no message and
                // no request.
                return;
            }
            showLoadingDialog(R.string.submitting_wait);
            JSONObject showObj = new JSONObject();
            final JSONArray menuArr = new JSONArray();
            // Builds one object per owned entry in adapter order, with sn counting from 1; an
            // owned grid of [A, B, C] yields [{moduleId of A, sn 1, indexTag of A}, {... sn 2},
            // {... sn 3}].
            for(int i =0; i < hasMenuAdapter.getItemCount(); i++) {
                JSONObject param = new JSONObject();
                MenuItemBean tempObj = hasMenuAdapter.getMibLst().get(i);
                param.put("moduleId",   tempObj.getModuleId());
                param.put("sn", (i + 1));
                param.put("indexTag",   tempObj.getIndexTag());
                menuArr.put(param);
            }
            showObj.put("showMenuArr", menuArr);    // 已选菜单列表
            Map<String, Object> map = new HashMap<>();
            // The server receives the wrapper object as a single JSON string under
            // appHomePageMenuSet, shaped like {"showMenuArr":[...]}, while only the bare menuArr
            // is saved locally later.
            map.put("appHomePageMenuSet", showObj.toString());
            RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.updateHomePageMenu(), map);

            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        // 隐藏对话框
                        stopDialog();
                        JSONObject resultObj = new JSONObject(result);
                        int code = resultObj.optInt("code");
                        // Only code 1 counts as success. The bare array is stored in the format
                        // initShowMenus parses on the next visit, the literal event string is
                        // posted (receivers must match it exactly), and the screen closes.
                        if(1 == code ) {
                            new UserMsgSharedPreference(MenuEditManagerActivity.this).setMenuSnStr(menuArr.toString());
                            EventBus.getDefault().post("com.refresh.init.menu");
                            finish();
                        } else {
                            // Any other code, including 0 when the field is missing because optInt
                            // defaults to it, goes to HttpRespCodeFilter with the server message;
                            // nothing is saved and the screen stays open so the user can retry.
                            HttpRespCodeFilter.doCodeFilter(getBaseContext(), resultObj.optInt("code"), resultObj.optString("message"));
                        }

                    } catch (Exception e) {
                        // A response that is not JSON ends here with only a stack trace; the
                        // dialog was already stopped above and the screen stays open.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On a network failure the local preferences are untouched, so the previously
                    // saved menu remains in effect.
                    ToastUtils.show(MenuEditManagerActivity.this, "网络异常,请稍后再试");
                    stopDialog();
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    // stopDialog is called from every callback so the loading dialog closes
                    // whichever path ends the request, which means it may run more than once for a
                    // single request.
                    stopDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 返回
     * @param v
     */
    public void toBack(View v){
        // Leaves without saving; any changes made on this screen are discarded because nothing
        // reaches the preferences or the server.
        finish();
    }

}
