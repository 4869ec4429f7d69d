// Stand-in for androidx.lifecycle:lifecycle-extensions' ViewModelProviders (not served as a jar): builds a ViewModelProvider for an activity or fragment.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A missing or null factory gives NewInstanceFactory here, where the library uses
 * AndroidViewModelFactory for the app.
 */
public class ViewModelProviders {

    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    public static ViewModelProvider of(Fragment fragment, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(fragment, factory == null ? ViewModelProvider.NewInstanceFactory.getInstance() : factory);
    }

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity, factory == null ? ViewModelProvider.NewInstanceFactory.getInstance() : factory);
    }
}
