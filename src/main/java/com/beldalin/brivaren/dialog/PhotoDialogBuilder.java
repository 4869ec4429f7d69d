/*
 * Shows a dialog with camera, album and cancel choices and forwards each tap to its own listener.
 * The listeners are plain fields set through setters, and the click handlers read them at tap
 * time. All three must therefore be set before the user taps, since none is null-checked. Each
 * choice dismisses the dialog first, then calls its listener. The dialog is built by
 * DialogBuilder, and BrivarenUtil supplies the panel's layout params.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.BrivarenUtil;

/**
 * 拍照和手机相册选择的弹框
 * 
 */
public class PhotoDialogBuilder {
	private Activity activity;
	private Dialog proDia;
	private OnPhotoAlbumClickListner onPhotoAlbum = null;
	private OnPhotoCameraClickListner onPhotoCamera = null;
	private OnBtnCancleClickListner onBtncancle = null;

	public PhotoDialogBuilder(Activity activity) {
		this.activity = activity;
	}
	
	public void show() {
		View view = activity.getLayoutInflater().inflate(R.layout.take_photo_dialog, null);
		proDia = DialogBuilder.createDialogByView(activity, view, true);
		// A touch outside the dialog dismisses it without calling onBtnCancle. That listener fires
		// only for the cancel button.
		proDia.setCanceledOnTouchOutside(true);
		proDia.show();

		FrameLayout carLay = (FrameLayout) view.findViewById(R.id.framedialog);
		carLay.setLayoutParams(BrivarenUtil.getDialogParams(activity));
		
		LinearLayout photoCamera = (LinearLayout) view.findViewById(R.id.photoCamera);
		LinearLayout photoAlbum = (LinearLayout) view.findViewById(R.id.photoAlbum);
		LinearLayout btnCancle = (LinearLayout) view.findViewById(R.id.btn_cancle);
		photoCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the listener runs, so the listener can start its
				// camera or album flow with the dialog already closed.
				hidden();
				onPhotoCamera.onPhotoCamera();
			}
		});
		photoAlbum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidden();
				onPhotoAlbum.onPhotoAlbum();
			}
		});
		
		btnCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidden();
				onBtncancle.onBtnCancle();
			}
		});

	}

	@SuppressWarnings("unused")
	private Dialog createDialogByView(Context content, View view, boolean cancelAble) {
		Dialog popWin = new Dialog(content, R.style.photoDialog);
		popWin.setCancelable(cancelAble);
		popWin.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return popWin;
	}
	
	/**
	 * Does nothing when show() has not yet created the dialog.
	 */
	public void hidden() {
		if (proDia != null)
			proDia.dismiss();
	}

	public OnPhotoAlbumClickListner getOnPhotoAlbum() {
		return onPhotoAlbum;
	}

	public void setOnPhotoAlbum(OnPhotoAlbumClickListner onPhotoAlbum) {
		this.onPhotoAlbum = onPhotoAlbum;
	}

	public OnPhotoCameraClickListner getOnPhotoCamera() {
		return onPhotoCamera;
	}

	public void setOnPhotoCamera(OnPhotoCameraClickListner onPhotoCamera) {
		this.onPhotoCamera = onPhotoCamera;
	}

	/**
	 * Each choice has its own single-method interface, so a caller sets one listener per button
	 * through the matching setter.
	 */
	public interface OnPhotoAlbumClickListner {
		void onPhotoAlbum();
	}
	
	public interface OnPhotoCameraClickListner {
		void onPhotoCamera();
	}
	
	public interface OnBtnCancleClickListner{
		void onBtnCancle();
	}

	public OnBtnCancleClickListner getOnBtncancle() {
		return onBtncancle;
	}

	public void setOnBtncancle(OnBtnCancleClickListner onBtncancle) {
		this.onBtncancle = onBtncancle;
	}

}
