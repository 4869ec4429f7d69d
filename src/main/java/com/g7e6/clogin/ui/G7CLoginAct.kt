/*
 * Hosts the login screen: a ViewPager2 of SMS-code and password login fragments tied to a
 * TabLayout, a privacy-agreement checkbox with clickable agreement links, and handling of H5 login
 * results. onCreate reads launch extras, lets initView fill the shared mFragList and mTitles lists
 * by user type, hands them to ViewPagerAdapter and attaches a TabLayoutMediator that builds custom
 * tab views from mTitles. Whenever the lists change (showPwdLogin, onNewIntent), the mediator is
 * detached, the adapter refreshed and the mediator reattached, because it was created without
 * auto-refresh. ViewModel LiveData drive login handling, toasts, loading and the logo.
 * G7CLoginLauncher holds shared settings such as the user type and the privacy-agreed flag, which
 * onResume copies back into the checkbox. LaunchHelper builds the launch intents and holds the
 * extra and result keys.
 */
package com.g7e6.clogin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.com.chinatelecom.account.sdk.CtAuth

import com.g7e6.clogin.G7CLoginLauncher
import com.g7e6.clogin.TabType
import com.g7e6.clogin.ext.setG7e6Listener
import com.g7e6.clogin.ext.setGone
import com.g7e6.clogin.ext.setVisible
import com.g7e6.clogin.model.G7CLoginSuccessModel
import com.g7e6.clogin.model.G7e6CLoginType
import com.g7e6.clogin.model.G7e6ClickType
import com.g7e6.clogin.model.G7e6LoginUserType
import com.g7e6.clogin.model.G7e6SXBClickType
import com.g7e6.clogin.ui.list.NormalLoginFragment
import com.g7e6.clogin.ui.list.ShortMsgLoginFragment
import com.g7e6.clogin.ui.onekey.DynamicConfigUtils
import com.g7e6.clogin.utils.G7ToastUtils
import com.g7e6.clogin.view.G7CLoginDialogHelper
import com.g7e6.g7jsbridgelib.webview.page.BaseG7WebViewActivity
import com.g7e6.mylibrary.R
import com.g7e6.mylibrary.databinding.ActivityCommonLoginBinding
import com.g7e6.mylibrary.databinding.TabLoginItemBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class G7CLoginAct : FragmentActivity() {

    /**
     * Created on first access, which is the init() call in onCreate; NewInstanceFactory requires
     * G7CLoginViewModel to have a no-argument constructor.
     */
    private val mG7CLoginViewModel: G7CLoginViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        ).get(G7CLoginViewModel::class.java)
    }

    //使用联合登录超级+ 微信登录的渠道
    var mIsBindWx = false
    /**
     * This field and mWxCode are read from launch extras by initView on every onCreate and
     * onNewIntent, and stay null when the extras are absent.
     */
    var mAuthUUid: String? = null
    var mWxCode: String? = null

    //fragment
    val mFragList: MutableList<Fragment> = mutableListOf()
    /**
     * Parallel to mFragList: index i holds the tab title for fragment i. The mediator's tab
     * builder reads titles from here, so both lists must be rebuilt together before the adapter is
     * refreshed.
     */
    val mTitles: MutableList<String> = mutableListOf()

    /**
     * Both fragments are created once in onCreate, before initView needs them. The same instances
     * are put back into mFragList every time the tab set is rebuilt.
     */
    lateinit var mNormalLoginFragment: NormalLoginFragment
    lateinit var mShortMsgLoginFragment: ShortMsgLoginFragment

    /**
     * Inflated lazily; setContentView in onCreate is the first access, so every later use returns
     * that same view tree.
     */
    private val mBinding: ActivityCommonLoginBinding by lazy {
        ActivityCommonLoginBinding.inflate(layoutInflater)
    }


    /**
     * Created in onCreate only after initView has filled the lists; it is null before that, which
     * is why calls on it use ?.
     */
    var mViewPagerAdapter: ViewPagerAdapter? = null

    /**
     * Assigned in onCreate; showPwdLogin, onNewIntent and onDestroy call detach on it and assume
     * onCreate has already run.
     */
    private lateinit var mediator: TabLayoutMediator

    /**
     * Read from EXTRA_INT_PAGE_TYPE in onCreate and onNewIntent, defaulting to 0; the value 1
     * makes onBackPressed reopen the one-key auth page instead of leaving.
     */
    var mJumpType = 0

    /**
     * 强制字体比例，该方式对全局有影响
     */
    override fun getResources(): Resources {
        // Resets the configuration to defaults on every call before returning it. Values such as
        // font scale therefore go back to their defaults instead of following the system setting,
        // and updateConfiguration mutates the Resources object itself.
        val resources: Resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 非微信唤起、SXB用户且开启一键登录时，才展示一键登录
     */
    fun ifShowOneKeyLogin(): Boolean {
        //又微信唤起
        if (mIsBindWx) return false
        //默认展示一键登录页
        return (ifSxb() && G7CLoginLauncher.isOneKeyLoginEnable)
    }

    /**
     * Keeps its own copies of the fragment and title lists, so changes to the activity's lists
     * only show after updateData is called.
     */
    class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        private val fragments: MutableList<Fragment> = mutableListOf()
        private val titles: MutableList<String> = mutableListOf()

        /**
         * Replaces both lists wholesale and then calls notifyDataSetChanged. The copy matters
         * because callers pass the activity's lists and later clear them during a rebuild.
         */
        fun updateData(newFragments: List<Fragment>, newTitles: List<String>) {
            fragments.clear()
            titles.clear()
            fragments.addAll(newFragments)
            titles.addAll(newTitles)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the stored instance rather than building a new one, so a position maps straight
         * to a list entry: with two tabs, 0 is the SMS fragment and 1 the password fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun getTitle(position: Int): String {
            return titles[position]
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        // Created before initView because initView puts these instances into mFragList.
        mShortMsgLoginFragment = ShortMsgLoginFragment()
        mNormalLoginFragment = NormalLoginFragment()


        // 初始化 ViewModel
        mG7CLoginViewModel.init()

        // 初始化view
        mIsBindWx = intent.getBooleanExtra(LaunchHelper.EXTRA_IS_BRAND_WX, false)
        // Both extras are read before initView, which branches on mIsBindWx; missing extras give
        // false and 0.
        mJumpType = intent.getIntExtra(LaunchHelper.EXTRA_INT_PAGE_TYPE, 0)

        initView()

        // 设置适配器
        mViewPagerAdapter = ViewPagerAdapter(this)
        // The lists are passed only after initView has filled them; the adapter copies their
        // contents.
        mViewPagerAdapter?.updateData(mFragList, mTitles)
        mBinding.viewpager.adapter = mViewPagerAdapter

        with(mBinding) {

            // 环境选择按钮
            val btnSwitchEnv = mBinding.btnSwitchEnv
            // When enabled, the button label gets the simple class name of mBaseDomain appended in
            // brackets; for example, a label Env with a domain class named Prod becomes Env[Prod].
            if (G7CLoginLauncher.mIfShowSwitchEnv) {
                btnSwitchEnv.text =
                    btnSwitchEnv.text.toString() + "[" + G7CLoginLauncher.mBaseDomain::class.java.simpleName + "]"
                btnSwitchEnv.visibility = View.VISIBLE
                btnSwitchEnv.setOnClickListener {
                    G7CLoginLauncher.mIG7CLoginBusiness?.showSelectEnvView(this@G7CLoginAct)
                }
            } else {
                btnSwitchEnv.visibility = View.GONE
            }

            // Keeps one page on each side alive besides the visible one, so with two tabs both
            // fragments stay created.
            viewpager.offscreenPageLimit = 1
            // 禁止左右滑动切换页面
            viewpager.isUserInputEnabled = false  // 禁用用户输入，包括滑动

            // The third argument turns auto-refresh off, so the mediator does not rebuild tabs
            // when the adapter changes. Titles come from mTitles rather than from the adapter, so
            // the two must match whenever attach runs.
            mediator = TabLayoutMediator(
                tabLayout,
                viewpager,
                false
            ) { tab, position ->
                val itemBinding = TabLoginItemBinding.inflate(layoutInflater)
                itemBinding.tvTitle.text = mTitles[position]
                tab.customView = itemBinding.root
                // While the tabs are built, tab 0 is selected and given the selected style. Every
                // other tab gets the unselected style, whose corner images depend on which tab is
                // selected at that moment.
                if (position == 0) {
                    tab.select()
                    setUpSelectStyle(tab)
                } else {
                    setupUnSelectStyle(mBinding, tab)
                }
            }

            // 添加 TabLayout 切换监听器
            tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Closes the keyboard left open by a field on the page being left before restyling
                // the new tab.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    hideKeyboard()
                    setUpSelectStyle(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    setupUnSelectStyle(mBinding, tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })


            // 连接 TabLayout 和 ViewPager
            mediator.attach()

            //如果开启一键登录，就跳转一键登录
            if (ifShowOneKeyLogin()) {
                // Runs only for SXB users with one-key login enabled who were not woken through
                // WeChat; it is checked after the mediator is attached.
                DynamicConfigUtils.openDynamicAuthActivity(this@G7CLoginAct)
            }

            // Null emissions are skipped; each non-null result goes to the shared act helper
            // together with this activity.
            mG7CLoginViewModel.mLoginByPwdResModel.observe(this@G7CLoginAct) {
                if (it == null) return@observe
                G7CLoginLauncher.mIG7CLoginActHelper.handLogin(this@G7CLoginAct, it)
            }
            mG7CLoginViewModel.mTipLD.observe(this@G7CLoginAct) {
                if (it == null) return@observe
                G7ToastUtils.showInfo(it)
            }
            // Any value other than true, including null, hides the loading UI.
            mG7CLoginViewModel.mLoadingLD.observe(this@G7CLoginAct) {
                if (it == true) {
                    G7CLoginLauncher.mIG7CommonLoginUI.showLoading(this@G7CLoginAct)
                } else {
                    G7CLoginLauncher.mIG7CommonLoginUI.hideLoading(this@G7CLoginAct)
                }
            }

            // 观察 LiveData
            mG7CLoginViewModel.confResModel.observe(this@G7CLoginAct) {
                // The logo is replaced only when the config response has data and a non-null icon;
                // otherwise the resource set in initView stays.
                it.data?.let { resModel ->
                    resModel.icon?.let { icon ->
                        G7CLoginLauncher.mIG7CommonLoginUI.loadImageByUrl(ivLogo, icon)
                    }
                }
                // Copies the verification-code countdown duration into G7CLoginLauncher whenever
                // data is present.
                it.data?.let { resModel ->
                    resModel.verification_code_time.let { duration ->
                        G7CLoginLauncher.verification_code_time = duration
                    }
                }
            }

            // 调用接口设置内容
            mG7CLoginViewModel.fetchConfResModel()

        }

        //等于ioc实例化
        G7CLoginLauncher.mIG7CommonLoginUI.onCreate(this@G7CLoginAct)

    }

    /**
     * Called from onCreate and again from onNewIntent, so each step resets state: both lists are
     * cleared before refilling, and every listener and span is set again.
     */
    fun initView() {
        with(mBinding) {

            //手动设置的标题
            if (G7CLoginLauncher.mLoginTitle != null) {
                tvMiddleTitle.visibility = View.VISIBLE
                tvMiddleTitle.text = G7CLoginLauncher.mLoginTitle
            } else {
                tvMiddleTitle.visibility = View.GONE
            }

            //手动设置的banner
            ivLogo.setBackgroundResource(G7CLoginLauncher.mLoginLogoResId)

            //==============数据获取
            mWxCode = intent.getStringExtra(LaunchHelper.EXTRA_WX_CODE)
            mAuthUUid = intent.getStringExtra(LaunchHelper.EXTRA_AUTH_UUID)

            // 初始化 Fragment 列表和标题
            mFragList.clear()
            mTitles.clear()
            // SXB users start with only the SMS tab, and showPwdLogin can add the password tab
            // later; other users get both tabs with SMS first.
            if (ifSxb()) {
                // 短信登录
                mFragList.add(mShortMsgLoginFragment)
                mTitles.add(TabType.SHORT_MSG_LOGIN.title)
            } else {

                // 短信登录和密码登录
                mFragList.add(mShortMsgLoginFragment)
                mFragList.add(mNormalLoginFragment)

                mTitles.add(TabType.SHORT_MSG_LOGIN.title)
                mTitles.add(TabType.NORMAL_LOGIN.title)
            }

            //================================以下都为协议相关=================================
            if (ifSxb()) {
                //微信唤起
                if (mIsBindWx) {
                    //展示唤醒超级+按钮
                    flBtmMsgVerifyWx.setVisible()
                    llSXBBottomView.setGone()
                } else {
                    // Without WeChat wake-up, SXB users see the bottom bar. Each of its buttons
                    // forwards a G7e6SXBClickType to the business handler, and only the WeChat
                    // button also passes the checkbox state.
                    flBtmMsgVerifyWx.setGone()
                    llSXBBottomView.setVisible()
                    //微信登录
                    wxLoginIv.setG7e6Listener {
                        G7CLoginLauncher.mIG7CLoginBusiness?.loginClickBusiness(
                            G7e6SXBClickType(
                                G7e6ClickType.WXLogin,
                                cbAgreePrivacy.isChecked
                            )
                        )
                    }
                    //联系客服
                    contactService.setG7e6Listener {
                        G7CLoginLauncher.mIG7CLoginBusiness?.loginClickBusiness(
                            G7e6SXBClickType(
                                G7e6ClickType.OnLineServe
                            )
                        )
                    }
                    //变更手机号
                    changePhoneNo.setG7e6Listener {
                        G7CLoginLauncher.mIG7CLoginBusiness?.loginClickBusiness(
                            G7e6SXBClickType(
                                G7e6ClickType.ChangePhone
                            )
                        )
                    }
                    //更多方式
                    tvPhoneLine.setG7e6Listener {
                        G7CLoginLauncher.mIG7CLoginBusiness?.loginClickBusiness(
                            G7e6SXBClickType(
                                G7e6ClickType.Phone
                            )
                        )
                    }

                }
            } else {
                //不是超级+ 还需要隐藏掉联系客服信息
                llSXBBottomView.setGone()
                // Non-SXB users see neither the SXB bottom bar nor the WeChat verify button.
                flBtmMsgVerifyWx.setGone()
            }
            //隐私协议监听
            cbAgreePrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
                G7CLoginLauncher.ifAgreePrivacy = isChecked
            }

            //==============================入口
            val tvView = tvAgreePrivacy
            // SXB users get fixed text with two agreement links; other users get text built from
            // mPrivacyConfigModel whose lead-in toggles the checkbox.
            if (ifSxb()) {
                // 链接字符串
                val fullText = "阅读并同意《隐私协议》《E签宝数字证书协议》"
                val spannableString = SpannableString(fullText)

                // 标记隐私协议链接位置
                val privacyLinkTextRange = "《隐私协议》"
                // Ranges come from indexOf on the same literals: the prefix before the first link
                // has 5 characters, so the privacy link spans 5 to 11 and the certificate link
                // spans 11 to 22, the end of the text.
                val privacyStartIndex = fullText.indexOf(privacyLinkTextRange)
                val privacyEndIndex = privacyStartIndex + privacyLinkTextRange.length

                // 标记E签宝数字证书协议链接位置
                val esignLinkText = "《E签宝数字证书协议》"
                val esignStartIndex = fullText.indexOf(esignLinkText)
                val esignEndIndex = esignStartIndex + esignLinkText.length


                val privacyResource =
                    "https://static.cdn.example/privacy/index.html"
                // 设置隐私协议点击事件
                val privacySpan = object : ClickableSpan() {
                    // Opens the privacy page in the in-app H5 activity, with the agreement name as
                    // its title.
                    override fun onClick(widget: View) {
                        // 处理隐私协议点击事件
                        this@G7CLoginAct.let { act ->
                            BaseG7WebViewActivity.Helper.startH5Act(
                                "隐私协议",
                                privacyResource,
                                act
                            )
                        }
                    }

                    // Paints the link blue without an underline; the ForegroundColorSpan added
                    // below covers the same range with the same color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.BLUE // 设置链接颜色
                        ds.isUnderlineText = false // 取消下划线
                    }
                }

                // 设置E签宝数字证书协议点击事件
                val esignSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        this@G7CLoginAct.let { act ->
                            BaseG7WebViewActivity.Helper.startH5Act(
                                "E签宝数字证书协议",
                                "https://www.esign.cn/c/2025-03-17/518414.shtml",
                                act
                            )
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.BLUE // 设置链接颜色
                        ds.isUnderlineText = false // 取消下划线
                    }
                }

                // 应用点击事件和样式
                spannableString.setSpan(
                    privacySpan,
                    privacyStartIndex,
                    privacyEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span ranges from growing if text is inserted
                // at their edges.
                spannableString.setSpan(
                    esignSpan,
                    esignStartIndex,
                    esignEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置链接文字颜色为蓝色
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLUE),
                    privacyStartIndex,
                    privacyEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLUE),
                    esignStartIndex,
                    esignEndIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 设置处理后的文本到 TextView
                tvView.text = spannableString
            } else {


                //隐私协议
                val privacy_setting_model = G7CLoginLauncher.mPrivacyConfigModel
                //隐私协议名称
                val privacyName = "《${privacy_setting_model.showName}》"
                //其他协议
                val otherHref = privacy_setting_model.otherUrl ?: ""
                // Both the other URL and the other name must be non-empty for the second link to
                // appear; a null from the model counts as empty.
                val otherHrefName = privacy_setting_model.otherShowName ?: ""
                val otherHrefDesc =
                    if (otherHref.isEmpty() || otherHrefName.isEmpty()) "" else "《${privacy_setting_model.otherShowName}》"

                // 拼接 SpannableString
                val readSpec = " 勾选即代表我已阅读并同意 $privacyName" + if (otherHrefDesc.isEmpty()) "" else """和${otherHrefDesc}"""

                // 点击前段说明文字切换勾选状态
                val readAndAgreeSpannableString = SpannableString(readSpec)
                // Indices 0 to 14 cover the lead-in: the leading space, the twelve-character
                // phrase and the trailing space. Tapping it flips the checkbox, which updates
                // G7CLoginLauncher.ifAgreePrivacy through the checkbox listener.
                readAndAgreeSpannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            cbAgreePrivacy.isChecked = !cbAgreePrivacy.isChecked
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.BLACK
                            ds.isUnderlineText = false
                        }
                    },
                    0,
                    14,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                // 设置点击事件
                readAndAgreeSpannableString.setSpan(
                    object : ClickableSpan() {
                        // Opens the main agreement. Its span runs from 14 to the end of
                        // privacyName; for example, a four-character showName gives a
                        // six-character bracketed name, so the span is 14 to 20.
                        override fun onClick(widget: View) {
                            BaseG7WebViewActivity.Helper.startH5Act(
                                privacy_setting_model.showName,
                                privacy_setting_model.url,
                                this@G7CLoginAct
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = tvView.resources.getColor(R.color.color_532FE6)
                            ds.isUnderlineText = false
                        }
                    },
                    14,
                    (" 勾选即代表我已阅读并同意 $privacyName").length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Colors the joining character black, 20 to 21 in the example above. Without a
                // second link, readSpec ends right after privacyName, so coerceAtMost shrinks the
                // end to readSpec.length and the range becomes empty instead of running past the
                // text.
                readAndAgreeSpannableString.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    (" 勾选即代表我已阅读并同意 $privacyName").length,
                    (" 勾选即代表我已阅读并同意 ${privacyName}和").length.coerceAtMost(readSpec.length),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                //先设置名称跳转协议
                if (otherHrefDesc.isNotEmpty()) {
                    // The second link covers everything after the joiner (21 to the end in the
                    // example) and is added only when otherHrefDesc was built.
                    readAndAgreeSpannableString.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                BaseG7WebViewActivity.Helper.startH5Act(
                                    privacy_setting_model.otherShowName ?: "",
                                    privacy_setting_model.otherUrl ?: "",
                                    this@G7CLoginAct
                                )
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = tvView.resources.getColor(R.color.color_532FE6)
                                ds.isUnderlineText = false
                            }
                        },
                        (" 勾选即代表我已阅读并同意 ${privacyName}和").length,
                        readSpec.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                // 设置到 TextView
                tvView.text = readAndAgreeSpannableString
            }

            // 允许点击
            tvView.movementMethod = LinkMovementMethod.getInstance()
            // LinkMovementMethod, set just before this line, is what delivers taps to the
            // ClickableSpans in both branches.
            tvView.highlightColor = Color.TRANSPARENT // 设置点击背景为透明色
        }
    }


    /**
     * 显示密码登录或者切换万密码登录
     */
    fun showPwdLogin(mIsShow: Boolean) {

        // Does nothing when woken through WeChat, before initView has filled the list, or for
        // non-SXB users, who already have both tabs.
        if (mIsBindWx) return
        if (mFragList.isEmpty()) return

        if (!ifSxb()) return

        if (mIsShow) {
            // Acts only when the current tab count differs from the wanted one, so repeated calls
            // with the same flag change nothing.
            if (mFragList.size == 1) {
                //接下来显示切换
                hideKeyboard()
                // The mediator is detached before the lists change and reattached after
                // updateData, so tabs are rebuilt from the refilled mTitles in the same order as
                // the fragments.
                mediator.detach()
                mTitles.clear()
                mFragList.clear()
                mFragList.add(mShortMsgLoginFragment)
                mFragList.add(mNormalLoginFragment)
                mTitles.add(TabType.SHORT_MSG_LOGIN.title)
                mTitles.add(TabType.NORMAL_LOGIN.title)
                mViewPagerAdapter?.updateData(mFragList, mTitles)
                mediator.attach()
            }
        } else {
            // Going back to one tab reuses mShortMsgLoginFragment.
            if (mFragList.size == 2) {
                //接下来只显示短信登录
                hideKeyboard()
                mediator.detach()
                mTitles.clear()
                mFragList.clear()
                mFragList.add(mShortMsgLoginFragment)
                mTitles.add(TabType.SHORT_MSG_LOGIN.title)
                mViewPagerAdapter?.updateData(mFragList, mTitles)
                mediator.attach()
            }
        }


    }

    /**
     * Reads the user type from G7CLoginLauncher on each call, so a change there affects the next
     * initView, showPwdLogin or onActivityResult.
     */
    fun ifSxb(): Boolean {
        return G7CLoginLauncher.userType == G7e6LoginUserType.SXB
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Tries the focused view's window token first; the decor view's root token is used as
        // well, so the keyboard also closes when nothing has focus.
        this.currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // Also use the window's decor view to hide the keyboard
        val decorView = window.decorView
        decorView.rootView?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // Clear focus from the current focused view
        this@G7CLoginAct.currentFocus?.clearFocus()
    }

    /**
     * Does nothing for a null tab or a tab without a custom view; it expects the views inflated by
     * TabLoginItemBinding (tv_title, iv_selected, rl_root).
     */
    private fun setUpSelectStyle(tab: TabLayout.Tab?) {
        tab?.customView?.let { customView ->
            customView.findViewById<TextView>(R.id.tv_title).apply {
                setTextColor(resources.getColor(R.color.color_532FE6))
                setTypeface(null, Typeface.BOLD)
            }
            customView.findViewById<View>(R.id.iv_selected).visibility = View.VISIBLE
            customView.findViewById<View>(R.id.rl_root)
                .setBackgroundResource(R.drawable.shape_white_rect_top_left)
        }
    }

    /**
     * Besides the plain unselected look, picks which bottom corner image to show from the
     * TabLayout's selectedTabPosition at call time: the left corner when tab 0 is selected, the
     * right corner otherwise.
     */
    private fun setupUnSelectStyle(
        binding: ActivityCommonLoginBinding,
        tab: TabLayout.Tab?
    ) {
        tab?.customView?.let { customView ->
            customView.findViewById<TextView>(R.id.tv_title).apply {
                setTextColor(resources.getColor(R.color.color_616F85))
                setTypeface(null, Typeface.NORMAL)
            }
            customView.findViewById<View>(R.id.iv_selected).visibility = View.INVISIBLE
            customView.findViewById<View>(R.id.rl_root)
                .setBackgroundResource(R.drawable.shape_transparent_rect_top_left)

            // 在 position 为 0 时调用的逻辑
            if (binding.tabLayout.selectedTabPosition == 0) {
                customView.findViewById<View>(R.id.iv_left_btm).visibility = View.VISIBLE
                customView.findViewById<View>(R.id.iv_right_btm).visibility = View.INVISIBLE
            } else {
                customView.findViewById<View>(R.id.iv_left_btm).visibility = View.INVISIBLE
                customView.findViewById<View>(R.id.iv_right_btm).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 隐私安全弹窗
     */
    fun startCheckPrivacyAgree(next: () -> Unit) {
        // When unchecked, shows a two-button dialog: refusing does nothing, while agreeing runs
        // next first and then ticks the checkbox, whose listener also sets
        // G7CLoginLauncher.ifAgreePrivacy. When already checked, next runs at once.
        if (!mBinding.cbAgreePrivacy.isChecked) {
            G7CLoginDialogHelper.showDoubleTipsDialog(
                this,
                "服务协议",
                "为保障您的个人信息安全，请阅读并同意",
                "不同意",
                left = {},
                "同意",
                right = {
                    next()
                    mBinding.cbAgreePrivacy.isChecked = true
                })
        } else {
            next()
        }
    }

    /**
     * onCreate, initView and onNewIntent read the extras with these same keys, and
     * onActivityResult reads the PARAM keys from the H5 result.
     */
    object LaunchHelper {
        val EXTRA_WX_CODE = "extra_wx_code"
        val EXTRA_AUTH_UUID = "extra_auth_uuid"
        const val EXTRA_INT_PAGE_TYPE = "page_type"

        // 使用and框内的微信的渠道包或者黎明按钮强制唤起微信登录
        const val EXTRA_IS_BRAND_WX = "login_is_brand_wx"

        fun startLogin(
            act: Activity,
            isBrandWx: Boolean = false,
            wxCode: String? = null,
            authUuid: String? = null
        ) {
            val it = Intent(act, G7CLoginAct::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // initView reads a missing extra back as null.
            if (wxCode != null) {
                it.putExtra(EXTRA_WX_CODE, wxCode)
            }
            if (wxCode != null) {
                it.putExtra(EXTRA_AUTH_UUID, authUuid)
            }
            // Always written, so the activity reads an explicit false rather than a missing value
            // when not forced through WeChat.
            it.putExtra(EXTRA_IS_BRAND_WX, isBrandWx)

            act.startActivity(it)
        }

        /**
         * Accepts any Context; NEW_TASK is what lets this start from a non-activity context.
         */
        fun startLoginByCtx(act: Context) {
            val it = Intent(act, G7CLoginAct::class.java)
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            act.startActivity(it)
        }

        /**
         * 跳转一键登录显示一键登录
         */
        fun startLoginByOneKey(act: Activity, jumpType: Int = 0, clearTask: Boolean = true) {
            // jumpType is stored under EXTRA_INT_PAGE_TYPE and later read into mJumpType; passing
            // clearTask false leaves the existing back stack in place.
            val it = Intent(act, G7CLoginAct::class.java)
            it.putExtra(EXTRA_INT_PAGE_TYPE, jumpType)
            if (clearTask) {
                it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            act.startActivity(it)
        }

        /**
         * onActivityResult compares against this request code before reading the PARAM extras
         * below.
         */
        val REQ_CODE_LOGIN_BY_H5 = 0x1002

        //h5交互的回调，跨应用跳转
        const val PARAM_ucToken = "ucToken"

        //AAA
        const val PARAM_tokenType = "tokenType"

        //SXB
        const val PARAM_LOGIN_TYPE = "PARAM_LOGIN_TYPE"

        //new
        const val PARAM_UID = "PARAM_UID"
        const val PARAM_TOKEN = "PARAM_TOKEN"
        const val PARAM_PHONE = "PARAM_PHONE"
        const val PARAM_TINFO = "PARAM_TINFO"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every fragment in the current tab list receives the result first, whatever the request
        // code.
        for (fragment in mFragList) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        if (requestCode == LaunchHelper.REQ_CODE_LOGIN_BY_H5) {
            // Only RESULT_OK with a non-null ucToken continues; tinfo may still be null.
            if (resultCode != Activity.RESULT_OK) return
            //拿到ucToken
            val ucToken = data?.getStringExtra(LaunchHelper.PARAM_ucToken) ?: return
            //拿到tinfo
            val tinfo = data.getStringExtra(LaunchHelper.PARAM_TINFO)

            if (ifSxb()) {
                // The login type travels as an ordinal, and a missing extra defaults to
                // AccountPassword's ordinal.
                val _loginType =
                    data.getIntExtra(
                        LaunchHelper.PARAM_LOGIN_TYPE,
                        G7e6CLoginType.AccountPassword.ordinal
                    )
                // The int indexes values() directly, so sender and receiver must share the enum's
                // declaration order.
                val loginType = G7e6CLoginType.values()[_loginType]

                val uid = data.getStringExtra(LaunchHelper.PARAM_UID)
                val phone = data.getStringExtra(LaunchHelper.PARAM_PHONE)
                val token = data.getStringExtra(LaunchHelper.PARAM_TOKEN)
                //SXB
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByH5(
                    this,
                    G7CLoginSuccessModel.VER.obtainModelBySxb(
                        ucToken, token, uid, phone, tinfo, loginType
                    )
                )
            } else {
                //AAA
                val tokenType = data.getStringExtra(LaunchHelper.PARAM_tokenType) ?: return
                // Non-SXB results also need tokenType, or nothing happens; a null tinfo is passed
                // as an empty string.
                G7CLoginLauncher.mIG7CommonLoginUI.onLoginCommonSuccessByVerifyCode(
                    this,
                    G7CLoginSuccessModel.VER.obtainModel(
                        ucToken, tokenType, tinfo ?: ""
                    )
                )
            }
        }
    }

    override fun onBackPressed() {
        // With jump type 1, back reopens the one-key auth page and this activity is not closed.
        if (mJumpType == 1) {
            DynamicConfigUtils.openDynamicAuthActivity(this)
            return
        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 微信唤起时关闭一键登录页
        mIsBindWx = getIntent().getBooleanExtra(LaunchHelper.EXTRA_IS_BRAND_WX, false)
        // When the WeChat flag is set, the CtAuth authorization page is finished.
        if (mIsBindWx) {
            CtAuth.getInstance().finishAuthActivity()
        }

        // The same rebuild as in showPwdLogin follows: initView refills the lists and listeners,
        // and the mediator is detached around updateData.
        mJumpType = intent.getIntExtra(LaunchHelper.EXTRA_INT_PAGE_TYPE, 0)
        initView()
        mediator.detach()
        mViewPagerAdapter?.updateData(mFragList, mTitles)
        mediator.attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the mediator's listeners from the TabLayout and ViewPager2.
        mediator.detach()
    }

    override fun finish() {
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Restores the checkbox from the shared flag, so a value changed while another screen was
        // on top shows here; the checkbox listener then writes the same value back.
        mBinding.cbAgreePrivacy.isChecked = G7CLoginLauncher.ifAgreePrivacy
    }
}
