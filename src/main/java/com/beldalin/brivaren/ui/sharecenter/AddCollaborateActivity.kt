/*
 * Builds a screen that creates, edits or shows a vehicle-sharing authorization with a partner
 * corporation, in one of three modes read from the intent. startInit sets which rows show for the
 * mode, attaches the LiveData observers, wires the click handlers and then calls setupMode. In add
 * mode setupMode disables the scope buttons; in the other modes it loads the saved share info and
 * the vehicle detail. The vm's carDataStatus, authorizeMethod and two count values hold the
 * selection, while the activity keeps the two vehicle id lists and the loaded detail object, which
 * submit reuses as the request body. In add mode the cooperation code is looked up when the field
 * loses focus, and submit calls addShare before saving; the other modes save directly.
 */
package com.beldalin.brivaren.ui.sharecenter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.event.LastVehicleDataEvent
import com.beldalin.brivaren.data.event.SearchCorpNameEvent
import com.beldalin.brivaren.data.model.common.AuthorizeModel
import com.beldalin.brivaren.data.model.common.PartnerInfoByCodeRst
import com.beldalin.brivaren.data.model.common.SelectCarModel
import com.beldalin.brivaren.data.model.common.ShareInfoDetailRst
import com.beldalin.brivaren.data.model.common.ShareVehicleDetailRst
import com.beldalin.brivaren.data.model.common.convertToSelectCarModel
import com.beldalin.brivaren.data.model.common.ifMonitor
import com.beldalin.brivaren.data.model.common.ifService
import com.beldalin.brivaren.data.request.GetShareVehicleTreeReqModel
import com.beldalin.brivaren.databinding.ActNewCollaborateBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.base.startAct
import com.beldalin.brivaren.ui.sharecenter.vm.AddCollaborateVm
import com.beldalin.brivaren.widget.CommonDialogHelper
import com.beldalin.brivaren.widget.CommonHeaderView

import de.greenrobot.event.EventBus

class AddCollaborateActivity : BaseBindHeaderActivity<ActNewCollaborateBinding>() {

    companion object {
        /**
         * Intent extra keys. SELECT_DATA and LAST_SELECT_CAR_LIST are also sent to the history and
         * car-selection screens that this activity starts.
         */
        const val FROM_SOURCE = "FROM_SOURCE"
        const val SELECT_UI_MODE = "SELECT_UI_MODE"
        const val SELECT_DATA = "SELECT_DATA"
        const val LAST_SELECT_CAR_LIST = "LAST_SELECT_CAR_LIST"
    }

    //region viewModel
    var shareVehicleDetailRst: ShareVehicleDetailRst? = null
    //reuses the cached vm from defaultVmMap, otherwise creates and caches it
    val vm: AddCollaborateVm by lazy {
        (defaultVmMap[AddCollaborateVm::class.java] as AddCollaborateVm?)
            ?: ViewModelProviders.of(this).get(AddCollaborateVm::class.java).also {
                // The new instance is stored in the map, so a later lookup of the same class
                // returns this instance.
                defaultVmMap[AddCollaborateVm::class.java] = it
            }
    }
    //endregion

    //region 顶部标题
    private val formSource by lazy {
        // The int extra is used as an index into the enum values. A missing extra falls back to
        // SHOW_offer_Authorize, and an out-of-range int throws. The value is only used in check
        // mode to choose which corporation name to show.
        AuthorizeFragment.ModeType.values()[intent.getIntExtra(FROM_SOURCE, AuthorizeFragment.ModeType.SHOW_offer_Authorize.ordinal)]
    }
    /**
     * Indexed by selectUIMode.ordinal: SELECT_ADD uses 0, SELECT_EDIT uses 1 and SELECT_CHECK uses
     * 2. The order must match ModeType.
     */
    val titleArr = arrayOf("新建合作", "编辑授权", "查看授权")
    //endregion

    var mBusinessShareVehicleIds : MutableList<Long> = mutableListOf()//service
    var mMonitorShareVehicleIds : MutableList<Long> = mutableListOf()//monitor

