// Stand-in for the support library's v4 DialogFragment (not served as a jar): the androidx DialogFragment stand-in under its old name.
package android.support.v4.app;

public class DialogFragment extends androidx.fragment.app.DialogFragment {

    public DialogFragment() {
    }
}
