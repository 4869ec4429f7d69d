/*
 * Wraps a list-picking dialog that is built anew on each call to show(). The setters only take
 * effect if they are called before show(), because show() reads their fields when it creates the
 * Dialog. show() inflates the layout, creates and shows the dialog through DialogUtils with the
 * cancelable flag, stretches the root frame to the screen size and binds allLst to a
 * SpeechItemSelectAdapter. Tapping a row dismisses the dialog, then hands the adapter's item at
 * that position to the callback. The search box is hidden, but its watcher still filters the
 * adapter by name whenever its text changes.
 */
package com.beldalin.brivaren.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ItemBean;
import com.beldalin.brivaren.ui.adapter.SpeechItemSelectAdapter;
import com.beldalin.brivaren.utils.DialogUtils;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeechItemSelectDialog {
    private Dialog myDialog;
    /**
     * 是否可以取消
     */
    private Boolean isCancle = true;

    /**
     * With a null activity, show() does nothing, so myDialog stays null and hidden() becomes a
     * no-op.
     */
    private Activity activity;
    /**
     * 回调接口
     */
    private ItemClickCallBack itemClickCallBack;
    /**
     * 全部内容
     */
    private List<ItemBean> allLst;
    /**
     * 数据适配器
     */
    private SpeechItemSelectAdapter itemAdapter;
    /**
     * 是否显示搜索框
     */
    private boolean showSearch = false;
    /**
     * 是否含有顶部提示和右侧关闭
     */
    private boolean topAndCloseShow = false;

    public SpeechItemSelectDialog(Activity activity,
                                  List<ItemBean> myLst,
                                  ItemClickCallBack itemClickCallBack) {
        this.activity = activity;
        // The list is stored by reference; the adapter, the tips count and the filter all read
        // this same list.
        allLst = myLst;
        this.itemClickCallBack = itemClickCallBack;
    }

    /**
     * 设置是否可以取消
     *
     * @param myCancle
     */
    public void setCancleAble(Boolean myCancle) {
        isCancle = myCancle;
    }

    /**
     * 设置是否显示搜索
     *
     * @param showSearch
     */
    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    /**
     * 设置是否显示顶部提示和关闭
     *
     * @param topAndCloseShow
     */
    public void setTopAndCloseShow(boolean topAndCloseShow) {
        this.topAndCloseShow = topAndCloseShow;
    }


    /**
     * show 显示执行方法
     */
    public void show() {
        if (activity != null) {
            View myView = activity.getLayoutInflater().inflate(R.layout.item_select_speech, null);
            // The cancelable flag is read here, so setCancleAble has no effect after show().
            myDialog = DialogUtils.createDialogByView(activity, myView, isCancle);
            myDialog.show();
            // 获取屏幕的宽和高
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int quarterHeight = screenHeight / 4;
            int mQuarterHeight = screenHeight / 8;
            int mWidth = screenWidth * 4 / 5;
            FrameLayout frameLayout = myView.findViewById(R.id.framedialog);
            // The frame takes the raw display pixels from getMetrics; for example, a 1080x2340
            // display gives a 1080x2340 frame.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            frameLayout.setLayoutParams(params1);
            // 数据
            final EditText et_search = myView.findViewById(R.id.et_search);
            final ListView lstItemData = myView.findViewById(R.id.lst_item_data);
            LinearLayout llClose = myView.findViewById(R.id.lay_close);
            LinearLayout layTopTips = myView.findViewById(R.id.lay_top_tips);
            TextView tvTips = myView.findViewById(R.id.tv_tips);
            // 搜索框始终隐藏
            et_search.setVisibility(View.GONE);
            // 数据源填充
            itemAdapter = new SpeechItemSelectAdapter(activity, allLst);
            lstItemData.setAdapter(itemAdapter);
            lstItemData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is already dismissed when the callback runs. The position indexes
                    // the adapter's current list, which may be the filtered one.
                    hidden();
                    // 回调并传值
                    itemClickCallBack.doItemSel((ItemBean) itemAdapter.getItem(position));
                }
            });

            // 顶部
            if (topAndCloseShow) {
                llClose.setVisibility(View.VISIBLE);
                layTopTips.setVisibility(View.VISIBLE);
                // The count comes from the full list, not from any filtered subset.
                tvTips.setText("识别到" + allLst.size() + "辆车");

                llClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hidden();
                    }
                });
            }
            // EditText监听
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String mTxt = et_search.getText().toString();
                    // Empty text, as judged by StringUtils.isNull, rebinds the full list.
                    if (StringUtils.isNull(mTxt)) {
                        // 绑定全部数据并刷新
                        itemAdapter.setIbLst(allLst);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        // 筛选符合条件的数据并重新绑定
                        List<ItemBean> filterLst = new ArrayList<>();
                        for (int i = 0; i < allLst.size(); i++) {
                            // This is a plain, case-sensitive substring match on getName; for
                            // example, "12" keeps every name that contains "12" anywhere.
                            if (allLst.get(i).getName().contains(mTxt)) {
                                filterLst.add(allLst.get(i));
                            }
                        }
                        itemAdapter.setIbLst(filterLst);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * hidden 隐藏
     */
    public void hidden() {
        // Guards against hidden() being called before show(), or after show() returned early.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    /**
     * interface ItemClickCallBack 选择回调接口
     */
    public interface ItemClickCallBack {
        void doItemSel(ItemBean item);
    }
}
