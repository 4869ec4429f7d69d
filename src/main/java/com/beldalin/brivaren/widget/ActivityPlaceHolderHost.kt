/*
 * Placeholder host whose content reset also dismisses the context's loading dialog.
 */
package com.beldalin.brivaren.widget

class ActivityPlaceHolderHost:CommonPlaceHolderHost(){
    override fun resetContent() {
        super.resetContent()
        getmCtx().dismissLoadingDialog()
    }
}
