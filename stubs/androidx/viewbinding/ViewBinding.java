// Stand-in for androidx.viewbinding's ViewBinding (not served as a jar): a generated binding gives its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
