/*
 * Forwards a click to the activity's email update, passing the email field's text exactly as
 * typed, untrimmed.
 */
package com.beldalin.brivaren.ui.me

import android.view.View
import com.beldalin.brivaren.databinding.ActUAccountManagerNextBinding

class EmailSubmitClickListener(
    private val activity: UAccountManagerNextActivity,
    private val binding: ActUAccountManagerNextBinding,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updateEmail(binding.etEmail.text.toString())
    }
}
