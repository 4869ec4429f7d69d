/*
 * Connects the app to the external login and JS-bridge libraries and handles the whole login
 * lifecycle. At startup, initCLogin sets up the JS bridge, then the login launcher with a domain,
 * the privacy entries and a UI object from obtainCommonUi. Login results arrive through
 * requestLogin and onApi303CallBack. There the "UserInfo" cookie is parsed into a UserModel,
 * stored on app.core, and passed to doHandleUserLogin, which saves permission flags, sets the push
 * alias and may open MainActivity. Failure paths usually end in navigateLoginActivity, which opens
 * the login screen and then calls exitLogin to clear the local session, the library's stored user
 * and the bridge cookies. Two maps of per-activity loading dialogs, one in each UI adapter, keep
 * at most one spinner per activity.
 */
package com.beldalin.brivaren.core

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.bumptech.glide.Glide
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogCommonAlertBinding
import com.beldalin.brivaren.data.model.MenuPrivateBean
import com.beldalin.brivaren.data.model.MenuPrivateModel
import com.beldalin.brivaren.data.model.login.UserModel
import com.beldalin.brivaren.data.remote.EHttpClient
import com.beldalin.brivaren.ui.dialog.ProgressDialog
import com.beldalin.brivaren.ui.main.MainActivity
import com.beldalin.brivaren.ui.me.H5UcCenterJsHandler
import com.beldalin.brivaren.ui.splash.SplashActivity
import com.beldalin.brivaren.utils.BrowserUtils
import com.beldalin.brivaren.utils.DialogUtils
import com.beldalin.brivaren.utils.E6Log
import com.beldalin.brivaren.utils.JpushUtils
import com.beldalin.brivaren.utils.MD5Utils
import com.beldalin.brivaren.utils.ToastUtils
import com.beldalin.brivaren.widget.CommonDialogHelper
import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.base.IG7CLoginEngine
import com.g7e6.clogin.base.IG7CommonLoginUI
import com.g7e6.clogin.base.PrivacyConfigModel
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.model.G7e6CLoginType
import com.g7e6.clogin.model.G7e6LoginUserType
import com.g7e6.clogin.net.IDomain
import com.g7e6.clogin.net.IfAuthReqParams
import com.g7e6.clogin.net.IfAuthReqParamsByUcToken
import com.g7e6.clogin.net.ReleaseDomain
import com.g7e6.clogin.net.RetrofitManager
import com.g7e6.clogin.net.TestDomain
import com.g7e6.clogin.net.api.ApiService1
import com.g7e6.clogin.ui.G7CLoginAct
import com.g7e6.clogin.ui.list.H5LoginSuccessJsHandler
import com.g7e6.g7jsbridgelib.G7JsBridgeHelper
import com.g7e6.g7jsbridgelib.helper.E6CConfig
import com.g7e6.g7jsbridgelib.webview.core.ICommonJsHandler
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity

import java.util.ArrayList

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

object YunCoreHelper : IG7CLoginEngine {
    val TAG = "YunCoreHelper"
    /**
     * Request code passed to every H5 page this object opens: password reset, account transfer and
     * the user center.
     */
    const val REQ_CODE_BY_SET = 0x1020
    /**
     * app must be a YunApplication, because it is cast both for the bridge setup and for the UI
     * adapter. The bridge is set up before the launcher, and the title and logo are set only after
     * G7CLoginLauncher.init has run.
     */
    override fun initCLogin(app: Application, env: String) {
        this.run {
            initJsBridge(app as YunApplication)
            // Only "TEST" and "LG" pick TestDomain. "RELEASE", "HK" and any other string, such as
            // "DEV", fall through to ReleaseDomain.
            val domain: IDomain = when (env) {
                "TEST" -> TestDomain()
                "RELEASE" -> ReleaseDomain()
                "HK" -> ReleaseDomain()
                "LG" -> TestDomain()
                else -> ReleaseDomain()
            }

            // One privacy entry is registered. It carries the full privacy page as its main URL
            // and the summary page as its secondary URL and label.
            val arrPrivacy = ArrayList<PrivacyConfigModel>()
            arrPrivacy.add(PrivacyConfigModel("隐私协议", YunUrlHelper.getPrivacyH5()).apply {
                otherUrl = YunUrlHelper.getUserAbstractH5()
                otherShowName = "隐私协议摘要"
            })

            // Besides the domain and privacy list, this passes a fixed version string, the system
            // code "brivaren", the user-center JS handler class, the user type and the UI adapter
            // built below.
            G7CLoginLauncher.init(
                app, domain, false, "8.9.3", "YOUR_APP_KEY", "brivaren",
                arrPrivacy,
                H5UcCenterJsHandler::class.java,
                G7e6LoginUserType.BrivaRen,
                obtainCommonUi(app as YunApplication)
            )
        }
        G7CLoginLauncher.mLoginTitle = app.getString(R.string.app_name)
        G7CLoginLauncher.mLoginLogoResId = R.mipmap.logo_g7e6_all
    }

