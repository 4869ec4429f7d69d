/*
 * Routes taps on function entries from a session screen's panel to actions on the SessionFragment
 * passed in at construction. Entries whose type is 1 are toolbar items. They are dispatched by
 * typeId to camera, file, investigation, close-session, URL, order-list or online-agent actions on
 * the fragment. Every other type goes to onFuncClick, which does nothing here and is the hook a
 * subclass overrides, because onClick itself is final.
 */
package com.sytenix.oskit.listener.impl;

import util.UrlUtils;

import com.sytenix.oskit.fragment.SessionFragment;
import com.sytenix.oskit.listener.FuncListener;
import com.sytenix.oskit.model.Function;
import com.sytenix.oslib.listener.RequestInvestigationListener;
import com.sytenix.oslib.manager.InvestigationManager;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TStringUtils;
import com.sytenix.timclientlib.utils.TToastUtils;

public class FuncListenerImpl implements FuncListener {

    /**
     * Kept for the listener's whole lifetime, and every branch of onClick calls back into it, so
     * it must be non-null before the first click.
     */
    private SessionFragment sessionFragment;

    public FuncListenerImpl(SessionFragment sessionFragment) {
        this.sessionFragment = sessionFragment;
    }

    @Override
    public final void onClick(Function function) {
        // Type 1 marks a toolbar item. Any other type, including unknown ones, goes to
        // onFuncClick.
        if (function.getType() == 1) {
            //工具条事件
            switch (function.getTypeId()) {
                case 1:
                    // Cases 1 and 2 make the same permission request and differ only in the
                    // request code they pass.
                    sessionFragment.requestCameraPermission(1662);
                    break;
                case 2:
                    sessionFragment.requestCameraPermission(1663);
                    break;
                case 3:
                    sessionFragment.selectFile();
                    break;
                case 4:
                    // The outcome comes back through this listener. The panel is hidden only on
                    // success; on failure the exception message is logged and shown as a short
                    // toast while the panel stays open.
                    InvestigationManager.requestInvestigation(new RequestInvestigationListener() {
                        @Override
                        public void onError(Exception e) {
                            TLogUtils.e(e.getMessage());
                            TToastUtils.showShortToast(sessionFragment.getContext(), e.getMessage());
                        }

                        @Override
                        public void onSuccess(String result) {
                            sessionFragment.hideMoreLayout();
                        }
                    });
                    break;
                case 5:
                    //关闭会话
                    sessionFragment.closeSession();
                    break;
                case 6:
                    // The URL opens only if the toolbar bean and its order request bean are both
                    // non-null and the URL is non-empty; otherwise the tap is ignored.
                    if (function.getToolbarBean() != null &&
                            function.getToolbarBean().getOrderRequestBean() != null
                            && TStringUtils.isNotEmpty(function.getToolbarBean().getUrl())) {
                        UrlUtils.openUrl(sessionFragment.getContext(), function.getToolbarBean().getUrl());
                    }
                    break;
                case 10:
                    if (function.getToolbarBean() != null &&
                            function.getToolbarBean().getOrderRequestBean() != null) {
                        // The dialog is shown before the panel is hidden. If either bean is
                        // missing, neither step happens.
                        sessionFragment.showOrderListDialog(function.getToolbarBean().getOrderRequestBean());
                        sessionFragment.hideMoreLayout();
                    }
                    break;
                case 11:
                    //转在线客服
                    sessionFragment.toOnline();
                    break;
                // Type ids not listed here, such as 7 to 9, are silently ignored.
                default:
                    break;
            }
        } else {
            //快捷按钮事件
            onFuncClick(function);
        }
    }

    /**
     * Empty by default, so non-toolbar entries do nothing unless a subclass overrides this method.
     */
    public void onFuncClick(Function function) {

    }
}
