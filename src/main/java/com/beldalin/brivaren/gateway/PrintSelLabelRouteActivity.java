/*
 * Shows the labels of one gateway as a checkable list, with one row per route, and returns the
 * chosen labels and routes to the calling screen. onCreate reads the gateway ID and any earlier
 * selection from the intent, then initData posts an encrypted request and builds allVechicleList
 * from the reply. A label with an out route gets two rows, one for route 1 and one for route 2.
 * The adapter writes check changes straight into that list and keeps selLableIdLst, the distinct
 * checked label IDs behind the counter. toSelSure reads the same list to build the result, and
 * toClearSel resets it.
 */
package com.beldalin.brivaren.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.LableRouteBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 网关标签及路数多选界面
 */
public class PrintSelLabelRouteActivity extends MyBaseActivity {

    /**
     * Built once for each instance when the field is initialised, from the UrlBean prefix plus the
     * fixed action path.
     */
    private final String URL_GET_ALL_LABLES = UrlBean.getUrlPrex() + ("/MgtApp/GetlabelListByVehicleIDAjax");//获取网关标签

    /**
     * Views are injected by afinal's ViewInject, and a click attribute names the method of this
     * class that receives that view's clicks.
     */
    @ViewInject(id = R.id.listView)
    private ListView areaLstView;//标签列表
    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;//全选
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView selAreaCntTv;//选择数量
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;//查询失败布局
    @ViewInject(id = R.id.tv_clear, click = "toClearSel")
    private TextView clearTv;
    @ViewInject(id = R.id.tv_max_tips)
    private TextView maxTipsTv;

    @ViewInject(id = R.id.btn_sure, click = "toSelSure")
    private Button sureBtn;

    @ViewInject(id = R.id.radio_back, click = "toBack")
    private RadioButton back;//返回

    /**
     * Passed by reference to the adapter, so check flags set in list rows land in these same
     * beans.
     */
    private List<LableRouteBean> allVechicleList = new ArrayList<>();//所有标签路数
    private List<LableRouteBean> selVehicleList = new ArrayList<>();
    private Dialog prodia;//加载loading界面
    private UserMsgSharedPreference userMsg;//用户信息记录
    private MutilVehicleBeanAdapter adapter;//标签列表适配器

