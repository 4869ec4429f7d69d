/*
 * Explains why a module cannot be opened, showing a reason line and a suggested remedy that are
 * both looked up from indexTag, plus a confirm button. The constructor inflates the layout and
 * fills both texts through two switch lookups. It then wires the button and sizes the window to
 * 90% of the screen width, with the height capped at 60% of the screen. Tapping the button
 * dismisses the dialog and then calls the optional OnIknowCallBack. With the one-argument
 * constructor, indexTag and sureStr stay null, so the generic default texts and the layout's own
 * button label are shown.
 */
package com.beldalin.brivaren.dialog;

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

/**
 * 模块权限说明弹窗
 */
public class MenuPrivateAlertDialog extends Dialog {
    private Context mContext;
    private TextView questionTv, methodTv, sureTv;
    private FrameLayout panelLay;
    /**
     * Key for both lookups; null or any value not listed in the switches yields the generic
     * default texts.
     */
    private String indexTag;
    private OnIknowCallBack onIknowCallBack;

    /**
     * Optional button label; when StringUtils.isNull reports it empty, the label from the layout
     * is kept.
     */
    private String sureStr;

    public MenuPrivateAlertDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initViews();
    }

    /**
     * Both fields are assigned before initViews because initViews reads them straight away to fill
     * the texts.
     */
    public MenuPrivateAlertDialog(Context context, String indexTag, String sureStr) {
        super(context, R.style.dialog);
        mContext = context;
        this.indexTag = indexTag;
        this.sureStr = sureStr;
        initViews();
    }

    public OnIknowCallBack getOnIknowCallBack() {
        return onIknowCallBack;
    }

    /**
     * Can be set after construction, because the click handler reads the field at tap time rather
     * than capturing it.
     */
    public void setOnIknowCallBack(OnIknowCallBack onIknowCallBack) {
        this.onIknowCallBack = onIknowCallBack;
    }

    private void initViews() {
        View view = View.inflate(mContext, R.layout.dialog_menu_private_alert, null);
        panelLay = (FrameLayout) view.findViewById(R.id.framedialog);
        questionTv = (TextView) view.findViewById(R.id.tv_question);
        methodTv = (TextView) view.findViewById(R.id.tv_method);
        sureTv = (TextView) view.findViewById(R.id.tv_sure);

        questionTv.setText(getQuestion(indexTag));
        methodTv.setText(getMethod(indexTag));
        if (!StringUtils.isNull(sureStr)) {
            sureTv.setText(sureStr);
        }

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens before the callback, and a null callback just closes the dialog.
                dismiss();
                if(onIknowCallBack != null){
                    onIknowCallBack.onIknow();
                }
            }
        });

        setContentView(view);

        Window dialogWindow = MenuPrivateAlertDialog.this.getWindow();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The 60% cap is applied only when the measured decor view height reaches it. For example,
        // on a 2000px-tall screen the limit is 1200px.
        View decorView = dialogWindow.getDecorView();
        // Measuring at an exact 90% width with an unspecified height gives the content's natural
        // height; for example, a 1080px-wide screen measures at 972px.
        decorView.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels * 9 / 10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Below the cap, p.height is left as the window already had it, so only tall content is
        // clamped.
        if (decorView.getMeasuredHeight() >= (int) (dm.heightPixels * 0.6)) {
            p.height = (int) (dm.heightPixels * 0.6); // 高度设置为屏幕的0.6
        }
        // The width is applied in every case, independent of the height check.
        p.width = (dm.widthPixels * 9 / 10);
        dialogWindow.setAttributes(p);
    }

    /**
     * Matching is exact and case-sensitive; several tags share one sentence (for example
     * INDEX_CLJK, INDEX_QYCL and INDEX_CLDH), and unmatched tags keep the default.
     */
    private String getQuestion(String indexTag) {
        String question = "您暂无功能权限";
        if (indexTag == null) {
            return question;
        }
        switch (indexTag){
            case "INDEX_WLQY":
                question = "您无物流区域功能权限";
                break;
            case "INDEX_CLDA":
                question = "您没有车辆档案功能权限";
                break;
            case "INDEX_CLJK":
                question = "您未安装北斗一体机，或无车辆定位功能权限";
                break;
            case "INDEX_QYCL":
                question = "您未安装北斗一体机，或无车辆定位功能权限";
                break;
            case "INDEX_GJHF":
                question = "您未安装北斗一体机，或无轨迹回放功能权限";
                break;
            case "INDEX_CLDH":
                question = "您未安装北斗一体机，或无车辆定位功能权限";
                break;
            case "INDEX_XSJL":
                question = "您未安装北斗一体机，或无行驶统计汇总功能权限";
                break;
            case "INDEX_CXWD":
                question = "您没有冷链车辆，或无车辆定位功能权限";
                break;
            case "INDEX_AQSJ":
                question = "您未安装ADAS/DSM设备，或无主动安全事件的功能权限";
                break;
            case "INDEX_SPBB":
                question = "您没有拍照/视频设备，或无闪拍监控的功能权限";
                break;
            case "INDEX_SPJK":
                question = "您没有视频设备，或无视频监控的功能权限";
                break;
            case "INDEX_SPHF":
                question = "您没有视频设备，或无视频回放的功能权限";
                break;
            case "INDEX_SBGL":
                question = "您没有便携设备，或无设备管理的功能权限";
                break;
            case "INDEX_ZHDD":
                question = "您没有追货宝设备，或无追货订单的功能权限";
                break;
            case "INDEX_LFGL":
                question = "\u60a8\u6ca1\u6709\u84dd\u5d36\u8bbe\u5907\uff0c\u6216\u65e0\u84dd\u5d36\u7ba1\u7406\u7684\u529f\u80fd\u6743\u9650";
                break;
            case "INDEX_MFGL":
                question = "您没有魔方设备，或无魔方管理的功能权限";
                break;
            case "INDEX_CKJK":
                question = "您没有仓库监控设备，或无开启仓库监控功能权限";
                break;
            case "INDEX_MDJK":
                question = "您没有门店监控设备，或无开启门店监控功能权限";
                break;
            case "INDEX_DDJK":
                question = "您没有开通易流云2.0平台，或无开启订单监控功能权限";
                break;
            case "INDEX_JHJK":
                question = "您没有开通易流云2.0平台，或无开启运输计划监控功能权限";
                break;
            case "INDEX_MDQS":
                question = "您没有开通易流云2.0平台，或无开启门店签收功能权限";
                break;
            case "INDEX_CKGL":
                question = "您没有仓库管理功能使用权限";
                break;
            case "INDEX_MDGL":
                question = "您没有门店管理功能使用权限";
                break;
        }
        return question;
    }

    /**
     * Tags are grouped by fall-through onto shared remedies; this switch covers the same set of
     * tags as getQuestion, so any tag matched there is matched here too.
     */
    private String getMethod(String indexTag) {
        String method = "请联系部门负责人修改用户权限";
        if (indexTag == null) {
            return method;
        }
        switch (indexTag){
            case "INDEX_WLQY":
            case "INDEX_CLDA":
            case "INDEX_CLJK":
            case "INDEX_QYCL":
            case "INDEX_GJHF":
            case "INDEX_CLDH":
            case "INDEX_XSJL":
            case "INDEX_AQSJ":
            case "INDEX_SPBB":
            case "INDEX_CKGL":
            case "INDEX_MDGL":
                method = "可联系业务安装设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_CXWD":
                method = "可联系业务安装温度监控配件/便携测温设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_SPJK":
            case "INDEX_SPHF":
                method = "可联系业务安装视频设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_SBGL":
                method = "可联系业务购买设备，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_ZHDD":
                method = "可联系业务购买追货宝，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_LFGL":
                method = "\u53ef\u8054\u7cfb\u4e1a\u52a1\u8d2d\u4e70\u84dd\u5d36\uff0c\u6216\u8054\u7cfb\u90e8\u95e8\u8d1f\u8d23\u4eba\u4fee\u6539\u7528\u6237\u6743\u9650\u54e6~";
                break;
            case "INDEX_MFGL":
                method = "可联系业务购买魔方，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_CKJK":
            case "INDEX_MDJK":
                method = "可联系业务购买魔方&冷签，或联系部门负责人修改用户权限哦~";
                break;
            case "INDEX_DDJK":
            case "INDEX_JHJK":
            case "INDEX_MDQS":
                method = "可联系业务咨询了解易流云2.0平台，或联系部门负责人修改用户权限哦~";
                break;
        }
        return method;
    }

    /**
     * Notified after the dialog has been dismissed by its confirm button.
     */
    public interface OnIknowCallBack{
        void onIknow();
    }
}
