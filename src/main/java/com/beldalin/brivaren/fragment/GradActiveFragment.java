/*
 * Shows a promotional image for a parcelable "acitve" argument, keeping the image file in an
 * "Active" folder under the app cache and downloading it there when it is not cached yet. The
 * default layout stays visible until a bitmap is decoded from the cached or downloaded file, which
 * then replaces it. The info layout is always hidden, and the click handler on the container
 * branches on the bean's type. onDestroyView recycles the bitmap held in the shared field.
 */
package com.beldalin.brivaren.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GradActiveBean;
import com.beldalin.brivaren.util.FileUtils;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.StringUtils;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class GradActiveFragment extends Fragment {
	private Activity mContext;
	private LinearLayout layDefault;
	private FrameLayout layActive;
	private LinearLayout lay_active_infor;
	private ImageView imgActive;
	private GradActiveBean bean;
	/**
	 * Both objects are built from the same activity context.
	 */
	private UserMsgSharedPreference uspf, uspf_telphone;
	private Bitmap bitmap;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		View view = inflater.inflate(R.layout.fragment_dynamic_active, null);
		layDefault = (LinearLayout) view.findViewById(R.id.lay_default);
		layActive = (FrameLayout) view.findViewById(R.id.lay_active);
		lay_active_infor = (LinearLayout) view.findViewById(R.id.lay_active_infor);
		lay_active_infor.setVisibility(View.GONE);
		imgActive = (ImageView) view.findViewById(R.id.img_active);
		uspf = new UserMsgSharedPreference(mContext);
		uspf_telphone = new UserMsgSharedPreference(mContext);
		
		init();
		
		return view;
	}	
	
	private void init(){
		// The fragment must be created with an arguments bundle, or this call throws; the key
		// "acitve" must match the sender's spelling exactly.
		bean = (GradActiveBean) getArguments().getParcelable("acitve");
		if(bean!=null){
            layDefault.setVisibility(View.VISIBLE);
            imgActive.setVisibility(View.GONE);
            String savePath = FileUtils.getCachePath(mContext) + File.separator + "Active";
            File dir = new File(savePath);
            // Creates the cache folder first so the existence check and the download target have a
            // directory.
            if(!dir.exists()){
            	dir.mkdirs();
            }
            if(!StringUtils.isNull(bean.getPicUrl())){
	            // The file name comes from the URL, so the same URL maps to the same cache file
	            // and later displays read it from disk instead of downloading.
	            File file = new File(savePath, FileUtils.getFileName(bean.getPicUrl()));          	            	
	            if(file.exists()){
	            	bitmap = ImageUtil.getPathBitMap(file.getAbsolutePath(), 720, 350);
	            	imgActive.setImageBitmap(bitmap);
		            imgActive.setScaleType(ImageView.ScaleType.FIT_XY);
		            layDefault.setVisibility(View.GONE);
		            imgActive.setVisibility(View.VISIBLE);
	            }else{
	            	// Until the download succeeds the default layout stays shown; there is no
	            	// failure handler, so a failed download leaves it in place.
	            	downLoad(bean.getPicUrl(), savePath);
	            }
            }           
        }
		layActive.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Clicks are ignored when no bean was passed in.
				if(bean==null){
					return;
				}
				if("ny".equals(bean.getType())){
				}else if("aut".equals(bean.getType())){
				}else if("vrb".equals(bean.getType())){
					Intent intent = new Intent();
				}
			}
		});
	}
	private void downLoad(String url, String savePath){
		String fileName = FileUtils.getFileName(url);
		// Saves to the same folder and file name that init checks, so the next display finds the
		// file cached.
		HttpUtils.getSSLFinalClinet().download(url, savePath + File.separator + fileName,  new AjaxCallBack<File>() {     
		     @Override   
		     public void onSuccess(File t) {   
		    	 super.onSuccess(t);
		    	 bitmap = ImageUtil.getPathBitMap(t.getAbsolutePath(), 720, 350);
		    	 imgActive.setImageBitmap(bitmap);
		         imgActive.setScaleType(ImageView.ScaleType.FIT_XY);
		         layDefault.setVisibility(View.GONE);
		         imgActive.setVisibility(View.VISIBLE);
				} 
		});
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Recycling frees the bitmap's pixel memory when the view goes away; setting the field to
		// null keeps a later pass from touching the recycled bitmap.
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
	}
}
