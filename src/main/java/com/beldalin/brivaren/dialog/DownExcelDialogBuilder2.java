/*
 * Shows a download-progress dialog for a spreadsheet file and, once the file is saved, opens it in
 * a viewer app. show() inflates the layout, keeps the view references and wires both buttons.
 * setTitle() then switches the dialog between its failed, succeeded and in-progress looks. That
 * switch also rewrites the cancel button's label, which the cancel handler later reads to decide
 * whether to open the file. The submit button restarts the download by passing the URL and this
 * builder to DownloadUtil, and setFilePath() supplies the path that the open step uses.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.apkload.DownloadUtil;
import com.beldalin.brivaren.report.TempDetailActivity;
import com.beldalin.brivaren.utils.NavUtils;

import java.io.File;

public class DownExcelDialogBuilder2 {
	private Dialog proDia;
	private Activity activity;
	private OnSubmitClickListener onSubmitClickListener;
	private OnCancleClickListener onCancleClickListener;
	private TextView lineTv, tv_excelname, tv_header;
	private ImageView img_download;
	private Button cancleBtn, submitBtn;
	/**
	 * fileurl is the address handed to DownloadUtil on each submit; the two button labels are
	 * applied only inside show().
	 */
	private String title, str_cancle, str_submit, fileurl = "";
	/**
	 * Read only in show(), so setCancleAble() must run before show() to affect the dialog.
	 */
	private Boolean isCancle=true;
	private String filepath = ""; // 下载好文件的路径

	public DownExcelDialogBuilder2(Activity ac, String str_s, String str_c, String fileurl2) {
		this.activity = ac;
		this.str_submit = str_s;
		this.str_cancle = str_c;
		this.fileurl = fileurl2;
	}

	public Button getSubmitBtn() {
		return submitBtn;
	}

	public Button getCancleBtn() {
		return cancleBtn;
	}

	public TextView getLineTv() {
		return lineTv;
	}
	
	public void setCancleAble(Boolean cancleAble){
		this.isCancle=cancleAble;
	}

	/**
	 * The view fields are null until show() has inflated the layout, so calls made earlier are
	 * silently ignored.
	 */
	public void setexcelName(String excelname) {
		if (tv_excelname != null)
			tv_excelname.setText(excelname);
	}

	public void setFilePath(String filepath) {
		this.filepath = filepath;
	}

	/**
	 * Only the exact strings 下载失败 (failed) and 下载成功 (succeeded) get their own styles; any other
	 * title gets the in-progress style. Only the failed state shows the submit button and divider,
	 * so the user can retry. Only the succeeded state relabels the cancel button 打开文件, which the
	 * cancel handler treats as the signal to open the file.
	 */
	public void setTitle(String titlestr) {
		if (tv_header != null) {
			if ("下载失败".equals(titlestr)) {
				tv_header.setTextColor(activity.getResources().getColor(R.color.red));
				img_download.setBackgroundResource(R.drawable.icon_download_fail);
				getSubmitBtn().setVisibility(View.VISIBLE);
				getCancleBtn().setVisibility(View.VISIBLE);
				getLineTv().setVisibility(View.VISIBLE);
				getCancleBtn().setText("取消下载");
			} else if ("下载成功".equals(titlestr)) {
				tv_header.setTextColor(activity.getResources().getColor(R.color.tx_black_222222));
				img_download.setBackgroundResource(R.drawable.icon_download_success);
				getSubmitBtn().setVisibility(View.GONE);
				getCancleBtn().setVisibility(View.VISIBLE);
				getLineTv().setVisibility(View.GONE);
				getCancleBtn().setText("打开文件");
			} else {
				img_download.setBackgroundResource(R.drawable.icon_downloading);
				tv_header.setTextColor(activity.getResources().getColor(R.color.tx_black_222222));
				getSubmitBtn().setVisibility(View.GONE);
				getCancleBtn().setVisibility(View.VISIBLE);
				getLineTv().setVisibility(View.GONE);
				getCancleBtn().setText("取消下载");
			}
			tv_header.setText(titlestr);
		}
	}

	/**
	 * Each call inflates new views and creates a new dialog, replacing proDia and every view
	 * field, so hidden() only dismisses the most recent one.
	 */
	public void show() {
		if (activity != null) {
			View viewinflate = activity.getLayoutInflater().inflate(R.layout.downexcel_dialog2, null);
			proDia = DialogBuilder.createDialogByView(activity,viewinflate , isCancle);
			proDia.show();
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);// 屏幕宽度

			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			int topLine = screenHeight / 4;

			// The frame takes four fifths of the screen width, e.g. 1080 px gives 864 px, and
			// fills its parent vertically.
			int diaWidth = screenWidth * 4 / 5;
			int diaHeight = screenHeight / 8;

			FrameLayout frameDialog = (FrameLayout) viewinflate
					.findViewById(R.id.framedialog);
			frameDialog.setLayoutParams(new FrameLayout.LayoutParams(diaWidth,
					FrameLayout.LayoutParams.MATCH_PARENT));

			tv_excelname = (TextView) viewinflate.findViewById(R.id.tv_excelname);
			tv_header = (TextView) viewinflate.findViewById(R.id.tv_header);
			img_download = (ImageView) viewinflate.findViewById(R.id.img_download);
			lineTv = (TextView) viewinflate.findViewById(R.id.tv_line);
			submitBtn = (Button) viewinflate.findViewById(R.id.btn_submit);
			submitBtn.setText(str_submit);
			submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The dialog is dismissed before the callback and shown again for the new download run.
					hidden();
					if (onSubmitClickListener != null) {
						onSubmitClickListener.onSubmitClick();
					}
					if (proDia != null) {
						proDia.show();
					}
					DownloadUtil extUtil = new DownloadUtil(activity);
					// The builder itself is passed along with the URL, so DownloadUtil receives a
					// reference to this dialog.
					extUtil.downloadExcel(fileurl, DownExcelDialogBuilder2.this);
				}
			});
			cancleBtn = (Button) viewinflate.findViewById(R.id.btn_cancle);
			cancleBtn.setText(str_cancle);
			cancleBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					hidden();
					if (onCancleClickListener != null) {
						onCancleClickListener.onCancleClick();
					}
					// The label doubles as state: it reads 打开文件 only after setTitle() was given
					// the success title, so a plain cancel stops here.
					if ("打开文件".equals(cancleBtn.getText().toString())) {
						Toast.makeText(activity, filepath, Toast.LENGTH_LONG)
								.show();
						// The empty string is the field's initial value and skips the open step,
						// although the toast above still runs.
						if(!"".equals(filepath)){
							try {
								// When the package named here is installed, the file goes straight
								// to one of its activities in read-only mode; otherwise a generic
								// view intent lets the system pick an app. Any exception from
								// either start, such as no matching activity, ends in the 无法打开文件
								// (cannot open file) toast.
								if (NavUtils.isAvilible(activity, "cn.wps.moffice_eng")) {// 有wps
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("OpenMode", "ReadOnly");
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// From Android N on, getFileUri() returns a content URI, which
									// the receiving app can read only with this grant.
									if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
										intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									intent.setAction("android.intent.action.VIEW");
									intent.setClassName("cn.wps.moffice_eng",
											"cn.wps.moffice.documentmanager.PreStartActivity2");
									intent.setData(getFileUri(filepath));
									intent.putExtras(bundle);
									activity.startActivity(intent);
								} else {
									Intent intent = getExcelFileIntent(filepath);
									activity.startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();				
								Toast.makeText(activity, "无法打开文件", Toast.LENGTH_LONG)
										.show();
							}			  
						}
					}
				}
			});
		}

	}

	/**
	 * From Android N, file URIs sent to other apps are rejected, so the path goes through
	 * FileProvider under the package name plus .e6FileProvider, which has to match a provider
	 * declared for the app; older versions use a plain file URI.
	 */
	public Uri getFileUri(String path) {
		  File apkFile = new File(path);
		  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			  return FileProvider.getUriForFile(activity,activity.getPackageName() + ".e6FileProvider", apkFile);
		   } else {
			  return Uri.fromFile(apkFile);
		   }
	}