    override fun startInit(commonHeaderView: CommonHeaderView, contentViewBinding: ActNewCollaborateBinding) {
        // Runs after the base class has inflated the header and binding. The three shared rows
        // start hidden, and the observers decide later whether llAuthorize or llCustom shows.
        commonHeaderView.getCommonTitle(titleArr[selectUIMode.ordinal])
        contentViewBinding.run {
            llAuthorize.visibility = View.GONE
            viewLine2.visibility = View.GONE
            llCustom.visibility = View.GONE
            selectUIMode.run {
                when (selectUIMode) {
                    ModeType.SELECT_ADD -> {
                        viewLine01.visibility = View.GONE
                        llAuthorizeDate.visibility = View.GONE
                        llBusinessCooperationCode.visibility = View.VISIBLE
                    }
                    ModeType.SELECT_EDIT -> {
                        llBusinessCooperationCode.visibility = View.GONE
                        // selectData comes from the intent or is a default AuthorizeModel, so the
                        // edit row shows whatever names that model carries.
                        selectData?.run {
                            tvCooperationCode.text = userCorpName
                            tvAuthorizeDate.text = authorizeTime
                        }
                        viewLine01.visibility = View.VISIBLE
                        llAuthorizeDate.visibility = View.VISIBLE
                        commonHeaderView.getRightTxt("历史记录").setOnClickListener { setupClickHistory() }
                    }
                    ModeType.SELECT_CHECK -> {
                        // The result of ifCheck() is not used here, so this call changes nothing.
                        ifCheck()
                        llBusinessCooperationCode.visibility = View.GONE
                        selectData?.run {
                            // When formSource's if_offer_Authorize() is true the user
                            // corporation's name is shown; otherwise the authorizer's name is
                            // shown.
                            tvCooperationCode.text = if (formSource.if_offer_Authorize()) userCorpName else authorizerCorpName
                            tvAuthorizeDate.text = authorizeTime
                        }
                        viewLine01.visibility = View.VISIBLE
                        llAuthorizeDate.visibility = View.VISIBLE
                        // Check mode is read-only. The submit card is hidden and all four choice
                        // buttons are disabled, so only the two count rows still react to taps.
                        cvOk.visibility = View.GONE
                        tvBtnMonitor.isEnabled = false
                        tvBtnService.isEnabled = false
                        tvBtnCustom.isEnabled = false
                        tvBtnGlobal.isEnabled = false
                        commonHeaderView.getRightTxt("历史记录").setOnClickListener { setupClickHistory() }
                    }
                }
            }
        }
        // The observers are attached before setupMode starts its requests, so the LiveData values
        // set by the replies are rendered through them.
        setupBindData(contentViewBinding)
        setupClickEvent(contentViewBinding)
        setupMode()
    }

