/*
 * Builds a dialog with a title, one or two lines of content and a single button whose label can be
 * replaced. All text comes from the constructor and is applied once in initViews. Clicking the
 * button dismisses the dialog and then calls OnIknowCallBack. The panel is sized to four fifths of
 * the width reported by BrivarenUtils.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.BrivarenUtils;
import com.beldalin.brivaren.utils.StringUtils;

public class IknowCommenDialog extends Dialog {

    private TextView   titleTv;
    private TextView   contentTv;
    private TextView   content2Tv;
    private TextView   sureTv;
    private String     sureStr;
    private String     title;
    private String     content;
    private String     content2;
    private OnIknowCallBack onIknowCallBack;
    private FrameLayout     panelLay;
    private Context         mContext;

    public OnIknowCallBack getOnIknowCallBack() {
        return onIknowCallBack;
    }

    public void setOnIknowCallBack(OnIknowCallBack onIknowCallBack) {
        this.onIknowCallBack = onIknowCallBack;
    }

    /**
     * With no strings passed, every text view keeps the layout's own text and the second content
     * line is hidden.
     */
    public IknowCommenDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initViews();
    }

    public IknowCommenDialog( Context context, String title, String content, String sureStr) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.sureStr = sureStr;
        initViews();
    }

    public IknowCommenDialog( Context context, String title, String content, String  content2,  String sureStr) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.title = title;
        this.content = content;
        this.content2 = content2;
        this.sureStr = sureStr;
        initViews();
    }


    private void initViews() {
        View view = View.inflate(mContext, R.layout.dialog_iknow_commen, null);
        panelLay = (FrameLayout) view.findViewById(R.id.framedialog);
        titleTv = (TextView) view.findViewById(R.id.tv_title);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        content2Tv = (TextView) view.findViewById(R.id.tv_content2);
        sureTv = (TextView) view.findViewById(R.id.tv_sure);

        // content2 stays null in the first two constructors, which hides the second line. GONE
        // also removes the space that line would take.
        content2Tv.setVisibility(TextUtils.isEmpty(content2) ? View.GONE : View.VISIBLE);
        content2Tv.setText(content2);

        // Each string replaces the layout's text only when StringUtils.isNull returns false for
        // it. Otherwise the layout's default text stays.
        if (!StringUtils.isNull(title)) {
            titleTv.setText(title);
        }
        if (!StringUtils.isNull(content)) {
            contentTv.setText(content);
        }
        if (!StringUtils.isNull(sureStr)) {
            sureTv.setText(sureStr);
        }
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is looked up on click, so setOnIknowCallBack can be called after
                // construction.
                if(onIknowCallBack!=null){
                    onIknowCallBack.onIknow();
                }

            }
        });

        // The width is multiplied before it is divided, so a 1080 px width gives 1080*4/5 = 864
        // px. The height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                BrivarenUtils.getWidthPixels(mContext)*4/5, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelLay.setLayoutParams(layoutParams);
        this.setContentView(view);

    }


    public interface OnIknowCallBack {
        public void onIknow();
    }

}
