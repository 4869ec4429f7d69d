// Stand-in for Android-PickerView's OnDismissListener (not served as a jar): told when the picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
