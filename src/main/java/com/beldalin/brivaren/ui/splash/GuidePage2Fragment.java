/*
 * Second guide page, with all of its behavior inherited from BaseFragment.
 */
package com.beldalin.brivaren.ui.splash;

import com.beldalin.brivaren.databinding.FragmentGuidePage2Binding;
import com.beldalin.brivaren.ui.base.BaseFragment;

public class GuidePage2Fragment extends BaseFragment<FragmentGuidePage2Binding> {

}
