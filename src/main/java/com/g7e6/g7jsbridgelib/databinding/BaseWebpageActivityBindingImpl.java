/*
 * Binds base_webpage_activity: the public constructor maps the inflated view tree into a five-slot
 * array, and the private one casts slots 1 to 4 to the header bar, back icon, title text and web
 * content frame, keeping slot 0 as the root LinearLayout. The layout has no variables and no
 * observed fields, so a rebind only moves mDirtyFlags from the single flag 0x1 back to zero.
 */
package com.g7e6.g7jsbridgelib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.g7e6.g7jsbridgelib.R;

@SuppressWarnings("unchecked")
public class BaseWebpageActivityBindingImpl extends BaseWebpageActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each id in base_webpage_activity a slot in the bindings array; slot 0 is the root, so 5 slots are mapped.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ll_header, 1);
    sViewsWithIds.put(R.id.title_iv_back, 2);
    sViewsWithIds.put(R.id.title_middle, 3);
    sViewsWithIds.put(R.id.web_content, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BaseWebpageActivityBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size and must stay one more than the highest slot in sViewsWithIds, or
    // reading bindings[4] goes out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BaseWebpageActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields are tracked; each cast must match the view type in the
    // layout, since a mismatch throws ClassCastException here.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.FrameLayout) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks flag 0x1 dirty and asks for a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
