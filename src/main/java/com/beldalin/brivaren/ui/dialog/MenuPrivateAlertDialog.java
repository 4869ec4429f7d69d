/*
 * Shows a fixed-width notice that the user has no access to a menu feature. The reason line and
 * the suggested action are both chosen from the menu tag given to the constructor. initViews
 * inflates the layout, fills the two texts and replaces the button label when a non-empty label
 * was passed. It also sizes the window before the dialog is shown. Tapping the button dismisses
 * the dialog and then calls the optional OnIknowCallBack. A null or unlisted tag gives generic
 * texts from both getQuestion and getMethod.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;

public class MenuPrivateAlertDialog extends Dialog {
    private Context mContext;
    private TextView methodTv, questionTv, sureTv;
    private FrameLayout panelLay;
    /**
     * Optional, and it may be set after construction, because the click handler reads it only when
     * the button is tapped.
     */
    private OnIknowCallBack onIknowCallBack;

    /**
     * Both stay null with the one-argument constructor. A null tag selects the generic texts in
     * getQuestion and getMethod.
     */
    private String indexTag, sureStr;

    /**
     * Leaves indexTag null, so the generic messages are shown. No setter exists to change the tag
     * afterwards.
     */
    public MenuPrivateAlertDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initViews();
    }

    public MenuPrivateAlertDialog(Context context, String tag, String sureStr) {
        super(context, R.style.dialog);
        mContext = context;
        // These must be stored before initViews runs, since it reads them only once.
        indexTag = tag;
        this.sureStr = sureStr;
        initViews();
    }

    public OnIknowCallBack getOnIknowCallBack() {
        return onIknowCallBack;
    }

    public void setOnIknowCallBack(OnIknowCallBack onIknowCallBack) {
        this.onIknowCallBack = onIknowCallBack;
    }

    private void initViews() {
        View view = View.inflate(mContext, R.layout.dialog_menu_private_alert, null);
        panelLay = view.findViewById(R.id.framedialog);
        questionTv = view.findViewById(R.id.tv_question);
        methodTv = view.findViewById(R.id.tv_method);
        sureTv = view.findViewById(R.id.tv_sure);

        questionTv.setText(getQuestion(indexTag));
        methodTv.setText(getMethod(indexTag));

        if (!StringUtils.isNull(sureStr)) {
            sureTv.setText(sureStr);
        }

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback runs. With no callback set, a tap only closes the
                // dialog.
                dismiss();
                if (onIknowCallBack != null) {
                    onIknowCallBack.onIknow();
                }
            }
        });

        setContentView(view);

        Window mWindow = getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mWindow.getAttributes();

        // The decor view is measured before the dialog is shown. The height is capped at 60% of
        // the screen only when it reaches that value. For example, heightPixels 2000 gives a cap
        // of 1200.
        View decorView = mWindow.getDecorView();
        decorView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels * 9 / 10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = decorView.getMeasuredHeight();
        if (height >= (int) (dm.heightPixels * 0.6)) {
            params.height = (int) (dm.heightPixels * 0.6);
        }
        // The width is always 90% of the screen, the same width used for the measurement above.
        // For example, a 1080 px wide screen gives 972 px. When the cap is not reached,
        // params.height keeps the window's existing value.
        params.width = dm.widthPixels * 9 / 10;
        mWindow.setAttributes(params);
    }

    /**
     * 根据菜单标识得到无权限的提示
     */
    private String getQuestion(String indexTag) {
        // Every branch of the switch below assigns content, the default branch included, so this
        // initial value is never returned.
        String content = "您未安装北斗一体机，或无车辆定位功能权限";

        // a missing tag falls through to the default message
        switch (indexTag == null ? "" : indexTag) {
            // INDEX_CLDH, INDEX_CLJK and INDEX_QYCL each return the same text as the initial
            // value, and each is listed as its own case.
            case "INDEX_CLDH":
                content = "您未安装北斗一体机，或无车辆定位功能权限";
                break;
            case "INDEX_LFGL":
                content = "您没有蓝\u5d36设备，或无蓝\u5d36管理的功能权限";
                break;
            case "INDEX_CXWD":
                content = "您没有冷链车辆，或无车辆定位功能权限";
                break;
            case "INDEX_CLJK":
                content = "您未安装北斗一体机，或无车辆定位功能权限";
                break;
            case "INDEX_CLDA":
                content = "您没有车辆档案功能权限";
                break;
            case "INDEX_SBGL":

                content = "您没有便携设备，或无设备管理的功能权限";
                break;
            case "INDEX_ZHDD":
                content = "您没有追货宝设备，或无追货订单的功能权限";
                break;
            case "INDEX_MFGL":
                content = "您没有魔方设备，或无魔方管理的功能权限";
                break;
            case "INDEX_DDJK":
                content = "您没有开通易流云2.0平台，或无开启订单监控功能权限";
                break;
            case "INDEX_JHJK":
                content = "您没有开通易流云2.0平台，或无开启运输计划监控功能权限";
                break;
            case "INDEX_MDQS":
                content = "您没有开通易流云2.0平台，或无开启门店签收功能权限";
                break;
            case "INDEX_MDGL":
                content = "您没有门店管理功能使用权限";
                break;
            case "INDEX_CKJK":
                content = "您没有仓库监控设备，或无开启仓库监控功能权限";
                break;
            case "INDEX_CKGL":
                content = "您没有仓库管理功能使用权限";
                break;
            case "INDEX_MDJK":
                content = "您没有门店监控设备，或无开启门店监控功能权限";
                break;
            case "INDEX_GJHF":
                content = "您未安装北斗一体机，或无轨迹回放功能权限";
                break;
            case "INDEX_SPHF":
                content = "您没有视频设备，或无视频回放的功能权限";
                break;
            case "INDEX_SPJK":
                content = "您没有视频设备，或无视频监控的功能权限";
                break;
            case "INDEX_XSJL":
                content = "您未安装北斗一体机，或无行驶统计汇总功能权限";
                break;
            case "INDEX_QYCL":
                content = "您未安装北斗一体机，或无车辆定位功能权限";
                break;
            case "INDEX_AQSJ":
                content = "您未安装ADAS/DSM设备，或无主动安全事件的功能权限";
                break;
            case "INDEX_WLQY":
                content = "您无物流区域功能权限";
                break;
            case "INDEX_SPBB":
                content = "您没有拍照/视频设备，或无闪拍监控的功能权限";
                break;
            // Any tag not listed, including the empty string used in place of null, gets this
            // generic message.
            default:
                content = "您暂无功能权限";
                break;
        }

        return content;
    }

    private String getMethod(String tag) {
        // Unlike getQuestion, this switch has no default branch, so a null or unlisted tag returns
        // this initial text.
        String content = "请联系部门负责人修改用户权限";

        switch (tag == null ? "" : tag) {
            // Tags that share a text fall through to one assignment. Several separate groups below
            // assign the same install-device text on their own.
            case "INDEX_CLJK":
            case "INDEX_CLDH":
            case "INDEX_GJHF":
            case "INDEX_XSJL":
                content = "可联系业务安装设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_CLDA":
            case "INDEX_QYCL":
            case "INDEX_WLQY":
            case "INDEX_AQSJ":
                content = "可联系业务安装设备，或联系部门负责人修改用户权限哦~";
                break;

            case "INDEX_LFGL":
                content = "可联系业务购买蓝\u5d36，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_CXWD":
                content = "可联系业务安装温度监控配件/便携测温设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_SBGL":
                content = "可联系业务购买设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_MFGL":
                content = "可联系业务购买魔方，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_ZHDD":
                content = "可联系业务购买追货宝，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_MDQS":
            case "INDEX_DDJK":
            case "INDEX_JHJK":
                content = "可联系业务咨询了解易流云2.0平台，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_MDJK":
            case "INDEX_CKJK":
                content = "可联系业务购买魔方&冷签，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_CKGL":
            case "INDEX_MDGL":
                content = "可联系业务安装设备，或联系部门负责人修改用户权限哦~";
                break;

            case "INDEX_SPHF":
            case "INDEX_SPJK":
                content = "可联系业务安装视频设备，或联系部门负责人修改用户权限哦~";
                break;

            case "INDEX_SPBB":
                content = "可联系业务安装设备，或联系部门负责人修改用户权限哦~";
                break;
        }

        return content;
    }

    /**
     * Invoked only from the button's click handler, so closing the dialog any other way does not
     * call it.
     */
    public interface OnIknowCallBack {
        void onIknow();
    }
}
