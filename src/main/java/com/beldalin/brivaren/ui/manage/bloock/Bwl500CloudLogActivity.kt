/*
 * Shows a device's cloud lock records for a time window in a pull-to-refresh list, loading them
 * one page at a time. The companion start puts the device number and window into intent extras.
 * initViews reads those extras and creates the adapter, so it must run before the first loadData.
 * loadData asks Bwl500Helper.getLockRecord for the page in currentPage and parses the JSON reply
 * into CloudLogItem rows. The refresh listener and the network callbacks share currentPage and
 * totalPage: refresh resets the page to 1, load-more advances it, and a failed request moves it
 * back.
 */
package com.beldalin.brivaren.ui.manage.bloock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldalin.brivaren.data.model.CloudLogItem
import com.beldalin.brivaren.databinding.ActivityBwl500CloudLogBinding
import com.beldalin.brivaren.databinding.ItemCloudLogBinding
import com.beldalin.brivaren.ui.base.BaseActivity
import com.beldalin.brivaren.ui.base.BaseBindingAdapter
import com.beldalin.brivaren.utils.DateUtils
import com.beldalin.brivaren.utils.bwl.Bwl500Helper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class Bwl500CloudLogActivity : BaseActivity() {

    private lateinit var binding: ActivityBwl500CloudLogBinding
    private lateinit var mCloudLogAdapter: CloudLogAdapter
    /**
     * Formats the start and end times shown in the header, using the device's default locale.
     */
    private val dateTimeFormat = SimpleDateFormat("yyyy年 M月d日 HH:mm:ss", Locale.getDefault())

    /**
     * The page number is 1-based. totalPage is replaced by the server's "totalPages" after every
     * successful reply.
     */
    private var currentPage = 1
    private var totalPage = 1

    var deviceNumber = ""
    var startTime: Long = 0
    var endTime: Long = 0

    companion object {
        private const val EXTRA_PLATE_NUMBER = "plate_number"
        private const val EXTRA_DEVICE_NUMBER = "device_number"
        private const val EXTRA_START_TIME = "start_time"
        private const val EXTRA_END_TIME = "end_time"

        fun start(context: Context, plateNumber: String, deviceNumber: String, startTime: Long, endTime: Long) {
            val intent = Intent(context, Bwl500CloudLogActivity::class.java).apply {
                putExtra(EXTRA_PLATE_NUMBER, plateNumber)
                putExtra(EXTRA_DEVICE_NUMBER, deviceNumber)
                putExtra(EXTRA_START_TIME, startTime)
                putExtra(EXTRA_END_TIME, endTime)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBwl500CloudLogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        loadData()
    }

    private fun initViews() {
        binding.tvTitle.text = "云端日志"
        with(binding) {

            ivBack.setOnClickListener { finish() }
            // If an extra is missing, the time defaults to 0, so the header shows the epoch and
            // that value is used in the query.
            startTime = intent.getLongExtra(EXTRA_START_TIME, 0)
            endTime = intent.getLongExtra(EXTRA_END_TIME, 0)
            deviceNumber = intent.getStringExtra(EXTRA_DEVICE_NUMBER) ?: ""

            tvStartTime.text = dateTimeFormat.format(Date(startTime))
            tvEndTime.text = dateTimeFormat.format(Date(endTime))

            mCloudLogAdapter = CloudLogAdapter()
            recyclerView.layoutManager = LinearLayoutManager(this@Bwl500CloudLogActivity)
            recyclerView.adapter = mCloudLogAdapter

            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A short page may have turned load-more off earlier, so a refresh has to turn
                    // it back on before reloading page 1.
                    binding.refreshLayout.setEnableLoadMore(true)
                    currentPage = 1
                    loadData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more stops without a request once the page passes totalPage. For
                    // example, with totalPage 3 and currentPage 3, the page becomes 4, which is
                    // greater than 3, so load-more is finished and disabled.
                    currentPage++
                    if (currentPage > totalPage) {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(false)
                    } else {
                        loadData()
                    }
                }
            })
        }
    }

    private fun loadData() {
        // If the request fails, the error callback moves currentPage back by one (page 1 stays at
        // 1), so the next load-more asks for the same page again; it also stops both spinners.
        Bwl500Helper.getLockRecord(this, currentPage, deviceNumber
            , DateUtils.getDateYYYYMMDDHHMMSS(startTime),
            DateUtils.getDateYYYYMMDDHHMMSS(endTime),
            {
                // Both indicators are stopped here because this one callback serves both a refresh
                // and a load-more.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // An empty reply stops the spinners but leaves totalPage and the list unchanged.
                if (!TextUtils.isEmpty(it) && it?.isNotEmpty()!!) {
                    var result = JSONObject(it)
                    // optInt returns 0 when the field is missing, so a later load-more from page 1
                    // goes to 2, which is greater than 0, and stops.
                    totalPage = result.optInt("totalPages")
                    val jsonArray = result.optJSONArray("content")
                    val list = ArrayList<CloudLogItem>()
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.optJSONObject(i)
                            val operateStatus = jsonObject.optString("operateStatus")
                            val equipCode = jsonObject.optString("equipCode")
                            // When status is "-200", the stored text is the "异常" prefix plus a
                            // mapped action; otherwise it is the raw operateTypeStr. For example,
                            // "-200" with "施封" stores "异常关锁", while any other status stores "施封",
                            // which bindView later shows as "正常关锁".
                            val operation =
                                if (operateStatus == "-200") {
                                    "异常" + if (jsonObject.optString("operateTypeStr") == "施封") {
                                        "关锁"
                                    }else if (jsonObject.optString("operateTypeStr") == "解封"){
                                        "开锁"
                                    }else{
                                        jsonObject.optString("operateTypeStr")
                                    }
                                } else {
                                    "" + jsonObject.optString("operateTypeStr")
                                }
                            val time = jsonObject.optString("modifiedTimeStr")
                            val location = jsonObject.optString("location")
                            // These records have no plate number, so a fixed "--" fills that
                            // column.
                            list.add(CloudLogItem(equipCode, "--", operation, time, location))
                        }
                    }
                    // Page 1 replaces the list and later pages are added to the end. In both
                    // cases, a page with fewer than 20 rows is treated as the last one: for
                    // example, 13 rows turns load-more off.
                    if (currentPage == 1) {
                        if (list.size < 20) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                        mCloudLogAdapter.addInitData(list)
                    } else {
                        if (list.size < 20) {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }
                        mCloudLogAdapter.addData(list)
                    }
                }
            }, { _, msg ->
                if (currentPage > 1) currentPage--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            })
    }

    /**
     * Binds each CloudLogItem to one row of an ItemCloudLogBinding.
     */
    class CloudLogAdapter : BaseBindingAdapter<CloudLogItem, ItemCloudLogBinding>() {
        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemCloudLogBinding {
            return ItemCloudLogBinding.inflate(inflater, parent, false)
        }

        override fun bindView(binding: ItemCloudLogBinding, item: CloudLogItem, position: Int) {
            with(binding) {
                tvDeviceNumber.text = item.deviceNumber
                tvPlateNumber.text = item.plateNumber
                // Only the raw values "施封" and "解封" are mapped here. Values that loadData already
                // prefixed for the "-200" status are shown unchanged.
                tvOperation.text = if (item.operation == "施封") {
                    "正常关锁"
                }else if (item.operation == "解封"){
                    "正常开锁"
                }else{
                    item.operation
                }
                tvTime.text = item.time
                // An empty address shows the "暂无" placeholder rather than a blank field.
                tvAddress.text = if (!TextUtils.isEmpty(item.address)) item.address else "暂无"
            }
        }
    }
}
