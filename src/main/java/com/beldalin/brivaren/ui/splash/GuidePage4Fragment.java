/*
 * Final guide page, whose button opens the login flow and finishes the hosting activity, so Back
 * does not return to the guide.
 */
package com.beldalin.brivaren.ui.splash;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.databinding.FragmentGuidePage4Binding;
import com.beldalin.brivaren.ui.base.BaseFragment;

public class GuidePage4Fragment extends BaseFragment<FragmentGuidePage4Binding> {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs after super.onActivityCreated, so mViewBinding must already be set at this
        // point.
        initView();
    }

    private void initView(){
        mViewBinding.btnExperience.setOnClickListener(view -> navigateToLogin());
    }

    private void navigateToLogin(){
        YunCoreHelper.INSTANCE.navigateLoginActivity();
        getLifecycleActivity().finish();
    }
}
