/*
 * A bottom dialog for choosing between taking a photo and picking one from the album. show()
 * builds the dialog through DialogBuilder with the current cancelable flag, anchors its window to
 * the bottom, sizes the panel to the screen width and routes its three text views to one shared
 * listener. That listener dismisses the dialog, then by view id calls toPhotoGraph or toAlbumSel
 * on the callback given to the constructor. Cancel only dismisses, so the callback has no cancel
 * method. show() does nothing when the activity is null.
 */
package com.beldalin.brivaren.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;

/**
 * 图片或相册选择弹框
 */
public class PicSelDialog {
    private Activity activity;
    private Dialog myDialog;
    private Boolean isCancle = true;
    private PicSelCallback picSelCallBack;

    public PicSelDialog(Activity activity,PicSelCallback callback){
        this.activity = activity;
        this.picSelCallBack = callback;
    }

    /**
     * The flag is read at the next show(), so it must be set before that call to affect the
     * dialog.
     */
    public void setCancleAble(Boolean isCancle){
        this.isCancle = isCancle;
    }

    public void show(){
        if(activity != null){
            View picSelDia = activity.getLayoutInflater().inflate(R.layout.dialog_pic_select, null);
            myDialog = DialogBuilder.createDialogByView(activity, picSelDia, isCancle);
            myDialog.show();
            Window window = myDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            DisplayMetrics dm = new DisplayMetrics();
            // 获取屏幕宽、高用
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            FrameLayout carLay = (FrameLayout) picSelDia.findViewById(R.id.framedialog);

            // The panel is the full display width in pixels, for example 1080 on a screen 1080 px
            // wide; its height matches the parent inside the dialog.
            carLay.setLayoutParams(new android.widget.FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));

            TextView photoGraphTv = (TextView) picSelDia.findViewById(R.id.tv_photo_graph);
            TextView albumSelTv = (TextView) picSelDia.findViewById(R.id.tv_album_sel);
            TextView cancleTv = (TextView) picSelDia.findViewById(R.id.tv_cancle);
            photoGraphTv.setOnClickListener(tvClickListener);
            albumSelTv.setOnClickListener(tvClickListener);
            cancleTv.setOnClickListener(tvClickListener);
        }
    }

    public void hidden() {
        if (myDialog != null){
            myDialog.dismiss();
        }
    }


    /**
     * A field initializer assigns this listener before the constructor body runs, so it is ready
     * when show() attaches it.
     */
    private View.OnClickListener tvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_photo_graph:
                    //拍照
                    hidden();
                    picSelCallBack.toPhotoGraph();
                    break;
                case R.id.tv_album_sel:
                    //相册
                    hidden();
                    picSelCallBack.toAlbumSel();
                    break;
                // Cancel dismisses without calling the callback.
                case R.id.tv_cancle:
                    //取消
                    hidden();
                    break;
            }
        }
    };

    public interface PicSelCallback{
        void toPhotoGraph();
        void toAlbumSel();
    }
}