    /**
     * UI adapter for the login library. It captures app so that verify-code success and 303
     * recovery can store the user on app.core.
     */
    private fun obtainCommonUi(app: YunApplication) = object : IG7CommonLoginUI {

        // Holds at most one loading dialog per activity instance, plus the lifecycle observer
        // registered for it. Only doHideLoading removes entries.
        var mCacheDialogMap = HashMap<Activity, DialogHolder>()

        override fun showLoading(mAct: Activity?) {
            E6Log.i(TAG, "showLoading:$mAct")
            mAct ?: return
            // Runs before the destroyed check, so a second showLoading replaces the earlier
            // spinner instead of stacking a new one. It also clears any spinner left on an
            // activity that is finishing.
            doHideLoading(mAct)
            if (mAct.isDestroyed || mAct.isFinishing) {
                return
            }
            val progressDialog = ProgressDialog.createLoadingDialog(mAct, "加载中...", true)
            // Dialog dismiss and cancel callbacks are posted, so they can arrive after a
            // replacement dialog has been stored. The identity check stops an old dialog's
            // callback from hiding the new one.
            progressDialog.setOnDismissListener {
                if (mCacheDialogMap[mAct]?.dialog === progressDialog) doHideLoading(mAct)
            }
            progressDialog.setOnCancelListener {
                if (mCacheDialogMap[mAct]?.dialog === progressDialog) doHideLoading(mAct)
            }
            progressDialog.show()
            mCacheDialogMap[mAct] = DialogHolder(progressDialog)
            // Only ComponentActivity exposes a Lifecycle. For other activities the entry lasts
            // until hideLoading or until the dialog itself is dismissed.
            if (mAct is ComponentActivity) {
                // On ON_DESTROY the spinner is dismissed and the map entry dropped, so neither
                // outlives the activity.
                val observe = object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy(mSource: LifecycleOwner) {
                        E6Log.i(TAG, "onDestroy:$mAct")
                        doHideLoading(mAct)
                    }
                }
                // The observer is kept in the holder so that doHideLoading can unregister it and
                // the activity does not keep a stale observer.
                mCacheDialogMap[mAct]?.observe = observe
                mAct.lifecycle.addObserver(observe)
            }
        }

        override fun hideLoading(mAct: Activity?) {
            E6Log.i(TAG, "hideLoading:$mAct")
            mAct ?: return
            doHideLoading(mAct)
        }

        // Dismisses the dialog, removes the map entry, then unregisters the observer. It does
        // nothing when the activity has no entry, so repeated calls are harmless.
        private fun doHideLoading(mAct: Activity) {
            mCacheDialogMap[mAct]?.also {
                it.dialog.dismiss()
                mCacheDialogMap.remove(mAct)
                if (mAct is ComponentActivity) {
                    it.observe?.also { observer ->
                        mAct.lifecycle.removeObserver(observer)
                    }
                }
            }
        }

        override fun loadImageByUrl(iv: ImageView, url: String) {
            Glide.with(iv).load(url).into(iv)
        }

        override fun showInfo(txt: String) {
            ToastUtils.show(txt)
        }

