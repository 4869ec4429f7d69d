/*
 * Shows a swipeable pager of images and videos that starts at the page index passed in the intent
 * and keeps a "current/total" title in step with the selected page. initUI looks up the views,
 * then initData reads the URI list, the optional comma-separated caption list and the start index,
 * sets up the image loader and attaches ImagePagerAdapter. The adapter builds either an image page
 * or a video page for each URI, and video pages hand their VideoView to hander, which starts
 * playback once the page is built. Each page selection schedules mDelayRecoverHandler, which
 * resets the zoom floor and makes the adapter rebuild its pages.
 */
package com.beldalin.brivaren.ui.media;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.E6ViewHackyPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;

public class E6ImagePageSecuritActivity extends Activity {

    /**
     * Intent extra keys: picUrls is a string ArrayList of media URIs, content is a string
     * ArrayList of captions in the same order, and position is the starting page index, which
     * defaults to 0 when absent.
     */
    public final static String INTENT_PARAMETER_LIST_URI = "picUrls";
    public final static String INTENT_PARAMETER_LIST_CONTENT = "content";
    public final static String INTENT_PARAMETER_PAGE_POS = "position";
    private static final String TAG = "E6ImagePageActivity";

    @ViewInject(id = R.id.btn_common_back)
    private ImageView btn_common_back;
    @ViewInject(id = R.id.tv_title)
    private TextView titleTv;

    /**
     * Display metrics read in initUI; video pages are sized to their full pixel width and height.
     */
    DisplayMetrics dm;

    private List<String> mListUrI; // 图片或者视频路径
    /**
     * Optional captions in the same order as mListUrI. Each entry is split on commas into event
     * name, speed, GPS time and an optional address, so an entry needs at least three fields.
     */
    private List<String> mContentLst;
    private Context mContext;
    private int mPagerPosition;
    private E6ViewHackyPager mIpImage;
    private ImagePagerAdapter mImagePagerAdapter;
    private LayoutInflater inflater;
    // 适配图片
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    /**
     * Holds only the PhotoView of the most recently instantiated image page, and
     * mDelayRecoverHandler acts on that one view.
     */
    private PhotoView mPhotoView;
    /**
     * Holds the VideoView of the most recently built video page; playback uses the view carried in
     * each message, not this field.
     */
    VideoView videoView;