    /**
     * Stays an empty string until onCreate loads it from the saved user preferences.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    private String gatewayId;
    /**
     * Earlier selection in the form "id,route;id,route;", the same shape toSelSure returns as
     * routes; initData uses it to pre-check rows.
     */
    private String lableRoutes;
    /**
     * Distinct label IDs with at least one checked route, kept by the row checkbox listener; its
     * size drives the counter and the max-count tip.
     */
    private List<String> selLableIdLst = new ArrayList<>();//存储选中标签ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.print_select_lable_route_list);
        // Registers this screen on the app's activity stack.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Both extras must be read before initData, since the request needs gatewayId and row
        // building needs lableRoutes.
        gatewayId = getIntent().getStringExtra("gatewayId");
        lableRoutes = getIntent().getStringExtra("lableRoutes");
        initData();
    }

    /**
     * 获取网关下所有标签并显示到界面
     */
    public void initData() {
        try {
            // All request fields go into one JSON object, which is DES3-encrypted and sent as the
            // single sid form parameter.
            JSONObject parmJb = new JSONObject();
            parmJb.put("version", localVersionCode);
            parmJb.put("webgisuserid", webgisUserId);
            parmJb.put("token", userMsg.getToken());
            parmJb.put("vehicleid", gatewayId);// 网关ID
            parmJb.put("curpage", 1);// 当前第一次加载数据为1
            parmJb.put("pagesize", 9999);
            // A '+' in the ciphertext becomes %2B, because form decoding would otherwise turn it
            // into a space.
            String sid = new DES3().encrypt(parmJb.toString()).replace("+", "%2B");// 加密

            AjaxParams params = new AjaxParams();
            params.put("sid", sid);// 参数名称和后台统一要一致
            // The loading dialog is shown before the post and dismissed in both the success and
            // the failure callback.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在查询数据,请稍后", true);
            prodia.show();

            HttpUtils.getSSLFinalClinet().post(URL_GET_ALL_LABLES, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        // Dismissed before parsing, so the dialog closes even when the JSON turns
                        // out to be malformed.
                        prodia.dismiss();
                        JSONObject job = new JSONObject(t);
                        // Only status "1" fills the list; a missing or other status leaves the
                        // screen as it was, with no message.
                        if (job.has("status")) {
                            if ("1".equals(job.getString("status"))) {
                                JSONArray jsonArray = job.getJSONArray("labelArr");
                                int jsonLen = jsonArray.length();
                                // An empty array shows the query-failed layout and leaves adapter
                                // null, so toSelSure later finds no rows and asks the user to pick
                                // a label.
                                if (jsonLen == 0) {
                                    queryfail.setVisibility(View.VISIBLE);
                                    areaLstView.setVisibility(View.GONE);
                                } else {
                                    for (int i = 0; i < jsonLen; i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // optString gives "" for a missing key, so only an
                                        // explicit "0" makes one row; any other value, missing
                                        // included, makes two rows, route 1 and route 2.
                                        String isExistOutRoute = jsonObject.optString("IsExistOutRoute");
                                        if ("0".equals(isExistOutRoute)) {
                                            LableRouteBean vehicle = new LableRouteBean();
                                            String equipId = jsonObject.optString("EquipID");
                                            vehicle.setChecked(false);//默认都不勾选
                                            vehicle.setVehicleId(equipId);
                                            // Pre-check example: with lableRoutes "A,1;B,2;",
                                            // split gives ["A,1","B,2"] (Java drops the trailing
                                            // empty piece), so label A's route-1 row is checked
                                            // and label B's route-1 row is not.
                                            if (!StringUtils.isNull(lableRoutes)) {
                                                String[] split = lableRoutes.split(";");
                                                for (int w = 0; w < split.length; w++) {
                                                    String[] s = split[w].split(",");
                                                    if (equipId.equals(s[0]) && "1".equals(s[1])) {
                                                        vehicle.setChecked(true);
                                                        break;
                                                    }
                                                }
                                            }
                                            // A single-route label still carries route 1, so
                                            // toSelSure emits "id,1;" for it.
                                            vehicle.setRouteNo("1");
                                            vehicle.setRouteName("1路");
                                            vehicle.setHasOutRoute(isExistOutRoute);
                                            // The display name is "EquipName(EquipCode)" when a
                                            // name is present, otherwise just the code; name
                                            // "Dock" with code "L01" gives "Dock(L01)".
                                            String equipCode = jsonObject.optString("EquipCode");
                                            if (!StringUtils.isNull(jsonObject.optString("EquipName"))) {
                                                equipCode = jsonObject.optString("EquipName") + "(" + equipCode + ")";
                                            }
                                            vehicle.setVehicleName(equipCode);
                                            allVechicleList.add(vehicle);
                                        } else {
                                            LableRouteBean vehicle = new LableRouteBean();
                                            String equipId = jsonObject.optString("EquipID");
                                            vehicle.setChecked(false);//默认都不勾选
                                            vehicle.setVehicleId(equipId);
                                            if (!StringUtils.isNull(lableRoutes)) {
                                                String[] split = lableRoutes.split(";");
                                                for (int w = 0; w < split.length; w++) {
                                                    String[] s = split[w].split(",");
                                                    if (equipId.equals(s[0]) && "1".equals(s[1])) {
                                                        vehicle.setChecked(true);
                                                        break;
                                                    }
                                                }
                                            }
                                            vehicle.setRouteNo("1");
                                            vehicle.setRouteName("1路");
                                            vehicle.setHasOutRoute(isExistOutRoute);
                                            String equipCode = jsonObject.optString("EquipCode");
                                            if (!StringUtils.isNull(jsonObject.optString("EquipName"))) {
                                                equipCode = jsonObject.optString("EquipName") + "(" + equipCode + ")";
                                            }
                                            // A route suffix is added only for two-route labels,
                                            // so their two rows can be told apart.
                                            vehicle.setVehicleName(equipCode + "  1路");
                                            allVechicleList.add(vehicle);

                                            // The second row shares the label's ID, so both rows
                                            // count as one label in selLableIdLst and in lableIds.
                                            LableRouteBean vehicle2 = new LableRouteBean();
                                            String equipId2 = jsonObject.optString("EquipID");
                                            vehicle2.setChecked(false);//默认都不勾选
                                            vehicle2.setVehicleId(equipId2);
                                            if (!StringUtils.isNull(lableRoutes)) {
                                                String[] split = lableRoutes.split(";");
                                                for (int w = 0; w < split.length; w++) {
                                                    String[] s = split[w].split(",");
                                                    // The route-2 row matches only entries whose route
                                                    // part is "2"; given "A,1;A,2;", both of A's rows
                                                    // start checked.
                                                    if (equipId2.equals(s[0]) && "2".equals(s[1])) {
                                                        vehicle2.setChecked(true);
                                                        break;
                                                    }
                                                }
                                            }
                                            vehicle2.setRouteNo("2");
                                            vehicle2.setRouteName("2路");
                                            vehicle2.setHasOutRoute(isExistOutRoute);
                                            String equipCode2 = jsonObject.optString("EquipCode");
                                            if (!StringUtils.isNull(jsonObject.optString("EquipName"))) {
                                                equipCode2 = jsonObject.optString("EquipName") + "(" + equipCode2 + ")";
                                            }
                                            vehicle2.setVehicleName(equipCode2 + "  2路");
                                            allVechicleList.add(vehicle2);
                                        }
                                    }
                                    // The full list is built before the adapter is created, and
                                    // the adapter wraps allVechicleList itself rather than a copy.
                                    queryfail.setVisibility(View.GONE);
                                    areaLstView.setVisibility(View.VISIBLE);
                                    adapter = new MutilVehicleBeanAdapter(PrintSelLabelRouteActivity.this, allVechicleList);//关联Adapter
                                    areaLstView.setAdapter(adapter);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged, and the dialog was already dismissed
                        // above.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // On network failure the list stays empty and adapter stays null.
                    prodia.dismiss();
                    Toast.makeText(PrintSelLabelRouteActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加选中标签
     */
    public void toSelSure(View view) {
        // adapter is null until a non-empty reply arrives, so this falls back to an empty list,
        // which ends in the "select a label" toast.
        List<LableRouteBean> routeList = adapter != null ? adapter.getList() : new ArrayList<LableRouteBean>();
        String selEquipIds = "";
        List<String> checkedLableIds = new ArrayList<>();
        // Every checked row adds "id,route;" to the routes string, while IDs are de-duplicated;
        // checked rows A/1, A/2 and B/1 give "A,1;A,2;B,1;" and the IDs [A, B].
        for (int q = 0; q < routeList.size(); q++) {
            if (routeList.get(q).isChecked()) {
                if (!checkedLableIds.contains(routeList.get(q).getVehicleId())) {
                    checkedLableIds.add(routeList.get(q).getVehicleId());
                }
                selEquipIds += routeList.get(q).getVehicleId() + "," + routeList.get(q).getRouteNo() + ";";
            }
        }
        String selLableName = "";
        String selLableId = "";
        int count = 0;
        // count ends up equal to the number of distinct IDs, joined with commas; [A, B] gives
        // "A,B," and the trim below leaves "A,B".
        for (int k = 0; k < checkedLableIds.size(); k++) {
            count++;
            selLableId += checkedLableIds.get(k) + ",";
        }
        if (selLableId.length() > 0) {

            selLableId = selLableId.substring(0, selLableId.length() - 1);

        }
        if (count == 0) {
            ToastUtils.show(this, "请选择标签");
            return;
        }
        // The limit is four distinct labels, not four rows; label A with both routes checked
        // counts once.
        if (count > 4) {
            ToastUtils.show(this, "最多选择4个标签");
            return;
        }

        // routes keeps the "id,route;" shape that initData parses from lableRoutes.
        Intent it = new Intent();
        it.putExtra("lableIds", selLableId);
        it.putExtra("lableNames", selLableName);
        it.putExtra("routes", selEquipIds);
        setResult(RESULT_OK, it);//设置返回
        finish();
    }

    /**
     * 清除选中标签
     *
     * @param view
     */
    public void toClearSel(View view) {
        // Clears the flags in the adapter's list, which is allVechicleList, and redraws; setList
        // hands back the same reference.
        if (adapter != null) {
            List<LableRouteBean> list = adapter.getList();
            for (int k = 0; k < list.size(); k++) {
                list.get(k).setChecked(false);
            }
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        // Selection state and counter views are reset even when no adapter exists yet.
        selLableIdLst.clear();
        selAreaCntTv.setText("0");
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
        maxTipsTv.setVisibility(View.GONE);
    }

    /**
     * 返回上次界面并不进行操作
     */
    public void toBack(View view) {
        // Leaves without calling setResult, so the caller receives Android's default cancelled
        // result.
        onBackPressed();
    }


    /**
     * vehicle_mutil_select_item中控件事件处理
     */
    class MutilVehicleBeanAdapter extends BaseAdapter {

        /**
         * The activity supplies the layout inflater, and list is the list the caller passed in, so
         * check changes are written into it.
         */
        private Activity activity;
        private List<LableRouteBean> list;

        MutilVehicleBeanAdapter(Activity act, List<LableRouteBean> list) {
            this.activity = act;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int p) {
            return list.get(p);
        }

        @Override
        public long getItemId(int pos) {
            // The row position doubles as the item ID.
            return pos;
        }

        @Override
        public View getView(final int position, View view, ViewGroup group) {
            // A recycled row keeps its views, and the listeners below are set again on each bind
            // so they refer to the current position.
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.vehicle_mutil_select_item, null);
            }
            final LinearLayout layout = (LinearLayout) view.findViewById(R.id.lay_car_item);
            final TextView nameTv = (TextView) view.findViewById(R.id.vehicle_name);
            final TextView idTv = (TextView) view.findViewById(R.id.vehicle_id);
            final CheckBox selCarChk = (CheckBox) view.findViewById(R.id.chk_sel_car);

            final String vehicleId = list.get(position).getVehicleId();
            String routeNo = list.get(position).getRouteNo();
            nameTv.setText(list.get(position).getVehicleName());
            idTv.setText(vehicleId);
            // Attached before the final setChecked in getView, so binding a pre-checked row to an
            // unchecked checkbox fires this listener; that is how labels pre-checked from
            // lableRoutes enter selLableIdLst as their rows are shown.
            selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Written to the bean first, so the scan over rows below already sees this
                    // row's new state.
                    list.get(position).setChecked(checked);

                    // Setting the same value does not fire the listener again, since
                    // CompoundButton notifies only on a change.
                    selCarChk.setChecked(checked);
                    boolean isAlsoChecked = false;
                    // Marks the label as already tracked and, when a row is unchecked, checks the
                    // label's other rows before dropping it.
                    for (int z = 0; z < selLableIdLst.size(); z++) {
                        if (vehicleId.equals(selLableIdLst.get(z))) {
                            isAlsoChecked = true;

                            if (!checked) {

                                // Example: with A/1 and A/2 checked, unchecking A/2 keeps A
                                // because A/1 is still checked, and unchecking A/1 afterwards
                                // removes A.
                                boolean hasOneChecked = false;
                                for (int p = 0; p < getCount(); p++) {
                                    if (vehicleId.equals(list.get(p).getVehicleId()) && list.get(p).isChecked()) {
                                        hasOneChecked = true;
                                    }
                                }

                                if (!hasOneChecked) {//该标签的各路均未勾选时才移除
                                    selLableIdLst.remove(z);

                                }
                            }
                        }
                    }
                    // A label is added only when its first route gets checked.
                    if (!isAlsoChecked && checked) {
                        selLableIdLst.add(vehicleId);
                    }
                    // Up to four labels the counter and clear link update; past four only the tip
                    // appears, so a fifth label leaves the counter at "4" with the tip visible.
                    if (selLableIdLst.size() > 0) {
                        if (selLableIdLst.size() <= 4) {
                            selAreaCntTv.setText(String.valueOf(selLableIdLst.size()));
                            clearTv.setVisibility(View.VISIBLE);
                            maxTipsTv.setVisibility(View.GONE);
                        } else {
                            maxTipsTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        selAreaCntTv.setText(String.valueOf(0));
                        clearTv.setVisibility(View.INVISIBLE);
                        maxTipsTv.setVisibility(View.GONE);
                    }
                }
            });
            // Tapping anywhere on the row flips the checkbox, which runs the listener above.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selCarChk.isChecked()) {
                        selCarChk.setChecked(false);
                    } else {
                        selCarChk.setChecked(true);
                    }
                }
            });
            // Brings the (possibly recycled) checkbox in line with the bean's flag after the
            // listener is attached.
            if (list.get(position).isChecked()) {
                selCarChk.setChecked(true);
            } else {
                selCarChk.setChecked(false);
            }
            return view;
        }

        /**
         * Returns the live list that toSelSure and toClearSel read and change.
         */
        public List<LableRouteBean> getList() {
            return list;
        }

        public void setList(List<LableRouteBean> list) {
            this.list = list;
        }
    }

}
