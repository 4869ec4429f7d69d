/*
 * Uploads database data through a shared BlockCommonHelper whenever a connectivity broadcast
 * arrives while a network is connected or connecting. registerNetChange must run first: it builds
 * the helper from the activity and the application core, then registers the receiver for
 * CONNECTIVITY_ACTION, while unregisterNetChange drops the helper and unregisters the receiver.
 */
package com.beldalin.brivaren.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import androidx.fragment.app.FragmentActivity

import com.beldalin.brivaren.core.YunApplication
import com.beldalin.brivaren.utils.BlockCommonHelper
import com.beldalin.brivaren.utils.E6Log

class NetChangeReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Kept in the companion, so one helper is shared by every receiver instance and is
         * replaced on each registration.
         */
        private var mBlockCommonHelper: BlockCommonHelper? = null
        fun registerNetChange(
            context: Context,
            receiver: NetChangeReceiver
        ) {
            // The context must be a FragmentActivity, or this cast throws before the receiver is
            // registered.
            mBlockCommonHelper = BlockCommonHelper(
                context as FragmentActivity,
                YunApplication.getInstance().core, null, null
            )
            context.registerReceiver(
                receiver, IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION
                )
            )
        }

        fun unregisterNetChange(
            context: Context,
            receiver: NetChangeReceiver
        ) {
            mBlockCommonHelper = null
            context.unregisterReceiver(receiver)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mNetworkInfo: NetworkInfo? = connManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no network, so such broadcasts upload nothing,
        // while a network that is still connecting already counts.
        if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting) {
            E6Log.d("NetChangeReceiver", "mBlockCommonHelper-->$mBlockCommonHelper")
            // Once unregisterNetChange has set the helper to null, this safe call turns a late
            // broadcast into a no-op.
            mBlockCommonHelper?.uploadDatabaseData()
        }
    }
}