        // Both overloads skip finishing or destroyed activities and put the content in a centered
        // TextView. The reject label and callback go to CommonDialogHelper ahead of the confirm
        // pair. This overload takes plain text; the next one takes styled text.
        override fun showDoubleDialog(
            mAct: FragmentActivity,
            title: String,
            content: String,
            confirm: String,
            confirmCb: () -> Unit,
            reject: String,
            rejectCb: () -> Unit
        ) {
            if (mAct.isDestroyed || mAct.isFinishing) {
                return
            }
            CommonDialogHelper.showCustomView(mAct as Activity, title, TextView(mAct).apply {
                text = content
                setTextColor(resources.getColor(R.color.gray_dialog_text_ok_normal))
                gravity = Gravity.CENTER
            }, reject, {
                rejectCb()
            }, confirm) {
                confirmCb()
            }
        }

        override fun showDoubleDialog(
            mAct: Activity,
            title: String,
            content: SpannableStringBuilder,
            confirm: String,
            confirmCb: () -> Unit,
            reject: String,
            rejectCb: () -> Unit
        ) {
            if (mAct.isDestroyed || mAct.isFinishing) {
                return
            }
            CommonDialogHelper.showCustomView(mAct, title, TextView(mAct).apply {
                text = content
                setTextColor(resources.getColor(R.color.gray_dialog_text_ok_normal))
                gravity = Gravity.CENTER
            }, reject, {
                rejectCb()
            }, confirm) {
                confirmCb()
            }
        }

        // A verify-code login goes through the same requestLogin path as the others, using that
        // method's default arguments.
        override fun onLoginCommonSuccessByVerifyCode(
            activity: Activity,
            model: G7CLoginSuccessModel
        ) {
            YunCoreHelper.requestLogin(activity, app, model)
        }

        // A successful token reply stores the parsed user and runs doHandleUserLogin with no
        // success callback and no navigation. A null reply falls back to the saved "token"
        // setting: when it is empty the login screen opens, otherwise the current modelUser is
        // reused. The failure callback always opens the login screen.
        override fun onApi303CallBack(activity: Activity) {
            // 当接口返回303状态码时，需要重新获取登录
            G7CLoginLauncher.requestAppTokenByServiceFail(activity, {
                if (it != null) {
                    // The cookie named "UserInfo" holds the user as JSON text, and that text is
                    // what UserModel.createByJson parses.
                    val t = it.cookies!!.firstOrNull { it.key == "UserInfo" }!!.value!!
                    val u = UserModel.createByJson(JSONObject(t))
                    app.core.modelUser = u
                    YunCoreHelper.doHandleUserLogin(
                        u,
                        app,
                        activity,
                        null,
                        false
                    )
                } else {
                    val havePrivate =
                        YunApplication.getInstance().core.shareHelper.getSetting(
                            "token",
                            ""
                        )
                    if (havePrivate.isNullOrEmpty()) {
                        YunCoreHelper.navigateLoginActivity(activity)
                    } else {
                        YunCoreHelper.doHandleUserLogin(
                            app.core.modelUser,
                            app,
                            activity,
                            null,
                            false
                        )
                    }
                }
            }, {
                YunCoreHelper.navigateLoginActivity(activity)
            })

        }

        override fun startClearUser() {
            exitLogin()
        }

        override fun log(tag: String, info: String) {
            E6Log.i(tag, info)
        }

