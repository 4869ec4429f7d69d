/*
 * Submits a refusal to sign for an order, with a written reason and one to five photos taken by
 * camera or picked from the gallery. Each chosen photo becomes a row in picsLay: a thumbnail, a
 * text view holding the file path, and a delete button. Those rows are the only record of which
 * photos were chosen. toResume checks the input and starts PicCmpUploadThread. That thread
 * compresses and uploads all the images in one request, then sends the refusal with the image URL
 * the server returned. It reports the outcome through hander, which runs on the main thread,
 * closes the dialog, and on success posts a refresh event and finishes.
 */
package com.beldalin.brivaren.order_sign;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.PicSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒签订单
 */
public class ResumeSignActivity extends MyBaseActivity {
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(id = R.id.et_remark)
	private EditText remarkEt;

	@ViewInject(id = R.id.lay_pics)
	private LinearLayout picsLay;
	@ViewInject(id = R.id.img_add_pic, click = "addImg")
	private ImageView addPicImg;
	@ViewInject(id = R.id.btn_resume, click = "toResume")
	private Button resumeBtn;

	/**
	 * mPathImage holds the most recently chosen photo path: enterPhotoGraph or onActivityResult
	 * sets it, and addPic2Lay reads it.
	 */
	private String mPathImage;
	private String orderId;

	private Dialog prodia;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * The images are uploaded to url first, and surl then receives the refusal that references
	 * them.
	 */
	private String url = UrlBean.getUrlPrex() + "/MgtApp/UploadFile";
	private String surl = UrlBean.getUrlPrex() + "/MgtApp/OrderDenySignAjax";

	/**
	 * These request codes let onActivityResult tell camera results from gallery results.
	 */
	private static final int PHOTO_GRAPH = 8449;
	private static final int PHOTO_ALBUM = 8450;

	/**
	 * The worker thread sends these message codes to hander.
	 */
	private static final int upload_succss = 8209;
	private static final int upload_fail = 8210;

