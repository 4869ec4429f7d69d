/*
 * Shows toasts and a single tracked loading dialog for one activity. init must run before any
 * other call, or the lateinit context throws. mDialog holds at most one loading dialog at a time.
 */
package com.beldalin.brivaren.widget

import android.app.Activity
import android.app.Dialog
import android.widget.Toast

import com.beldalin.brivaren.ui.dialog.ProgressDialog

class CommonDialogHost:ICommonDialogHost {
    private lateinit var mCtx : Activity
    var mDialog : Dialog? = null

    override fun init(ctx: Activity) {
        mCtx = ctx
    }

    override fun showToast(content: String) {
        Toast.makeText(mCtx,content, Toast.LENGTH_SHORT).show()
    }

    override fun showToast(resId: Int) {
        Toast.makeText(mCtx,resId, Toast.LENGTH_SHORT).show()
    }

    override fun showLoadingDialog(content: String) {
        // The current dialog is dismissed first, so a second show never leaves an earlier dialog
        // on screen without a reference.
        dismissLoadingDialog()
        // This overload always passes true for cancelable.
        mDialog = ProgressDialog.createLoadingDialog(mCtx, content, true)
        mDialog!!.show()
    }

    override fun showLoadingDialog(content: String, cancelable: Boolean) {
        dismissLoadingDialog()
        mDialog = ProgressDialog.createLoadingDialog(mCtx, content, cancelable)
        mDialog!!.show()
    }

    override fun dismissLoadingDialog() {
        // Calling this with no dialog does nothing, and it clears the reference so the next show
        // starts fresh.
        if(mDialog!=null) {
            mDialog?.dismiss()
            mDialog = null
        }
    }
}
