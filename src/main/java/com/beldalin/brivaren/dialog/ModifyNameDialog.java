/*
 * A bottom-anchored dialog for editing a name, with an EditText prefilled from an optional
 * starting value, a clear button, cancel and confirm. Both constructors assign their fields before
 * calling initView(), which reads title and name to fill the views. A text watcher shows the clear
 * icon when StringUtils.isNull rejects the current text and hides it otherwise. Confirm keeps the
 * dialog open with a toast when StringUtils.isNull flags the input; otherwise it dismisses and
 * passes the text to the MdfNameCallBack.
 */
package com.beldalin.brivaren.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

public class ModifyNameDialog extends Dialog {
	
	private Context mContext;
	private MdfNameCallBack mdfNameCallBack;
	private String name;
	private String title;
	private EditText nameEt;
	private ImageView clearImv;
	/**
	 * Here title and name stay null when initView runs its StringUtils.isNull checks on them.
	 */
	public ModifyNameDialog(Context context,MdfNameCallBack mdfNameCallBack) {
		super(context,R.style.dialog);
		this.mContext = context;
		this.mdfNameCallBack = mdfNameCallBack;
		initView();
	}
	public ModifyNameDialog(Context context,String title,String name,MdfNameCallBack mdfNameCallBack) {
		super(context,R.style.dialog);
		this.mContext = context;
		this.mdfNameCallBack = mdfNameCallBack;
		this.title = title;
		this.name = name;
		initView();
	}

	private void initView() {
		View main = View.inflate(mContext, R.layout.dialog_modify_name, null);
		
		TextView tvTitle = (TextView) main.findViewById(R.id.dialog_select_titleTv);
		TextView tvCancel = (TextView) main.findViewById(R.id.dialog_select_cancelTv);
		TextView tvSure = (TextView) main.findViewById(R.id.dialog_select_sureTv);
		FrameLayout frameLayout = (FrameLayout) main.findViewById(R.id.lay_panel);
		clearImv = (ImageView) main.findViewById(R.id.imv_clear);
		nameEt = (EditText) main.findViewById(R.id.et_name);
		
		clearImv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the text fires the text watcher added below, which then hides this
				// icon.
				nameEt.setText("");
			}
		});
		
		if(!StringUtils.isNull(title)){
			tvTitle.setText(title);
		}
		
		// The icon is shown explicitly here because the watcher is attached only afterwards and
		// does not see this first setText.
		if(!StringUtils.isNull(name)){
			nameEt.setText(name);
			clearImv.setVisibility(View.VISIBLE);
		}
		
		nameEt.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if(!StringUtils.isNull(nameEt.getText().toString())){
					clearImv.setVisibility(View.VISIBLE);
				}else{
					clearImv.setVisibility(View.GONE);
				}
			}
			
		});
		
		tvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		tvSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String newName = nameEt.getText().toString();
				// On valid input, dismiss runs before the callback, so the callback receives the
				// name with the dialog already closed.
				if(StringUtils.isNull(newName)){
					ToastUtils.show(mContext, "请输入名称");
				}else{
					dismiss();
					mdfNameCallBack.toMdfName(newName);
				}
			}
		});
		
		setContentView(main);
		// The panel's params are changed after setContentView so it spans the full display width,
		// for example 1080 px on a screen 1080 px wide. Its height wraps the content, and BOTTOM
		// gravity anchors the window to the lower edge.
		ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
		layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		getWindow().setGravity(Gravity.BOTTOM);
	}
	
	

	public interface MdfNameCallBack{
		/**
		 * 去修改名称
		 * @param name
		 */
		void toMdfName(String name);
	}
	
}
