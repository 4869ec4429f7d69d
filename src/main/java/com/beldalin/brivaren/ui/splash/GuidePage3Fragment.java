/*
 * Third guide page, with all of its behavior inherited from BaseFragment.
 */
package com.beldalin.brivaren.ui.splash;

import com.beldalin.brivaren.databinding.FragmentGuidePage3Binding;
import com.beldalin.brivaren.ui.base.BaseFragment;

public class GuidePage3Fragment extends BaseFragment<FragmentGuidePage3Binding> {

}
