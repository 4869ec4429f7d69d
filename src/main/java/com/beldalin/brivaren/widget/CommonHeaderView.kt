/*
 * Header bar whose default back button calls the activity's onBackPressed. Its getters return the
 * title, right text and bottom-line views after making them visible and setting their content.
 */
package com.beldalin.brivaren.widget

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.beldalin.brivaren.databinding.LayoutHeaderBinding

class CommonHeaderView @JvmOverloads constructor(private val act:AppCompatActivity):FrameLayout(act){
    /**
     * The layout is inflated and attached to this frame, and init forces it at construction time.
     */
    private val mBinding by lazy { LayoutHeaderBinding.inflate(act.layoutInflater, this, true) }
    init{
        mBinding.apply {
            commonBtnCommonBack.setOnClickListener { act.onBackPressed() }
        }
    }

    /**
     * The given listener replaces the default back action, so passing null leaves the button with
     * no action.
     */
    fun getBackBtn(li: OnClickListener?): Button {
        mBinding.commonBtnCommonBack.apply {
            visibility = View.VISIBLE
            setOnClickListener(li)
            return this
        }
    }

    fun getCommonTitle(str:String?):TextView{
        mBinding.commonTvCommonTitle.apply {
            // A null string leaves the title's current visibility and text unchanged.
            if(str!=null) {
                visibility = View.VISIBLE
                text = str
            }
            return this
        }
    }

    fun getRightTxt(str:String?):TextView {
        mBinding.commonTvRightTitle.apply {
            // The right container is shown even when str is null.
            mBinding.commonLlRight.visibility = View.VISIBLE
            if(str!=null) {
                visibility = View.VISIBLE
                text = str
            }
            return this
        }
    }

    fun setupBtmLine(show: Boolean):View{
        mBinding.commonViewBtmLine.apply {
            // INVISIBLE hides the line but keeps its space, so the header height does not change.
            visibility =
            if(show)View.VISIBLE
            else View.INVISIBLE
            return this
        }
    }
}
