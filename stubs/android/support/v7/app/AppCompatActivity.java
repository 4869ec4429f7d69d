// Stand-in for the support library's v7 AppCompatActivity (not served as a jar): a v4 FragmentActivity on the platform's own widgets.
package android.support.v7.app;

public class AppCompatActivity extends android.support.v4.app.FragmentActivity {

    public AppCompatActivity() {
    }
}
