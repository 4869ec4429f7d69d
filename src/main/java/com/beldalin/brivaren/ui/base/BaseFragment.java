/*
 * Base for fragments whose view is a ViewBinding chosen by the subclass's type argument. onCreate
 * reads the shared core. onCreateView inflates the binding through its static three-argument
 * inflate method and returns its root, and onDestroyView drops it, so the binding exists only
 * between those two callbacks. Dialog, toast and network helpers run against the fragment's
 * current context.
 */
package com.beldalin.brivaren.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.NetworkUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Description 基类
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    protected YunCore mCore;

    protected Dialog mDialog;

    protected static final int REQUEST_PERMISSIONS_LOCATION = 100;

    protected T mViewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Works only when the direct superclass is this class with a concrete binding type;
        // otherwise the ParameterizedType cast throws.
        Type superClass = getClass().getGenericSuperclass();
        Class<T> cls = (Class<T>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
        try {
            // attachToParent is false because the fragment framework adds the returned root to the
            // container itself.
            Method inflate = cls.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            mViewBinding = (T) inflate.invoke(null, inflater, container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Cannot inflate view binding " + cls.getName(), e);
        }
        return mViewBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Between this call and the next onCreateView, mViewBinding is null, so code reading it
        // there must check for null.
        mViewBinding = null;
    }

    private void initData() {
        mCore = YunApplication.getInstance().getCore();
    }

    protected void showLoadingDialog() {
        stopDialog();
        // getContext() returns null when the fragment is detached, so this should run only while
        // attached.
        mDialog = ProgressDialog.createLoadingDialog(getContext(), getContext().getString(R.string.loading), true);
        mDialog.show();
    }

    protected void showLoadingDialog(String msg, boolean isCanCancel) {
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(getContext(), msg, isCanCancel);
        mDialog.show();
    }

    protected void stopDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getContext());
    }
}
