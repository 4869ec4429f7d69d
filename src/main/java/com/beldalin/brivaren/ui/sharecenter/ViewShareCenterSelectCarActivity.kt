/*
 * Shows vehicles in three tabs (全部, 业务授权, 监控授权), fetched for the userCorpId of the AuthorizeModel
 * passed in the intent. A ViewPager2, whose pages a CommonAdapter binds over sourceSelectModeArr,
 * gives each page its own RecyclerView and placeholder host. These are recorded by position in
 * lvList and placeHolderList, and each list adapter is pointed at the matching entry of
 * sourceCarListArr. Selecting a tab or submitting a search calls reqData, which asks SelectCarVm
 * for one mode's vehicles and refills that entry in place. The first successful reply refreshes
 * every page and its empty state; later replies refresh only the requested page, and a failure
 * puts a retry prompt on every page.
 */
package com.beldalin.brivaren.ui.sharecenter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.common.AuthorizeModel
import com.beldalin.brivaren.data.model.common.SelectCarModel
import com.beldalin.brivaren.data.model.common.getAuthorizationTxt
import com.beldalin.brivaren.data.model.common.getBgByFlag
import com.beldalin.brivaren.data.model.common.ifMonitor
import com.beldalin.brivaren.data.model.common.ifService
import com.beldalin.brivaren.databinding.ActivityShareCenterSelectCarBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.sharecenter.ShareCenterSelectCarActivity.ModeType
import com.beldalin.brivaren.ui.sharecenter.vm.SelectCarVm
import com.beldalin.brivaren.widget.ActivityPlaceHolderHost
import com.beldalin.brivaren.widget.CommonHeaderView
import com.beldalin.brivaren.widget.CommonSearchViewHost
import com.beldalin.brivaren.widget.ICommonPlaceHolderHost
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 分享中心车辆数据查看界面，按授权类型分页展示车辆
 */
