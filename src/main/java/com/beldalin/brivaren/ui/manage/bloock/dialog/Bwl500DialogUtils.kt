/*
 * Builds the BWL500 lock-flow dialogs (device list, tips, lock results, unlock-count warnings,
 * upload and loading) from static builders, mapping each scenario to an icon, a title and the
 * caller callbacks it wires. Some builders show the dialog at once. showLockListDialog,
 * showLockConnectFailDialog, showUploadTipDialog and showLoadingDialog only return it, so the
 * caller must call show() and keep the reference to dismiss it. The lock result builders first
 * bail out when an Activity context is finishing or destroyed, which avoids attaching a window to
 * an Activity that is going away. Callbacks a scenario does not use are empty lambdas.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Activity
import android.content.Context
import com.beldalin.brivaren.R
import com.beldalin.brivaren.data.model.NewBlockEntity
import java.util.ArrayList

/**
 * Holds no state; callers use the companion builders directly on the class name.
 */
class Bwl500DialogUtils {

    companion object {

        /**
         * 创建绑定设备弹窗
         * @param context 上下文对象
         * @param devicesList 需要绑定的设备列表
         * @param onDeviceSelected 当设备被选中时的回调函数
         * @param onDismiss 关闭弹窗的回调函数
         */
        fun showLockListDialog(context: Context, devicesList: ArrayList<NewBlockEntity>, onDeviceSelected: (NewBlockEntity) -> Unit, onDismiss: () -> Unit):  Bwl500LockListDialog{
            // Only constructs the dialog; nothing here calls show(), so the caller must show it
            // and keep the reference to dismiss it later.
            val dialog =   Bwl500LockListDialog(context, devicesList, {
                onDeviceSelected.invoke(it)
            }, {
                onDismiss.invoke()
            })

            // The lambdas around invoke add no behaviour of their own; they only forward the
            // selected entity and the dismissal to the caller.
            return dialog
        }

        /**
         * One-button tip with the confirm label fixed to 确定 and content not centred; only
         * onConfirm reaches the caller, because the cancel path is an empty lambda.
         */
        fun showSingleDialog(context: Context, title: String, content: String, onConfirm: () -> Unit) {
            // 创建并显示新的 Bwl500TipDialog
            val dialog = Bwl500TipDialog(
                context = context,
                title = title,
                msgTip = content,
                isContentCenter = false,
                confirmText = "确定",
                onCancel = {
                    // 确定后直接关闭对话框，什么都不执行
                },
                onConfirm = {
                    onConfirm.invoke()
                }
            )
            // 显示新对话框
            dialog.show()

        }


        /**
         * Two-button variant that relies on Bwl500TipDialog's defaults for labels and alignment,
         * forwards both cancel and confirm to the caller and shows immediately.
         */
        fun showMultipleDialog(
            context: Context, title: String, content: String, onCancel: () -> Unit,
            onConfirm: () -> Unit
        ) {
            val dialog = Bwl500TipDialog(
                context = context,
                title = title,
                msgTip = content,
                onCancel = {
                    onCancel.invoke()
                },
                onConfirm = {
                    onConfirm.invoke()
                }
            )

            dialog.show()
        }


        /**
         * Connection-failure dialog with the retry button hidden through showRetry false;
         * onConfirm is passed as onRetry, and the detail rows get only their label texts. It
         * returns null when the Activity is gone, so callers must handle null before calling
         * show().
         */
        fun showLockConnectFailDialog(
            context: Context,
            title: String,
            errorTip: String="",
            onCancel: () -> Unit,
            onConfirm: () -> Unit, onDiss: () -> Unit, isCancel: Boolean = false
        ): Bwl500LockDialog? {
            // Only an Activity context can be checked; any other Context, such as an application
            // context, skips the guard.
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) { // activity已经finish，或者已经销毁，那就不显示
                    return null
                }
            }

            // 创建新的 BWL500LockDialog
            val dialog = Bwl500LockDialog(
                context = context,
                icon = R.mipmap.ic_bwl_connecting_fail,
                title = title,
                isCenterMsg = true,
                showRetry = false,
                deviceNumber = "设备：",
                plateNumber = "车辆：",
                time = "时间：",
                address = "位置：",
                errorTip = errorTip,
                onCancel = {
                    onCancel.invoke()

                },
                onRetry = {
                    onConfirm.invoke()

                },
                onDiss = {
                    onDiss.invoke()

                },
                isCancel = isCancel // 是否加载中点击空白关闭
            )


