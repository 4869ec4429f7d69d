/*
 * Lists authorization records in a paged, pull-to-refresh list, either the ones this company
 * offers or the ones it uses, depending on the mode passed in arguments, and lets the user act on
 * each record according to its status. startInit wires the search bar and the refresh layout.
 * Every load goes through startReq, which asks AuthorizeVm for the first or next page using the
 * search text and the chosen status, then fills dataModels and refreshes the adapter. Row buttons
 * open confirm or verify-code dialogs that call the view model, and each successful action reloads
 * from page one.
 */
package com.beldalin.brivaren.ui.sharecenter

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.common.AuthorizeModel
import com.beldalin.brivaren.data.model.common.AuthorizeModelPage
import com.beldalin.brivaren.data.model.common.getAuthorizeTypeName
import com.beldalin.brivaren.databinding.FragShareAuthorizeBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.base.BaseBindHeaderFragment
import com.beldalin.brivaren.ui.base.startAct
import com.beldalin.brivaren.ui.me.vm.BizCooperationCodeVm
import com.beldalin.brivaren.ui.sharecenter.vm.AuthorizeVm
import com.beldalin.brivaren.widget.CommonDialogHelper
import com.beldalin.brivaren.widget.CommonPopUpWindowHost
import com.beldalin.brivaren.widget.CommonSearchViewHost
import com.beldalin.brivaren.widget.verifycode.VerifyCodeHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import kotlin.math.max

/**
 * Below, offer mode means SHOW_offer_Authorize and use mode means SHOW_use_Authorize. The layout
 * binding must expose smartRefreshLayout, rvList and flContent; the search bar from
 * commonSearchHost is inserted above them at runtime.
 */
class AuthorizeFragment : BaseBindHeaderFragment<FragShareAuthorizeBinding>() {

    /*---------------------------------override-------------------------------*/

    override fun eventRefresh(event: String) {
        // The base handling runs first; only EVENT_REFRESH_LIST triggers a reload here.
        super.eventRefresh(event)
        if (EVENT_REFRESH_LIST == event) {
            // autoRefresh plays the refresh animation and calls onRefresh below, so the reload
            // goes through startReq(true) just like a manual pull.
            contentViewBinding.smartRefreshLayout.autoRefresh()
        }
    }