class ViewShareCenterSelectCarActivity :
    BaseBindHeaderActivity<ActivityShareCenterSelectCarBinding>() {

    /**
     * Becomes true after the first successful reply, so only that reply refreshes the whole pager
     * and every placeholder.
     */
    var firstLoadAll: Boolean = false

    /**
     * Previously selected cars from the caller. They are handed to the view model before any
     * request is made.
     */
    private val lastSelectCarData: ArrayList<SelectCarModel> by lazy {
        intent.getParcelableArrayListExtra("LAST_SELECT_CAR_LIST") ?: arrayListOf()
    }
    private val selectData: AuthorizeModel by lazy {
        intent.getParcelableExtra<AuthorizeModel>("SELECT_DATA") ?: AuthorizeModel()
    }

    /**
     * Reads an ordinal from the intent and defaults to SELECT_MONITOR. A value outside ModeType's
     * range throws when indexing values().
     */
    private val sourceSelectMode: ModeType by lazy {
        val intExtra =
            intent.getIntExtra("SELECT_MODE", ModeType.SELECT_MONITOR.ordinal)
        ModeType.values()[intExtra]
    }
    /**
     * Set from the tab position on each tab selection. It is the default mode used by reqData.
     */
    private var curSelectModel: ModeType = ModeType.SELECT_ALL

    override fun startInit(commonHeaderView: CommonHeaderView, contentViewBinding: ActivityShareCenterSelectCarBinding) {
        commonHeaderView.setupBtmLine(false)
        commonHeaderView.getCommonTitle("车辆数据查看")
        setupInitView(contentViewBinding)
    }

    /**
     * Index i is both the tab position and the index into sourceCarListArr.
     */
    val titles: List<String> = listOf("全部", "业务授权", "监控授权")

    // 每个分页对应的车辆列表
    val sourceCarListArr: Array<ArrayList<SelectCarModel>> by lazy {
        // The page adapters are built over these same list objects, so reqData clears and refills
        // them rather than replacing them.
        arrayOf(ArrayList<SelectCarModel>(), ArrayList<SelectCarModel>(), ArrayList<SelectCarModel>())
    }

    /**
     * Filled by putAt as pages bind. Index matches the page position.
     */
    val lvList = ArrayList<RecyclerView>()
    val placeHolderList = ArrayList<ICommonPlaceHolderHost>()

    val sourceSelectModeArr =
        arrayListOf(ModeType.SELECT_ALL, ModeType.SELECT_SERVICE, ModeType.SELECT_MONITOR)

    private fun setupInitView(contentViewBinding: ActivityShareCenterSelectCarBinding) {
        val viewCommonSearchBinding = commonSearchHost.viewCommonSearchBinding
        contentViewBinding.flSearch.addView(viewCommonSearchBinding.root, 0)

        contentViewBinding.viewpager.adapter = object :
            CommonAdapter<ModeType>(
                baseContext,
                R.layout.frag_share_select_car,
                sourceSelectModeArr
            ) {
            override fun convert(holder: ViewHolder, t: ModeType, position: Int) {
                val rvList =
                    holder.getView<RecyclerView>(R.id.rv_list).also {
                        lvList.putAt(position, it)
                    }
                ActivityPlaceHolderHost().apply {
                    init(this@ViewShareCenterSelectCarActivity, holder.getView<FrameLayout>(R.id.fl_root))
                }.also {
                    placeHolderList.putAt(position, it)
                }

                setupLv(t, rvList)
            }
        }
        // Swiping is disabled, so pages change only through the tabs.
        contentViewBinding.viewpager.isUserInputEnabled = false
        defaultViewModel.setupSelectCarData(lastSelectCarData)

        setupAttachIndicator()

    }

    private fun setupAttachIndicator() {
        // Fires when a tab is selected. It switches the mode, updates the title, clears the search
        // text and reloads that mode.
        contentViewBinding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                curSelectModel = ModeType.values()[tab.position]
                // The count is read before reqData's reply arrives, so it reflects the lists as
                // last loaded.
                title = titles[tab.position] + " " + getOfferCount(tab.position)
                commonSearchHost.viewCommonSearchBinding.etCommonSearch.setText("")
                reqData()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        // 将 TabLayout 与 ViewPager2 联动
        val tabLayoutMediator =
            TabLayoutMediator(
                contentViewBinding.tabLayout,
                contentViewBinding.viewpager
            ) { tab, position ->
                tab.text = titles[position] + " " + getOfferCount(position)
            }
        tabLayoutMediator.attach()
    }

    /**
     * Tabs 1 and 2 count from the "all" list (index 0), not from their own lists. For example, 5
     * cars of which 3 pass ifService show "业务授权 3" even before the service page has loaded.
     * Position 0 falls to else and returns the size of the "all" list.
     */
    fun getOfferCount(pos: Int): Int {
        return when (pos) {
            1 -> {
                getServiceCount()
            }

            2 -> {
                getMonitorCount()
            }

            else -> {
                sourceCarListArr[pos].size
            }
        }
    }

    private fun getServiceCount(): Int {
        return sourceCarListArr[0].count {
            it.ifService()
        }
    }

    private fun getMonitorCount(): Int {
        return sourceCarListArr[0].count {
            it.ifMonitor()
        }
    }


    private val commonSearchHost: CommonSearchViewHost by lazy {
        // The callback runs a search with the current mode and the text in the search field.
        CommonSearchViewHost(this).init {
            reqData()
        }.apply {
            setupEtHintTxt("车牌号")
            supportClear()
        }
    }

    private val defaultViewModel by lazy {
        getDefaultViewModel<SelectCarVm>(sourceSelectMode)
    }


    /**
     * The mode is captured per call, so a reply always fills the page that was requested, even if
     * the tab has changed since.
     */
    private fun reqData(
        selectModel: ModeType = curSelectModel,
    ) {
        defaultViewModel.getShareVehicleList(
            true,
            this,
            selectData.userCorpId.toString(),
            commonSearchHost.viewCommonSearchBinding.etCommonSearch.text.toString(),
            selectModel,
            object : IHttpServicesListener<List<SelectCarModel>> {
                override fun onRes(httpResult: HttpResult.Success<out List<SelectCarModel>>) {
                    val list = sourceCarListArr[selectModel.ordinal]
                    list.clear()
                    // Replaces the page's contents in place, so the adapter built in setupLv sees
                    // the new rows after notify.
                    list.addAll(httpResult.data as Collection<SelectCarModel>)
                    // 只有 初始化的时候，走整个列表的更新+暂无可选车辆提示
                    if (firstLoadAll.not()) {
                        firstLoadAll = true
                        // Each page's empty or content state follows its own list. On this first
                        // pass, lists not yet fetched count as empty.
                        placeHolderList.forEachIndexed { index, placeHolder ->
                            placeHolder.apply {
                                if (sourceCarListArr[index].isEmpty()) {
                                    showPlaceHolderEmptyContent("暂无车辆")
                                } else {
                                    removePlaceHolderContent()
                                }
                            }
                        }

                        contentViewBinding.viewpager.adapter?.notifyDataSetChanged()
                    } else {
                        // Later replies touch only the requested page's placeholder and list.
                        placeHolderList[selectModel.ordinal].apply {
                            if ((httpResult.data as List<*>).isEmpty()) {
                                showPlaceHolderEmptyContent("暂无车辆")
                            } else {
                                removePlaceHolderContent()
                            }
                        }
                        // 单个列表的更新
                        lvList[selectModel.ordinal].adapter?.notifyDataSetChanged()
                    }

                }

                override fun onFail(httpResult: HttpResult) {
                    super.onFail(httpResult)
                    // Every page shows the error prompt, but its retry reloads only the mode that
                    // failed.
                    placeHolderList.forEachIndexed { _, placeHolder ->
                        placeHolder.showErrorContent(
                            { reqData(selectModel) },
                            "网络已走丢，请点击重新加载！", "重新加载"
                        )
                    }
                }

            })
    }

    /**
     * Binds one page's list to sourceCarListArr[mode.ordinal] and hides the shared layout's clear,
     * authorize, select-all and bottom-bar views. It runs each time a page binds.
     */
    fun setupLv(
        mode: ModeType,
        rvList: RecyclerView
    ) {

        rvList.adapter =
            object :
                CommonAdapter<SelectCarModel>(
                    rvList.context,
                    R.layout.item_select_car,
                    sourceCarListArr[mode.ordinal]
                ) {
                override fun convert(holder: ViewHolder, carModel: SelectCarModel, position: Int) {
                    holder.getView<TextView>(R.id.tv_select).apply {
                        text = "  ${carModel.vehicleNo}"
                        // The row's selected state mirrors the car's ifSelect flag.
                        isSelected = carModel.ifSelect
                        // Clears any compound drawables on the row text, leaving only the plate
                        // number.
                        setCompoundDrawables(null, null, null, null)
                        holder.getView<TextView>(R.id.tv_flag).apply {
                            val bgByFlag = carModel.getBgByFlag()
                            // -1 means the car has no flag background, so the flag view is hidden;
                            // otherwise it gets that drawable with white text.
                            if (bgByFlag == -1) {
                                visibility = View.GONE
                            } else {
                                visibility = View.VISIBLE
                                background =
                                    resources.getDrawable(bgByFlag)
                                setTextColor(resources.getColor(R.color.white))
                            }

                            // The flag text is set even when the view is hidden.
                            text = carModel.getAuthorizationTxt()

                        }
                        // Rows are always enabled.
                        isEnabled = true

                    }
                }
            }
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        // The divider is one shared instance. Removing it first keeps a rebound page from stacking
        // duplicates.
        rvList.removeItemDecoration(itemDivider)
        rvList.addItemDecoration(itemDivider)

        contentViewBinding.tvClear.visibility = View.INVISIBLE
        contentViewBinding.cvAuthorize.visibility = View.GONE
        contentViewBinding.cbSelectAll.visibility = View.GONE
        contentViewBinding.llBtm.visibility = View.GONE

    }

    private val itemDivider by lazy {
        DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.divider_gray_line_05))
        }
    }

    // Stores item at position, growing the list with item until that index exists.
    private fun <T> ArrayList<T>.putAt(position: Int, item: T) {
        // For example, putAt(2, x) on an empty list adds x three times. Until pages 0 and 1 bind,
        // their slots alias page 2's objects, so loops over placeHolderList can hit the same host
        // more than once.
        while (size <= position) add(item)
        this[position] = item
    }

}