            return  dialog
        }

        // 开锁失败重试
        fun showLockFailureDialog(
            context: Context, deviceNumber: String, plateNumber: String, time: String, address: String,
            reason: String, onRetry: () -> Unit, onDiss: () -> Unit, onCancel: () -> Unit
        ){
            // When the Activity is finishing or destroyed, this returns without showing anything
            // and without calling onRetry, onCancel or onDiss.
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) { // activity已经finish，或者已经销毁，那就不显示
                    return
                }
            }

            // 创建并显示新的 BWL500LockDialog
            val dialog = Bwl500LockDialog(
                context = context,
                icon = R.mipmap.ic_bwl_lock_fail,
                title = "开锁失败",
                isCenterMsg = true,
                showRetry = true,
                cancelIsShow = true,
                deviceNumber = deviceNumber,
                plateNumber = plateNumber,
                time = time,
                address = address,
                tvReason = reason,
                onCancel = {
                    onCancel.invoke()

                },
                onRetry = {
                    onRetry.invoke()
                },
                onDiss = {
                    onDiss.invoke()

                }
            )
            dialog.show()

        }

        // 开锁码开锁失败
        fun showLockCodeFailureDialog(
            context: Context, deviceNumber: String, plateNumber: String, time: String, address: String,
            reason: String, onCancel: () -> Unit
        ) {
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) { // activity已经finish，或者已经销毁，那就不显示
                    return
                }
            }

            // 创建并显示新的 BWL500LockDialog
            val dialog = Bwl500LockDialog(
                context = context,
                icon = R.mipmap.ic_bwl_lock_fail,
                title = "开锁失败",
                isCenterMsg = true,
                showRetry = true,
                cancelIsShow = true,
                deviceNumber = deviceNumber,
                plateNumber = plateNumber,
                time = time,
                address = address,
                tvReason = reason,
                onCancel = {
                    onCancel.invoke()

                },
                onRetry = {

                },
                onDiss = {

                }
            )
            // Set after construction and before show(), while showRetry is still passed as true.
            // Both onRetry and onDiss are empty, so onCancel is the only callback that reaches the
            // caller.
            dialog.ifShowRetry = false

            dialog.show()

        }

        // 开锁成功
        fun showLockSuccessDialog(
            context: Context, deviceNumber: String, plateNumber: String, time: String, address: String,
            onDiss: () -> Unit
        ) {

            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) { // activity已经finish，或者已经销毁，那就不显示
                    return
                }
            }

            // 创建并显示新的 BWL500LockDialog
            val dialog = Bwl500LockDialog(
                context = context,
                icon = R.mipmap.ic_bwl_lock_success,
                title = "开锁成功",
                onRetryText = "确认",
                showRetry = true,
                cancelIsShow = false,
                deviceNumber = deviceNumber,
                plateNumber = plateNumber,
                time = time,
                address = address,
                onCancel = {

                },
                onRetry = {

                },
                onDiss = {
                    onDiss.invoke()
                }
            )

            // Cancel is hidden and the retry button is labelled 确认, but its onRetry is empty, so
            // the caller only learns that the dialog closed through onDiss.
            dialog.show()
        }


        /**
         * type picks the icon and the title. 0 gives the warning variant, and any other value, for
         * example 1 or -1, gives the exhausted variant.
         */
        fun showOpenLockCountTipDialog(
            context: Context, //弹出类型（0：开锁次数预警，其他：开锁次数耗尽）
            type: Int, msgTip: String = "",
            onConfirm: () -> Unit, onDismiss: () -> Unit
        ){
            // Confirm is routed through onRetry and dismissal through onDiss, while cancel does
            // nothing. No Activity state check is made before show().
            val dialog = Bwl500OpenLockCountTipDialog(
                context = context,
                icon = if (type == 0) R.mipmap.ic_bwl_500_open_lock_tip_count else R.mipmap.ic_bwl_500_open_lock_tip_error,
                title = if (type == 0) "开锁次数预警" else "开锁次数耗尽",
                msgTip = msgTip,
                onCancel = {

                },
                onRetry = {
                    onConfirm.invoke()
                },
                onDiss = {
                    onDismiss.invoke()
                }
            )

            dialog.show()

        }

        /**
         * Returned without show(); onConfirm is wired to onRetry and onDismiss to onDiss, so the
         * caller decides when it appears.
         */
        fun showUploadTipDialog(
            context: Context,
            onConfirm: () -> Unit, onDismiss: () -> Unit
        ): Bwl500LockDialog {
            val dialog = Bwl500LockDialog(
                context = context,
                icon = R.mipmap.ic_bwl_upload_tip,
                title = "补传本地操作记录至云端",
                isCenterMsg = true,
                onRetryText = "确认",
                showRetry = false,
                deviceNumber = "设备：",
                plateNumber = "车辆：",
                time = "时间：",
                address = "位置：",
                onCancel = {

                },
                onRetry = {
                    onConfirm.invoke()

                },
                onDiss = {
                    onDismiss.invoke()

                }
            )

            return dialog
        }

        /**
         *  补传详情失败
         */
        fun showUploadFailDialog(
            context: Context,
            errorTip: String, onRetry: () -> Unit
        ){


            // Shown immediately, without the Activity state check the lock builders use; only
            // onRetry is forwarded, and cancel and dismiss are empty.
            val dialog = Bwl500LockDialog(
                context = context,
                icon = R.mipmap.ic_bwl_upload_fail,
                title = "补传失败",
                isCenterMsg = true,
                showRetry = false,
                deviceNumber = "设备：",
                plateNumber = "车辆：",
                time = "时间：",
                address = "位置：",
                errorTip = errorTip,
                onCancel = {

                },
                onRetry = {
                    onRetry.invoke()

                },
                onDiss = {

                }
            )

            dialog.show()

        }

        /**
         * 创建加载中的提示框
         * @param context 上下文对象
         * @param msg 显示的提示消息
         * @param isCancel 是否可以取消提示框
         * @return 返回创建的加载中提示框对象
         */
        fun showLoadingDialog(
            context: Context,

            msg: String = "加载中",
            isCancel: Boolean = true,

            ): Bwl500LoadingDialog {
            // Returns the dialog without showing it. With the defaults it displays 加载中 and can be
            // closed with back, because the dialog passes isCancel to setCancelable.
            return Bwl500LoadingDialog(context, msg, isCancel)
        }

        fun destroyAllDialog(){
        }

    }

}
