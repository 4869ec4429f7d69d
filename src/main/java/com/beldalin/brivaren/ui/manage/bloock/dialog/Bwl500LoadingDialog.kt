/*
 * Shows a centred, wrap-content loading dialog with a message and a spinning image. onCreate
 * inflates the binding before initDialog and initViews, because both use binding. The rotation
 * starts in initViews and again in onStart, and it is cleared in onStop and on dismiss.
 */
package com.beldalin.brivaren.ui.manage.bloock.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.beldalin.brivaren.R
import com.beldalin.brivaren.databinding.DialogBwl500LoadingBinding

class Bwl500LoadingDialog(
    context: Context,
    private val message: String = "加载中",
     val  isCancel:Boolean =true
) : Dialog(context, R.style.dialogLoading) {

    /**
     * Assigned in onCreate, which Dialog runs before onStart on the first show; onStart, onStop
     * and the dismiss listener all depend on that order.
     */
    private lateinit var binding: DialogBwl500LoadingBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBwl500LoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDialog()
        initViews()
    }

    /**
     * 初始化对话框的外观和行为。
     * 该方法设置对话框的窗口属性，包括位置、大小、可取消性等。
     */
    private fun initDialog() {
        window?.let { window ->
            val params = window.attributes

            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.attributes = params
        }

        // 设置对话框可取消
        setCancelable(isCancel)
        // The back key follows isCancel, but a touch outside never dismisses the dialog, even when
        // isCancel is true.
        setCanceledOnTouchOutside(false)

        setOnDismissListener {
            // 清理动画
            binding.ivLoading.clearAnimation()
        }
    }

    /**
     * 初始化视图组件。
     * 设置加载文字并启动旋转动画。
     */
    private fun initViews() {
        // 设置加载文字
        binding.tvMessage.text = message

        // 启动旋转动画
        startRotationAnimation()
    }

    // 启动旋转动画
    private fun startRotationAnimation() {
        val animation =
            AnimationUtils.loadAnimation(context, R.anim.rotate_loading)
        // On the first show this runs from both initViews and onStart, so the same animation
        // restarts; on later shows only onStart restarts it, after onStop has cleared it.
        binding.ivLoading.startAnimation(animation)
    }

    /**
     * 当窗口开始时调用此方法
     * 主要用于启动旋转动画
     */
    override fun onStart() {
        super.onStart()
        // 启动旋转动画
        startRotationAnimation()
    }

    override fun onStop() {
        super.onStop()
        // 清除动画
        binding.ivLoading.clearAnimation()
    }



}
