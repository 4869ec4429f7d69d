/*
 * Collects a feedback text of 1 to 200 characters, a required contact phone and up to three photos
 * from the camera or gallery, then posts them to the server after a confirmation dialog. Each
 * added photo becomes a child view of picAddPanelLay whose tv_img_path TextView holds its file
 * path, and on save those paths are read back into picPaths. UploadRunnable then runs on a worker
 * thread, puts the fields into a JSON object encrypted by DES3 as the sid parameter, and attaches
 * the compressed images. The server's status comes back through uploadHandler, which closes the
 * loading dialog and either finishes the activity or shows a failure toast.
 */
package com.beldalin.brivaren.feedback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.PicSelDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 进行反馈 
 */
@SuppressLint({ "ShowToast", "SimpleDateFormat" })
public class FeedbackActivity extends MyBaseActivity {

	// 提交成功的标志
	private final int uploadSucess = 1;
	// 提交失败的标志
	private final int uploadFailed = 2;

	//指定相机返回码
	private static final int PHOTO_GRAPH = 8449;
	//指定相册返回码
	private static final int PHOTO_ALBUM=PHOTO_GRAPH + 1;

	 //输入文字
	private String inPuText = "";
	// 返回按钮，用于单选框列表的按钮
	@ViewInject(id = R.id.radio_back)
	private RadioButton back;
	// Holds one inflated pic_add_item view per chosen photo, so its child count is the photo
	// count, kept at most three by addImageClick and addPic2Lay.
	@ViewInject(id = R.id.lay_pic_panel)
	private LinearLayout picAddPanelLay;
	// ViewInject binds the click by name to addImageClick; the button is hidden once three photos
	// are shown and shown again when one is deleted.
	@ViewInject(id = R.id.btn_img_add, click = "addImageClick")
	private ImageButton imgAddBtn;
	@ViewInject(id = R.id.tv_pic_cnt)
	private TextView picCntTv;
	@ViewInject(id = R.id.tv_pic_max)
	private TextView picMaxTv;

	@ViewInject(id = R.id.tv_title)
	private TextView tv_title;

	@ViewInject(id = R.id.tv_phone)
	private TextView phoneTv;
	//保存按钮
	@ViewInject(id = R.id.bt_save)
	private Button saveBtn;
	// 字数统计
	@ViewInject(id = R.id.contextsize)
	private TextView textsize;
	//内容文字框
	@ViewInject(id = R.id.conlayText)
	private EditText conText;
	//电话输入框
	@ViewInject(id = R.id.telText)
	private EditText telText;
	@ViewInject(id = R.id.conlayreamrk)
	private LinearLayout conlayreamrk;

	// Read once in onCreate and later sent as webgisuserid inside the encrypted upload data.
	private String webgisUserId = "";  //用户id

	private UserMsgSharedPreference userMsg;
	private String localVersionCode = "";//版本号

	// Created on demand by showProgressDialog and set back to null by hideProgressDialog, so each
	// submission builds a new dialog with its own message.
	private Dialog loadingDialog;
	private CommonAlertDialog builder = null;
	// Sent as the type field of every upload; nothing here changes it from 1.
	private String type = "1";
	private Boolean btnTag = false;
	//进行图片的路径记录
	private List<String> picPaths;
	//拍摄图片的路径
	private String mPathImage;