/**
 * Builds a VIEW intent carrying the spreadsheet MIME type and the URI from getFileUri(), so any
 * installed app that handles that type can be chosen.
 */
public  Intent getExcelFileIntent(String param ){
    Intent intent = new Intent("android.intent.action.VIEW");  
    intent.addCategory("android.intent.category.DEFAULT");  
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
    	intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    Uri uri = getFileUri(param);  
    intent.setDataAndType(uri, "application/vnd.ms-excel");   
    return intent;  
} 

	/**
	 * Joins the external storage root and TempDetailActivity.excelDir with the platform separator;
	 * when storage is not mounted it shows the SD卡不可用 toast and returns an empty string.
	 */
	private String getUrl() {
		String url = "";
		String rootDirPath = "";
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			rootDirPath = Environment.getExternalStorageDirectory().getPath();
			url = rootDirPath + File.separator + TempDetailActivity.excelDir;

		} else {
			Toast.makeText(activity, "SD卡不可用", Toast.LENGTH_LONG).show();
		}
		return url;

	}

	/**
	 * 隐藏对话框
	 * 
	 */
	public void hidden() {
		if (proDia != null) {
			proDia.dismiss();
		}
	}

	/** 点击确定按钮事件 */
	public interface OnSubmitClickListener {
		public void onSubmitClick();
	}

	/** 点击取消按钮事件 */
	public interface OnCancleClickListener {
		public void onCancleClick();
	}

	public OnSubmitClickListener getOnSubmitClickListener() {
		return onSubmitClickListener;
	}

	public void setOnSubmitClickListener(
			OnSubmitClickListener submitClickListener) {
		this.onSubmitClickListener = submitClickListener;
	}

	public OnCancleClickListener getOnCancleClickListener() {
		return onCancleClickListener;
	}

	public void setOnCancleClickListener(
			OnCancleClickListener cancleClickListener) {
		this.onCancleClickListener = cancleClickListener;
	}
}
