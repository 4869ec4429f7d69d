package com.beldalin.brivaren.ui.base

/**
 * startAct for callers that name the activity, such as fragments: the same as act.startAct.
 */
fun startAct(act: BaseBindHeaderActivity<*>, clazz: Class<*>, vararg pairs: Pair<String, Any>?) =
    act.startAct(clazz, *pairs)
