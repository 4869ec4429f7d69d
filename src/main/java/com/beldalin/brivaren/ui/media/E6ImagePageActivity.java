/*
 * Displays a swipeable, zoomable gallery of image URIs passed as a string list in the intent. It
 * starts at the requested position and updates a "照片 (n/total)" title on each page change. The
 * pager adapter builds one PhotoView per page and hands its URI straight to Universal Image Loader
 * with shared display options. Each selection also schedules, 300 ms later, a minimum-scale reset
 * on the most recently built PhotoView and a forced rebuild of every live page through the
 * mChildCount countdown. initUI and then initData fill the fields, in that order, before the
 * adapter or listener can run.
 */
package com.beldalin.brivaren.ui.media;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;

public class E6ImagePageActivity extends Activity {
    public static final String INTENT_PARAMETER_PAGE_POS = "position";
    public static final String INTENT_PARAMETER_LIST_URI = "picUrls";
    @ViewInject(id = R.id.tv_title)
    private TextView titleTv;
    private static final String TAG = "E6ImagePageActivity";
    /**
     * Comes from the intent's string list and must be non-null; its size sets both the title total
     * and the page count.
     */
    private List<String> mListUrI;
    private E6ViewHackyPager mIpImage;
    private Context mContext;
    private int mPagerPosition;
    private ImageLoader mImageLoader;
    private ImagePagerAdapter mImagePagerAdapter;
    /**
     * Holds the view from the latest instantiateItem call, which may be a neighbour of the page on
     * screen.
     */
    private PhotoView mPhotoView;
    private DisplayImageOptions mOptions;
    @ViewInject(id = R.id.btn_common_back)
    private Button btn_common_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_page);
        // initData depends on the pager and title view that initUI has just found.
        initUI();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush resume and pause are paired across onResume and onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void initData() {
        mContext = this;
        mListUrI = new ArrayList<String>();
        // Defaults to the first page; position 2 in a list of 4 shows "照片 (3/4)" while the pager
        // moves there.
        mPagerPosition = getIntent().getIntExtra(INTENT_PARAMETER_PAGE_POS, 0);
        mListUrI = getIntent().getStringArrayListExtra(INTENT_PARAMETER_LIST_URI);
        titleTv.setText("照片 (" + (mPagerPosition + 1) + "/" + mListUrI.size() + ")");
        // Uses the shared loader instance, configured with the library defaults when this activity
        // first reaches here.
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
            mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        if (mOptions == null) {
            // Stretches images to fill the view, shows the loading placeholder meanwhile, uses one
            // failure image for empty and failed URIs, and caches in memory and on disk.
            mOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .showStubImage(R.mipmap.bg_image_loading).showImageForEmptyUri(R.mipmap.bg_image_fail)
                    .showImageOnFail(R.mipmap.bg_image_fail).cacheInMemory(true).cacheOnDisc(true)
                    .build();
        }
        mImagePagerAdapter = new ImagePagerAdapter();
        mIpImage.setAdapter(mImagePagerAdapter);
        mIpImage.setOnPageChangeListener(mOnPageChangeListener);
        // Must follow setAdapter, because selecting a page needs the adapter's count.
        mIpImage.setCurrentItem(mPagerPosition);
    }

    private void initUI() {
        mIpImage = (E6ViewHackyPager) findViewById(R.id.ip_image_page);
        btn_common_back = (Button) findViewById(R.id.btn_common_back);
        titleTv = (TextView) findViewById(R.id.tv_title);
        btn_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 页面改变监听
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            // Every selection schedules its own delayed message, so several quick swipes each
            // trigger a reset.
            mDelayRecoverHandler.sendEmptyMessageDelayed(0, 300);// 延时恢复
            titleTv.setText("照片 (" + (pos + 1) + "/" + mListUrI.size() + ")");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void doLoadImage(String uri, ImageView imageView) {
        // The URI is passed unchanged, so it must already be in a form the loader accepts.
        mImageLoader.displayImage(uri, imageView, mOptions);
    }

    /**
     * 图片分页适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Counts down the pages to discard after each notifyDataSetChanged.
         */
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return mListUrI.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Creates a fresh PhotoView for this position, records it for the delayed reset, and
            // returns it as the page key.
            mPhotoView = new PhotoView(container.getContext());
            doLoadImage(mListUrI.get(position), mPhotoView);
            container.addView(mPhotoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return mPhotoView;
        }

        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        // 刷新后让已有页面重新创建
        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE for the first mChildCount live pages after a refresh, so the
            // pager recreates them. For example, 4 items and 3 live pages means 3 rebuilds,
            // leaving the counter at 1.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 延时恢复大小适应屏幕
     */
    private Handler mDelayRecoverHandler = new Handler() {
        // Every message reaching this handler triggers the reset, whatever its what value; the
        // handler runs on the main thread's looper.
        @Override
        public void dispatchMessage(Message msg) {
            // 恢复大小适应屏幕
            if (mPhotoView != null) {
                mPhotoView.setMinScale(1);
            }
            // 刷新视图
            mImagePagerAdapter.notifyDataSetChanged();

        }
    };

}
