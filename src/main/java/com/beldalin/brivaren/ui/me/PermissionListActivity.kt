/*
 * Shows a fixed, read-only list of permission explanations. The list comes from the lazily built
 * mData, which the adapter reads in onCreate. Tapping any row opens the system app-details
 * settings screen for this package, whichever permission the row describes.
 */
package com.beldalin.brivaren.ui.me

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldalin.brivaren.R
import com.beldalin.brivaren.ui.base.BaseActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class PermissionListActivity : BaseActivity() {

    /**
     * Built once, on first access, which happens when the adapter is created. Insertion order is
     * the display order, and the list has seven entries.
     */
    val mData: List<PermissionItem> by lazy {
        ArrayList<PermissionItem>().apply {
            add(PermissionItem(R.mipmap.permission_location, "位置", "将使用您的位置以使用车辆导航功能"))
            add(
                PermissionItem(
                    R.mipmap.permission_album,
                    "相册",
                    "将使用相机拍摄照片用于意见反馈等功能"
                )
            )
            add(
                PermissionItem(
                    R.mipmap.permission_camera,
                    "摄像头",
                    "将使用相机拍摄照片用于意见反馈等功能"
                )
            )
            add(PermissionItem(R.mipmap.permission_ble, "蓝牙", "将使用蓝牙打印数据，施封、解封蓝崶"))
            add(PermissionItem(R.mipmap.permission_phone, "电话", "将使用电话用于客服沟通"))
            add(PermissionItem(R.mipmap.permission_record, "麦克风", "将使用麦克风用于完成语音查车功能"))
            add(PermissionItem(R.mipmap.permission_network, "本地网络", "判断本地网路情况，和数据传输。"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_list)
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            // CommonAdapter calls convert for each visible row. Every row gets the same click
            // action, so there is no per-permission handling.
            adapter = object : CommonAdapter<PermissionItem>(context, R.layout.item_permission_list, mData) {
                override fun convert(holder: ViewHolder, t: PermissionItem, position: Int) {
                    holder.setText(R.id.tv_title, t.title)
                    holder.setText(R.id.tv_content, t.content)
                    // The icon is applied as the ImageView's background, not its image source.
                    holder.setBackgroundRes(R.id.iv_logo, t.icon)
                    holder.setOnClickListener(R.id.ll_content) {
                        openAppSettings()
                    }
                }
            }
        }
    }

    fun openAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI to know which app's
            // details to show.
            data = Uri.parse("package:$packageName")
            // Starts settings in its own task rather than on top of this activity's task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    /**
     * icon holds a mipmap resource id, which convert uses as a background resource.
     */
    data class PermissionItem(val icon: Int, val title: String, val content: String)
}
