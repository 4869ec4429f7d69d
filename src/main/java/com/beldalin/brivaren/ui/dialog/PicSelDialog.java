/*
 * Shows a dialog at the bottom of the screen that offers to take a photo or pick one from the
 * album, and passes the choice to a PicSelCallback. The constructor stores the activity and
 * callback, and setCancleAble may change cancelability before show builds the dialog. show
 * inflates the layout, creates and displays the dialog, and wires its three text rows to one
 * shared click listener. Each click first dismisses the dialog through hidden, then calls the
 * matching callback method; the cancel row only dismisses.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.DialogUtils;

public class PicSelDialog {

    private Activity activity;
    private Dialog myDialog;
    private PicSelCallback picSelCallBack;//回调

    /**
     * Read only when show builds the dialog, so setCancleAble must be called before show to take
     * effect.
     */
    private Boolean isCancle = true;

    public interface PicSelCallback{
        void toPhotoGraph();//拍照
        void toAlbumSel();//选照片
    }

    /**
     * 选取照片对话框
     * @param picSelCallBack 回调
     */
    public PicSelDialog(Activity activity, PicSelCallback picSelCallBack) {
        this.activity=activity;
        this.picSelCallBack=picSelCallBack;
    }

    /**
     * 是否可点击取消
     * @param isCancle
     */
    public void setCancleAble(Boolean isCancle) {
        this.isCancle=isCancle;
    }

    /**
     * 显示dialog
     */
    public void show() {
        // With a null activity show does nothing, and hidden still dismisses any dialog from an
        // earlier show.
        if(activity!=null) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_pic_select, null);
            myDialog= DialogUtils.createDialogByView(activity,view,isCancle);
            myDialog.show();
            myDialog.getWindow().setGravity(Gravity.BOTTOM);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            FrameLayout fragmentDialog = (FrameLayout) view.findViewById(R.id.framedialog);
            // Stretches the root frame to the full display width in pixels, so the bottom panel
            // spans the screen.
            fragmentDialog.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView tvPhotoGraph = (TextView) view.findViewById(R.id.tv_photo_graph);
            TextView tvAlbumSel = (TextView) view.findViewById(R.id.tv_album_sel);
            TextView tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
            tvPhotoGraph.setOnClickListener(tvClickListener);
            tvAlbumSel.setOnClickListener(tvClickListener);
            tvCancle.setOnClickListener(tvClickListener);
        }
    }

    /**
     * Does nothing until show has created a dialog.
     */
    public void hidden(){
        if(myDialog!=null){
            myDialog.dismiss();
        }
    }

    private View.OnClickListener tvClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every branch dismisses first; the photo and album branches then call the callback,
            // and clicks from any other view are ignored.
            switch (v.getId()){
                case R.id.tv_album_sel:
                    hidden();
                    picSelCallBack.toAlbumSel();
                    break;
                case R.id.tv_cancle:
                    hidden();
                    break;
                case R.id.tv_photo_graph:
                    hidden();
                    picSelCallBack.toPhotoGraph();
                    break;
            }
        }

    };
}
