package com.g7e6.clogin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.g7e6.clogin.utils.G7ViewHelper;
import com.g7e6.mylibrary.R;

/**
 * Alert built from custom_dialog_layout with either a left/right button pair or a single button;
 * see onClick for which clicks dismiss it.
 */
public class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {
    private TextView mTitle;
    private TextView mContent;
    private TextView mLeftBtn, mRightBtn, tv_right_btm;
    private LinearLayout ll_right;
    private DialogInterface.OnClickListener mSingleListener;
    private DialogInterface.OnClickListener mLeftListener;
    private DialogInterface.OnClickListener mRightListener;

    // dialog内容视图
    private RelativeLayout mContentView;
    private View mDialogView;

    /**
     * Passed as the "which" argument to the listeners: left 0, right 1, single 2.
     */
    private static final int SINGLE_BUTTON_ID = 2;
    private static final int LEFT_BUTTON_ID = 0;
    private static final int RIGHT_BUTTON_ID = 1;
    private boolean mCancelable = true;
    private boolean mIsHold = false;
    private Button mSinglebtn;
    private int screenMargin;

    /**
     * isOnBackCancel goes through the overridden setCancelable, so it also decides whether a tap
     * on the offset area dismisses the dialog.
     */
    public CustomAlertDialog(Context context, boolean isOnBackCancel) {
        super(context, R.style.alert_dialog);
        // Must run first: it sets the content view and looks up every field the other methods use.
        init();
        setCancelable(isOnBackCancel);
        // 对话框左右两侧留白
        screenMargin = (int) (G7ViewHelper.INSTANCE.getDensity(context) * 32);
    }

    public CustomAlertDialog(Context context) {
        this(context, true);

    }

    /**
     * Keeps a copy of the flag so onClick can apply it to the offset areas, which are plain views
     * handled by this class.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelable = flag;
    }

    private void init() {
        setContentView(R.layout.custom_dialog_layout);
        mTitle = (TextView) findViewById(R.id.title);
        mContent = (TextView) findViewById(R.id.content);
        mLeftBtn = (TextView) findViewById(R.id.left);
        mRightBtn = (TextView) findViewById(R.id.right);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        tv_right_btm = (TextView) findViewById(R.id.tv_right_btm);
        mSinglebtn = (Button) findViewById(R.id.single);
        mContentView = (RelativeLayout) findViewById(R.id.content_view);
        mDialogView = ((View) findViewById(R.id.dialog_bg));

        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        ll_right.setOnClickListener(this);
        mSinglebtn.setOnClickListener(this);

        // 触摸外层区域，则dismiss
        this.setCanceledOnTouchOutside(true);
        // The area above the dialog is routed to onClick, where it dismisses only when the dialog
        // is cancelable.
        findViewById(R.id.top_offset).setOnClickListener(this);
    }

    /**
     * the contentView to the content of dialog
     *
     * @param view the content view
     */
    public void setMessageContentView(View view) {
        // Replaces any earlier custom content, so getContentView always sees the newest view as
        // child 0.
        mContentView.removeAllViews();
        mContentView.addView(view);
    }

    /**
     * the contentView to the content of dialog
     *
     * @param view   the content view
     * @param params the params of view
     */
    public void setMessageContentView(View view, RelativeLayout.LayoutParams params) {
        mContentView.removeAllViews();
        mContentView.addView(view, params);
    }

    /**
     * set the content view by layout res
     *
     * @param resId layout res id
     */
    public void setMessageContentView(int resId) {
        mContentView.removeAllViews();
        View view = View.inflate(CustomAlertDialog.this.getContext(), resId, null);
        mContentView.addView(view);
    }

    /**
     * get mContentView
     *
     * @return mContentView;
     */
    public View getContentView() {
        // Returns only the first child of the content container.
        return mContentView.getChildAt(0);
    }

    /**
     * control titlebar display or disappear
     *
     * @param vis View.VISIBLE or View.GONE
     */
    public void setTitleVisibility(int vis) {
        mTitle.setVisibility(vis);
        // 隐藏标题同时隐藏分割线
        findViewById(R.id.title_split_line).setVisibility(vis);
    }

    /**
     * set the content of dialog by string res.
     *
     * @param id string res id
     */
    public void setMessage(int id) {
        // Ids of 0 or less are ignored and the current text stays; the other int setters below
        // follow the same rule.
        if (id > 0) {
            mContent.setText(id);
        }
    }

    /**
     * set the content of dialog by string.
     *
     * @param msg
     */
    public void setMessage(String msg) {
        mContent.setText(msg);
    }

    /**
     * set the Title of dialog by string res.
     *
     * @param id string res id
     */
    @Override
    public void setTitle(int id) {
        if (id > 0) {
            mTitle.setText(id);
        }

    }

    /**
     * set the content of dialog by SpannableStringBuilder
     *
     * @param str SpannableStringBuilder
     */
    public void setMessage(SpannableStringBuilder str) {

        // Link movement is what makes clickable spans in the builder respond to taps.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setHintTextColor(Color.TRANSPARENT);
        mContent.setText(str);
    }

    /**
     * 手动设置标题栏背景图
     *
     * @param id
     */
    public void setTitleBackgroud(int id){
        mTitle.setBackgroundResource(id);
    }

