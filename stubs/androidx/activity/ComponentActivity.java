// Stand-in for androidx.activity's ComponentActivity (not served as a jar): adds a ViewModelStore kept across configuration changes.
package androidx.activity;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class ComponentActivity extends androidx.core.app.ComponentActivity implements ViewModelStoreOwner {

    private ViewModelStore mViewModelStore;

    public ComponentActivity() {
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (mViewModelStore == null) {
            Object last = getLastNonConfigurationInstance();
            mViewModelStore = last instanceof ViewModelStore ? (ViewModelStore) last : new ViewModelStore();
        }
        return mViewModelStore;
    }

    /**
     * Returns the store itself, unlike androidx, which wraps it with
     * onRetainCustomNonConfigurationInstance's object.
     */
    @Override
    public final Object onRetainNonConfigurationInstance() {
        return mViewModelStore;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModelStore != null && !isChangingConfigurations()) {
            mViewModelStore.clear();
        }
    }
}
