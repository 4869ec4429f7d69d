// Stand-in for androidx.appcompat's AppCompatActivity (not served as a jar): a FragmentActivity on the platform's own widgets and action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
