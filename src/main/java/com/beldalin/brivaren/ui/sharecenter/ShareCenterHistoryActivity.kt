/*
 * Shows the authorization history for the record passed in the launching intent: a search bar
 * filters by vehicle number, each search posts a JSON request through HistoryVm, and the response
 * fills a start/end date header plus a RecyclerView of history nodes. startInit inserts the search
 * bar and fires the first request, and later searches run the same startReq path. The adapter is
 * built once, on the first response, around historyList, which later responses refill in place.
 * Each node row expands its nodeValue map into nested key groups of highlighted or plain operation
 * labels.
 */
package com.beldalin.brivaren.ui.sharecenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.common.AuthorizeModel
import com.beldalin.brivaren.data.model.common.ShareCenterHistoryModel
import com.beldalin.brivaren.databinding.ActivityShareCenterHistroyBinding
import com.beldalin.brivaren.databinding.ItemShareCenterHistroyItemBinding
import com.beldalin.brivaren.databinding.ItemShareCenterHistroyItemTxtBinding
import com.beldalin.brivaren.listener.HttpResult
import com.beldalin.brivaren.listener.IHttpServicesListener
import com.beldalin.brivaren.ui.base.BaseBindHeaderActivity
import com.beldalin.brivaren.ui.sharecenter.vm.HistoryVm
import com.beldalin.brivaren.widget.CommonHeaderView
import com.beldalin.brivaren.widget.CommonSearchViewHost
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.SimpleDateFormat
import java.util.Date