	/**
	 * The Handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs there and can touch the dialog and show toasts.
	 */
	private Handler hander = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case upload_succss:
				hiddenLoadingDialog();
				ToastUtils.show(ResumeSignActivity.this, "拒签成功");
				// Posts the plain string "refresh.wait.sign.lst" on the default EventBus, so any
				// subscriber to String events receives it before this screen closes.
				EventBus.getDefault().post("refresh.wait.sign.lst");
				finish();
				break;
			case upload_fail:
				hiddenLoadingDialog();
				ToastUtils.show(ResumeSignActivity.this, "拒签失败,请重新提交");
				break;
			}
			super.handleMessage(msg);
		}
	};
	private PicSelDialog.PicSelCallback picSelCallBack = new PicSelDialog.PicSelCallback() {

		@Override
		public void toPhotoGraph() {
			enterPhotoGraph();
		}

		@Override
		public void toAlbumSel() {
			enterAlbumSel();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_sign);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// orderId is later sent to the server as waybillno.
		orderId = getIntent().getStringExtra("orderId");
		titleTv.setText("拒签订单");
	}

	public void toResume(View v) {

		String remark = remarkEt.getText().toString();
		// The reason is checked before the photos, so an empty reason is reported first even when
		// no photo is attached.
		if (StringUtils.isNull(remark)) {
			ToastUtils.show(ResumeSignActivity.this, "请填写拒签原因");
			return;
		}
		// Each child row of picsLay is one photo, so the child count is the photo count.
		int picsCount = this.picsLay.getChildCount();
		if (picsCount < 1) {
			ToastUtils.show(ResumeSignActivity.this, "最少上传一张照片");
			return;
		}
		List<String> picPaths = new ArrayList<String>();
		for (int i = 0; i < picsCount; i++) {
			View picView = this.picsLay.getChildAt(i);
			// The path is read back from the row's text view that addPic2Lay filled in.
			TextView tv = (TextView) picView.findViewById(R.id.tv_img_path);
			picPaths.add(tv.getText().toString());
		}
		// The dialog opens before the thread starts, and hander closes it on every outcome.
		showLoadingDialog();
		PicCmpUploadThread cmpPic = new PicCmpUploadThread(picPaths, remark);
		new Thread(cmpPic).start();
	}

	/**
	 * This work runs off the main thread because both postSync calls block until the server
	 * replies.
	 */
	private class PicCmpUploadThread implements Runnable {
		private List<String> picPaths;
		private String remark;

		public PicCmpUploadThread(List<String> picPaths, String remark) {
			this.picPaths = picPaths;
			this.remark = remark;
		}

		@Override
		public void run() {
			try {
				JSONObject obj = new JSONObject();
				obj.put("version", localVersionCode);
				obj.put("webgisuserid", webgisUserId);
				obj.put("token", userMsg.getToken());
				obj.put("filetype", "2");
				DES3 des = new DES3();
				String sid = des.encrypt(obj.toString());
				// Any '+' is escaped as %2B so that form decoding does not turn it into a space.
				sid = sid.replace("+", "%2B");
				AjaxParams params = new AjaxParams();
				params.put("sid", sid);
				// Each photo is compressed by ImageUtil.getCmpImg2Stream with 768 and 1024 and
				// sent under a numbered key, so three photos become image1, image2 and image3.
				for (int i = 0; i < picPaths.size(); i++) {
					InputStream is = ImageUtil
							.getCmpImg2Stream(picPaths.get(i), 768f, 1024f);
					params.put("image" + (i + 1), is);
				}
				FinalHttp fh=HttpUtils.getSSLFinalClinet();
				String uploadReturn = (String) fh.postSync(url, params);
				JSONObject jobj = new JSONObject(uploadReturn);
				// The refusal is only sent if the upload status is "1", and the upload's data
				// string is passed on as imgurl.
				if (jobj.has("status") && "1".equals(jobj.getString("status"))) {
					String imgUrl = jobj.optString("data");
					JSONObject obj2 = new JSONObject();
					obj2.put("version", localVersionCode);
					obj2.put("webgisuserid", webgisUserId);
					obj2.put("token", userMsg.getToken());
					obj2.put("waybillno", orderId);
					obj2.put("reason", remark);
					obj2.put("imgurl", imgUrl);
					// The coordinates are sent as 0 and the address as empty.
					obj2.put("lon", 0);
					obj2.put("lat", 0);
					obj2.put("address", "");
					DES3 des2 = new DES3();
					String sid2 = des2.encrypt(obj2.toString());
					sid2 = sid2.replace("+", "%2B");
					AjaxParams params2 = new AjaxParams();
					params2.put("sid", sid2);
					String strResult = (String) fh.postSync(surl, params2);
					JSONObject jobj2 = new JSONObject(strResult);
					// Success needs both requests to return status "1". Every other status and
					// every caught Exception sends upload_fail, so the dialog is closed either
					// way.
					if (jobj2.has("status")
							&& "1".equals(jobj2.getString("status"))) {
						Message msg = new Message();
						msg.what = upload_succss;
						hander.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = upload_fail;
						hander.sendMessage(msg);
					}
				} else {
					Message msg = new Message();
					msg.what = upload_fail;
					hander.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.what = upload_fail;
				hander.sendMessage(msg);
			} catch (Exception e2) {
				e2.printStackTrace();
				Message msg = new Message();
				msg.what = upload_fail;
				hander.sendMessage(msg);
			}
		}
	}

	/**
	 * 添加图片
	 * 
	 * @param v
	 */
	public void addImg(View v) {
		int picsCount = this.picsLay.getChildCount();
		// Five rows is the cap: with five photos present only a toast appears and no picker opens.
		if (picsCount >= 5) {
			ToastUtils.show(ResumeSignActivity.this, "最多上传五张照片");
			return;
		}
		new PicSelDialog(this, picSelCallBack).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_GRAPH:
				// The path is read back from the preference saved by enterPhotoGraph, not from the
				// field, which does not survive if the activity is recreated while the camera app
				// is in front.
				UserMsgSharedPreference userMsg = new UserMsgSharedPreference(
						this);
				this.mPathImage = userMsg.getmPathImage();
				addPic2Lay();
				break;
			case PHOTO_ALBUM:
				Uri localUri = data.getData();
				// A result without a Uri adds no row.
				if (localUri == null) {
					return;
				}
				// The DATA column of the gallery row gives the image's file path.
				Cursor cursor = managedQuery(localUri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (cursor == null) {
					ToastUtils
							.show(ResumeSignActivity.this, "相册选择照片失败");
					return;
				}
				int index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
				// The first row of the cursor is used as the picked image.
				cursor.moveToFirst();
				this.startManagingCursor(cursor);
				this.mPathImage = cursor.getString(index);
				addPic2Lay();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 添加图片控件
	 */
	public void addPic2Lay() {
		try {
			// An empty path shows a toast instead of adding a row.
			if (StringUtils.isNull(mPathImage)) {
				ToastUtils.show(this, "图片为空");
				return;
			}
			final View v = getLayoutInflater().inflate(R.layout.pic_add_item,
					null);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 10-pixel right margin separates the thumbnails.
			p.setMargins(0, 0, 10, 0);
			v.setLayoutParams(p);
			ImageView imgPic = (ImageView) v.findViewById(R.id.img_pic);
			// Only a small preview is decoded here, using ImageUtil.getimage with 128 and 128,
			// while the full file is compressed later at upload time.
			Bitmap bm = ImageUtil.getimage(mPathImage, 128f, 128f);
			imgPic.setImageBitmap(bm);
			TextView tvPath = (TextView) v.findViewById(R.id.tv_img_path);
			// The path stored here is the value toResume reads back for the upload.
			tvPath.setText(mPathImage);
			ImageView imgDel = (ImageView) v.findViewById(R.id.btn_del_img);
			imgDel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v1) {
					// Deleting a row lowers the child count that both the five-photo cap and the
					// one-photo minimum check.
					picsLay.removeView(v);
				}
			});

			picsLay.addView(v);
			// picsLay is made visible as soon as it has its first row.
			picsLay.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void enterPhotoGraph() {
		// The path is the image directory plus a timestamped file name, and the "output" extra
		// (MediaStore.EXTRA_OUTPUT) makes the camera app write the photo to that file.
		this.mPathImage = getImagePath() + getImageFileName();
		UserMsgSharedPreference userMsg = new UserMsgSharedPreference(this);
		userMsg.setmPathImage(this.mPathImage);
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", getImageFileUri(this.mPathImage));
		startActivityForResult(intent, PHOTO_GRAPH);
	}

	public void enterAlbumSel() {
		Intent intent = new Intent("android.intent.action.PICK",
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_ALBUM);
	}

	public String getImagePath() {
		// The directory is created if it is absent, and the returned path ends in '/' so a file
		// name can be appended directly.
		File file = new File("/sdcard/e6/e6manager/image/");
		if (!file.exists()) {
			file.mkdirs();
		}
		return "/sdcard/e6/e6manager/image/";
	}

	public String getImageFileName() {
		// The name is a timestamp down to milliseconds with a .jpg suffix, so photos taken at
		// different moments get separate files.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
		Timestamp t = new Timestamp(System.currentTimeMillis());
		return sdf.format(t) + ".jpg";
	}

	public Uri getImageFileUri(String filePath) {
		File file = new File(filePath);
		return Uri.fromFile(file);
	}

	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在提交数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	public void toBack(View v) {
		onBackPressed();
	}
}
