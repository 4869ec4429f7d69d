/*
 * Concrete data binding for the frag_privacy_revoke_dialog layout. A static table assigns each of
 * the five text view ids a slot; mapBindings fills a six-slot array with the root in slot 0 and
 * the text views in their slots, and the private constructor passes them to the base class. The
 * layout binds no variables and observes no fields, so the dirty-flag cycle only marks the binding
 * as needing a rebind and clears the mark when bindings run.
 */
package com.beldalin.brivaren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.beldalin.brivaren.R;

public class FragPrivacyRevokeDialogBindingImpl extends FragPrivacyRevokeDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array filled by mapBindings; slot 0 is reserved for the root
        // view, which is why the numbering starts at 1.
        sViewsWithIds.put(R.id.tv_face_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_link, 3);
        sViewsWithIds.put(R.id.tv_reject, 4);
        sViewsWithIds.put(R.id.tv_go, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragPrivacyRevokeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root LinearLayout plus indices 1 to 5 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragPrivacyRevokeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, so indices are picked by slot, not in
        // sequence: 2 is tv_content, 1 tv_face_title, 5 tv_go, 3 tv_link and 4 tv_reject.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, so the view carries no tag of its own.
        this.mboundView0.setTag(null);
        // Registers this binding on the root so the runtime can find it again from the view.
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind; the dirty flags start as all ones
        // before this.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 is enough to make hasPendingBindings true until
                // executeBindings next runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored, yet true is returned for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the base was given a local field count of 0, so no field
        // change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running bindings only clears the dirty flags, making
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
