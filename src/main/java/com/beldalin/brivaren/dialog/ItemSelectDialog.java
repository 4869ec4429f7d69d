/*
 * Shows a single-choice list of ItemBean entries in a dialog sized against the screen, with an
 * optional search box and an optional header row that has a close button. The setters must be
 * called before show(), because show() reads isCancle, showSearch and topAndCloseShow only while
 * it builds the view. Tapping a row dismisses the dialog and then passes the tapped item to the
 * callback. Each edit of the search text rebuilds the adapter's list from allLst by name
 * substring, and text that StringUtils.isNull accepts restores the whole list.
 */
package com.beldalin.brivaren.dialog;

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
import com.beldalin.brivaren.adapter.ItemSelectAdapter;
import com.beldalin.brivaren.data.model.ItemBean;
import com.beldalin.brivaren.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

// 单选item选择对话框
public class ItemSelectDialog {

    private Activity activity;
    private Dialog myDialog;
    private List<ItemBean> allLst;
    private ItemSelectAdapter itemAdapter;
    private ItemClickCallBack itemClickCallBack;
    /**
     * Read only in show(), where it is passed to DialogBuilder.createDialogByView, so changing it
     * while a dialog is open has no effect on that dialog.
     */
    private Boolean isCancle = true;
    private boolean showSearch = false;
    private boolean topAndCloseShow = false;

    public interface ItemClickCallBack {
        void doItemSel(ItemBean ib);
    }

    /**
     * The list is kept by reference, so changes the caller makes to it later are seen by the next
     * search filter.
     */
    public ItemSelectDialog(Activity activity, List<ItemBean> allLst, ItemClickCallBack itemClickCB) {
        this.activity = activity;
        this.allLst = allLst;
        this.itemClickCallBack = itemClickCB;
    }

    public void setCancleAble(Boolean isCancle) {
        this.isCancle = isCancle;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    public void setTopAndCloseShow(boolean topAndCloseShow) {
        this.topAndCloseShow = topAndCloseShow;
    }


    // 显示对话框
    public void show() {
        // Without an activity nothing is built and myDialog is not assigned, so a following
        // hidden() does nothing.
        if (this.activity != null) {
            View dv = activity.getLayoutInflater().inflate(R.layout.dialog_item_select, null);
            myDialog = DialogBuilder.createDialogByView(activity, dv, isCancle);
            myDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dm.widthPixels;
            int h = dm.heightPixels;
            int hh = dm.heightPixels / 4;
            int hhh = h / 8;
            int ww = w * 4 / 5;
            // The frame is 4/5 of the screen width and 2/3 of its height; for example, a 1080x1920
            // screen gives an 864x1280 frame.
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ww, h * 2 / 3);
            FrameLayout df = (FrameLayout) dv.findViewById(R.id.framedialog);
            df.setLayoutParams(flp);
            EditText etSearch = (EditText) dv.findViewById(R.id.et_search);
            ListView lstData = (ListView) dv.findViewById(R.id.lst_item_data);
            LinearLayout lyClose = (LinearLayout) dv.findViewById(R.id.lay_close);
            LinearLayout lyTop = (LinearLayout) dv.findViewById(R.id.lay_top_tips);
            TextView tvTip = (TextView) dv.findViewById(R.id.tv_tips);
            etSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
            // A new adapter is made on each show(), so every showing starts from the full list and
            // no earlier filter carries over.
            itemAdapter = new ItemSelectAdapter(activity, allLst);
            lstData.setAdapter(itemAdapter);
            lstData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The dialog is dismissed before the callback runs, and the position is looked
                    // up through the adapter, whose list setIbLst replaces during search, rather
                    // than through allLst.
                    hidden();
                    itemClickCallBack.doItemSel((ItemBean) itemAdapter.getItem(i));
                }
            });

            if (topAndCloseShow) {
                lyClose.setVisibility(View.VISIBLE);
                lyTop.setVisibility(View.VISIBLE);
                // The count comes from allLst when the dialog is shown, so it does not follow the
                // search filter.
                tvTip.setText("识别到" + allLst.size() + "辆车");
                lyClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hidden();
                    }
                });
            }

            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This reads the EditText itself rather than s, and the two hold the same
                    // text.
                    String chkSt = etSearch.getText().toString();
                    if (StringUtils.isNull(chkSt)) {
                        itemAdapter.setIbLst(allLst);
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        List<ItemBean> tmpLst = new ArrayList<>();
                        for (int i = 0; i < allLst.size(); i++) {
                            // String.contains is a case-sensitive substring test, so "ab" matches
                            // "cab" but not "AB".
                            if (allLst.get(i).getName().contains(chkSt)) {
                                tmpLst.add(allLst.get(i));
                            }
                        }
                        itemAdapter.setIbLst(tmpLst);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // 隐藏对话框
    public void hidden() {
        // The null check covers calls made before show(), or after a show() that returned early
        // because activity was null.
        if (myDialog != null)
            myDialog.dismiss();
    }

}
