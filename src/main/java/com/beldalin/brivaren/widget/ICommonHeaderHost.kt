/*
 * Contract for a helper bound to an activity that exposes a header root, a header view and a
 * content frame.
 */
package com.beldalin.brivaren.widget

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

interface ICommonHeaderHost {

    fun init(ctx: AppCompatActivity)

    fun getHeaderRoot(): LinearLayout

    fun getHeaderView(): CommonHeaderView

    fun getOuterCommonFlContent(): FrameLayout

    /**
     * Takes the screen's content view.
     */
    fun setupCreate(contentView: View)
}
