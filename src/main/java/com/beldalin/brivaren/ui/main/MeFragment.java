/*
 * Builds the personal "我的" tab: it shows the app version with an environment suffix and fills a
 * grid of shortcut items chosen from the menu privilege string kept in shared settings. Row and
 * grid clicks open settings or account screens, in-app web pages whose URLs carry user, company
 * and token values from settings, or a confirm dialog that launches a mini program. At creation
 * and on each refresh event it sends an encrypted query for applications with status 30 from the
 * last month, and shows the returned record count. initViews must run before any URL is built,
 * because it loads webgisUserId.
 */
package com.beldalin.brivaren.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.UserInfoHelper;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.MenuItemAdapter;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.me.BusinessCooperationCodeActivity;
import com.beldalin.brivaren.ui.me.ChildUserManageActivity;
import com.beldalin.brivaren.ui.me.ClinkActivity;
import com.beldalin.brivaren.ui.me.SetActivity;
import com.beldalin.brivaren.ui.me.UAccountManagerActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.beldalin.brivaren.widget.MyGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Description:我的
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Event payload that onrefresh matches; posting exactly this string on the default EventBus
     * rebuilds the menu and reloads the count, and any other string is ignored.
     */
    public static final String REFRESH_ME_DATA = "com.refresh.init.me.data.";
    private static final String TAG = "MeFragment";
    private TextView taskCntTv;
    private LinearLayout settinLay;//设置
    private LinearLayout beingRepairLay;// 在修报修
    private LinearLayout h5Lay;
    private TextView versionTv;

    /**
     * Tags stored on each MenuItemBean; the grid click handler compares against them to choose a
     * target, so each tag must stay unique among the grid items.
     */
    private final String INDEX_ONLINE = "INDEX_ONLINE";//在线客服
    private final String INDEX_WXSQ = "INDEX_WXSQ";//维修申请
    private final String INDEX_BTSQ = "INDEX_BTSQ";//报停申请
    private final String INDEX_KTSQ = "INDEX_KTSQ";//开通申请
    private final String INDEX_CZSQ = "INDEX_CZSQ";//重装申请
    private final String INDEX_XGCP = "INDEX_XGCP";//修改车牌
    private final String INDEX_TRAFFIC_CHK_CAR = "INDEX_TRAFFIC_CHK_CAR";//交警查车
    private final String INDEX_FWJL = "INDEX_FWJL";//服务记录
    private final String INDEX_CLNS = "INDEX_CLNS";//车辆年审
    private  MyGridView menuGrdview;
    /**
     * Backing list shared by the grid adapter and the click handler, so grid position p is always
     * mibLst.get(p); it is cleared and refilled on every initViews call.
     */
    List<MenuItemBean> mibLst = new ArrayList<MenuItemBean>();


    /**
     * 子账户管理
     */
    private LinearLayout ll_sub_user_manager;
    /**
     * 用户账户管理
     */
    private LinearLayout ll_user_account_manager;

    /**
     * 业务合作码
     */
    private LinearLayout ll_business_cooperation_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        try {
            // Example: versionName 3.2.1 in the HK environment gives "V3.2.1_hk". If the package
            // lookup fails, the label keeps its layout text.
            versionTv.setText("V"+ getLifecycleActivity().getPackageManager().getPackageInfo(getLifecycleActivity().getPackageName(),0).versionName+getEnvRk());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The count is fetched once here; after this it is updated only through onrefresh.
        getTaskCnt();
        // EventBus is told to deliver to the method named "onrefresh", so renaming that method
        // stops refreshes. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this,"onrefresh");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call so that a destroyed view stops getting refresh events,
        // which would otherwise reach views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    /**
     * onrefresh calls this again. Each call finds the views and sets the listeners again, then
     * rebuilds the grid list from the current privilege string, so privilege changes saved in
     * settings show up after a refresh.
     */
    private void initViews() {
        taskCntTv = (TextView) getView().findViewById(R.id.tv_repair_cnt);
        ll_business_cooperation_code= (LinearLayout) getView().findViewById(R.id.ll_business_cooperation_code);
        ll_user_account_manager= (LinearLayout) getView().findViewById(R.id.ll_user_account_manager);
        ll_sub_user_manager= (LinearLayout) getView().findViewById(R.id.ll_sub_user_manager);
        settinLay = (LinearLayout) getView().findViewById(R.id.lay_setting);
        beingRepairLay = (LinearLayout) getView().findViewById(R.id.lay_being_repair);
        versionTv = (TextView) getView().findViewById(R.id.tv_version);
        h5Lay = (LinearLayout) getView().findViewById(R.id.lay_x5);
        menuGrdview = (MyGridView) getView().findViewById(R.id.grd_menu);
        ll_user_account_manager.setOnClickListener(this);
        ll_sub_user_manager.setOnClickListener(this);
        ll_business_cooperation_code.setOnClickListener(this);
        settinLay.setOnClickListener(this);
        beingRepairLay.setOnClickListener(this);
        h5Lay.setOnClickListener(this);

        String menuPriv = mCore.getShareHelper().getSetting("menuPriv", "");
        // hasOptPrivate gives an array of flags for the code passed in; this code reads it by
        // slot, and a value of 1 shows the entry.
        int[]subManager = MenuPrivateBean.hasOptPrivate(menuPriv,127);
        ll_sub_user_manager.setVisibility(subManager[3] == 1 ? View.VISIBLE:View.GONE);
        // 只有主账号才显示业务合作码的功能
        ll_business_cooperation_code.setVisibility(UserInfoHelper.INSTANCE.ifMainAccount()?View.VISIBLE: View.GONE);
        // Read here so that getH5BaseParams can use it; a URL built before the first initViews
        // call would carry the empty default.
        webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
        // Clearing first stops repeated calls from adding the same items twice.
        this.mibLst.clear();
        int[] menuPerm = MenuPrivateBean.hasOptPrivate(mCore.getShareHelper().getSetting("menuPriv", ""), 150);//设备报修权限
        // One flag controls both the repair row above the grid and five grid items, which are
        // added in this order.
        if (menuPerm[6]==1) {
            beingRepairLay.setVisibility(View.VISIBLE);
            MenuItemBean mib = new MenuItemBean();
            mib.setIcon(R.mipmap.ic_me_maintain_apply);
            mib.setTitle("设备报修");
            mib.setIndexTag(INDEX_WXSQ);
            mibLst.add(mib);
            MenuItemBean mib2 = new MenuItemBean();
            mib2.setIcon(R.mipmap.ic_me_repair_apply);
            mib2.setTitle("报停申请");
            mib2.setIndexTag(INDEX_BTSQ);
            mibLst.add(mib2);

            MenuItemBean mib3 = new MenuItemBean();
            mib3.setIcon(R.mipmap.ic_me_open_apply);
            mib3.setTitle("开通申请");
            mib3.setIndexTag(INDEX_KTSQ);
            mibLst.add(mib3);

            MenuItemBean mib4 = new MenuItemBean();
            mib4.setIcon(R.mipmap.ic_me_reinstall_apply);
            mib4.setTitle("重装申请");
            mib4.setIndexTag(INDEX_CZSQ);
            mibLst.add(mib4);

            MenuItemBean mib6 = new MenuItemBean();
            mib6.setIcon(R.mipmap.ic_me_service_records);
            mib6.setTitle("服务记录");
            mib6.setIndexTag(INDEX_FWJL);
            mibLst.add(mib6);

        } else {
            beingRepairLay.setVisibility(View.GONE);
        }
        // 交警查车
        int[] privilegeRight1 = MenuPrivateBean.hasOptPrivate(mCore.getShareHelper().getSetting("menuPriv", ""), 3177);
        // Gated by its own privilege code, separate from the repair items.
        if(privilegeRight1[3] == 1){
            MenuItemBean mib7 = new MenuItemBean();
            mib7.setIcon(R.mipmap.ic_police_check_car);
            mib7.setTitle("交警查车");
            mib7.setIndexTag(INDEX_TRAFFIC_CHK_CAR);
            mibLst.add(mib7);
        }
        int[] menuPrivateBean = MenuPrivateBean.hasOptPrivate(mCore.getShareHelper().getSetting("menuPriv", ""), 4520);
        // Same pattern with another privilege code; both of these items go after the repair items.
        if (menuPrivateBean[3]==1) {
            MenuItemBean mib8 = new MenuItemBean();
            mib8.setIcon(R.mipmap.ic_me_vehcile_audit);
            mib8.setTitle("车辆年审");
            mib8.setIndexTag(INDEX_CLNS);
            mibLst.add(mib8);
        }
        // Added without any privilege check and always last, so the grid never ends up empty.
        MenuItemBean mibOnline = new MenuItemBean();
        mibOnline.setIcon(R.mipmap.ic_me_online_service);
        mibOnline.setTitle("在线客服");
        mibOnline.setIndexTag(INDEX_ONLINE);
        mibLst.add(mibOnline);

        // Each call installs a new adapter over the same list object.
        menuGrdview.setAdapter(new MenuItemAdapter(getLifecycleActivity(), mibLst));
        menuGrdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by tag and not by position, because the items present depend on
                // privileges; a tag that matches no branch does nothing.
                String indexTag = mibLst.get(position).getIndexTag();
                if (INDEX_WXSQ.equals(indexTag)) {
                    toWxAct();
                } else if (INDEX_BTSQ.equals(indexTag)) {
                    toBtAct();
                } else if (INDEX_KTSQ.equals(indexTag)) {
                    toKtAct();
                } else if (INDEX_CZSQ.equals(indexTag)) {
                    toCzAct();
                } else if (INDEX_XGCP.equals(indexTag)) {
                    toModifyRegname();
                } else if (INDEX_FWJL.equals(indexTag)) {
                    toServiceRecord();
                } else if (INDEX_ONLINE.equals(indexTag)) {
                    navigateToOnlineService();
                } else if (INDEX_TRAFFIC_CHK_CAR.equals(indexTag)) {
                    toManageMiniWx();
                }else if(INDEX_CLNS.equals(indexTag)){
                    toOpenClns();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // The row ids set up in initViews each route to their own screen here.
        switch (view.getId()) {
            case R.id.lay_setting:
                toSet(view);
                break;
            case R.id.lay_being_repair:
                toBusinessAct(view);
                break;
            case R.id.lay_x5:
                toH5Fix(view);
                break;
            case R.id.ll_user_account_manager:
                startActivity(new Intent(getContext(), UAccountManagerActivity.class));
                break;
            case R.id.ll_sub_user_manager:
                // Saves the flag to shared settings before the child user screen starts.
                mCore.getShareHelper().setSetting("isManagerClick",true);
                ChildUserManageActivity.start(getLifecycleActivity());
                break;
            case R.id.ll_business_cooperation_code:
                toBusinessCooperationCode(view);
            default:
                break;

        }
    }

    /**
     * The row is visible only for main accounts, so only they can reach this screen.
     */
    private void toBusinessCooperationCode(View view) {
        startActivity(new Intent(getLifecycleActivity(), BusinessCooperationCodeActivity.class));
    }

    /**
     * 接收通知（）
     *
     * @param refresh 通知
     */
    public void onrefresh(String refresh) {
        // Rebuilds the menu and then reloads the count, the same order used in onActivityCreated.
        if (REFRESH_ME_DATA.equals(refresh)) {
            E6Log.d(TAG, "onrefresh: 我的");
            initViews();
            getTaskCnt();
        }
    }

    /**
     * 获取环境入口
     */
    private String getEnvRk() {
        // Environments other than HK and LG get no suffix, so the version label shows only "V" and
        // the version name.
        String envRk = "";
        switch (YunUrlHelper.ENVIRONMENT) {
            case HK:
                envRk = "_hk";
                break;
            case LG:
                envRk = "_lg";
                break;
            default:
                break;
        }
        return envRk;
    }

    private String webgisUserId = "";//webgis用户id

    /**
     * The query string starts with "?", so callers add further parameters with "&". Example:
     * webgis id u1, company c2, user u3 and token t4 give
     * "?webgisuserid=u1&corpid=c2&userid=u3&token=t4".
     */
    private String getH5BaseParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("?").append("webgisuserid=")
                .append(webgisUserId)
                .append("&corpid=")
                .append(mCore.getShareHelper().getSetting("CorpID", ""))
                .append("&userid=")
                .append(mCore.getShareHelper().getSetting("userID", ""))
                .append("&token=")
                .append(mCore.getShareHelper().getSetting("token", ""));
        return sb.toString();
    }

    /**
     * 导航到在线客服
     */
    private void navigateToOnlineService() {
        // Opens a native screen, not a WebActivity, and passes no parameters.
        Intent intent = new Intent(getLifecycleActivity(), ClinkActivity.class);
        startActivity(intent);
    }

    /**
     *  车辆年审
     */
    public void toOpenClns(){
        // Nothing opens until the user confirms; dismissing the dialog leaves the app where it is.
        CommonDialog commonDialog=new CommonDialog(getLifecycleActivity(),"提示","将跳转至“易流云”小程序，是否继续?");
        commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // Same dialog and call as toManageMiniWx; only the menuType value in the page path
                // differs.
                WechatShareManager.getInstance(getLifecycleActivity()).toOpenE6MangeWxMiniHome("pages/home/home?menuType=9");
            }
        });
        commonDialog.show();
    }

    /**
     * 交警查车小程序
     */
    public void toManageMiniWx() {
        CommonDialog commonDialog=new CommonDialog(getLifecycleActivity(),"提示","将跳转至“易流云”小程序，是否继续?");
        commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // Opens the same home page as toOpenClns, with menuType 7.
                WechatShareManager.getInstance(getLifecycleActivity()).toOpenE6MangeWxMiniHome("pages/home/home?menuType=7");
            }
        });
        commonDialog.show();
    }

    /**
     * 设置
     */
    public void toSet(View view) {
        // The view argument is not read; it matches the other row handlers that onClick calls.
        startActivity(new Intent(getLifecycleActivity(), SetActivity.class));
    }

    /**
     * 服务记录（状态30）
     */
    public void toBusinessAct(View view) {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "服务记录");
        // Adds applystatusid=30, the same status getTaskCnt counts, so the list behind this row
        // matches the number shown on it.
        intent.putExtra("url", YunUrlHelper.serviceRecords() + getH5BaseParams()+"&applystatusid=30");
        startActivity(intent);
    }

    /**
     * 维修申请
     */
    public void toWxAct() {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "设备报修");
        // Gets only the shared base parameters, with no status or type filter.
        intent.putExtra("url", YunUrlHelper.maintainApply() + getH5BaseParams());
        startActivity(intent);
    }

    /**
     * 开通申请
     */
    public void toKtAct() {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "开通申请");
        // Shares the checkLinkIndex page with toBtAct; applytype 4 here and 5 there choose the
        // page's mode, matching the codes noted in getTaskCnt.
        intent.putExtra("url", YunUrlHelper.checkLinkIndex() + getH5BaseParams()+"&applytype=4");
        startActivity(intent);
    }

    /**
     * 报停申请
     */
    public void toBtAct() {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "报停申请");
        intent.putExtra("url", YunUrlHelper.checkLinkIndex() + getH5BaseParams()+"&applytype=5");
        startActivity(intent);
    }

    /**
     * 重装申请
     */
    public void toCzAct() {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "重装申请");
        // Like toWxAct, it passes only the base parameters, on the reinstall page.
        intent.putExtra("url", YunUrlHelper.reinstallApply() + getH5BaseParams());
        startActivity(intent);
    }

    /**
     * 服务记录
     */
    public void toServiceRecord() {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "服务记录");
        // Same page as toBusinessAct but without the status filter, so it lists records of every
        // status.
        intent.putExtra("url", YunUrlHelper.serviceRecords() + getH5BaseParams());
        startActivity(intent);
    }

    /**
     * 修改车牌
     */
    public void toModifyRegname() {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        intent.putExtra("title", "修改车牌");
        // Reached from the grid handler only if an item carries INDEX_XGCP.
        intent.putExtra("url", YunUrlHelper.modifyRegName() + getH5BaseParams());
        startActivity(intent);
    }

    /**
     * X5内核检查
     */
    public void toH5Fix(View view) {
        Intent intent = new Intent(getLifecycleActivity(), WebActivity.class);
        // Loads a fixed external page in the same WebActivity and adds none of the user
        // parameters.
        intent.putExtra("url", "http://debugtbs.qq.com");
        intent.putExtra("title", "X5内核检查");

        startActivity(intent);
    }

    /**
     * 明细列表接口
     */
    public void getTaskCnt() {
        try {
            JSONObject sidJson = new JSONObject();
            // User and company ids come from the same settings keys that getH5BaseParams uses.
            sidJson.put("pUserID", mCore.getShareHelper().getSetting("userID", ""));
            sidJson.put("pCorpID", mCore.getShareHelper().getSetting("CorpID", ""));
            sidJson.put("pVehicleIDs", "");
            sidJson.put("pApplyType", 0);//业务类型 4：开通申请 5报停申请
            sidJson.put("pApplyStatus", 30);//申请状态
            // The range runs from the date one month before today to 23:59:59 today, so all of
            // today's records are counted.
            sidJson.put("pBTime", TimeUtils.addMonthFormat(TimeUtils.getCurrentDate(), -1));
            sidJson.put("pETime", TimeUtils.getCurrentDate2() + " 23:59:59");
            sidJson.put("pCurrentPage", 1);
            // A page size of 1 is enough because only recordCount is read from the reply.
            sidJson.put("pPageSize", 1);
            sidJson.put("pDataSourceType", 4);

            // The JSON request is DES3-encrypted into one sid value; each "+" becomes "%2B" so
            // that it is not read as a space when the parameter is form-decoded.
            String sid = new DES3().encrypt(sidJson.toString());
            sid = sid.replace("+", "%2B");
            JSONObject paramJson = new JSONObject();
            paramJson.put("sid", sid);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(getLifecycleActivity(), YunUrlHelper.getApplyListAjax(), paramJson), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only code "1" updates the counter. A reply without a data object throws
                        // inside the try, the exception is caught, and the old count stays.
                        if ("1".equals(jsonObject.optString("code"))) {
                            taskCntTv.setText(jsonObject.optJSONObject("data").optString("recordCount"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (JSONException e) {
            // A failure while building or encrypting the request means no request is sent, and the
            // counter stays as it was.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
