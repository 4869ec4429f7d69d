/*
 * Rejects a waybill. The user enters a reason and attaches one to five photos taken with the
 * camera or picked from the gallery; each photo becomes a row in picsLay that stores its file path
 * in a TextView. On submit, a worker thread uploads all the compressed images in one request, then
 * sends the rejection with the image URL the server returned. The outcome reaches the main thread
 * through the Handler, which on success posts an EventBus event and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.PicSelDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeSignActivity extends BaseActivity {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.et_remark)
	private EditText remarkEt;

	@ViewInject(click = "addImg", id = R.id.img_add_pic)
	private ImageView addPicImg;

	@ViewInject(id = R.id.lay_pics)
	private LinearLayout picsLay;

	@ViewInject(click = "toResume", id = R.id.btn_resume)
	private Button resumeBtn;

	private String webgisUserId = "";

	private String localVersionCode = "";

	private UserMsgSharedPreference userMsg;

	private String orderId;

	private String mPathImage;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int PHOTO_GRAPH = 8449;// 拍照
	private static final int PHOTO_ALBUM = 8450;// 相册

	/**
	 * Message codes the upload thread sends to hander, so that dialog, toast and finish calls run
	 * on the main thread.
	 */
	private static final int upload_succss = 8209;
	private static final int upload_fail = 8210;

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * even though the messages come from the worker thread.
	 */
	private Handler hander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case upload_fail:
				stopDialog();
				ToastUtils.show(ResumeSignActivity.this, "拒签失败,请重新提交");
				break;

			case upload_succss:
				stopDialog();
				ToastUtils.show(ResumeSignActivity.this, "拒签成功");
				// Any EventBus subscriber for this string is told to reload its list before this
				// screen closes.
				EventBus.getDefault().post("refresh.wait.sign.lst");
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resume_sign);

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		orderId = getIntent().getStringExtra("orderId");

		titleTv.setText("拒签订单");
	}

	/**
	 * Checks run in order: first the reason must be filled, then at least one photo must be
	 * attached. The file paths are read back from each row's tv_img_path, so the rows in picsLay
	 * are the only record of the selected images.
	 */
	public void toResume(View view) {
		String remark = remarkEt.getText().toString();

		if (StringUtils.isNull(remark)) {
			ToastUtils.show(this, "请填写拒签原因");
			return;
		}

		int picNum = picsLay.getChildCount();
		if (picNum < 1) {
			ToastUtils.show(this, "最少上传一张照片");
			return;
		}

		List<String> picPaths = new ArrayList<String>();
		for (int k = 0; k < picNum; k++) {
			View picView = picsLay.getChildAt(k);
			TextView pathTv = (TextView) picView.findViewById(R.id.tv_img_path);
			picPaths.add(pathTv.getText().toString());
		}

		// The dialog is closed by the Handler once the worker reports success or failure.
		showLoadingDialog(R.string.loading);

		PicCmpUploadThread upThread = new PicCmpUploadThread(picPaths, remark);
		Thread theThread = new Thread(upThread);
		theThread.start();

	}

	/**
	 * Runs on its own thread because both postSync calls block until the server answers.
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
				JSONObject jsonO = new JSONObject();
				jsonO.put("version", localVersionCode);
				jsonO.put("webgisuserid", webgisUserId);
				jsonO.put("token", userMsg.getToken());
				jsonO.put("filetype", "2");

				DES3 des3 = new DES3();
				String sidS = des3.encrypt(jsonO.toString()).replace("+", "%2B");

				AjaxParams params = new AjaxParams();
				params.put("sid", sidS);

				// Images are sent as image1, image2 and so on, in the order their rows appear;
				// each one is compressed by ImageUtil before it is sent.
				for (int i = 0; i < picPaths.size(); i++) {
					String imgName = "image" + (i + 1);
					params.put(imgName, ImageUtil.getCmpImg2Stream(picPaths
							.get(i), 768f, 1024f));
				}

				FinalHttp finalH = HttpUtils.getSSLFinalClinet();
				String retStr = (String) finalH.postSync(
						YunUrlHelper.uploadFile(), params);
				JSONObject retObj = new JSONObject(retStr);

				// The rejection request is sent only after the upload succeeds, and it uses the
				// upload response's "data" string as imgurl.
				if (retObj.has("status")
						&& "1".equals(retObj.getString("status"))) {
					String imgUrl = retObj.optString("data");

					JSONObject jsonO1 = new JSONObject();
					jsonO1.put("version", localVersionCode);
					jsonO1.put("webgisuserid", webgisUserId);
					jsonO1.put("token", userMsg.getToken());

					jsonO1.put("waybillno", orderId);
					jsonO1.put("reason", remark);
					jsonO1.put("imgurl", imgUrl);

					// Longitude and latitude are sent as 0 and the address as empty.
					jsonO1.put("lon", 0);
					jsonO1.put("lat", 0);
					jsonO1.put("address", "");

					String sidS1 = new DES3().encrypt(jsonO1.toString()).replace("+",
							"%2B");
					AjaxParams params1 = new AjaxParams();
					params1.put("sid", sidS1);

					retStr = (String) finalH.postSync(YunUrlHelper
							.orderDenySignAjax(), params1);
					retObj = new JSONObject(retStr);
					// A status other than "1" in either response, or any exception, ends in
					// upload_fail. The exception detail is only printed, so the user sees the
					// generic failure toast.
					if (retObj.has("status")
							&& "1".equals(retObj.getString("status"))) {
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
			}

			catch (Exception e) {
				e.printStackTrace();
				Message msg = new Message();
				msg.what = upload_fail;
				hander.sendMessage(msg);
			}

		}

	}

	public void addImg(View view) {
		// Together with the check in toResume, this keeps the number of photos between one and
		// five.
		if (picsLay.getChildCount() >= 5) {
			ToastUtils.show(this, "最多上传五张照片");
			return;
		}

		new PicSelDialog(this, picSelCallBack).show();
	}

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled camera or gallery adds nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_GRAPH:// 拍照
				// The camera path is read back from shared preferences, where enterPhotoGraph
				// stored it, so it is still there if the activity is recreated while the camera is
				// open.
				UserMsgSharedPreference userInfo = new UserMsgSharedPreference(
						this);
				mPathImage = userInfo.getmPathImage();
				addPic2Lay();
				break;

			case PHOTO_ALBUM:
				// A gallery pick returns a content Uri; its DATA column is queried to get a file
				// path for the thumbnail and the upload.
				Uri uri = data.getData();
				if (uri == null) {
					return;
				}
				String[] proj = { MediaStore.Images.Media.DATA };

				Cursor actualimagecursor = managedQuery(uri, proj, null, null,
						null);
				if (actualimagecursor == null) {
					ToastUtils.show(this, "相册选择照片失败");
					return;
				} else {
					int actual_image_column_index = actualimagecursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					// startManagingCursor hands the cursor's lifecycle to the activity.
					startManagingCursor(actualimagecursor);
					mPathImage = actualimagecursor
							.getString(actual_image_column_index);

					addPic2Lay();
				}
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Inflates one photo row with a 10px right margin, shows a 128 by 128 thumbnail, stores the
	 * full path in the row for toResume, and makes the delete button remove that row. Any
	 * exception is only printed, so a failed row is simply not added.
	 */
	public void addPic2Lay() {
		try {
			if (StringUtils.isNull(mPathImage)) {
				ToastUtils.show(this, "图片为空");
				return;
			}

			final View view = getLayoutInflater().inflate(
					R.layout.item_pic_add, null);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 10, 0);
			view.setLayoutParams(layoutParams);

			ImageView delImg = (ImageView) view.findViewById(R.id.btn_del_img);

			ImageView showImg = (ImageView) view.findViewById(R.id.img_pic);
			Bitmap bitmap = ImageUtil.getimage(mPathImage, 128f, 128f);
			showImg.setImageBitmap(bitmap);

			TextView pathTv = (TextView) view.findViewById(R.id.tv_img_path);
			pathTv.setText(mPathImage);

			delImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					picsLay.removeView(view);
				}
			});

			picsLay.addView(view);
			picsLay.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void enterPhotoGraph() {
		// The file path is the image directory plus a timestamped name; it is also saved to
		// preferences for onActivityResult.
		mPathImage = getImagePath() + getImageFileName();

		UserMsgSharedPreference userInfo = new UserMsgSharedPreference(this);
		userInfo.setmPathImage(mPathImage);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageFileUri = getImageFileUri(mPathImage);
		// "output" is the value of MediaStore.EXTRA_OUTPUT, so the camera writes the full-size
		// photo to this file.
		intent.putExtra("output", imageFileUri);
		startActivityForResult(intent, PHOTO_GRAPH);
	}

	public void enterAlbumSel() {
		Intent album = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		album.setType("image/*");
		startActivityForResult(album, PHOTO_ALBUM);

	}

	public String getImagePath() {
		File fileAll;
		fileAll = new File("/sdcard/e6/e6manager/image/");

		// Creates the directory on first use; the returned path ends with a slash so a file name
		// can be appended directly.
		if (!fileAll.exists()) {
			fileAll.mkdirs();
		}

		return "/sdcard/e6/e6manager/image/";
	}

	public String getImageFileName() {
		// Names follow the pattern yyyy-MM-dd_HH-mm-ss_SS, where SS is the milliseconds, plus
		// ".jpg", so two photos taken in different milliseconds get different names.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd_HH-mm-ss_SS");
		Date now = new Timestamp(System.currentTimeMillis());

		return formatter.format(now) + ".jpg";
	}

	public Uri getImageFileUri(String pathName) {
		return Uri.fromFile(new File(pathName));
	}

	public void toBack(View view) {
		onBackPressed();
	}
}
