// Stand-in for SwipeMenuListView's SwipeMenuItem (not served as a jar): one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context mContext;
    private int mId;
    private String mTitle;
    private int mTitleColor;
    private int mTitleSize = 15;
    private Drawable mBackground;
    private int mWidth;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
    }

    /** Title size in sp. */
    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(int size) {
        mTitleSize = size;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    /** Width in pixels. */
    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
