/*
 * Backs a grid of picked pictures followed by an add tile, using two row types chosen by each
 * bean's isAddImv flag. getView inflates and recycles one holder per type, loads picture
 * thumbnails with Picasso, and forwards taps on a picture, its delete button or the add tile to
 * the AdapterPicAddCallBack with the row position. addNewItem keeps new pictures in front of the
 * last entry and trims the list to five, while getPabLst hands back only the picture entries.
 */
package com.beldalin.brivaren.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.listener.AdapterPicAddCallBack;
import com.beldalin.brivaren.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PictureAddAdapter extends BaseAdapter {

    /**
     * Shared with the caller by reference; entries whose isAddImv is 1 are add tiles, all others
     * are pictures.
     */
    private List<PictureAddBean>    pabLst;
    private Context                 context;
    /**
     * May be null, in which case taps are ignored.
     */
    private AdapterPicAddCallBack   picAddCallBack;

    public PictureAddAdapter(Context context, List<PictureAddBean> pabLst, AdapterPicAddCallBack picAddCallBack) {
        this.context        = context;
        this.pabLst         = pabLst;
        this.picAddCallBack = picAddCallBack;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the add tile and type 0 a picture; the result must stay within the two
        // types declared by getViewTypeCount.
        return pabLst.get(position).getIsAddImv() != 1 ? 0 : 1;
    }

    public int getViewTypeCount() {
        // Declaring both types means the list only hands getView a convertView built for the same
        // type, so the getTag cast matches the holder class.
        return 2;
    }

    @Override
    public int getCount() {
        return pabLst.size();
    }

    @Override
    public Object getItem(int position) {
        return pabLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (getItemViewType(position) == 0) {

            final PicViewHolder viewHolder;

            if (convertView == null) {

                viewHolder = new PicViewHolder();

                convertView        = View.inflate(context, R.layout.item_pic_view, null);
                viewHolder.picImv  = convertView.findViewById(R.id.img_pic);
                viewHolder.delImv  = convertView.findViewById(R.id.btn_del_img);
                convertView.setTag(viewHolder);

            } else {

                viewHolder  = (PicViewHolder) convertView.getTag();
            }

            String picPath = "";

            if (!StringUtils.isNull(pabLst.get(position).getPicLocPath())) {

                picPath = "file://" + pabLst.get(position).getPicLocPath();
            }

            if (!StringUtils.isNull(pabLst.get(position).getPicUrl())) {

                picPath = pabLst.get(position).getPicUrl();
            }

            if (!StringUtils.isNull(picPath)) {

                Picasso.with(context).load(picPath).resize(128, 128).placeholder(R.mipmap.bg_no_pics).into(viewHolder.picImv);
            }


            // Listeners are replaced on each bind so a recycled view reports the position it shows
            // now rather than the one it was built for.
            viewHolder.picImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (picAddCallBack != null) {

                        picAddCallBack.doLookBigPic(position);
                    }
                }
            });

            viewHolder.delImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (picAddCallBack != null) {

                        picAddCallBack.doDelPic(position);
                    }
                }
            });

        } else if (getItemViewType(position) == 1) {

            AddPicViewHolder viewHolder;

            if (convertView == null) {

                viewHolder       = new AddPicViewHolder();

                convertView      = View.inflate(context, R.layout.item_grid_add_pic, null);
                viewHolder.addImv = convertView.findViewById(R.id.imv_add);
                convertView.setTag(viewHolder);

            } else {

                viewHolder = (AddPicViewHolder) convertView.getTag();
            }


            viewHolder.addImv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (picAddCallBack != null) {

                        picAddCallBack.doAddPic(position);
                    }
                }
            });
        }

        return convertView;
    }



    public void addNewItem(PictureAddBean item) {

        // An empty list has no trailing entry to insert in front of, so the item is dropped.
        if (getCount() < 1) {

            return;
        }

        // Inserts just before the last entry. Example: [p1, p2, p3, add] becomes [p1, p2, p3, p4,
        // add]; adding a fifth gives six entries, so index 5, the trailing add tile, is removed
        // and five pictures remain.
        pabLst.add(getCount() - 1, item);

        if (pabLst.size() > 5) {

            pabLst.remove(5);
        }

        notifyDataSetChanged();
    }

    public ArrayList<PictureAddBean> getPabLst() {

        // Builds a fresh list, so changes to the result do not reach the adapter.
        ArrayList<PictureAddBean> picLst = new ArrayList<>();

        for (int i = 0; i < pabLst.size(); i++) {

            if (pabLst.get(i).getIsAddImv() != 1) {

                picLst.add(pabLst.get(i));
            }
        }

        return  picLst;
    }

    public void setPabLst(List<PictureAddBean> pabLst) {
        // Does not call notifyDataSetChanged; the caller must do so for the grid to redraw.
        this.pabLst = pabLst;
    }


    class PicViewHolder {

        ImageView picImv;
        ImageView delImv;
    }

    class AddPicViewHolder {

        ImageView addImv;
    }
}
