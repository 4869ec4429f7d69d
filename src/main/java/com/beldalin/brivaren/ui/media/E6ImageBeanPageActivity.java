/*
 * Shows a swipeable, zoomable gallery of PictureAddBean pictures passed in the intent. It opens at
 * the given position and keeps a "照片 (n/total)" title in step with the page. Each page is a
 * PhotoView filled by Universal Image Loader, using the bean's remote URL or, failing that, its
 * local file path. On each page change a handler waits 300 ms, resets the minimum scale of the
 * last created PhotoView and forces the adapter to rebuild its live pages as new PhotoViews. The
 * adapter, listener, handler and doLoadImage all share mListUrI, mPhotoView and
 * mImagePagerAdapter, which initData sets before paging starts.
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
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.widget.E6ViewHackyPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import uk.co.senab.photoview.PhotoView;

public class E6ImageBeanPageActivity extends Activity {
    public static final String INTENT_PARAMETER_PAGE_POS = "position";
    public static final String INTENT_PARAMETER_LIST_BEAN = "picBeanLst";
    @ViewInject(id = R.id.tv_title)
    private TextView titleTv;
    private static final String TAG = "E6ImagePageActivity";
    /**
     * Holds the parcelable list from the intent; it must be non-null, because the title, getCount
     * and doLoadImage all read from it.
     */
    private List<PictureAddBean> mListUrI;
    private E6ViewHackyPager mIpImage;
    private Context mContext;
    private int mPagerPosition;
    private ImageLoader mImageLoader;
    private ImagePagerAdapter mImagePagerAdapter;
    /**
     * Always the view created last by instantiateItem, which the pager may build for a
     * neighbouring page rather than the page on screen.
     */
    private PhotoView mPhotoView;
    private DisplayImageOptions mOptions;
    @ViewInject(id = R.id.btn_common_back)
    private Button btn_common_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_page);
        // initUI runs first, because initData writes the title and sets the adapter on views that
        // initUI finds.
        initUI();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The JPush resume and pause calls sit in matching lifecycle methods.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    private void initData() {
        mContext = this;
        mListUrI = new ArrayList<>();
        // The position defaults to 0; with position 0 and three beans, the title reads "照片 (1/3)".
        mPagerPosition = getIntent().getIntExtra(INTENT_PARAMETER_PAGE_POS, 0);
        mListUrI = getIntent().getParcelableArrayListExtra(INTENT_PARAMETER_LIST_BEAN);
        titleTv.setText("照片 (" + (mPagerPosition + 1) + "/" + mListUrI.size() + ")");
        // Takes the library's shared loader instance and configures it with the default
        // configuration on first use by this activity.
        if (mImageLoader == null) {
            mImageLoader = ImageLoader.getInstance();
            mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
        if (mOptions == null) {
            // Pictures are stretched to the view size, and a loading placeholder shows until the
            // picture arrives. The failure image covers both empty and failed URIs, and results
            // are cached in memory and on disk.
            mOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .showStubImage(R.mipmap.bg_image_loading).showImageForEmptyUri(R.mipmap.bg_image_fail)
                    .showImageOnFail(R.mipmap.bg_image_fail).cacheInMemory(true).cacheOnDisc(true)
                    .build();
        }
        mImagePagerAdapter = new ImagePagerAdapter();
        mIpImage.setAdapter(mImagePagerAdapter);
        mIpImage.setOnPageChangeListener(mOnPageChangeListener);
        // Runs after setAdapter, since the pager has no pages to select until an adapter is
        // attached.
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
     * 图片分页适配器
     */
    public class ImagePagerAdapter extends PagerAdapter {
        /**
         * Counts the pages still to be forced out; notifyDataSetChanged sets it to the item count
         * and getItemPosition counts it down.
         */
        private int mChildCount = 0;

        @Override
        public int getCount() {
            return mListUrI.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Each page gets a new PhotoView, which is stored in mPhotoView for the delayed
            // handler, loaded, and added at full size; the view itself is the key returned to the
            // pager.
            mPhotoView = new PhotoView(container.getContext());
            doLoadImage(position, mPhotoView);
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
            // After a data change the pager asks about each live page, and the first mChildCount
            // answers are POSITION_NONE, so those pages are destroyed and created again. With 5
            // items and 3 live pages, all 3 are rebuilt and the counter stays at 2 until the next
            // reset.
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned by instantiateItem, which isViewFromObject matches by
            // identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 页面改变监听
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            // Each selection queues another message, so quick swipes run the reset several times,
            // each 300 ms after its own swipe.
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
    /**
     * 延时恢复大小适应屏幕
     */
    private Handler mDelayRecoverHandler = new Handler() {
        // Overriding dispatchMessage means every message sent here runs the reset, whatever its
        // what value. The no-argument constructor ties the handler to the main thread's looper,
        // where the activity is created.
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

    private void doLoadImage(int position, ImageView imageView) {
        String mPicUrl = "";
        if (!StringUtils.isNull(mListUrI.get(position).getPicLocPath())) {
            mPicUrl = "file://" + mListUrI.get(position).getPicLocPath();
        }
        if (!StringUtils.isNull(mListUrI.get(position).getPicUrl())) {
            mPicUrl = mListUrI.get(position).getPicUrl();
        }
        if (!StringUtils.isNull(mPicUrl)) {
            mImageLoader.displayImage(mPicUrl, imageView, mOptions);
        }
    }

}
