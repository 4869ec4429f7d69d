// Stand-in for FlowLayout's TagFlowLayout (not served as a jar): shows the tag adapter's views in wrapping rows and reports taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        changeAdapter();
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            MarginLayoutParams lp = tagView.getLayoutParams() instanceof MarginLayoutParams
                    ? (MarginLayoutParams) tagView.getLayoutParams()
                    : (tagView.getLayoutParams() != null ? new MarginLayoutParams(tagView.getLayoutParams())
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The library wraps each adapter view in a checkable TagView with duplicated parent
            // state and tracks selected tags; this stub adds the view itself, with no selection at
            // all.
            tagView.setDuplicateParentStateEnabled(false);
            addView(tagView, lp);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