    override fun startInit(contentViewBinding: FragShareAuthorizeBinding) {

        val viewCommonSearchBinding = commonSearchHost.viewCommonSearchBinding
        // Index 0 places the search bar before the list content inside root.
        contentViewBinding.root.addView(viewCommonSearchBinding.root, 0)
        // The adapter is set before the first request so that results have a list to appear in.
        setupLv()
        val smartRefreshLayout = contentViewBinding.smartRefreshLayout
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(true)
        // Pull-down reloads from page one; pull-up asks for the next page.
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                startReq(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                startReq(false)
            }
        })

        // Initial load; because refresh is true, it also shows the loading dialog.
        startReq(true)
    }

    /*---------------------------------enum-------------------------------*/

    enum class ModeType {
        //表示提供的授权
        SHOW_offer_Authorize,

        //表示使用授权
        SHOW_use_Authorize;

        /**
         * setupLv uses this to choose which corporation name and which buttons a row shows.
         */
        fun if_offer_Authorize() = this == SHOW_offer_Authorize
    }

    /*---------------------------------field-------------------------------*/

    companion object {

        /**
         * Event name matched in eventRefresh; receiving it reloads the list from page one.
         */
        const val EVENT_REFRESH_LIST = "EVENT_REFRESH_LIST"

        /**
         * Argument key holding the ModeType ordinal, which showMode reads back.
         */
        const val KEY_MODE = "KEY_MODE"

        /**
         * Stores the mode as its ordinal, so reordering the ModeType entries changes what saved
         * arguments mean.
         */
        fun newInstance(mode: ModeType) =
            AuthorizeFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_MODE, mode.ordinal)
                }
            }
    }

    /**
     * This same list object is handed to the adapter in setupLv, so it is cleared and refilled in
     * place rather than reassigned. Item clicks index into it by adapter position.
     */
    val dataModels: MutableList<AuthorizeModel> by lazy {
        ArrayList()
    }

    /**
     * With no arguments, or no KEY_MODE in them, the mode falls back to SHOW_offer_Authorize.
     */
    private val showMode by lazy {
        arguments?.getInt(KEY_MODE, ModeType.SHOW_offer_Authorize.ordinal)?.let {
            ModeType.values()[it]
        } ?: ModeType.SHOW_offer_Authorize
    }

    /**
     * Order matters: startReq turns a label into a status code as its index minus one, so 全部状态
     * maps to -1, 未使用 to 0, 使用中 to 1 and 已停用 to 2.
     */
    private val statusArr = listOf("全部状态", "未使用", "使用中", "已停用")


    /**
     * Built lazily on first use in startInit, which requires lifecycleActivity to be a
     * BaseBindHeaderActivity. The init callback reloads from page one. The front label opens a
     * popup of statusArr, writes the picked text onto the tapped view and reloads, so the status
     * filter travels as label text that startReq maps back to a code.
     */
    private val commonSearchHost by lazy {
        CommonSearchViewHost(lifecycleActivity as BaseBindHeaderActivity<*>).init {
            startReq(true)
        }.apply {
            setupFrontTxt("使用状态") {
                CommonPopUpWindowHost(lifecycleActivity as Activity).apply {
                    startInit(it, statusArr) { data, index ->
                        (it as TextView).text = data
                        startReq(true)
                    }
                }
            }
            setupEtHintTxt("企业名称")
            supportClear()
        }
    }

    /**
     * Created with the display mode and codeVm; startReq and every row action go through it.
     */
    private val defaultViewModel by lazy {
        getDefaultViewModel<AuthorizeVm>(showMode, codeVm)
    }

    /**
     * Built from requireActivity(), so the fragment must be attached when this is first touched.
     */
    private val codeVm by lazy {
        getDefaultViewModel<BizCooperationCodeVm<ShareCenterIndexActivity>>(requireActivity())
    }

    /**
     * 是否初始化请求到有数据
     */
    var initHaveData = -1

    /*---------------------------------method-------------------------------*/


    private fun startReq(refresh: Boolean = false) {
        // Only one request runs at a time. A pull or load-more made while one is in flight is
        // dropped, and its refresh or load-more indicator is finished so it does not keep spinning.
        if (defaultViewModel.isRefreshing) {
            if (refresh) contentViewBinding.smartRefreshLayout.finishRefresh()
            else contentViewBinding.smartRefreshLayout.finishLoadMore()
            return
        }
        val viewCommonSearchBinding = commonSearchHost.viewCommonSearchBinding
        // A refresh shows the loading dialog, re-enables load-more and resets the view model to
        // its first page before requesting.
        if (refresh) {
            showLoadingDialog()
            contentViewBinding.smartRefreshLayout.setEnableLoadMore(true)
            defaultViewModel.setupFirstPageShareList()
        } else {
            // When setupNextPageShareList returns false, no request is made and the footer is put
            // into its no-more-data state.
            if (!defaultViewModel.setupNextPageShareList()) {
                contentViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                return
            }
        }
        // The search text may be null. The status code is the front label's index in statusArr
        // minus one, clamped at -1. A label that is not in the list, such as 使用状态, gives -1 - 1 =
        // -2 and is raised to -1, the same code as 全部状态.
        defaultViewModel.getShareList(
            viewCommonSearchBinding.etCommonSearch.text?.toString(),
            max(
                -1,
                statusArr.indexOf(viewCommonSearchBinding.tvCommonSearchFront.text.toString()) - 1
            ),
            object : IHttpServicesListener<AuthorizeModelPage> {
                override fun onRes(httpResult: HttpResult.Success<out AuthorizeModelPage>) {
                    // httpResult.data is the page object, and its data holds this page's records.
                    val data = httpResult.data.data
                    if (refresh) {
                        //有初始化请求才设置是否有数据
                        if (initHaveData == -1) {
                            // initHaveData stays -1 until the first successful refresh sets it,
                            // once, to 1 or 0. Later refreshes leave it alone, so it keeps
                            // recording whether the first loaded page had any records.
                            initHaveData = if (data.isNotEmpty()) 1 else 0
                        }
                        contentViewBinding.smartRefreshLayout.finishRefresh()
                        dataModels.clear()
                        dataModels.addAll(data)
                        // Empty after a refresh: if the first load was also empty, the placeholder
                        // prompts the user to add a cooperation; otherwise it says the query
                        // matched nothing.
                        if (dataModels.isEmpty()) {
                            showPlaceHolderEmptyContent(
                                if (initHaveData == 0)
                                    "暂无数据，请先进行添加合作…" else "没有查询到数据哦~"
                            )
                        } else {
                            removePlaceHolderContent()
                        }
                        dismissLoadingDialog()
                    } else {
                        // A next page is appended to the current rows. The placeholder and loading
                        // dialog are left untouched here because load-more never shows them.
                        dataModels.addAll(data)
                        contentViewBinding.smartRefreshLayout.finishLoadMore()
                    }
                    // Both branches change dataModels in place, so the adapter is notified once
                    // here.
                    contentViewBinding.rvList.adapter?.notifyDataSetChanged()
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    // A failed refresh empties the list instead of leaving stale rows. A failed
                    // load-more keeps the rows already shown and only marks the footer as failed.
                    if (refresh) {
                        dataModels.clear()
                        showToast(httpResult.errorInfo)
                        contentViewBinding.rvList.adapter?.notifyDataSetChanged()
                        contentViewBinding.smartRefreshLayout.finishRefresh(false)
                        dismissLoadingDialog()
                    } else {
                        contentViewBinding.smartRefreshLayout.finishLoadMore(false)
                    }
                }
            }
        )
    }


    private fun setupLv() {
        // Read once when the adapter is built; every row bound later uses this value.
        val ifOfferMode = showMode.if_offer_Authorize()
        contentViewBinding.rvList.apply {
            adapter = object : CommonAdapter<AuthorizeModel>(
                this@AuthorizeFragment.context,
                R.layout.item_share_authorize,
                dataModels
            ) {
                // Shows userCorpName in offer mode and authorizerCorpName in use mode. The action
                // handlers below send the matching id, userCorpId or authorizerCorpId.
                override fun convert(holder: ViewHolder, data: AuthorizeModel, position: Int) {
                    holder.setText(
                        R.id.tv_corp_name,
                        if (ifOfferMode) data.userCorpName else data.authorizerCorpName
                    )
                    holder.setText(R.id.tv_date, data.modifiedTime)
                    holder.setText(R.id.tv_type, getAuthorizeTypeName(data))
                    setupTypeStatus(data, holder)
                }

                // Sets the tag and buttons from the record's status, checked in the order stopped,
                // in use, unused. Click listeners are set on every bind so that a recycled row
                // acts on the record now bound to it.
                private fun setupTypeStatus(
                    data: AuthorizeModel,
                    holder: ViewHolder
                ) {
                    // Stopped: only offer mode gets a re-authorize button; use mode hides both
                    // buttons.
                    if (data.isStop()) {
                        holder.setBackgroundRes(R.id.tv_tag, R.drawable.bg_light_gray_rectangle)
                        holder.setText(R.id.tv_tag, data.statusDesc)
                        holder.setText(R.id.tv_common_action, "")
                        if (ifOfferMode) {
                            holder.setVisible(R.id.tv_action_et, false)
                            holder.setVisible(R.id.tv_common_action, true)
                            holder.setText(R.id.tv_common_action, "重新授权")
                            holder.getView<TextView>(R.id.tv_common_action)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_authorization_again, 0, 0, 0
                                )
                            holder.setOnClickListener(R.id.tv_common_action) {
                                setupReAuthorize(data)
                            }
                        } else {
                            holder.setVisible(R.id.tv_action_et, false)
                            holder.setVisible(R.id.tv_common_action, false)
                        }
                    } else if (data.isUsing()) {
                        // In use: offer mode offers release and edit, while use mode offers end
                        // use.
                        holder.setBackgroundRes(R.id.tv_tag, R.drawable.bg_blue_rectangle)
                        holder.setText(R.id.tv_tag, data.statusDesc)
                        holder.setVisible(R.id.tv_action_et, true)
                        if (ifOfferMode) {
                            holder.setVisible(R.id.tv_common_action, true)
                            holder.setText(R.id.tv_common_action, "解除授权")
                            holder.getView<TextView>(R.id.tv_common_action)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_authorization_relieve, 0, 0, 0
                                )
                            holder.setOnClickListener(R.id.tv_common_action) {
                                setupRelieveAuthorize(data)
                            }
                            holder.setOnClickListener(R.id.tv_action_et) {
                                setupEditAuthorize(data)
                            }
                        } else {
                            holder.setVisible(R.id.tv_common_action, true)
                            holder.setText(R.id.tv_common_action, "结束使用")
                            holder.setOnClickListener(R.id.tv_common_action) {
                                setupEndAuthorize(data)
                            }
                            holder.getView<TextView>(R.id.tv_common_action)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_authorization_end, 0, 0, 0
                                )
                        }
                    } else if (data.isUnUse()) {
                        // Unused: offer mode offers the same release and edit as for in use, while
                        // use mode offers start use.
                        holder.setBackgroundRes(R.id.tv_tag, R.drawable.bg_deep_yellow_rectangle)
                        holder.setText(R.id.tv_tag, data.statusDesc)
                        holder.setVisible(R.id.tv_action_et, true)
                        if (ifOfferMode) {
                            holder.setVisible(R.id.tv_common_action, true)
                            holder.setText(R.id.tv_common_action, "解除授权")
                            holder.getView<TextView>(R.id.tv_common_action)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_authorization_relieve, 0, 0, 0
                                )
                            holder.setOnClickListener(R.id.tv_common_action) {
                                setupRelieveAuthorize(data)
                            }
                            holder.setOnClickListener(R.id.tv_action_et) {
                                setupEditAuthorize(data)
                            }
                        } else {
                            holder.setVisible(R.id.tv_common_action, true)
                            holder.setText(R.id.tv_common_action, "开始使用")
                            holder.setOnClickListener(R.id.tv_common_action) {
                                //开始授权
                                setupStartUseAuthorize(data)
                            }
                            holder.getView<TextView>(R.id.tv_common_action)
                                .setCompoundDrawablesWithIntrinsicBounds(
                                    R.mipmap.icon_authorization_start, 0, 0, 0
                                )
                        }
                    }
                    // The bottom button row and its divider are hidden only for a stopped record
                    // in use mode, where no button is visible anyway.
                    if (data.isStop() && ifOfferMode.not()) {
                        holder.setVisible(R.id.rl_btm, false)
                        holder.setVisible(R.id.view_line, false)
                    } else {
                        holder.setVisible(R.id.rl_btm, true)
                        holder.setVisible(R.id.view_line, true)
                    }
                    // Applied last, so in use mode the edit button stays hidden even where a
                    // status branch above made it visible.
                    if (ifOfferMode.not()) {
                        holder.setVisible(R.id.tv_action_et, false)
                    }
                }
            }.apply {
                setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ) {
                        // Opens the record in SELECT_CHECK mode and passes the current mode
                        // ordinal as FROM_SOURCE; position indexes dataModels directly.
                        startAct(
                            requireActivity() as BaseBindHeaderActivity<*>,
                            AddCollaborateActivity::class.java,
                            "SELECT_UI_MODE" to AddCollaborateActivity.ModeType.SELECT_CHECK.ordinal,
                            "FROM_SOURCE" to showMode.ordinal,
                            "SELECT_DATA" to dataModels[position]
                        )
                    }

                    // Returning false leaves long presses unconsumed.
                    override fun onItemLongClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ): Boolean = false

                })
            }
            layoutManager = LinearLayoutManager(this@AuthorizeFragment.context)
            val decoration = DividerItemDecoration(this@AuthorizeFragment.context, DividerItemDecoration.VERTICAL)
            // This drawable sets the gap drawn between rows.
            decoration.setDrawable(resources.getDrawable(R.drawable.divider_gray_line_10))
            addItemDecoration(decoration)
        }
    }


    //设置重新授权
    private fun setupReAuthorize(data: AuthorizeModel) {
        // Confirm dialog for a stopped record in offer mode. On submit, the request is sent with
        // userCorpId and authorizeTime, and the dialog closes at once without waiting for the
        // reply. Success reloads from page one; failure only shows a toast.
        CommonDialogHelper.showCustomView(
            requireActivity(),
            title = "重新授权",
            customView = TextView(context).apply {
                text = "确定重新授权”${data.userCorpName}“？"
                gravity = Gravity.CENTER
            }, cancel = {
                it.dismiss()
            }, submit = {
                defaultViewModel.reAuthorize(data.userCorpId.toString(),
                    data.authorizeTime, object : IHttpServicesListener<Any> {
                        override fun onRes(httpResult: HttpResult.Success<out Any>) {
                            showToast("授权成功")
                            startReq(true)
                        }

                        override fun onFail(httpResult: HttpResult) {
                            super.onFail(httpResult)
                            showToast("授权失败,${httpResult.errorInfo}")
                        }
                    })
                it.dismiss()
            }
        )
    }

    /**
     * End-use flow for use mode. It first calls isNeedVerify with type "1". If verification is
     * needed, a verify-code dialog collects the code and phone and calls
     * startVerifyCodeEndAuthorize; otherwise startStopUse runs with no dialog. The loading dialog
     * covers only the isNeedVerify call.
     */
    private fun setupEndAuthorize(data: AuthorizeModel) {
        showLoadingDialog()
        defaultViewModel.isNeedVerify("1", object : IHttpServicesListener<Boolean> {
            override fun onRes(httpResult: HttpResult.Success<out Boolean>) {
                dismissLoadingDialog()
                if (httpResult.data) {
                    VerifyCodeHelper.setupVerifyCode(
                        requireActivity() as BaseBindHeaderActivity<*>,
                        "结束使用",
                        defaultViewModel
                    ) { binding, dialog ->
                        startVerifyCodeEndAuthorize(
                            data,
                            binding.etCode.text.toString(),
                            binding.etPhone.text.toString(),
                            dialog
                        )
                    }
                } else {
                    startStopUse(data)
                }
            }

            override fun onFail(httpResult: HttpResult) {
                super.onFail(httpResult)
                dismissLoadingDialog()
                showToast(httpResult.errorInfo)
            }
        })
    }

    /**
     * Sends type "1" with authorizerCorpId, matching the isNeedVerify check in setupEndAuthorize.
     * The code dialog closes on both success and failure, so a wrong code means starting the flow
     * again.
     */
    private fun startVerifyCodeEndAuthorize(
        data: AuthorizeModel,
        etCode: String,
        etPhone: String,
        dialog: Dialog
    ) {
        showLoadingDialog()
        defaultViewModel.verifyCode(
            "1",
            data.authorizeTime,
            data.authorizerCorpId.toString(),
            etCode,
            etPhone,
            object : IHttpServicesListener<Any> {
                override fun onRes(httpResult: HttpResult.Success<out Any>) {
                    dialog.dismiss()
                    dismissLoadingDialog()
                    showToast("结束使用授权成功！")
                    startReq(true)
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    dialog.dismiss()
                    dismissLoadingDialog()
                    showToast(httpResult.errorInfo)
                }

            })
    }

    //设置开始授权
    private fun setupStartUseAuthorize(data: AuthorizeModel) {
        // Confirm dialog for an unused record in use mode. The dialog closes before the request is
        // sent. Only onRes is overridden, so a failure gets the listener's default onFail handling
        // and no toast from here.
        CommonDialogHelper.showCustomView(
            requireActivity(),
            title = "开始使用",
            customView = TextView(context).apply {
                text = "确定开始使用\"${data.authorizerCorpName}\"的共享授权？"
                gravity = Gravity.CENTER
            }, cancel = {
                it.dismiss()
            }, submit = {
                it.dismiss()
                defaultViewModel.startUse(
                    data.authorizerCorpId.toString(),
                    data.authorizeTime,
                    object : IHttpServicesListener<Any> {
                        override fun onRes(httpResult: HttpResult.Success<out Any>) {
                            showToast("使用授权成功！")
                            startReq(true)
                        }
                    }, this
                )
            }
        )
    }

    /**
     * Ends use without verification and without a loading dialog, using authorizerCorpId and
     * authorizeTime. Success reloads from page one; failure shows the error.
     */
    private fun startStopUse(data: AuthorizeModel) {
        defaultViewModel.stopUse(
            data.authorizerCorpId.toString(),
            data.authorizeTime,
            object : IHttpServicesListener<Any> {
                override fun onRes(httpResult: HttpResult.Success<out Any>) {
                    showToast("结束使用授权成功！")
                    startReq(true)
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    showToast(httpResult.errorInfo)
                }

            }, this
        )
    }

    //设置编辑授权
    private fun setupEditAuthorize(data: AuthorizeModel) {
        // Opens the same screen as a row click, but in SELECT_EDIT mode and without FROM_SOURCE.
        startAct(
            requireActivity() as BaseBindHeaderActivity<*>,
            AddCollaborateActivity::class.java,
            "SELECT_UI_MODE" to AddCollaborateActivity.ModeType.SELECT_EDIT.ordinal,
            "SELECT_DATA" to data
        )
    }

    //设置解除授权
    private fun setupRelieveAuthorize(data: AuthorizeModel) {
        // Release flow for offer mode. It parallels setupEndAuthorize but uses type "0" and
        // userCorpId. Without verification, it calls releaseAuthorize directly and reloads on
        // success.
        showLoadingDialog()
        defaultViewModel.isNeedVerify("0", object : IHttpServicesListener<Boolean> {
            override fun onRes(httpResult: HttpResult.Success<out Boolean>) {
                dismissLoadingDialog()
                if (httpResult.data) {
                    VerifyCodeHelper.setupVerifyCode(
                        requireActivity() as BaseBindHeaderActivity<*>,
                        "解除授权",
                        defaultViewModel
                    ) { binding, dialog ->
                        startVerifyCodeByRelieveAuthorize(
                            data,
                            binding.etCode.text.toString(),
                            binding.etPhone.text.toString(),
                            dialog
                        )
                    }
                } else {
                    defaultViewModel.releaseAuthorize(data.userCorpId.toString(),
                        data.authorizeTime,
                        object : IHttpServicesListener<Any> {
                            override fun onRes(httpResult: HttpResult.Success<out Any>) {
                                showToast("解除授权成功！")
                                startReq(true)
                            }

                            override fun onFail(httpResult: HttpResult) {
                                super.onFail(httpResult)
                                showToast(httpResult.errorInfo)
                            }

                        }, this@AuthorizeFragment
                    )
                }
            }

            override fun onFail(httpResult: HttpResult) {
                super.onFail(httpResult)
                dismissLoadingDialog()
                showToast(httpResult.errorInfo)
            }
        })
    }

    /**
     * Unlike startVerifyCodeEndAuthorize, the code dialog stays open on failure so the user can
     * correct the code and submit again; it closes only on success.
     */
    private fun startVerifyCodeByRelieveAuthorize(
        data: AuthorizeModel, etCode: String, etPhone: String, dialog: Dialog
    ) {
        showLoadingDialog()
        defaultViewModel.verifyCode("0", data.authorizeTime,
            data.userCorpId.toString(),
            etCode,
            etPhone,
            object : IHttpServicesListener<Any> {
                override fun onRes(httpResult: HttpResult.Success<out Any>) {
                    dialog.dismiss()
                    dismissLoadingDialog()
                    showToast("解除授权成功！")
                    startReq(true)
                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    dismissLoadingDialog()
                    showToast(httpResult.errorInfo)
                }

            }
        )
    }

    /**
     * Empty-list and no-result placeholders are placed inside flContent.
     */
    override fun attachPlaceHolderParent(): ViewGroup = contentViewBinding.flContent


    /*---------------------------------external access-------------------------------*/

    fun setupSearchContent(name: String) {
        // The text must be set first: autoRefresh leads to onRefresh, and startReq(true) reads the
        // search box text at that point.
        commonSearchHost.viewCommonSearchBinding.etCommonSearch.setText(name)
        contentViewBinding.smartRefreshLayout.autoRefresh()
    }
}
