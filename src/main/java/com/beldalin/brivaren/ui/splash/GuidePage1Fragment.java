/*
 * First guide page, with all of its behavior inherited from BaseFragment.
 */
package com.beldalin.brivaren.ui.splash;

import com.beldalin.brivaren.databinding.FragmentGuidePage1Binding;
import com.beldalin.brivaren.ui.base.BaseFragment;

public class GuidePage1Fragment extends BaseFragment<FragmentGuidePage1Binding> {

}