    public void setSingleBtnBg(int id){
        mSinglebtn.setBackgroundResource(id);
    }


    public void setSingleBtnTextColor(int colorId) {
        // setTextColor takes a color value, not a resource id.
        mSinglebtn.setTextColor(colorId);
    }

    public void setSingleButtonLayout(LinearLayout.LayoutParams params) {
        mSinglebtn.setLayoutParams(params);
    }

    /**
     * set the title of dialog by string
     *
     * @param str string
     */
    public void setTitle(String str) {
        mTitle.setText(str);
    }

    /**
     * set the content of the left button's TextView
     *
     * @param id string res id
     */
    public void setLeftText(int id) {
        if (id > 0) {
            mLeftBtn.setText(id);
        }
    }

    /**
     * set the content of the left button's TextView
     *
     * @param str string
     */
    public void setLeftText(String str) {
        mLeftBtn.setText(str);
    }

    /**
     * sets the right button's text
     *
     * @param id string res id
     */
    public void setRightText(int id) {
        if (id > 0) {
            mRightBtn.setText(id);
        }
    }

    /**
     * sets the right button's text
     *
     * @param str string
     */
    public void setRightText(String str) {
        mRightBtn.setText(str);
    }

    public void setRightBtmText(String str) {
        // Setting the text also makes the bottom line visible.
        tv_right_btm.setVisibility(View.VISIBLE);
        tv_right_btm.setText(str);
    }

    /**
     * set single button's text
     *
     * @param id button content text res id
     */
    public void setSingleText(int id) {
        if (id > 0) {
            mSinglebtn.setText(id);
        }
    }

    /**
     * set single button's text
     *
     * @param str text
     */
    public void setSingleText(String str) {
        mSinglebtn.setText(str);
    }

    /**
     * set content's background res
     *
     * @param resId background res id
     */
    public void setContentBackground(int resId) {
        mContentView.setBackgroundResource(resId);
    }


    /**
     * the visibility of single button's visibility
     *
     * @param vis View.Visible or View.Gone
     */
    public void setSingleVisible(int vis) {
        // The single button and the two-button row btn_item are exclusive: showing one hides the
        // other.
        mSinglebtn.setVisibility(vis);
        findViewById(R.id.btn_item).setVisibility(vis == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * the right click event of button
     *
     * @param listener right click event
     */
    public void setOnRightListener(DialogInterface.OnClickListener listener) {
        this.mRightListener = listener;
    }

    /**
     * the left click event of button
     *
     * @param listener left click event
     */
    public void setOnLeftListener(DialogInterface.OnClickListener listener) {
        this.mLeftListener = listener;
    }

    /**
     * the single button's click event
     *
     * @param listener the single button's click event
     */
    public void setOnSingleListener(DialogInterface.OnClickListener listener) {
        this.mSingleListener = listener;
    }

    public void hideLeftBtn() {
        mLeftBtn.setVisibility(View.GONE);

    }

    /**
     * Left, single and unknown ids always dismiss; right and ll_right dismiss unless hold is set;
     * the offset areas dismiss only when cancelable.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left) {
            if (mLeftListener != null) {
                // The listener runs before cancel, so it still sees the dialog showing.
                mLeftListener.onClick(this, LEFT_BUTTON_ID);
            }
            cancel();
        } else if (id == R.id.right || id == R.id.ll_right) {
            if (mRightListener != null) {
                mRightListener.onClick(this, RIGHT_BUTTON_ID);
            }
            // Respects setHoldAfterClick, so the right button can keep the dialog open, for
            // example while input is checked.
            isCancel();
        } else if (id == R.id.single) {
            if (mSingleListener != null) {
                mSingleListener.onClick(this, SINGLE_BUTTON_ID);
            }
            cancel();
        } else if (id == R.id.top_offset || id == R.id.bottom_offset) {
            if (mCancelable) {
                cancel();
            }
        } else {
            cancel();
        }
    }

    private void isCancel() {
        if (!mIsHold) {
            cancel();
        }
    }

    /**
     * Affects only right-button clicks; left and single buttons still dismiss.
     */
    public void setHoldAfterClick(boolean bHold) {
        mIsHold = bHold;
    }

    public void setLeftButtonTextColor(int color) {
        mLeftBtn.setTextColor(color);
    }

    public void setRightButtonTextColor(int color) {
        mRightBtn.setTextColor(color);
    }

    public void setLeftbuttonEnable(boolean flag) {
        mLeftBtn.setEnabled(flag);
    }

    public void setRightButtonEnable(boolean flag) {
        mRightBtn.setEnabled(flag);
    }

    /**
     * 暴露内部Textview，调用者可根据需求，针对性的定制
     */
    public TextView getContentTextView() {
        return mContent;
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    /**
     * Width is set after super.show(), once the window is up; it is screen width minus 32 dp in
     * total, e.g. 1080 px at density 3 gives 1080 - 96 = 984 px.
     */
    @Override
    public void show() {
        super.show();
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        Point point = new Point();
        display.getSize(point);
        lp.width = point.x - screenMargin;
        getWindow().setAttributes(lp);
    }

}
