// Stand-in for Material Components' TabLayout (not served as a jar): a row of tabs (text or custom view) with an underline under the selected one, telling its listeners of selection changes.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    public static final int INVALID_POSITION = -1;

    public interface BaseOnTabSelectedListener<T extends Tab> {
        void onTabSelected(T tab);

        void onTabUnselected(T tab);

        void onTabReselected(T tab);
    }

    public interface OnTabSelectedListener extends BaseOnTabSelectedListener<Tab> {
    }

    public static class Tab {
        private TabLayout mParent;
        private TabView mView;
        private Object mTag;
        private CharSequence mText;
        private CharSequence mContentDesc;
        private Drawable mIcon;
        private View mCustomView;
        private int mPosition = INVALID_POSITION;

        public Tab() {
        }

        public Object getTag() {
            return mTag;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            updateView();
            return this;
        }

        public Tab setCustomView(int resId) {
            TabView host = mView;
            View v = android.view.LayoutInflater.from(host != null ? host.getContext() : mParent.getContext())
                    .inflate(resId, host, false);
            return setCustomView(v);
        }

        public Drawable getIcon() {
            return mIcon;
        }

        public Tab setIcon(Drawable icon) {
            mIcon = icon;
            updateView();
            return this;
        }

        public Tab setIcon(int resId) {
            return setIcon(mParent.getContext().getDrawable(resId));
        }

        public CharSequence getText() {
            return mText;
        }

        public Tab setText(CharSequence text) {
            mText = text;
            updateView();
            return this;
        }

        public Tab setText(int resId) {
            return setText(mParent.getResources().getText(resId));
        }

        public Tab setContentDescription(CharSequence contentDesc) {
            mContentDesc = contentDesc;
            updateView();
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        public void select() {
            if (mParent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            mParent.selectTab(this);
        }

        public boolean isSelected() {
            return mParent != null && mParent.getSelectedTabPosition() == mPosition && mPosition != INVALID_POSITION;
        }

        public TabView getView() {
            return mView;
        }

        void updateView() {
            if (mView != null) {
                mView.update();
            }
        }
    }

    /** The view of one tab: its custom view, or an icon and a label. */
    public final class TabView extends LinearLayout {
        private Tab mTab;
        private final TextView mTextView;
        private final ImageView mIconView;
        private View mCustomView;

        TabView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int pad = dp(12);
            setPadding(pad, 0, pad, 0);
            setMinimumHeight(dp(48));
            setClickable(true);
            mIconView = new ImageView(context);
            addView(mIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTextView = new TextView(context);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setMaxLines(2);
            addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTab != null) {
                        mTab.select();
                    }
                }
            });
        }

        public Tab getTab() {
            return mTab;
        }

        void setTab(Tab tab) {
            mTab = tab;
            update();
        }

        void update() {
            Tab tab = mTab;
            View custom = tab != null ? tab.getCustomView() : null;
            if (custom != mCustomView) {
                if (mCustomView != null) {
                    removeView(mCustomView);
                }
                mCustomView = custom;
                if (custom != null) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    addView(custom);
                }
            }
            // Inside a custom view, the children with ids android.R.id.text1 and android.R.id.icon
            // are not filled with the tab's text and icon in this stub. The Material class fills
            // them.
            boolean hasCustom = custom != null;
            mTextView.setVisibility(!hasCustom && tab != null && tab.mText != null ? VISIBLE : GONE);
            mIconView.setVisibility(!hasCustom && tab != null && tab.mIcon != null ? VISIBLE : GONE);
            if (tab != null) {
                mTextView.setText(tab.mText);
                mIconView.setImageDrawable(tab.mIcon);
                setContentDescription(tab.mContentDesc != null ? tab.mContentDesc : tab.mText);
            }
            if (mTabTextColors != null) {
                mTextView.setTextColor(mTabTextColors);
            }
        }
    }

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private final LinearLayout mTabStrip;
    private Tab mSelectedTab;
    private final ArrayList<BaseOnTabSelectedListener> mSelectedListeners = new ArrayList<>();
    private BaseOnTabSelectedListener mSelectedListener;
    private int mMode = MODE_FIXED;
    private ColorStateList mTabTextColors;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorHeight;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mTabStrip, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(2);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicatorPaint.setColor(a.getColor(0, 0xFF3F51B5));
        a.recycle();
        readAttributes(attrs);
        setWillNotDraw(false);
    }

    /** Reads the tab* attributes by name, whatever namespace the layout gave them. */
    private void readAttributes(AttributeSet attrs) {
        // Only attributes written directly on the tag are read here, matched by bare name. Values
        // that come from a style, a theme or defStyleAttr are never seen. The Material class
        // resolves them through obtainStyledAttributes.
        if (attrs == null) {
            return;
        }
        Integer textColor = null;
        Integer selectedColor = null;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("tabIndicatorColor".equals(name)) {
                Integer c = colorAt(attrs, i);
                if (c != null) {
                    mIndicatorPaint.setColor(c);
                }
            } else if ("tabIndicatorHeight".equals(name)) {
                int px = dimensionAt(attrs, i);
                if (px >= 0) {
                    mIndicatorHeight = px;
                }
            } else if ("tabTextColor".equals(name)) {
                textColor = colorAt(attrs, i);
            } else if ("tabSelectedTextColor".equals(name)) {
                selectedColor = colorAt(attrs, i);
            } else if ("tabMode".equals(name)) {
                String v = attrs.getAttributeValue(i);
                // The value "auto" (or 2) falls into MODE_FIXED here. The Material class keeps
                // MODE_AUTO.
                mMode = "0".equals(v) || "scrollable".equals(v) ? MODE_SCROLLABLE : MODE_FIXED;
            }
        }
        if (textColor != null || selectedColor != null) {
            int normal = textColor != null ? textColor : 0xFF757575;
            int selected = selectedColor != null ? selectedColor : normal;
            mTabTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
        }
    }

    private Integer colorAt(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            try {
                return getContext().getColor(res);
            } catch (RuntimeException e) {
                return null;
            }
        }
        String v = attrs.getAttributeValue(i);
        if (v != null && v.startsWith("#")) {
            try {
                return android.graphics.Color.parseColor(v);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        try {
            return attrs.getAttributeIntValue(i, 0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private int dimensionAt(AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return getResources().getDimensionPixelSize(res);
        }
        String v = attrs.getAttributeValue(i);
        if (v == null) {
            return -1;
        }
        try {
            if (v.endsWith("dip")) {
                return dp(Float.parseFloat(v.substring(0, v.length() - 3)));
            } else if (v.endsWith("dp")) {
                return dp(Float.parseFloat(v.substring(0, v.length() - 2)));
            } else if (v.endsWith("px")) {
                return (int) Float.parseFloat(v.substring(0, v.length() - 2));
            }
        } catch (NumberFormatException ignored) {
            // fall through
        }
        return -1;
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- tabs ----

    public Tab newTab() {
        Tab tab = new Tab();
        tab.mParent = this;
        tab.mView = new TabView(getContext());
        tab.mView.setTab(tab);
        return tab;
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, mTabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        mTabs.add(position, tab);
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).mPosition = i;
        }
        LinearLayout.LayoutParams lp = mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTabStrip.addView(tab.mView, position, lp);
        tab.mView.setSelected(tab == mSelectedTab);
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        mTabStrip.removeAllViews();
        for (Tab tab : mTabs) {
            tab.mPosition = INVALID_POSITION;
        }
        mTabs.clear();
        mSelectedTab = null;
        invalidate();
    }

    public void removeTabAt(int position) {
        Tab removed = mTabs.remove(position);
        mTabStrip.removeView(removed.mView);
        removed.mPosition = INVALID_POSITION;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).mPosition = i;
        }
        if (removed == mSelectedTab) {
            // Clearing the selection before choosing the neighbour means listeners get no
            // onTabUnselected for the removed tab. When the last tab goes, no callback fires at
            // all. The Material class calls selectTab directly, so listeners receive both calls.
            mSelectedTab = null;
            if (!mTabs.isEmpty()) {
                selectTab(mTabs.get(Math.max(0, position - 1)));
            }
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public int getSelectedTabPosition() {
        return mSelectedTab != null ? mSelectedTab.mPosition : INVALID_POSITION;
    }

    public void setTabMode(int mode) {
        mMode = mode;
        for (Tab tab : mTabs) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.mView.getLayoutParams();
            // MODE_AUTO gets wrap-content widths here, like MODE_SCROLLABLE, and never switches to
            // fixed, equal widths when all tabs fit. The Material class does make that switch.
            lp.width = mode == MODE_FIXED ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = mode == MODE_FIXED ? 1f : 0f;
            tab.mView.setLayoutParams(lp);
        }
    }

    public int getTabMode() {
        return mMode;
    }

    public void setSelectedTabIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setTabTextColors(ColorStateList textColor) {
        mTabTextColors = textColor;
        for (Tab tab : mTabs) {
            tab.updateView();
        }
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor}));
    }

    // ---- selection ----

    public void selectTab(Tab tab) {
        selectTab(tab, true);
    }

    @SuppressWarnings("unchecked")
    public void selectTab(Tab tab, boolean updateIndicator) {
        Tab current = mSelectedTab;
        if (current == tab) {
            if (current != null) {
                for (BaseOnTabSelectedListener l : listeners()) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        mSelectedTab = tab;
        for (Tab t : mTabs) {
            t.mView.setSelected(t == tab);
        }
        if (tab != null) {
            scrollToTab(tab);
        }
        invalidate();
        if (current != null) {
            for (BaseOnTabSelectedListener l : listeners()) {
                l.onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (BaseOnTabSelectedListener l : listeners()) {
                l.onTabSelected(tab);
            }
        }
    }

    private void scrollToTab(final Tab tab) {
        post(new Runnable() {
            @Override
            public void run() {
                View v = tab.mView;
                if (v.getParent() == mTabStrip) {
                    smoothScrollTo(Math.max(0, v.getLeft() + v.getWidth() / 2 - getWidth() / 2), 0);
                }
            }
        });
    }

    private ArrayList<BaseOnTabSelectedListener> listeners() {
        return new ArrayList<>(mSelectedListeners);
    }

    @Deprecated
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        setOnTabSelectedListener((BaseOnTabSelectedListener) listener);
    }

    @Deprecated
    public void setOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (mSelectedListener != null) {
            removeOnTabSelectedListener(mSelectedListener);
        }
        mSelectedListener = listener;
        if (listener != null) {
            addOnTabSelectedListener(listener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        addOnTabSelectedListener((BaseOnTabSelectedListener) listener);
    }

    public void addOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        removeOnTabSelectedListener((BaseOnTabSelectedListener) listener);
    }

    public void removeOnTabSelectedListener(BaseOnTabSelectedListener listener) {
        mSelectedListeners.remove(listener);
    }

    public void clearOnTabSelectedListeners() {
        mSelectedListeners.clear();
    }

    // ---- drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Tab tab = mSelectedTab;
        if (tab != null && tab.mView.getParent() == mTabStrip && mIndicatorHeight > 0) {
            View v = tab.mView;
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(mTabStrip.getLeft() + v.getLeft(), bottom - mIndicatorHeight,
                    mTabStrip.getLeft() + v.getRight(), bottom, mIndicatorPaint);
        }
    }
}
