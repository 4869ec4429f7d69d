/*
 * Holds a Dialog together with an optional attached LifecycleObserver.
 */
package com.beldalin.brivaren.core

import android.app.Dialog

import androidx.lifecycle.LifecycleObserver

class DialogHolder(val dialog:Dialog) {
    var observe: LifecycleObserver? = null
}
