/*
 * Shows a dialog offering to download a file and, on submit, starts the download together with a
 * second dialog. Setters for the file name, folder and size act on views that show() looks up, so
 * they only take effect when called after show(). Submit dismisses this dialog, notifies an
 * optional listener, opens a DownExcelDialogBuilder2 for fileUrl and hands it to
 * DownloadUtil.downloadExcel; cancel dismisses and notifies its own optional listener.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.apkload.DownloadUtil;

public class DownExcelDialogBuilder {

	private Activity activity;
	private Dialog proDia;
	private String title,str_submit,str_cancle;
	private Boolean isCancle = true;

	private String fileUrl;

	/**
	 * These are null until show() runs, so each setter checks them and ignores calls made earlier.
	 */
	private TextView tv_excelname,tv_exceldir,tv_excelsize;

	private OnSubmitClickListener onSubmitClickListener;
	private OnCancleClickListener onCancleClickListener;

	public DownExcelDialogBuilder(Activity activity,String fileUrl,String str_submit,String str_cancle) {
		this.activity = activity;
		this.str_submit = str_submit;
		this.str_cancle = str_cancle;
		this.fileUrl=fileUrl;
		
	}

	public void setCancleAble(Boolean isCancle){
		this.isCancle = isCancle;
	}
	
	/**
	 * 设置名字
	 */
	public void setexcelName(String excelName){
		if(tv_excelname!=null){
			tv_excelname.setText(excelName);
		}
		
	}
	
	/**
	 * 设置目录
	 */
	public void setexcelDir(String excelDir){
		if(tv_exceldir!=null){
			tv_exceldir.setText(excelDir);
		}
		
	}
	
	/**
	 * 设置文件大小
	 */
	public void setexcelSize(String excelSize){
		if(tv_excelsize!=null){
			tv_excelsize.setText(excelSize);
		}
		
	}

	public void show() {

		if (activity != null) {

			View v1 = activity.getLayoutInflater().inflate(R.layout.downexcel_dialog, null);
			proDia = DialogBuilder.createDialogByView(activity, v1, isCancle);
			proDia.show();

			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenheight = dm.heightPixels;
			int screenHeight4 = screenheight / 4;
			int screenHeight8 = screenheight / 8;
			// Multiplying before dividing keeps precision: a 1079-pixel width gives 4316 / 5 =
			// 863, where dividing first would give 215 * 4 = 860.
			int screenWidth5 = screenWidth * 4 / 5;
			FrameLayout frameLayout = (FrameLayout) v1.findViewById(R.id.framedialog);
			// The frame takes four fifths of the screen width and the parent's full height.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth5, FrameLayout.LayoutParams.MATCH_PARENT);
			frameLayout.setLayoutParams(params);

			tv_excelname = (TextView) v1.findViewById(R.id.tv_excelname);

			tv_exceldir = (TextView) v1.findViewById(R.id.tv_exceldir);

			tv_excelsize = (TextView) v1.findViewById(R.id.tv_excelsize);

			Button btn_submit = (Button) v1.findViewById(R.id.btn_submit);
			btn_submit.setText(str_submit);
			btn_submit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hidden();
					// The listener is optional, and the download below starts whether or not one
					// is set.
					if (onSubmitClickListener != null) {
						onSubmitClickListener.onSubmitClick();
					}
					
					
	//打开一个新的下载弹框					
					final DownExcelDialogBuilder2 tipDialog = new DownExcelDialogBuilder2(activity,
							"重新下载", "取消下载", fileUrl);
					tipDialog.show();
					// The new dialog shows the same file name, read from this dialog's name view,
					// which keeps its text after dismissal.
					tipDialog.setexcelName(tv_excelname.getText().toString());
					// Its submit button and line view are hidden before the dialog is passed to
					// the download.
					tipDialog.getSubmitBtn().setVisibility(View.GONE);
					tipDialog.getLineTv().setVisibility(View.GONE);
					
					DownloadUtil  downUtil=new DownloadUtil(activity);
					downUtil.downloadExcel(fileUrl, tipDialog);
					
				}
			});

			

			Button btn_cancle = (Button) v1.findViewById(R.id.btn_cancle);
			btn_cancle.setText(str_cancle);
			btn_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hidden();
					// Cancel only dismisses and notifies; no download is started.
					if (onCancleClickListener != null) {
						onCancleClickListener.onCancleClick();
					}
				}
			});
		}

	}

	/**
	 * 隐藏对话框
	 */
	public void hidden() {

		if (proDia != null) {
			proDia.dismiss();
		}
	}

	public OnSubmitClickListener getOnSubmitClickListener() {
		return onSubmitClickListener;
	}

	public void setOnSubmitClickListener(
			OnSubmitClickListener onSubmitClickListener) {
		this.onSubmitClickListener = onSubmitClickListener;
	}

	public OnCancleClickListener getOnCancleClickListener() {
		return onCancleClickListener;
	}

	public void setOnCancleClickListener(
			OnCancleClickListener onCancleClickListener) {
		this.onCancleClickListener = onCancleClickListener;
	}

	public interface OnSubmitClickListener {
		public void onSubmitClick();
	}

	public interface OnCancleClickListener {
		public void onCancleClick();
	}
}
