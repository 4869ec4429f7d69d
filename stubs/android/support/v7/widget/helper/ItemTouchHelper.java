// Stand-in for the support library's v7 ItemTouchHelper (not served as a jar): the androidx ItemTouchHelper stand-in under its old name.
package android.support.v7.widget.helper;

public class ItemTouchHelper extends androidx.recyclerview.widget.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
