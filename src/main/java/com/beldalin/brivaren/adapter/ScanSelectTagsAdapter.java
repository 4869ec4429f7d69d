/*
 * Shows scanned tag items in a list, with the place-road field editable in place. Typing writes
 * straight back into the matching bean through a per-row TextWatcher. The delete icon does not
 * remove anything itself; it posts a RemoveTagItem event carrying the row position on the default
 * EventBus, and a subscriber does the removal. Items added with addNewItem are not drawn until the
 * caller calls notifyDataSetChanged.
 */
package com.beldalin.brivaren.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.ScanSelTagsBean;
import com.beldalin.brivaren.eventbus.RemoveTagItem;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ScanSelectTagsAdapter extends BaseAdapter {

    private Activity mActivity;
    private LayoutInflater inflater;
    private List<ScanSelTagsBean> tagLst;
    HashMap<Integer,String> hashMap = new HashMap<Integer, String>();

    public ScanSelectTagsAdapter(Activity mActivity, List<ScanSelTagsBean> tagLst){
        this.mActivity = mActivity;
        this.tagLst = tagLst;
    }

    @Override
    public int getCount() {
        return tagLst.size();
    }

    @Override
    public Object getItem(int i) {
        return tagLst.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent ) {
        // Views are found again on every bind, because no holder is kept; only inflation is
        // skipped for recycled rows.
        if(view == null){
            inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.bind_tags_scan_select_lst_item, null);
        }
        TextView equipCodeTv = (TextView)view.findViewById(R.id.tv_equipcode);
        TextView equipIdTv = (TextView)view.findViewById(R.id.tv_equipid);
        EditText placeRoadEt = (EditText)view.findViewById(R.id.et_placeroad);
        ImageView deleteImv = (ImageView)view.findViewById(R.id.img_delete_item);

        equipCodeTv.setText(tagLst.get(position).getEquipcode());
        equipIdTv.setText(tagLst.get(position).getEquipid());
        // The watcher kept in the EditText's tag belongs to whichever position last used this
        // view. It must come off before setText, or the new text would be written into that
        // earlier row's bean.
        MyTextWatcher oldWatcher = (MyTextWatcher) placeRoadEt.getTag();
        if (oldWatcher != null) {
            placeRoadEt.removeTextChangedListener(oldWatcher);
        }
        placeRoadEt.setText(tagLst.get(position).getPlaceroad());
        // The new watcher is added only after setText, so filling in the bean's own value does not
        // echo back into the bean.
        MyTextWatcher watcher = new MyTextWatcher(position);
        placeRoadEt.addTextChangedListener(watcher);
        placeRoadEt.setTag(watcher);
        // Only the position is posted. If the list changes before a redraw, that index can point
        // at a different item.
        deleteImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoveTagItem removeTagItem = new RemoveTagItem();
                removeTagItem.setPosition(position);
                EventBus.getDefault().post(removeTagItem);
            }
        });
        return view;
    }

    /**
     * 添加新记录
     */
    public void addNewItem(ScanSelTagsBean tagsBean){
        tagLst.add(tagsBean);
    }

    public List<ScanSelTagsBean> getTagLst() {
        return tagLst;
    }

    public void setTagLst(List<ScanSelTagsBean> tagLst) {
        this.tagLst = tagLst;
    }

    public HashMap<Integer, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<Integer, String> hashMap) {
        this.hashMap = hashMap;
    }

    class MyTextWatcher implements TextWatcher {

        private int position;

        public MyTextWatcher(int position){
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Fires after every edit, so the bean always holds the field's current text, including
            // an empty string when it is cleared.
            tagLst.get(position).setPlaceroad(editable.toString());
        }
    }
}