        // Runs the old-WebView check against the activity the login library hands in.
        override fun onCreate(mAct: ComponentActivity) {
            starCheckNeedDlOldApp(mAct)
        }
    }

    /**
     * Runs the backend-token relogin. The request is made on Dispatchers.IO and the result is
     * handled on Main. A non-null data field goes to handLoginByUpGrade, which reports its own
     * errors through fail. A missing body or missing data calls fail with the fixed message.
     */
    fun startRelogin_app_by_system_backend_token(
        activity: SplashActivity,
        param: IfAuthReqParams,
        fail: (String) -> Unit
    ) {
        // The exception handler runs on the thread that failed, so it launches on Main before
        // calling fail. For example, a timeout calls fail with the fixed prefix followed by the
        // exception's localized message.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, th ->
            GlobalScope.launch(Dispatchers.Main + SupervisorJob()) {
                fail("认证失败，${th.localizedMessage}")
            }
        }
        // SupervisorJob isolates this job, so a failure here does not cancel other GlobalScope
        // work.
        GlobalScope.launch(Dispatchers.IO + SupervisorJob() + coroutineExceptionHandler) {
            val api = RetrofitManager.getRetrofit(G7CLoginLauncher.mBaseDomain)
                .create(ApiService1::class.java)
            val res = api.relogin_app_by_system_backend_token(param).body()?.data
            withContext(Dispatchers.Main) {
                if (res != null) {
                    G7CLoginLauncher.mIG7CLoginActHelper.handLoginByUpGrade(
                        activity, res
                    ) {
                        fail("认证失败，$it")
                    }
                } else {
                    fail("认证失败")
                }
            }

        }
    }

    /**
     * Sets up the bridge, registers the login-success JS handler and installs the common handler
     * that the bridge uses for alerts, toasts and loading dialogs.
     */
    private fun initJsBridge(app: YunApplication) {
        G7JsBridgeHelper.init(false, app, "8.9.3", "6", E6CConfig())
        G7JsBridgeHelper.registerCustomJsHandler(H5LoginSuccessJsHandler::class.java)
        G7JsBridgeHelper.mICommonJsHandler = object : ICommonJsHandler {

            // One loading dialog per activity. Unlike the login UI adapter, this map has no
            // lifecycle observer, so an entry is removed only by hideLoading or by the dialog's
            // own dismiss or cancel.
            var mCacheDialogMap = HashMap<Activity, Dialog>()

            override fun log(content: String) {
                E6Log.d(TAG, "Jblog:$content")
            }

            // Title and button text replace the layout's defaults only when they are non-null. The
            // dialog cannot be cancelled by the back key or an outside touch, so the confirm
            // button is the only way to close it, and clickCb runs before the dismiss.
            override fun alert(
                mAct: Activity,
                title: String?,
                content: String,
                buttonText: String?,
                clickCb: () -> Unit
            ) {
                val binding = DialogCommonAlertBinding.inflate(mAct.layoutInflater)
                title?.also {
                    binding.tvTitle.text = it
                }
                buttonText?.also {
                    binding.tvConfirm.text = it
                }
                val dialog = DialogUtils.createDialogByView(mAct, binding.root, false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
                binding.tvConfirm.setOnClickListener {
                    clickCb()
                    dialog.dismiss()
                }
            }

            override fun showToast(mAct: Activity, content: String) {
                ToastUtils.show(mAct, content)
            }

            // After this removal, the posted dismiss callback finds no entry and does nothing.
            override fun hideLoading(mAct: Activity) {
                mCacheDialogMap[mAct]?.also {
                    it.dismiss()
                    mCacheDialogMap.remove(mAct)
                }
            }

            override fun showLoading(mAct: Activity) {
                // Any earlier dialog for this activity is dismissed and replaced. Dismiss or cancel
                // removes the entry.
                mCacheDialogMap[mAct]?.dismiss()
                val progressDialog = ProgressDialog.createLoadingDialog(mAct, "loading", true)
                // As in the login adapter, the identity check keeps a late callback from the
                // replaced dialog from removing the new entry.
                progressDialog.setOnDismissListener {
                    if (mCacheDialogMap[mAct] === progressDialog) mCacheDialogMap.remove(mAct)
                }
                progressDialog.setOnCancelListener {
                    if (mCacheDialogMap[mAct] === progressDialog) mCacheDialogMap.remove(mAct)
                }
                progressDialog.show()
                mCacheDialogMap[mAct] = progressDialog
            }
        }
    }

    /**
     * With no stored login-library user, this opens the login screen without finishing the caller.
     * Otherwise it exchanges the user for an app token with ifJump set to false, so the caller
     * stays on screen and only success runs.
     */
    override fun requestLoginByNeed(activity: Activity, success: (() -> Unit)?, fail: ((String) -> Unit)?) {
        val u = G7CLoginLauncher.obtainCUserByCLogin()
        if (u == null) {
            navigateLoginActivity()
        } else {
            val app = YunApplication.getInstance()
            requestLogin(activity, app, u, success, fail, false)
        }
    }

    /**
     * The first callback of requestCheckUcToken handles a valid uc token. A model with mVersion 0
     * is re-logged in by uc token, and its failure opens the login screen. Any other version goes
     * through requestLogin, whose failure starts the login activity and finishes the splash. The
     * second callback opens the login screen without finishing the splash.
     */
    override fun requestLoginBySplash(activity: Activity, cUserByCLogin: G7CLoginSuccessModel) {
        E6Log.i(TAG, "requestLoginBySplash:")
        G7CLoginLauncher.requestCheckUcToken(activity, cUserByCLogin, {
            if (cUserByCLogin.mVersion == 0) {
                G7CLoginLauncher.startRelogin_app_by_uc_token(
                    activity,
                    IfAuthReqParamsByUcToken(cUserByCLogin.ucToken, G7CLoginLauncher.APP_ID)
                ) {
                    YunCoreHelper.navigateLoginActivity(activity)
                }
            } else {
                val app = YunApplication.getInstance()
                requestLogin(activity, app, cUserByCLogin, fail = {
                    G7CLoginAct.LaunchHelper.startLogin(activity)
                    activity.finish()
                })
            }
        }, {
            YunCoreHelper.navigateLoginActivity()
        })
    }

    /**
     * Like onApi303CallBack, but it also forwards success and ifJump and hands fail to
     * requestAppToken. If app is not a YunApplication, a successful reply is dropped without
     * storing or navigating. A null reply with a saved token then does nothing either.
     */
    override fun requestLogin(activity: Activity, app: Application, model: G7CLoginSuccessModel, success: (() -> Unit)?, fail: ((String) -> Unit)?, ifJump: Boolean, loginType: G7e6CLoginType) {
        E6Log.i(TAG, "requestLogin:")
        G7CLoginLauncher.requestAppToken(activity, model, {
            if (it != null) {
                val t = it.cookies!!.firstOrNull { it.key == "UserInfo" }!!.value!!
                val u = UserModel.createByJson(JSONObject(t))
                if (app is YunApplication) {
                    app.core.modelUser = u
                } else {
                    return@requestAppToken
                }
                doHandleUserLogin(u, app, activity, success, ifJump)

            } else {

                // A null token reply is not treated as a failure when a "token" setting exists;
                // the user already in memory is reused.
                val havePrivate =
                    YunApplication.getInstance().core.shareHelper.getSetting(
                        "token",
                        ""
                    )
                if (havePrivate.isNullOrEmpty()) {
                    YunCoreHelper.navigateLoginActivity(activity)
                } else {
                    if (app is YunApplication) {
                        YunCoreHelper.doHandleUserLogin(
                            app.core.modelUser,
                            app,
                            activity,
                            success,
                            ifJump
                        )
                    }
                }
            }
        }, fail)
    }

    /**
     * The steps run in a fixed order: permission settings are saved, the push alias is set, the
     * push SDK is started lazily if needed, success is called, and only then, when ifJump is true,
     * MainActivity opens and the current activity finishes.
     */
    fun doHandleUserLogin(
        model: UserModel,
        app: YunApplication,
        activity: Activity,
        success: (() -> Unit)? = null,
        ifJump: Boolean = true
    ) {
        handleUserPermissionData(model, app.core)
        // The alias is the MD5 of webGisUserId wrapped in fixed prefix and suffix strings, so it
        // is stable for each user.
        JpushUtils(activity)
            .setAlia(MD5Utils.str2MD5("e6_gps" + model.webGisUserId + "!OhMyGod"))

        // When the lazy-push flag is set, the push SDK is started at the first login and
        // saveLazyPush is called right after.
        if (YunApplication.getInstance().isLazyPush) {
            YunApplication.getInstance().initJPushSDK()
            YunApplication.getInstance().saveLazyPush()
        }
        success?.invoke()
        if (ifJump) {
            navigateMainActivity(activity)
        }
    }

    /**
     * Reads flags from userPrivileage through MenuPrivateModel.hasOptPrivate and saves them as
     * settings: index 0 of the result for code 120, and indices 5 and 4 for code 3640. Only
     * hasAddDri is turned into a string first.
     */
    private fun handleUserPermissionData(
        mUser: UserModel,
        mCore: YunCore
    ) {
        val hasAddDri = MenuPrivateModel.hasOptPrivate(mUser.userPrivileage, 120)[0]
        mCore.shareHelper.setSetting("hasAddDri", hasAddDri.toString())
        val hasBluetoothElockOpen =
            MenuPrivateModel.hasOptPrivate(mUser.userPrivileage, 3640)[5]
        mCore.shareHelper.setSetting("hasBluetoothElockOpen", hasBluetoothElockOpen)
        val hasBluetoothElockClose =
            MenuPrivateModel.hasOptPrivate(mUser.userPrivileage, 3640)[4]
        mCore.shareHelper.setSetting("hasBluetoothElockClose", hasBluetoothElockClose)
        // An empty appHomePageMenuSet, or JSON that fails to parse, leaves the saved "menuSnStr"
        // as it was. For example {"showMenuArr":[3,7]} stores the text [3,7].
        try { //json 解析报错
            if (!TextUtils.isEmpty(mUser.appHomePageMenuSet)) {
                val jsonObject = JSONObject(mUser.appHomePageMenuSet)
                val showMenuArr = jsonObject.getJSONArray("showMenuArr")
                val menuSnStr = showMenuArr.toString()
                mCore.shareHelper.setSetting("menuSnStr", menuSnStr)
            }
        } catch (e: JSONException) {
            E6Log.w(TAG, e.toString())
        }
    }

    /**
     * The current activity finishes after MainActivity starts, so Back does not return to the
     * splash or login screen.
     */
    private fun navigateMainActivity(activity: Activity) {
        E6Log.i(TAG, "navigateMainActivity")
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }

    override fun navigateLoginActivity(activity: Activity?) {
        activity?.finish()
        navigateLoginActivity()
    }

    /**
     * Starts the login screen from the application context, so no activity is needed. After that,
     * exitLogin clears the session.
     */
    fun navigateLoginActivity() {
        val app = YunApplication.getInstance()
        G7CLoginAct.LaunchHelper.startLoginByCtx(app)
        exitLogin()
    }

    /**
     * Shows a spinner, then sends the logout GET with the session token and the ucToken when one
     * exists. Success, error and failure all hide the spinner and open the login screen, so the
     * local logout happens whatever the server answers.
     */
    override fun requestLoginOut(activity: Activity) {
        val app = YunApplication.getInstance()
        val core = app.core
        G7CLoginLauncher.mIG7CommonLoginUI?.showLoading(activity)
        val params = mutableMapOf<String, String>().apply {
            // A JSONException raised while reading the tokens is only logged, and the map keeps
            // whatever was put before it.
            try {
                put("token", core.modelUser.token)
                G7CLoginLauncher.obtainCUserByCLogin()?.also {
                    it.ucToken?.also {
                        put("ucToken", it)
                    }
                }
            } catch (e: JSONException) {
                E6Log.w(TAG, e.toString())
            }
        }
        app.core.httpClient.requestByGet(
            YunUrlHelper.getG7CLoginOut(),
            params,
            object : EHttpClient.HttpCallBack {
                override fun onError(msg: String) {
                    G7CLoginLauncher.mIG7CommonLoginUI?.hideLoading(activity)
                    YunCoreHelper.navigateLoginActivity(activity);
                }

                override fun onSuccess(obj: JSONObject) {
                    G7CLoginLauncher.mIG7CommonLoginUI.hideLoading(activity)
                    YunCoreHelper.navigateLoginActivity(activity)
                }

                // Delegates to onError so both failure kinds share one cleanup path.
                override fun onFailure() {
                    onError("")
                }

            }
        )
    }

    /**
     * Clears the core session, then the login library's stored user, then all bridge cookies. An
     * exception in any step ends the sequence silently and the later steps do not run.
     */
    fun exitLogin() {
        try {
            YunApplication.getInstance().core.logout()
            G7CLoginLauncher.clearCUserToCLogin();
            G7JsBridgeHelper.clearAllCookie()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the reset URL from the current base domain's H5 host, the app id, the system code,
     * uid and gcEnable=1. It opens the page with both JS handlers, REQ_CODE_BY_SET and the current
     * ucToken, which is null when no login user is stored.
     */
    fun startResetPwd(activity: Activity, uid: String) {
        val domain = G7CLoginLauncher.mBaseDomain;
        val url = "${domain.obtainH5Url()}/uc-mobile/password/admin/reset?" +
            "channel=app&appid=${G7CLoginLauncher.APP_ID}" +
            "&dst_system_code=brivaren&system_user_id=${uid}&gcEnable=1"
        BaseG7WebViewActivity.Helper.startH5Act(
            "重置密码",
            url,
            activity,
            listOf(
                H5UcCenterJsHandler::class.java, H5LoginSuccessJsHandler::class.java
            ),
            REQ_CODE_BY_SET,
            G7CLoginLauncher.obtainCUserByCLogin()?.ucToken,
            true
        )
    }

    /**
     * Same pattern as startResetPwd, but with the account-handover path and its own title.
     */
    fun startTransferAccount(activity: Activity, uid: String) {
        val domain = G7CLoginLauncher.mBaseDomain;
        val url = "${domain.obtainH5Url()}/uc-mobile/account/handover?" +
            "channel=app&appid=${G7CLoginLauncher.APP_ID}" +
            "&dst_system_code=brivaren&system_user_id=${uid}&gcEnable=1"
        BaseG7WebViewActivity.Helper.startH5Act(
            "账号移交",
            url,
            activity,
            listOf(
                H5UcCenterJsHandler::class.java, H5LoginSuccessJsHandler::class.java
            ),
            REQ_CODE_BY_SET,
            G7CLoginLauncher.obtainCUserByCLogin()?.ucToken,
            true
        )
    }

    /**
     * Same pattern again, without a system user id, for the user-center page.
     */
    override fun startUcCenter(activity: Activity) {
        val url = "${G7CLoginLauncher.mBaseDomain.obtainH5Url()}" +
            "/uc-mobile/space?channel=app&appid=${G7CLoginLauncher.APP_ID}" +
            "&dst_system_code=brivaren"
        BaseG7WebViewActivity.Helper.startH5Act(
            "平台个人中心",
            url,
            activity,
            listOf(
                H5UcCenterJsHandler::class.java, H5LoginSuccessJsHandler::class.java
            ),
            REQ_CODE_BY_SET,
            G7CLoginLauncher.obtainCUserByCLogin()?.ucToken,
            true
        )
    }

    override fun obtainWebViewVerStr(): String {
        return G7JsBridgeHelper.obtainWbVersionStr()
    }

    /**
     * Returns true only for a version from 0 to 48. For example 45 gives true, 49 gives false, and
     * -1 gives false.
     */
    private fun checkNeedDlOldApp(): Boolean {
        val wbVer = G7JsBridgeHelper.obtainWbVersion()
        return if (wbVer > -1 && wbVer < 49) {
            true
        } else {
            false
        }
    }

    private fun isHuaweiDevice(): Boolean {
        return Build.MANUFACTURER.equals("HUAWEI", true)
    }

    /**
     * Returns true only when the blocking dialog was shown. Devices from the one manufacturer
     * named in isHuaweiDevice, matched without regard to case, always return false.
     */
    fun starCheckNeedDlOldApp(mActivity: ComponentActivity): Boolean {
        if (isHuaweiDevice()) {
            return false
        } else {
            return if (checkNeedDlOldApp()) {
                // The single button opens a fixed download address in the browser. The dialog is
                // not cancellable, so the user cannot get past it within the app.
                CommonDialogHelper.showCustomView(
                    mActivity,
                    "重要提示",
                    TextView(mActivity).apply {
                        text =
                            "因浏览器内核较低，暂无法使用该版本App，" + "您可下载以下版本使用。"
                        setTextColor(resources.getColor(R.color.gray_dialog_text_ok_normal))
                        gravity = Gravity.CENTER
                    },
                    "立即下载"
                ) {
                    BrowserUtils.openUrl(
                        mActivity,
                        "https://static.cdn.example/ntocc/sjgc/Brivaren_feat-feat_compact_PRODUCTRelease_v8.5.4_compact.apk"
                    )
                }.apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                }
                true
            } else {
                false
            }
        }


    }


    /**
     * Needs both the saved userCode and userPassword, and calls fail when either is empty. Both
     * are cleared before the request, so the attempt happens at most once even if it fails. The
     * password is sent as MD5 with the menu ids, and the token in "result" is then exchanged
     * through startRelogin_app_by_system_backend_token.
     */
    fun startCheckV1LoginStatus(act: SplashActivity, app: YunApplication, fail: () -> Unit) {
        val core = app.core
        val tipUserCode = core.shareHelper.getSetting("userCode", "");
        val tipPwd = core.shareHelper.getSetting("userPassword", "");
        if (tipUserCode.isEmpty() || tipPwd.isEmpty()) {
            fail()
            return
        }
        core.shareHelper.setSetting("userCode", "");
        core.shareHelper.setSetting("userPassword", "");
        val obj = JSONObject()
        try {
            obj.put("code", "")
            obj.put("equId", "")
            obj.put("loginType", "0")
            obj.put("terminalType", "0")
            obj.put("userCode", tipUserCode)
            obj.put("userPassword", MD5Utils.str2MD5(tipPwd))
            obj.put("featuresPermission", MenuPrivateBean.getMenuIds())
        } catch (e: JSONException) {
            E6Log.w(TAG, e.toString())
        }
        core.httpClient.requestWithoutToken(YunUrlHelper.getLogin(), obj, object : EHttpClient.HttpCallBack {
            override fun onSuccess(obj: JSONObject) {
                val u = UserModel.createByJson(obj.optJSONObject("result"))
                startRelogin_app_by_system_backend_token(
                    act,
                    IfAuthReqParams(null, u.token, G7CLoginLauncher.APP_ID)
                ) {
                    fail()
                }
            }

            override fun onError(msg: String) {
                fail()
            }

            override fun onFailure() {
                fail()
            }

        })
    }

    /**
     * Returns true for the H5 login request code and false for any other code, so the caller can
     * handle those. A RESULT_OK reply missing ucToken or tokenType also returns false. PARAM_TINFO
     * defaults to an empty string. A non-OK result or missing data opens the login screen.
     */
    fun onActivityResultBySplash(
        act: SplashActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        if (requestCode == G7CLoginAct.LaunchHelper.REQ_CODE_LOGIN_BY_H5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val ucToken = data.getStringExtra("ucToken") ?: return false
                val tokenType = data.getStringExtra("tokenType") ?: return false
                val thirdInfo = data.getStringExtra("PARAM_TINFO") ?: ""
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    act,
                    G7CLoginSuccessModel.VER.obtainModel(
                        ucToken, tokenType, thirdInfo
                    )
                )
            } else {
                YunCoreHelper.navigateLoginActivity()
            }
            return true
        } else {
            return false
        }
    }

    override fun obtainCUserByCLogin(): G7CLoginSuccessModel? {
        return G7CLoginLauncher.obtainCUserByCLogin()
    }

    /**
     * The splash and login screens are skipped. Otherwise a stored user's uc token is checked with
     * no activity and no success callback, and only a failed check opens the login screen.
     */
    override fun onAppForeground(activity: Activity) {
        if (activity is SplashActivity || activity is G7CLoginAct) {
            return
        }
        this.obtainCUserByCLogin()?.also {
            G7CLoginLauncher.requestCheckUcToken(null, it, null, {
                navigateLoginActivity()
            })
        }
    }

    override fun obtainCommonHeader(): Map<String, String> {
        return G7CLoginLauncher.obtainCommonHeader()
    }

    override fun startCheckUserLogin(activity: Activity) {

    }
}