    //region mode
    private fun setupMode() {
        // In add mode no partner is known yet, so Global and Custom stay disabled until
        // setupGetPartnerInfo gets shareStatus -1 for a code.
        if (selectUIMode.ifAdd()) {
            contentViewBinding.run {
                tvBtnGlobal.isEnabled = false
                tvBtnCustom.isEnabled = false
            }
        } else {
            // Both requests share this model, built from the ids in selectData. Each reply updates
            // only its own views, so neither reply depends on the other.
            val reqModel = GetShareVehicleTreeReqModel().apply {
                authorizerCorpId = selectData.authorizerCorpId
                userCorpId = selectData.userCorpId
            }
            vm.getShareInfoDetail(this, reqModel, object : IHttpServicesListener<ShareInfoDetailRst> {
                override fun onRes(httpResult: HttpResult.Success<out ShareInfoDetailRst>) {
                    httpResult.data.also { resultValue ->
                        contentViewBinding.run {
                            tvAuthorizeDate.text = resultValue.authorizeTime
                            // A stop date row is shown only in check mode and only when the
                            // reply's status is 2; otherwise it keeps its layout visibility.
                            if (selectUIMode.ifCheck() && resultValue.status == 2) {
                                llStopDate.visibility = View.VISIBLE
                                viewLine02.visibility = View.VISIBLE
                                tvStopDate.text = resultValue.stopUseTime
                            }
                        }
                    }
                }
            })
            vm.getShareVehicleDetail(this, reqModel, object : IHttpServicesListener<ShareVehicleDetailRst> {
                override fun onRes(httpResult: HttpResult.Success<out ShareVehicleDetailRst>) {
                    httpResult.data.also { resultValue ->
                        shareVehicleDetailRst = resultValue
                        // The lists are cleared and refilled rather than reassigned, so the
                        // activity keeps the same list objects.
                        mBusinessShareVehicleIds.run {
                            clear()
                            addAll(resultValue.businessShareVehicleIds)
                        }
                        mMonitorShareVehicleIds.run {
                            clear()
                            addAll(resultValue.monitorShareVehicleIds)
                        }
                        // The counts are stored as strings because the observers copy them
                        // directly into the text views. For example, three monitor ids show as
                        // "3".
                        vm.monitorAuthorizeCount.value = resultValue.monitorShareVehicleIds.size.toString()
                        vm.serviceAuthorizeCount.value = resultValue.businessShareVehicleIds.size.toString()

                        // Only the exact string "0" selects Custom. Any other value, including an
                        // empty one, selects Global. In check mode the button for the scope that
                        // was not chosen is hidden.
                        if (resultValue.isGlobal == "0") {
                            vm.carDataStatus.value = AddCollaborateVm.CarDataStatus.Custom
                            if (selectUIMode.ifCheck()) {
                                contentViewBinding.tvBtnGlobal.visibility = View.GONE
                            }
                        } else {
                            if (selectUIMode.ifCheck()) {
                                contentViewBinding.tvBtnCustom.visibility = View.GONE
                            }
                            vm.carDataStatus.value = AddCollaborateVm.CarDataStatus.Global
                            // Monitor takes precedence. With monitor ids [5] and business ids [7,
                            // 8], the method becomes Monitor, and in check mode the Service button
                            // is hidden.
                            if (resultValue.monitorShareVehicleIds.isNotEmpty()) {
                                if (selectUIMode.ifCheck()) {
                                    contentViewBinding.tvBtnService.visibility = View.GONE
                                }
                                vm.authorizeMethod.value = AddCollaborateVm.AuthorizeMethod.Monitor
                            } else if (resultValue.businessShareVehicleIds.isNotEmpty()) {
                                if (selectUIMode.ifCheck()) {
                                    contentViewBinding.tvBtnMonitor.visibility = View.GONE
                                }
                                vm.authorizeMethod.value = AddCollaborateVm.AuthorizeMethod.Service
                            } else {
                                // When both lists are empty, authorizeMethod is left as it was.
                                // llAuthorize is hidden after Global has been set, because the
                                // carDataStatus observer shows that row when it handles Global.
                                if (selectUIMode.ifCheck()) {
                                    contentViewBinding.llAuthorize.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            })
        }
    }
    //endregion

    private fun setupClickHistory() {
        // Passes the current selectData, which may have been changed by a code lookup, to the
        // history screen.
        startAct(this, ShareCenterHistoryActivity::class.java,
                SELECT_DATA to selectData)
    }

    private fun setupClickEvent(binding: ActNewCollaborateBinding) {
        //点击全局
        binding.tvBtnGlobal.setOnClickListener {
            // These four handlers only set vm values. The observers in setupBindData do the
            // restyling and show or hide the rows.
            vm.carDataStatus.value = AddCollaborateVm.CarDataStatus.Global
        }
        //点击自定义
        binding.tvBtnCustom.setOnClickListener {
            vm.carDataStatus.value = AddCollaborateVm.CarDataStatus.Custom
        }
        //点击按监控车授权
        binding.tvBtnMonitor.setOnClickListener {
            vm.authorizeMethod.value = AddCollaborateVm.AuthorizeMethod.Monitor
        }
        //点击按业务车授权
        binding.tvBtnService.setOnClickListener {
            vm.authorizeMethod.value = AddCollaborateVm.AuthorizeMethod.Service
        }

        //合作码输入
        binding.etCooperationCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field has text. Clearing through the icon
                // hides it again.
                val isEmpty = s?.toString().isNullOrEmpty()
                contentViewBinding.ivCommonSearchClear.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Leaving the field starts a fresh attempt. The scope, the method, both counts and both id
        // lists are reset before the code is checked, so earlier selections never carry over to a
        // new partner.
        binding.etCooperationCode.setOnFocusChangeListener { _, focused ->
            if (!focused) {
                val shareCode = binding.etCooperationCode.text.toString()
                vm.carDataStatus.value = AddCollaborateVm.CarDataStatus.NONE
                vm.authorizeMethod.value = AddCollaborateVm.AuthorizeMethod.NONE
                vm.monitorAuthorizeCount.value = "请选择"
                vm.serviceAuthorizeCount.value = "请选择"
                mBusinessShareVehicleIds.clear()
                mMonitorShareVehicleIds.clear()
                // For example, "1234567" only shows a toast. Any code of eight or more characters
                // goes on to the lookup.
                if (shareCode.length < 8) {
                    showToast("请输入8位数字的合作码")
                } else {
                    setupGetPartnerInfo(binding, shareCode)
                }
            }
        }
        //选择监控服务
        binding.llSelectMonitorCount.setOnClickListener {
            val mActClass: Class<out Activity>
            val finalList: ArrayList<SelectCarModel>
            // In check mode a read-only viewer opens with the saved vehicles. Monitor vehicles are
            // converted with 0 and business vehicles with 1, and both lists are sent whichever row
            // was tapped. Otherwise the editor opens with the last selection.
            if (selectUIMode.ifCheck()) {
                mActClass = ViewShareCenterSelectCarActivity::class.java
                finalList = arrayListOf()
                finalList.addAll(shareVehicleDetailRst?.monitorShareVehicleList?.map { it.convertToSelectCarModel(0) } ?: listOf())
                finalList.addAll(shareVehicleDetailRst?.businessShareVehicleList?.map { it.convertToSelectCarModel(1) } ?: listOf())
            } else {
                mActClass = ShareCenterSelectCarActivity::class.java
                finalList = lastSelectCarList
            }
            // The SELECT_MODE extra tells the car-selection screen which category this row stands
            // for. Its reply is handled by eventRefresh.
            startAct(this@AddCollaborateActivity, mActClass,
                    SELECT_DATA to selectData,
                    LAST_SELECT_CAR_LIST to finalList,
                    "SELECT_MODE" to ShareCenterSelectCarActivity.ModeType.SELECT_MONITOR.ordinal)
        }
        //选择业务服务
        binding.llSelectServiceCount.setOnClickListener {
            val mActClass: Class<out Activity>
            val finalList: ArrayList<SelectCarModel>
            if (selectUIMode.ifCheck()) {
                mActClass = ViewShareCenterSelectCarActivity::class.java
                finalList = arrayListOf()
                finalList.addAll(shareVehicleDetailRst?.monitorShareVehicleList?.map { it.convertToSelectCarModel(0) } ?: listOf())
                finalList.addAll(shareVehicleDetailRst?.businessShareVehicleList?.map { it.convertToSelectCarModel(1) } ?: listOf())
            } else {
                mActClass = ShareCenterSelectCarActivity::class.java
                finalList = lastSelectCarList
            }
            startAct(this@AddCollaborateActivity, mActClass,
                    SELECT_DATA to selectData,
                    LAST_SELECT_CAR_LIST to finalList,
                    "SELECT_MODE" to ShareCenterSelectCarActivity.ModeType.SELECT_SERVICE.ordinal)
        }
        //清除合作码
        contentViewBinding.ivCommonSearchClear.setOnClickListener {
            // Clearing the text triggers the watcher, which hides the icon. The lookup code also
            // calls this handler through callOnClick to reset the field.
            binding.etCooperationCode.setText("")
        }
        //提交
        binding.cvOk.setOnClickListener {
            // In add mode no detail has been loaded, so an empty model is created and kept in the
            // field. This is why the non-null assertion on the next line holds.
            shareVehicleDetailRst = (shareVehicleDetailRst ?: Unit.let { ShareVehicleDetailRst() })
            val reqModel = shareVehicleDetailRst!!

            // Only add mode needs exactly eight characters here. Edit mode has no code field and
            // relies on the ids already in selectData.
            if (selectUIMode.ifAdd() && binding.etCooperationCode.length() != 8) {
                showToast("请输入8位数字合作码")
                return@setOnClickListener
            }
            // A null or NONE scope falls to the else branch and stops the submit. For Global, the
            // id lists are not copied, so the model keeps the ids it was loaded with, or none for
            // a new model.
            when (vm.carDataStatus.value) {
                AddCollaborateVm.CarDataStatus.Custom -> {
                    reqModel.businessShareVehicleIds = mBusinessShareVehicleIds
                    reqModel.monitorShareVehicleIds = mMonitorShareVehicleIds
                }
                AddCollaborateVm.CarDataStatus.Global -> {
                    if (vm.authorizeMethod.value == AddCollaborateVm.AuthorizeMethod.NONE) {
                        showToast("请进行授权方式选择")
                        return@setOnClickListener
                    }
                }
                else -> {
                    showToast("请进行车辆数据选择")
                    return@setOnClickListener
                }
            }

            reqModel.run {
                // Each enum's backValue is what gets sent. A null LiveData value becomes an empty
                // string.
                isGlobal = vm.carDataStatus.value?.backValue ?: ""
                shareType = vm.authorizeMethod.value?.backValue ?: ""
                userCorpId = selectData.userCorpId
                // reqModel is the same object as shareVehicleDetailRst, so this empties the
                // field's vehicle lists as well; the saved model carries only the ids.
                businessShareVehicleList = arrayListOf()
                monitorShareVehicleList = arrayListOf()
            }


            // Wrapped in a lambda so the same save can run either directly or after addShare
            // succeeds. On success it posts "EVENT_REFRESH_LIST" through EventBus and then closes
            // the screen.
            val saveTask = {
                vm.saveVehicleShareInfo(this@AddCollaborateActivity, reqModel, object : IHttpServicesListener<PartnerInfoByCodeRst> {
                    override fun onRes(httpResult: HttpResult.Success<out PartnerInfoByCodeRst>) {
                        showToast(if (selectUIMode.ifAdd()) "新增授权成功！" else "授权信息修改成功！")
                        EventBus.getDefault().post("EVENT_REFRESH_LIST")
                        finish()
                    }
                })
            }

            // The save request is sent only from addShare's onRes, so in add mode the save always
            // follows a successful add.
            if (selectUIMode.ifAdd()) {
                vm.addShare(binding.etCooperationCode.text.toString(), this@AddCollaborateActivity, object : IHttpServicesListener<Any> {
                    override fun onRes(httpResult: HttpResult.Success<out Any>) {
                        saveTask()
                    }
                })
            } else {
                saveTask()
            }
        }
    }

    private fun setupGetPartnerInfo(binding: ActNewCollaborateBinding, shareCode: String) {
        // selectData changes only when isValid is 1 and shareStatus is -1. For 2, 0 or 1 a dialog
        // offers to clear the code or to close the screen and post the full corporation name. Any
        // other status does nothing.
        vm.getPartnerInfoByCode(shareCode, this, object : IHttpServicesListener<PartnerInfoByCodeRst> {
            override fun onRes(httpResult: HttpResult.Success<out PartnerInfoByCodeRst>) {
                httpResult.data.also { resultValue ->
                    if (resultValue.isValid == 1) {
                        when (resultValue.shareStatus) {
                            -1 -> {
                                contentViewBinding.run {
                                    tvBtnGlobal.isEnabled = true
                                    tvBtnCustom.isEnabled = true
                                }
                                // The current user's corporation becomes the authorizer and the
                                // looked-up corporation becomes the user, which are the ids that
                                // submit sends. corpId is converted from the userModel with
                                // toInt().
                                selectData.authorizerCorpId = vm.userModel.corpId.toInt()
                                selectData.userCorpId = resultValue.corpId
                                selectData.authorizerCorpName = resultValue.corpName
                            }
                            2 -> {
                                val view = TextView(this@AddCollaborateActivity.baseContext)
                                view.text = "已与该企业建立共享合作关系，是否重新进行授权？"
                                CommonDialogHelper.showCustomView(this@AddCollaborateActivity, resultValue.getShareStatusName(), view, { dialog ->
                                    dialog.dismiss()
                                    // Clearing the code through the icon's handler resets the
                                    // field, so the user can type a different code.
                                    binding.ivCommonSearchClear.callOnClick()
                                }, { dialog ->
                                    dialog.dismiss()
                                    finish()
                                    EventBus.getDefault().post(SearchCorpNameEvent(resultValue.corpFullName))
                                })
                            }
                            0, 1 -> {
                                val view = TextView(this@AddCollaborateActivity.baseContext)
                                view.text = "已与该企业建立共享合作关系，是否前往进行授权信息编辑？"
                                CommonDialogHelper.showCustomView(this@AddCollaborateActivity, resultValue.getShareStatusName(), view, { dialog ->
                                    dialog.dismiss()
                                    binding.ivCommonSearchClear.callOnClick()
                                }, { dialog ->
                                    dialog.dismiss()
                                    finish()
                                    EventBus.getDefault().post(SearchCorpNameEvent(resultValue.corpFullName))
                                })
                            }
                        }
                    } else {
                        // An invalid code shows the server's message and clears the field.
                        showToast(resultValue.msg)
                        binding.ivCommonSearchClear.callOnClick()
                    }
                    // Runs after every valid or invalid reply. Unless shareStatus was -1, it shows
                    // whatever authorizer name selectData already had.
                    contentViewBinding.tvCooperationCode.text = selectData.authorizerCorpName
                }
            }
        })
    }

    //region 绑定数据
    private fun setupBindData(binding: ActNewCollaborateBinding) {
        //deal ui
        vm.carDataStatus.observe(this) { status ->
            binding.tvCarDataHint.text = vm.carDataHintArr[status.ordinal]
            when (status) {
                AddCollaborateVm.CarDataStatus.Custom -> {
                    binding.tvBtnCustom.setTextColor(getSelectTxtColor())
                    binding.tvBtnCustom.background = getSelectBgDrawable()
                    binding.tvBtnGlobal.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnGlobal.background = getUnSelectBgDrawable()
                    // Custom shows the car-count rows and hides the authorization-method row.
                    // Global does the opposite, and NONE hides both.
                    binding.llCustom.visibility = View.VISIBLE
                    binding.llAuthorize.visibility = View.GONE
                }
                AddCollaborateVm.CarDataStatus.Global -> {
                    binding.tvBtnGlobal.setTextColor(getSelectTxtColor())
                    binding.tvBtnGlobal.background = getSelectBgDrawable()
                    binding.tvBtnCustom.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnCustom.background = getUnSelectBgDrawable()
                    binding.llAuthorize.visibility = View.VISIBLE
                    binding.llCustom.visibility = View.GONE
                }
                AddCollaborateVm.CarDataStatus.NONE -> {
                    binding.tvBtnGlobal.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnGlobal.background = getUnSelectBgDrawable()
                    binding.tvBtnCustom.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnCustom.background = getUnSelectBgDrawable()
                    binding.llAuthorize.visibility = View.GONE
                    binding.llCustom.visibility = View.GONE
                }
            }
        }

        vm.authorizeMethod.observe(this) { method ->
            when (method) {
                AddCollaborateVm.AuthorizeMethod.NONE -> {
                    binding.tvAuthorizeHint.visibility = View.GONE
                    binding.tvBtnMonitor.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnMonitor.background = getUnSelectBgDrawable()
                    binding.tvBtnService.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnService.background = getUnSelectBgDrawable()
                }
                AddCollaborateVm.AuthorizeMethod.Monitor -> {
                    binding.tvAuthorizeHint.visibility = View.VISIBLE
                    // Hint index 0 belongs to Monitor and index 1 to Service. NONE hides the hint.
                    binding.tvAuthorizeHint.text = vm.authorizeMethodHintArr[0]
                    binding.tvBtnMonitor.setTextColor(getSelectTxtColor())
                    binding.tvBtnMonitor.background = getSelectBgDrawable()
                    binding.tvBtnService.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnService.background = getUnSelectBgDrawable()
                }
                AddCollaborateVm.AuthorizeMethod.Service -> {
                    binding.tvAuthorizeHint.visibility = View.VISIBLE
                    binding.tvAuthorizeHint.text = vm.authorizeMethodHintArr[1]
                    binding.tvBtnService.setTextColor(getSelectTxtColor())
                    binding.tvBtnService.background = getSelectBgDrawable()
                    binding.tvBtnMonitor.setTextColor(getUnSelectTxtColor())
                    binding.tvBtnMonitor.background = getUnSelectBgDrawable()
                }
            }
        }

        with(vm) {
            // Both counts hold either a number as a string or the placeholder set when the code
            // field loses focus.
            monitorAuthorizeCount.observe(this@AddCollaborateActivity, { binding.tvSelectMonitorCount.text = it })
            serviceAuthorizeCount.observe(this@AddCollaborateActivity, { binding.tvSelectServiceCount.text = it })
        }
    }

    /**
     * A selected button uses the blue oval with white text; an unselected one uses the light gray
     * oval with black text.
     */
    fun getSelectBgDrawable(): Drawable? {
        return getDrawable(R.drawable.bg_blue_oval)
    }

    fun getUnSelectBgDrawable(): Drawable? {
        return getDrawable(R.drawable.bg_light_gray_oval)
    }

    fun getUnSelectTxtColor(): Int {
        return resources.getColor(R.color.black)
    }

    fun getSelectTxtColor(): Int {
        return resources.getColor(R.color.white)
    }
    //endregion

    //输入框逻辑重写
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a press outside the focused code field the keyboard is hidden. Focus is cleared,
        // which triggers the reset and lookup in the focus listener, unless the press lands on the
        // clear icon. This lets the icon empty the field without starting a lookup.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (contentViewBinding.etCooperationCode == view && !view.viewIfInSide(ev)) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(contentViewBinding.etCooperationCode.windowToken, 0)
                if (!contentViewBinding.ivCommonSearchClear.viewIfInSide(ev)) {
                    contentViewBinding.etCooperationCode.clearFocus()
                }
            }
            // Press events go through the normal activity dispatch after the check above.
            return super.dispatchTouchEvent(ev)
        }
        // Other actions bypass super.dispatchTouchEvent, including any override in the base
        // classes. They go straight to the window's view tree and fall back to onTouchEvent when
        // nothing there handles them.
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates, and returns false for
     * a null view. The bounds are strict: with left 40 and width 200, only x values above 40 and
     * below 240 count as inside.
     */
    private fun View?.viewIfInSide(event: MotionEvent): Boolean {
        if (this == null) return false
        val l = IntArray(2)
        getLocationInWindow(l)
        val left = l[0]
        val top = l[1]
        val bottom = top + height
        val right = left + width
        return event.x > left && event.x < right && event.y > top && event.y < bottom
    }

    //region enum class
    private val selectData by lazy { intent.getParcelableExtra<AuthorizeModel>(SELECT_DATA) ?: AuthorizeModel() }
    /**
     * As with formSource, the int extra indexes the enum. A missing extra means SELECT_ADD, and an
     * out-of-range value throws.
     */
    private val selectUIMode by lazy {
        ModeType.values()[intent.getIntExtra(SELECT_UI_MODE, ModeType.SELECT_ADD.ordinal)]
    }
    /**
     * The order is used by titleArr and by the ordinal passed in the intent. SELECT_EDIT is the
     * only mode for which neither helper returns true.
     */
    enum class ModeType {
        SELECT_ADD,
        SELECT_EDIT,
        SELECT_CHECK;

        fun ifAdd(): Boolean {
            return this == SELECT_ADD
        }
        fun ifCheck(): Boolean {
            return this == SELECT_CHECK
        }
    }
    //endregion

    //region 车辆数据区
    var lastSelectCarList : ArrayList<SelectCarModel> = arrayListOf()
    /**
     * Replaces the remembered selection with the event's cars and rebuilds both id lists from
     * them. A car for which ifService() is true goes to the business list even if ifMonitor() is
     * also true, and a car matching neither is dropped. For example, two service cars and one
     * monitor car give counts "1" (monitor) and "2" (service).
     */
    fun eventRefresh(model: LastVehicleDataEvent) {
        lastSelectCarList.run {
            clear()
            addAll(model.data)

            mMonitorShareVehicleIds.clear()
            mBusinessShareVehicleIds.clear()
            forEach {
                if (it.ifService()) {
                    mBusinessShareVehicleIds.add(it.vehicleId)
                } else if (it.ifMonitor()) {
                    mMonitorShareVehicleIds.add(it.vehicleId)
                }
            }
            vm.monitorAuthorizeCount.value = mMonitorShareVehicleIds.size.toString()
            vm.serviceAuthorizeCount.value = mBusinessShareVehicleIds.size.toString()
        }
    }
    //endregion
}