	/** Called when the activity is first created. */
	@SuppressLint("NewApi") 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_msg);
		ActivityManager.getScreenManager().pushActivity(this);
		MobclickAgent.updateOnlineConfig(this);
		userMsg = new UserMsgSharedPreference(FeedbackActivity.this);
		// User id and version code come from shared preferences and are only read here, before
		// initData.
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		initData();

	}

	public void initData() {
		// inPuText is empty on first creation and is overwritten only after the save checks pass.
		conText.setText(inPuText);//初始化内容文字
		conText.setSelection(0);
		conText.setFocusable(true);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//初始化键盘
		conText.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the length in chars, e.g. typing three letters shows 3个字,
				// while an empty box shows a bare 0 and puts the cursor back at the start.
				if(!"".equals(conText.getText().toString())) {
					String size = "" + conText.getText().toString().length();
					textsize.setText(size+"个字");
				} else {
					textsize.setText("0");
					conText.setSelection(0);
					conText.setFocusable(true);
				}
			}
		});

		//电话号码点击事件
		phoneTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				builder = new CommonAlertDialog(FeedbackActivity.this, "服务咨询热线",
						getResources().getString(R.string.str_hotline), "免费拨打", "取消");
				builder.show();
				builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						builder.hidden();
						// ACTION_CALL places the call to the hotline directly instead of opening
						// the dialer.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
								+ getResources().getString(R.string.str_hotline)));
						startActivity(intent);
					}
				});
				builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
					@Override
					public void onCancleClick() {
						builder.hidden();
					}
				});
			}
		});

		// 左上角的返回按钮对应的事件
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				back();
				getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 默认初始化键盘关闭
			}
		});
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = conText.getText().toString();
				String phone = telText.getText().toString();
				// Checks run in order: empty content, content over 200 chars, then empty phone;
				// the first that fails shows its toast and nothing is sent.
				if (content.length() == 0) {
					Toast.makeText(FeedbackActivity.this, "请输入您宝贵的意见或者建议", Toast.LENGTH_LONG).show();
				} else if(content.length() > 200){
					Toast.makeText(FeedbackActivity.this, "最多可输入200个字符", Toast.LENGTH_LONG).show();
				}else {
					// Saved to the field because UploadRunnable reads inPuText, not the EditText,
					// for the content.
					inPuText = conText.getText().toString();
					if (StringUtils.isNull(phone)){
						Toast.makeText(FeedbackActivity.this, "请输入您的联系电话", Toast.LENGTH_LONG).show();
						return;
					}
					// Each child's tv_img_path text gives one path, so picPaths follows the
					// on-screen order of the thumbnails.
					int size = picAddPanelLay.getChildCount();
					picPaths = new ArrayList<String>();
					for (int i = 0;i<size; i++){
						String picPath = ((TextView)picAddPanelLay.getChildAt(i).findViewById(R.id.tv_img_path)).getText().toString();
						picPaths.add(picPath);
					}
					// A local dialog distinct from the hotline builder field; only its submit
					// button starts the upload.
					CommonAlertDialog builder = new CommonAlertDialog(FeedbackActivity.this, "提示", "确定提交您宝贵的意见？");
					builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							showProgressDialog("正在提交数据...");
							// The upload runs off the UI thread and reports its outcome only
							// through uploadHandler messages.
							new Thread(new UploadRunnable()).start();
						}
					});
					builder.show();
				}
			}
		});
	}
	//添加图片事件
	public void addImageClick(View view) {
		// At three photos a toast is shown instead of the picker dialog.
		if (picAddPanelLay.getChildCount() >= 3) {
			ToastUtils.show(this, "最多上传三张照片");
		} else {
			(new PicSelDialog(this,picSelCallBack)).show();
		}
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

	// 启动照相添加照片
	public void enterPhotoGraph() {
		// Builds a cache-dir path with a timestamped .jpg name for the camera to write into.
		mPathImage = getImagePath() + getImageFileName();
		UserMsgSharedPreference userMsg = new UserMsgSharedPreference(FeedbackActivity.this);
		// Stored in preferences so onActivityResult reads the path from there rather than relying
		// on the field surviving while the camera app runs.
		userMsg.setmPathImage(mPathImage);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(mPathImage));
		startActivityForResult(intent, PHOTO_GRAPH);
	}
	public void enterAlbumSel() {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, PHOTO_ALBUM);
	}
	public String getImagePath() {
		File dir = getExternalCacheDir();
		if (dir == null) {
			// Without an external cache dir, a cache folder beside the external files dir is used
			// instead.
			dir = new File(getExternalFilesDir("").getParentFile(), "cache");
		}
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath() + "/";
	}
	public String getImageFileName() {
		// S is milliseconds, so two shots taken within the same second still get different names.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss_SS");
		String timeStamp = dateFormat.format(new java.sql.Timestamp(System.currentTimeMillis()));
		return timeStamp + ".jpg";
	}
	/**
	 * 得到表示文件的uri, 要调整7.0权限
	 */
	public Uri getImageFileUri(String imagePath) {
		File file = new File(imagePath);
		Uri imageFileUri;
		// From Android 7.0 a file uri handed to another app is refused, so a FileProvider uri is
		// built whose authority, the package name plus .e6FileProvider, must match a provider
		// declared in the manifest.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			imageFileUri = FileProvider.getUriForFile(this, getPackageName() + ".e6FileProvider", file);
		} else {
			imageFileUri = Uri.fromFile(file);
		}
		return imageFileUri;
	}
	/**
	 * 处理照相返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results skip both cases and go straight to super.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PHOTO_GRAPH:
					UserMsgSharedPreference userMsg = new UserMsgSharedPreference(FeedbackActivity.this);
					mPathImage = userMsg.getmPathImage();
					addPic2Lay();
					break;
				case PHOTO_ALBUM:
					// The picked content uri is queried for its DATA column to get a file path,
					// which addPic2Lay and later the upload need.
					Uri uri = ImageUtil.geturi(this,data);
					String[] proj = {MediaStore.Images.Media.DATA};
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					if (cursor != null) {
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						mPathImage = cursor.getString(column_index);
						addPic2Lay();
					}else {
						ToastUtils.show(this,"选择照片失败");
						return;
					}
					break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 增加照片到选择框中
	 */
	public void addPic2Lay() {
		try{
			// Guards against an empty path, e.g. when nothing was stored in preferences.
			if (StringUtils.isNull(mPathImage)) {
				ToastUtils.show(FeedbackActivity.this,"图片为空");
				return;
			}
			final View view =  getLayoutInflater().inflate(R.layout.pic_add_item, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 40px right margin spaces the thumbnails apart in the row.
			layoutParams.setMargins(0, 0, 40, 0);
			view.setLayoutParams(layoutParams);
			ImageView picImgv = (ImageView) view.findViewById(R.id.img_pic);
			// Decodes a small 128x128 preview; the full file is only compressed at upload time.
			picImgv.setImageBitmap(ImageUtil.getimage(mPathImage, 128, 128));
			((TextView)view.findViewById(R.id.tv_img_path)).setText(mPathImage);
			ImageView delBtn = (ImageView) view.findViewById(R.id.btn_del_img);
			delBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view1) {
					// Removing the item lowers the child count, so the counter is refreshed and
					// the add button is shown again.
					picAddPanelLay.removeView(view);
					picCntTv.setText(String.valueOf(picAddPanelLay.getChildCount()));
					imgAddBtn.setVisibility(View.VISIBLE);
				}
			});
			picAddPanelLay.addView(view);
			int cnt = picAddPanelLay.getChildCount();
			picCntTv.setText(String.valueOf(cnt));
			// Hides the add button once the third photo is shown, matching the limit in
			// addImageClick.
			if (cnt >=3) {
				imgAddBtn.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void showProgressDialog(String msg) {
		// The message only takes effect when the dialog is created; a dialog still held is reused
		// as is.
		if (loadingDialog == null) {
			loadingDialog = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
		}
		loadingDialog.show();
	}
	public void hideProgressDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void back() {
		finish();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled by back(), which finishes the activity, and returns false
		// instead of passing the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 提交意见反馈到服务端的Url
	private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/InsFeedbackInfoAjax"; 
	/**
	 * 上传到服务端
	 */
	private Handler uploadHandler = new Handler() {

		// The Handler is built with no Looper while the activity is constructed, so messages from
		// the worker thread are handled on the main thread where dialogs and toasts may be
		// touched.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case uploadSucess:
					hideProgressDialog();
					ToastUtils.show(FeedbackActivity.this,"信息提交成功,谢谢您的反馈！");
					FeedbackActivity.this.finish();
					break;
				case uploadFailed:
					hideProgressDialog();
					ToastUtils.show(FeedbackActivity.this,"数据提交失败");
					break;
			}
			super.handleMessage(msg);
		}

	};

	private class UploadRunnable implements Runnable {
		@Override
		public void run() {
			try {
				AjaxParams ajaxParams = new AjaxParams();
				// The content goes both as a plain contentText parameter and inside the encrypted
				// JSON.
				ajaxParams.put("contentText", inPuText);
				JSONObject data = new JSONObject();
				// The advice field appends a #Android# marker plus device brand and model, e.g.
				// text#Android#BrandModel.
				data.put("advice", inPuText+"#Android#"+ Build.BRAND +Build.MODEL);
				data.put("type", type);
				data.put("tel", telText.getText().toString());
				data.put("version", localVersionCode);
				data.put("webgisuserid", webgisUserId);
				data.put("token", userMsg.getToken());
				DES3 des3 = new DES3();
				String sid = des3.encrypt(data.toString());
				// Any + in the encrypted text is sent as %2B so it is not read as a space when the
				// form is decoded.
				sid = sid.replace("+", "%2B");
				ajaxParams.put("sid", sid);
				//带上多张照片
				for (int i = 0;i < picPaths.size(); i++) {
					//将图片压缩到768*1024
					ajaxParams.put("pic" + (i + 1), ImageUtil.getCmpImg2Stream(picPaths.get(i), 768, 1024));
				}
				// The worker thread gets its own Looper; Looper.loop() below blocks this thread
				// until a callback calls looper.quit().
				Looper.prepare();
				final Looper looper = Looper.myLooper();
				FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
				// Timeout of 1000*60*5 = 300000 ms, i.e. five minutes, to allow for large photo
				// uploads.
				finalHttp.configTimeout(1000 * 60 * 5);
				finalHttp.post(urlPrex, ajaxParams,
						new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String result) {
								try {
									JSONObject obj1 = new JSONObject(result);
									// Success only when the reply has a status field equal to the
									// string 1; any other reply, or invalid JSON, counts as
									// failure.
									if (obj1.has("status")&&"1".equals(obj1.getString("status"))) {
										Message message = new Message();
										message.what = uploadSucess;
										uploadHandler.sendMessage(message);
									} else {
										Message message = new Message();
										message.what = uploadFailed;
										uploadHandler.sendMessage(message);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Message message = new Message();
									message.what = uploadFailed;
									uploadHandler.sendMessage(message);
								}
								// Quitting ends Looper.loop() so the worker thread can finish
								// after the result is posted.
								looper.quit();
							}
							@Override
							public void onFailure(Throwable t, String strMsg) {
								t.printStackTrace();
								Message message = new Message();
								message.what = uploadFailed;
								uploadHandler.sendMessage(message);
								looper.quit();
							}

						});
				Looper.loop();
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception while building the request, such as failed encryption or image
				// compression, is reported as a failed upload.
				uploadHandler.sendEmptyMessage(uploadFailed);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the page timing begun by onPageStart in onResume, so every resume/pause pair is
		// counted once.
		MobclickAgent.onPageEnd("FeedbackActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FeedbackActivity");
		MobclickAgent.onResume(this);
	}

}
