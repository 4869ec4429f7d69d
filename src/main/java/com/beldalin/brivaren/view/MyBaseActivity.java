package com.beldalin.brivaren.view;

import net.tsz.afinal.FinalActivity;

/**
 * Base of the older screens. Extends afinal's FinalActivity so that setContentView fills the
 * subclasses' @ViewInject fields and wires their click methods; the screens do their own
 * loading dialogs, analytics and screen-stack bookkeeping.
 */
public class MyBaseActivity extends FinalActivity {
}
