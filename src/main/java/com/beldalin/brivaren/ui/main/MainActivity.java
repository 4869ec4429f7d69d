package com.beldalin.brivaren.ui.main;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.ActivityMainBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;

/**
 * 底部tab页: home, message, report and me. Each tab's fragment is added once and then only shown
 * or hidden, so it keeps its state while another tab is in front.
 */
public class MainActivity extends BaseBindActivity<ActivityMainBinding> implements View.OnClickListener {

    private RadioButton[] mRadios;
    private Fragment[] mFragments;
    private Fragment mCurFragment;

    @Override
    public void initChild() {
        mRadios = new RadioButton[]{mViewBinding.radioHome, mViewBinding.radioMessage,
                mViewBinding.radioReport, mViewBinding.radioMe};
        mFragments = new Fragment[]{new HomeFragment(), new DynamicFragment(),
                new ReportFragment(), new MeFragment()};
        mViewBinding.tvNumRed.setVisibility(View.GONE);
        for (RadioButton radio : mRadios) {
            radio.setOnClickListener(this);
        }
        onClick(mViewBinding.radioHome);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mRadios.length; i++) {
            mRadios[i].setChecked(mRadios[i] == v);
            if (mRadios[i] == v) {
                showFragment(mFragments[i]);
            }
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == mCurFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurFragment != null) {
            ft.hide(mCurFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.cl_main, fragment);
        }
        ft.commit();
        mCurFragment = fragment;
    }
}