class ShareCenterHistoryActivity :
    BaseBindHeaderActivity<ActivityShareCenterHistroyBinding>() {

    /**
     * Read lazily from the intent extra; vm forces it non-null, so the activity must be started
     * with this parcelable before vm is first touched.
     */
    private val selectData: AuthorizeModel? by lazy {
        intent.getParcelableExtra("SELECT_DATA")
    }


    /**
     * Maps a node's nodeName to its row icon; names absent from this map fall back to the start
     * icon in convert.
     */
    val statusResArr = mapOf(
        "结束使用" to R.mipmap.icon_authorization_end,
        "开始使用" to R.mipmap.icon_authorization_start,
        "重新授权" to R.mipmap.icon_authorization_again,
        "修改授权" to R.mipmap.icon_authorization_edit,
        "解除授权" to R.mipmap.icon_authorization_relieve,
        "新建授权" to R.mipmap.icon_authorization_end
    )

    /**
     * Single backing list shared with the adapter; setupRv mutates it in place so the adapter sees
     * new data without being replaced.
     */
    val historyList by lazy {
        ArrayList<ShareCenterHistoryModel.Node>()
    }


    /**
     * Treats time as epoch milliseconds formatted in the device time zone, e.g. "0" gives
     * 1970-01-01 00:00:00 under UTC. Null, or text that toLong cannot parse, yields an empty
     * string instead of throwing.
     */
    fun getHistoryFormatTime(time: String?): String {
        if (time != null) {
            try {
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time.toLong()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Created on first access in startInit; its init callback runs startReq on each search, so
     * searching reuses the initial load's request path.
     */
    private val commonSearchHost by lazy {
        CommonSearchViewHost(this).init {
            startReq()
        }.apply {
            supportClear()
            setupEtHintTxt("车牌号")
        }
    }

    val vm: HistoryVm by lazy {
        val args = arrayOf<Any>(selectData!!)
        // Reuse the cached view model if one was already created for this class
        val cachedVm = defaultVmMap[HistoryVm::class.java]
        if (cachedVm != null) {
            cachedVm as HistoryVm
        } else {
            // The factory looks up a constructor whose parameter types exactly match the runtime
            // classes of args, so HistoryVm must declare one taking selectData's concrete class.
            val newVm = ViewModelProviders.of(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    modelClass.getConstructor(*args.map { it.javaClass }.toTypedArray())
                        .newInstance(*args)
            }).get(HistoryVm::class.java)
            // Stored so later lookups for this class return the same instance instead of building
            // another.
            defaultVmMap[HistoryVm::class.java] = newVm
            newVm
        }
    }


    private fun startReq() {
        // Captured once here so the listener and setupRv work with the text that was searched,
        // even if the box changes before the response arrives.
        val searchCarno = commonSearchHost.viewCommonSearchBinding.etCommonSearch.text.toString()
        val listener = object : IHttpServicesListener<ShareCenterHistoryModel> {
            override fun onRes(httpResult: HttpResult.Success<out ShareCenterHistoryModel>) {
                dismissLoadingDialog()
                val data = httpResult.data
                val contentViewBinding = contentViewBinding
                contentViewBinding.tvStartDate.text =
                    "起始时间：${getHistoryFormatTime(data.beginTime)}"
                // A null or empty end time hides the row rather than showing a blank label; the
                // start row is always shown, empty if beginTime can't be parsed.
                if (data.endTime.isNullOrEmpty())
                    contentViewBinding.tvEndDate.visibility = View.GONE
                else {
                    contentViewBinding.tvEndDate.visibility = View.VISIBLE
                    contentViewBinding.tvEndDate.text =
                        "结束时间：${getHistoryFormatTime(data.endTime)}"
                }

                setupRv(contentViewBinding, searchCarno, data)
            }
        }
        val listUrl = HistoryVm.url_list
        // reqModel lives on the view model and is mutated, so the vehicle number persists until
        // the next search overwrites it; an empty box sends an empty string.
        val reqJson = Gson().toJson(vm.reqModel.apply { vehicleNo = searchCarno })
        // The BASIC prefix is joined directly to url_list before the full address is built.
        val commonMsappUrl = vm.getCommonMsappUrl("BASIC$listUrl")
        val type = object : TypeToken<ShareCenterHistoryModel>() {}.type
        vm.postByNoUIState(commonMsappUrl, type, reqJson, listener, this)
    }

    private fun setupRv(
        contentViewBinding: ActivityShareCenterHistroyBinding,
        searchCarno: String,
        data: ShareCenterHistoryModel
    ) {
        // A null adapter marks the first response: the list is filled and the adapter created
        // once; every later response takes the else branch.
        if (contentViewBinding.rvHistory.adapter == null) {
            historyList.addAll(data.nodes)
            contentViewBinding.rvHistory.apply {
                val rvHistory = this
                layoutManager = LinearLayoutManager(rvHistory.context)
                adapter = object : CommonAdapter<ShareCenterHistoryModel.Node>(
                    this@ShareCenterHistoryActivity, R.layout.item_share_center_histroy, historyList
                ) {
                    @SuppressLint("SetTextI18n")
                    override fun convert(
                        holder: ViewHolder,
                        t: ShareCenterHistoryModel.Node,
                        position: Int
                    ) {
                        holder.setText(R.id.tv_date, getHistoryFormatTime(t.nodeTime))
                        holder.setText(R.id.tv_action, t.nodeName)
                        holder.setText(R.id.tv_company_name, t.operatorCorp)
                        // Looked up by the raw node name, so any name not in statusResArr gets the
                        // start icon.
                        val res = statusResArr[t.nodeName]
                        holder.setImageResource(R.id.iv_icon, res ?: R.mipmap.icon_authorization_start)


                        //操作明细
                        val view = holder.getView<LinearLayout>(R.id.ll_operation)
                        // Holders are recycled, so groups left from a previously bound node must
                        // be cleared or they would pile up.
                        view.removeAllViews()
                        val nodeValue = t.nodeValue
                        for ((key, value) in nodeValue) {
                            ItemShareCenterHistroyItemBinding.inflate(layoutInflater).apply {
                                view.addView(root)

                                llContent.removeAllViews()


                                tvKey.text = "$key："

                                value.forEach {
                                    // Each element of a nodeValue list is cast to OperationA; an
                                    // element of another type throws ClassCastException during
                                    // binding.
                                    val itemData = it as ShareCenterHistoryModel.OperationA
                                    ItemShareCenterHistroyItemTxtBinding.inflate(layoutInflater)
                                        .apply {
                                            tvKey.apply {
                                                // Label is left plus the count of right entries,
                                                // e.g. left "A" with three entries shows A（3）辆.
                                                text =
                                                    itemData.left + "（" + itemData.right.size + "）辆"
                                                // middle selects the highlighted style: blue
                                                // background with white text, otherwise transparent
                                                // with gray text.
                                                setBackgroundColor(
                                                    resources.getColor(
                                                        if (itemData.middle) R.color.blue else R.color.transparent
                                                    )
                                                )
                                                setTextColor(
                                                    resources.getColor(
                                                        if (itemData.middle) R.color.white else R.color.hint_history_gray_color
                                                    )
                                                )
                                            }
                                            llContent.addView(root)

                                        }
                                }
                            }
                        }
                    }

                }
            }


        } else {
            // Refilled in place and notified so the existing adapter, which holds this same list,
            // redraws all rows.
            historyList.clear()
            historyList.addAll(data.nodes)
            contentViewBinding.rvHistory.adapter?.notifyDataSetChanged()
        }
    }

    override fun startInit(
        commonHeaderView: CommonHeaderView,
        contentViewBinding: ActivityShareCenterHistroyBinding
    ) {
        commonHeaderView.getCommonTitle("历史记录查看")

        contentViewBinding.apply {
            // Index 0 puts the search bar above the views already in the content layout.
            root.addView(commonSearchHost.viewCommonSearchBinding.root, 0)

            startReq()
        }
    }
}
