/*
 * Shows a tabbed, searchable list of vehicles and lets the user pick some of them to authorize.
 * The three tabs are all cars, service authorization and monitor authorization. Each tab's page is
 * bound by the pager adapter, which records that page's RecyclerView and placeholder host by
 * position and builds a list adapter over one of the lists in sourceCarListArr. Selecting a tab or
 * searching calls reqData, and the response refills the matching list in place. Selection lives in
 * each car's ifSelect flag, and the selected count is published through the view model's
 * selectCarNum.
 */
package com.beldalin.brivaren.ui.sharecenter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.common.AuthorizeModel
import com.beldalin.brivaren.data.model.common.SelectCarModel
import com.beldalin.brivaren.data.model.common.getAuthorizationTxt
import com.beldalin.brivaren.data.model.common.getBgByFlag
import com.beldalin.brivaren.data.model.common.ifCannotServiceAuthorize
import com.beldalin.brivaren.data.model.common.ifMonitor
import com.beldalin.brivaren.data.model.common.ifService
import com.beldalin.brivaren.databinding.ActivityShareCenterSelectCarBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.sharecenter.vm.SelectCarVm
import com.beldalin.brivaren.widget.ActivityPlaceHolderHost
import com.beldalin.brivaren.widget.CommonHeaderView
import com.beldalin.brivaren.widget.CommonSearchViewHost
import com.beldalin.brivaren.widget.ICommonPlaceHolderHost
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ShareCenterSelectCarActivity :
    BaseBindHeaderActivity<ActivityShareCenterSelectCarBinding>() {

    /**
     * 选择车辆页
     */

    private val selectData: AuthorizeModel by lazy {
        // Falls back to an empty AuthorizeModel when the extra is absent; its userCorpId is sent
        // with every list request.
        intent.getParcelableExtra("SELECT_DATA") ?: AuthorizeModel()
    }

    /**
     * The cars chosen last time; they are handed to the view model once, on the first successful
     * response.
     */
    private val lastSelectCarData: ArrayList<SelectCarModel> by lazy {
        intent.getParcelableArrayListExtra("LAST_SELECT_CAR_LIST") ?: arrayListOf()
    }

    // 来源判断
    internal val sourceSelectMode: ModeType by lazy {
        // The extra must be an ordinal of ModeType (0 to 2); without it the screen behaves as
        // SELECT_MONITOR.
        val intExtra = intent.getIntExtra(
            SELECT_MODE,
            ModeType.SELECT_MONITOR.ordinal
        )
        ModeType.values()[intExtra]
    }

    /**
     * Follows the selected tab index and is the default mode for reqData.
     */
    private var curSelectModel = ModeType.SELECT_ALL

    /**
     * The ordinal order is shared by titles, sourceCarListArr, sourceSelectModeArr, lvList and
     * placeHolderList, so reordering the entries shifts every one of them.
     */
    enum class ModeType {
        SELECT_ALL, SELECT_SERVICE, SELECT_MONITOR;

        fun ifAll(): Boolean {
            return this == SELECT_ALL
        }

        fun ifService(): Boolean {
            return this == SELECT_SERVICE
        }

        fun ifMonitor(): Boolean {
            return this == SELECT_MONITOR
        }
    }

    /**
     * Tab labels, indexed by ModeType ordinal.
     */
    val titles = listOf("全部", "业务授权", "监控授权")

    /**
     * One backing list per tab. The list adapters keep references to these lists, so responses
     * must clear and refill them rather than replace them.
     */
    val sourceCarListArr = arrayOf(arrayListOf<SelectCarModel>(), arrayListOf(), arrayListOf())
    /**
     * Filled by the pager adapter's convert at the page's position; an entry exists only after
     * that page has been bound.
     */
    val lvList = arrayListOf<RecyclerView>()
    val placeHolderList = arrayListOf<ICommonPlaceHolderHost>()

    companion object {
        const val SELECT_MODE = "SELECT_MODE"
    }

    override fun startInit(
        commonHeaderView: CommonHeaderView,
        contentViewBinding: ActivityShareCenterSelectCarBinding
    ) {
        commonHeaderView.setupBtmLine(false)
        commonHeaderView.getCommonTitle("选择车辆数据")

        setupInitView(contentViewBinding)
    }

    /**
     * Pager items in ordinal order, so page position equals ModeType ordinal.
     */
    val sourceSelectModeArr = arrayListOf(
        ModeType.SELECT_ALL,
        ModeType.SELECT_SERVICE,
        ModeType.SELECT_MONITOR
    )

    private fun setupInitView(contentViewBinding: ActivityShareCenterSelectCarBinding) {
        commonSearchHost.viewCommonSearchBinding.run {
            contentViewBinding.flSearch.apply {
                // First access to the lazy commonSearchHost happens here, so the search view
                // exists before any request reads its text.
                addView(this@run.root, 0)
            }
        }

        contentViewBinding.viewpager.adapter = object : CommonAdapter<ModeType>(
            baseContext,
            R.layout.frag_share_select_car,
            sourceSelectModeArr
        ) {
            override fun convert(holder: ViewHolder, t: ModeType, position: Int) {
                val rvList = holder.getView<RecyclerView>(R.id.rv_list)
                // A rebound page replaces its old entry instead of adding a second one.
                if (position < lvList.size) lvList[position] = rvList else lvList.add(position, rvList)
                val createHost = ActivityPlaceHolderHost().apply {
                    init(this@ShareCenterSelectCarActivity, holder.getView(R.id.fl_root))
                }
                if (position < placeHolderList.size) placeHolderList[position] = createHost else placeHolderList.add(position, createHost)
                setupLv(t, rvList)
            }
        }
        // Swiping is off, so pages change only through tab selection, which is what triggers
        // reqData.
        contentViewBinding.viewpager.isUserInputEnabled = false
        setupAttachIndicator()
    }

    private fun setupAttachIndicator() {
        contentViewBinding.run {
            tabLayout.apply {
                setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        // Apart from the search callback and the error retry, this listener is the
                        // only caller of reqData, so it also drives the first load.
                        tab?.run {
                            curSelectModel = ModeType.values()[this.position]
                            // Example: with 5 cars in the all list, 3 of them service cars,
                            // selecting tab 1 passes "业务授权 3" to setTitle.
                            setTitle("${titles[this.position]} ${getOfferCount(this.position)}")
                            // Clearing the search text makes the request for the new tab
                            // unfiltered.
                            commonSearchHost.viewCommonSearchBinding.etCommonSearch.setText("")
                            reqData()
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }

                })
            }
            // The labels are built when the mediator configures the tabs, so they show the counts
            // known at that moment.
            TabLayoutMediator(
                tabLayout,
                viewpager
            ) { tab, position ->
                tab.text = "${titles[position]} ${getOfferCount(position)}"
            }.attach()
        }
    }

    /**
     * Tabs 1 and 2 are counted from the all list (index 0) using the cars' own flags, not from
     * their own lists, so they have a value before those tabs load.
     */
    fun getOfferCount(position: Int): Int {
        return when (position) {
            1 -> {
                getServiceCount()
            }
            2 -> {
                getMonitorCount()
            }
            else -> {
                sourceCarListArr[position].size
            }
        }
    }

    // 其实就是重新按照条件遍历一次 只不过遍历本地的
    fun getServiceCount(): Int {
        return sourceCarListArr[0].count {
            it.ifService()
        }
    }

    fun getMonitorCount(): Int {
        return sourceCarListArr[0].count {
            it.ifMonitor()
        }
    }


    private val commonSearchHost by lazy {
        // The callback reloads the current tab with the search box text as the plate filter.
        CommonSearchViewHost(this).init {
            reqData()
        }.apply {
            setupEtHintTxt("车牌号")
            supportClear()
        }
    }

    private val defaultViewModel: SelectCarVm by lazy {
        // sourceSelectMode is passed along when the view model is obtained.
        getDefaultViewModel<SelectCarVm>(sourceSelectMode)
    }

    /**
     * Set by the first successful response, whichever tab it was for.
     */
    var firstLoadAll = false
    private fun reqData(
        selectModel: ModeType = curSelectModel
    ) {
        defaultViewModel.getShareVehicleList(
            false,
            this,
            selectData.userCorpId.toString(),
            commonSearchHost.viewCommonSearchBinding.etCommonSearch.text.toString(),
            selectModel,
            object : IHttpServicesListener<List<SelectCarModel>> {
                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)

                    // Every tab shows the error, not only the one requested; the retry repeats the
                    // request for the same mode that failed.
                    placeHolderList.forEach {
                        it.showErrorContent(
                            {
                                reqData(selectModel)
                            },
                            "网络已走丢，请点击重新加载！",
                            "重新加载"
                        )
                    }
                }

                override fun onRes(httpResult: HttpResult.Success<out List<SelectCarModel>>) {
                    // The response fills the list of the mode that was requested, which can differ
                    // from curSelectModel if the user switched tabs meanwhile.
                    sourceCarListArr[selectModel.ordinal].run {
                        this.clear()
                        this.addAll(httpResult.data as Collection<SelectCarModel>)
                    }
                    if (!firstLoadAll) {
                        firstLoadAll = true
                        // 初始化来自于上次的选择
                        defaultViewModel.setupLastSelectCarData(lastSelectCarData)
                        setupSelectedTxt()
                        // Each tab gets an empty placeholder or has it removed, based on its own
                        // list; tabs that have not loaded yet show "暂无车辆".
                        placeHolderList.forEachIndexed { index, iCommonPlaceHolderHost ->
                            if ((sourceCarListArr[index]).isEmpty()) {
                                iCommonPlaceHolderHost.showPlaceHolderEmptyContent("暂无车辆")
                            } else {
                                iCommonPlaceHolderHost.removePlaceHolderContent()
                            }
                        }
                        // Rebinding the pages runs convert again, which calls setupLv and
                        // recreates each tab's list adapter.
                        contentViewBinding.viewpager.adapter?.notifyDataSetChanged()
                    } else {
                        // Needs the page for this ordinal to have been bound already, because
                        // placeHolderList and lvList are indexed by it.
                        placeHolderList[selectModel.ordinal].run {
                            if ((httpResult.data as List<*>).isEmpty()) {
                                this.showPlaceHolderEmptyContent("暂无车辆")
                            } else {
                                this.removePlaceHolderContent()
                            }
                        }
                        lvList[selectModel.ordinal].adapter?.notifyDataSetChanged()
                    }


                }
            }
        )
    }

    /**
     * A single instance is shared by all tabs, which lets setupLv remove it before adding it.
     */
    private val itemDivider by lazy {
        DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.divider_gray_line_05))
        }
    }

    fun setupLv(mode: ModeType, rvList: RecyclerView) {

        // The adapter reads the tab's list directly, so refilling that list and calling
        // notifyDataSetChanged is enough to redraw it.
        val adapter =
            object : CommonAdapter<SelectCarModel>(
                rvList.context,
                R.layout.item_select_car,
                sourceCarListArr[mode.ordinal]
            ) {
                override fun convert(holder: ViewHolder, t: SelectCarModel, position: Int) {
                    // 设置数据
                    holder.getView<TextView>(R.id.tv_select).apply {
                        // The leading spaces offset the plate number inside the TextView, which
                        // shows the checked state through isSelected.
                        text = "  ${t.vehicleNo}"
                        isSelected = t.ifSelect

                        val tvFlag =
                            holder.getView<TextView>(R.id.tv_flag)
                        val tvUnserviceAuthorize =
                            holder.getView<TextView>(R.id.tv_flag_unservice_authorize)
                        if (t.ifCannotServiceAuthorize()) {
                            tvUnserviceAuthorize.visibility = View.VISIBLE
                        } else {
                            tvUnserviceAuthorize.visibility = View.GONE
                        }
                        val bgByFlag = getBgByFlag(t)
                        // -1 from getBgByFlag means the car has no flag to show.
                        if (bgByFlag == -1) {
                            tvFlag.visibility = View.GONE
                        } else {
                            tvFlag.visibility = View.VISIBLE
                            tvFlag.background = tvFlag.context.resources.getDrawable(bgByFlag)
                            tvFlag.setTextColor(tvFlag.context.resources.getColor(R.color.white))
                        }
                        tvFlag.text = getAuthorizationTxt(t)

                        // Enabled state and colors are reset on every bind because row views are
                        // recycled and may keep the grey styling from another car.
                        this.isEnabled = true
                        this.setTextColor(tvFlag.context.resources.getColor(R.color.black))
                        val llRoot = holder.getView<LinearLayout>(R.id.ll_root)
                        llRoot.setBackgroundColor(tvFlag.context.resources.getColor(R.color.white))
                        // Only when the screen was opened in service mode are cars that cannot be
                        // service-authorized greyed out and disabled.
                        if (sourceSelectMode.ifService() && t.ifCannotServiceAuthorize()) {
                            this.setTextColor(tvFlag.context.resources.getColor(R.color.gray_border))
                            this.isEnabled = false
                            llRoot.setBackgroundColor(tvFlag.context.resources.getColor(R.color.grey_bg))

                        }
                    }
                }
            }.apply {
                setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ) {
                        sourceCarListArr[mode.ordinal][position].run {
                            // The click is ignored under the same rule that disables the row, so
                            // such cars can never be toggled.
                            if (sourceSelectMode.ifService() && this.ifCannotServiceAuthorize()) {
                                return
                            }
                            // The flag is stored on the car object itself, and the count is
                            // rebuilt from the view model afterwards.
                            this.ifSelect = !this.ifSelect
                            this@apply.notifyDataSetChanged()
                            setupSelectedTxt()
                        }
                    }

                    override fun onItemLongClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ): Boolean {
                        return false
                    }
                })

            }

        rvList.apply {
            this.adapter = adapter
            layoutManager =
                LinearLayoutManager(context)
            // Removing first stops a second divider from being added when this RecyclerView gets a
            // new adapter.
            removeItemDecoration(itemDivider)
            addItemDecoration(itemDivider)
        }


        contentViewBinding.run {
            // These listeners are set again each time a page is bound, and each new setting
            // replaces the previous click listener.
            tvClear.setOnClickListener {
                setupIfSelectAll(false)
            }
            cbSelectAll.setOnClickListener {
                setupIfSelectAll(cbSelectAll.isChecked)
            }
            // setupSelectedTxt writes the count into selectCarNum, and this observer shows it.
            defaultViewModel.selectCarNum.observe(this@ShareCenterSelectCarActivity) {
                tvSelected.text = it
            }

            cvAuthorize.setOnClickListener {
                // The view model starts authorization before the screen closes.
                defaultViewModel.startAuthorize()
                finish()
            }
        }

    }

    /**
     * Walks all three lists, not only the visible one; cars that cannot be service-authorized are
     * skipped in service mode, as on click.
     */
    private fun setupIfSelectAll(select: Boolean = true) {
        sourceCarListArr.forEach { list ->
            list.forEach {
                if (sourceSelectMode.ifService() && it.ifCannotServiceAuthorize()) {
                    // This returns from the inner lambda only, so it acts as a continue to the
                    // next car.
                    return@forEach
                }
                it.ifSelect = select
            }

        }
        contentViewBinding.cbSelectAll.setChecked(select)
        setupSelectedTxt()
        // Only the current tab's list is refreshed here; other tabs pick up the new flags when
        // they are bound again.
        lvList[curSelectModel.ordinal].adapter?.notifyDataSetChanged()

    }

    private fun setupSelectedTxt() {
        defaultViewModel.run {
            // Selection count is taken from the view model's cars, which startAuthorize hands on.
            // List 0 is still empty when another tab loaded them first.
            selectCarNum.value = sourceCarList.count {
                // The count is turned into a string so the observer can set it as text directly.
                it.ifSelect
            }.toString()
        }
    }
}