    /**
     * msg.what is a page index into mListUrI. The URI at that index is played in the VideoView
     * carried in msg.obj, which belongs to the page built for that index.
     */
    private Handler hander=new Handler(){

        // The handler is created on the main thread, so this runs after instantiateItem has
        // returned and the page's view has been added to the pager.
        public void handleMessage(Message msg) {
            int position = msg.what;
            Uri localUri=Uri.parse(mListUrI.get(position));
            VideoView targetView = (VideoView) msg.obj;
            targetView.setVideoURI(localUri);
            targetView.start();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_securit_image_page);
        // initUI must run first, because initData writes to titleTv and mIpImage, and only initUI
        // assigns them.
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle hook into the push library, paired with the call in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mContext = this;
        mListUrI = new ArrayList<String>();
        // 获取数据
        mPagerPosition = getIntent().getIntExtra(INTENT_PARAMETER_PAGE_POS, 0);
        // Callers must pass the picUrls extra, because the title below and getCount both call
        // size() on this list.
        mListUrI = getIntent().getStringArrayListExtra(INTENT_PARAMETER_LIST_URI);
        mContentLst = getIntent().getStringArrayListExtra(INTENT_PARAMETER_LIST_CONTENT);
        // The title is one-based: a start index of 0 with five URIs shows "1/5".
        titleTv.setText((mPagerPosition+1)+"/"+mListUrI.size());
        if (mImageLoader == null) {
            // The loader is a shared singleton and is initialised with the default configuration
            // before any displayImage call.
            mImageLoader = ImageLoader.getInstance();
            mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        if (mOptions == null) {
            // Images are stretched exactly to the target view, a loading placeholder shows while
            // they load, a failure image covers empty or failed URIs, and results are cached in
            // memory and on disk.
            mOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .showStubImage(R.mipmap.bg_image_loading).showImageForEmptyUri(R.mipmap.bg_image_fail)
                    .showImageOnFail(R.mipmap.bg_image_fail).cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }

        mImagePagerAdapter = new ImagePagerAdapter();
        // setCurrentItem runs after the adapter is attached so the pager has pages to move to at
        // mPagerPosition.
        mIpImage.setAdapter(mImagePagerAdapter);
        mIpImage.setOnPageChangeListener(mOnPageChangeListener);
        mIpImage.setCurrentItem(mPagerPosition);
    }

    private void initUI() {
        dm = getResources().getDisplayMetrics();
        mIpImage = (E6ViewHackyPager) findViewById(R.id.ip_image_page);
        btn_common_back = (ImageView) findViewById(R.id.btn_common_back);
        titleTv = (TextView) findViewById(R.id.tv_title);

        btn_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The load is asynchronous and uses the shared mOptions, so the stub image stays in the view
     * until the loader delivers the bitmap.
     */
    private void doLoadImage(final String uri, final ImageView photoview) {
        mImageLoader.displayImage(uri, photoview, mOptions);
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int pos) {
            // Schedules the reset 300 ms later. mDelayRecoverHandler ignores the message's what
            // value.
            mDelayRecoverHandler.sendEmptyMessageDelayed(0, 300);
            // pos+1 is integer addition done before concatenation, so page index 3 shows "4/"
            // followed by the count.
            titleTv.setText(pos+1+"/"+mListUrI.size());
        }
    };
    /**
     * 内部类 图片显示适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * Number of getItemPosition calls still to answer with POSITION_NONE after the last
         * notifyDataSetChanged.
         */
        private int mChildCount = 0;
        @Override
        public void notifyDataSetChanged() {
            // Arms the counter before the pager queries item positions. Each query then returns
            // POSITION_NONE until the counter runs out, so the pager destroys and re-instantiates
            // its pages instead of keeping them.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }
        @Override
        public int getItemPosition(Object object) {

            // Example: with 4 URIs the next 4 calls return POSITION_NONE, and later calls fall
            // back to the default POSITION_UNCHANGED.
            if ( mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return mListUrI.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View mView;
            inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // This is a case-insensitive substring test over the whole URL. Anything lacking "jpg",
            // "jpeg" and "png" is treated as video.
            if ( !mListUrI.get(position).toLowerCase(Locale.ROOT).contains("jpg") && !mListUrI.get(position).toLowerCase(Locale.ROOT).contains("jpeg") && !mListUrI.get(position).toLowerCase(Locale.ROOT).contains("png") ) {
                // The layout is inflated without a parent, and the page is attached below with
                // explicit full-screen dimensions.
                mView = inflater.inflate(R.layout.layout_video_view,null);
                videoView = (VideoView) mView.findViewById(R.id.video_view);
                LinearLayout contentLay = (LinearLayout)mView.findViewById(R.id.lay_content);
                TextView eventNameTv = (TextView)mView.findViewById(R.id.tv_event_name);
                TextView gpsTimeTv = (TextView)mView.findViewById(R.id.tv_gps_time);
                TextView speedTv = (TextView)mView.findViewById(R.id.tv_speed);
                TextView gpsAddrTv = (TextView)mView.findViewById(R.id.tv_address);
                // Captions are shown only when the list is non-empty. In that case it is indexed
                // by position without a bounds check, so it must have an entry for every URI.
                if(mContentLst != null && mContentLst.size()>0){
                    contentLay.setVisibility(View.VISIBLE);
                    // Example: "Braking,60,noon" sets the speed text to "60KM/H" and leaves the
                    // address view unchanged, because only three fields exist.
                    String[] contentBuffer = mContentLst.get(position).split(",");
                    eventNameTv.setText(contentBuffer[0]);
                    speedTv.setText(contentBuffer[1]+"KM/H");
                    gpsTimeTv.setText(contentBuffer[2]);
                    if(contentBuffer.length>=4){
                        gpsAddrTv.setText(contentBuffer[3]);
                    }

                }else{
                    contentLay.setVisibility(View.INVISIBLE);
                }
                MediaController mediaController=new MediaController(mContext);
                // The controller is attached but hidden, so no playback controls appear over the
                // video.
                mediaController.setVisibility(View.GONE);  //此处设置为不可见，也可以设置为可见
                videoView.setMediaController(mediaController);
                int height = dm.heightPixels;
                int width = dm.widthPixels;
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
                videoView.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParamsV=new LinearLayout.LayoutParams(width,height);
                mView.setLayoutParams(layoutParamsV);
                // The width and height from dm make the video page fill the screen regardless of
                // the inflated layout's sizes.
                container.addView(mView,width,height);
                Message mes=new Message();
                mes.what=position;
                mes.obj=videoView;
                hander.sendMessage(mes);// what 为当前页位置，由 hander 据此开始播放视频
            }else{
                // Image pages fill the container and get their bitmap asynchronously through
                // doLoadImage.
                mView = inflater.inflate(R.layout.layout_image_view,null);
                mPhotoView = (PhotoView)mView.findViewById(R.id.imv_pic);
                LinearLayout contentLay = (LinearLayout) mView.findViewById(R.id.lay_content);
                TextView eventNameTv = (TextView) mView.findViewById(R.id.tv_event_name);
                TextView gpsTimeTv = (TextView) mView.findViewById(R.id.tv_gps_time);
                TextView speedTv = (TextView) mView.findViewById(R.id.tv_speed);
                TextView gpsAddrTv = (TextView) mView.findViewById(R.id.tv_address);
                if (mContentLst != null && mContentLst.size() > 0) {
                    contentLay.setVisibility(View.VISIBLE);
                    String[] contentBuffer = mContentLst.get(position).split(",");
                    eventNameTv.setText(contentBuffer[0]);
                    speedTv.setText(contentBuffer[1] + "KM/H");
                    gpsTimeTv.setText(contentBuffer[2]);
                    if(contentBuffer.length>=4){
                        gpsAddrTv.setText(contentBuffer[3]);
                    }
                } else {
                    contentLay.setVisibility(View.INVISIBLE);
                }
                doLoadImage(mListUrI.get(position),mPhotoView);
                container.addView(mView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            return mView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by the root view that instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Runs 300 ms after each page selection. It resets the last image page's minimum scale to 1.0
     * and calls notifyDataSetChanged, which rebuilds the pages through getItemPosition; rebuilt
     * video pages send fresh messages to hander and start playing again.
     */
    private Handler mDelayRecoverHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (mPhotoView != null) {
                mPhotoView.setMinScale(1.0f);
            }
            mImagePagerAdapter.notifyDataSetChanged();
        }
    };

}
