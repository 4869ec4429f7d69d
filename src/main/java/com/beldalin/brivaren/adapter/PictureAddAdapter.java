/*
 * Backs a picture grid in which ordinary entries show a thumbnail with a delete button, and the
 * entry with isAddImv equal to 1 shows an add button. Taps on the thumbnail, delete or add pass
 * the tapped position to the callback, which makes any list changes. addNewItem inserts new
 * pictures before the last entry and trims the list to five entries, and getPabLst returns only
 * the picture entries.
 */
package com.beldalin.brivaren.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.data.model.PictureAddBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PictureAddAdapter extends BaseAdapter
{
	private List<PictureAddBean> pabLst;
	private AdapterPicAddCallBack picAddCallBack;
	private Context context;

	public PictureAddAdapter(Context context, List<PictureAddBean> pabLst,
			AdapterPicAddCallBack picAddCallBack)
	{
		this.context = context;
		this.pabLst = pabLst;
		this.picAddCallBack = picAddCallBack;
	}
	
	
	/**
	 * Any isAddImv value other than 1 counts as a picture (type 0); the two types, matching
	 * getViewTypeCount, let the list recycle picture rows and add rows separately.
	 */
	@Override
	public int getItemViewType(int position)
	{
		if (pabLst.get(position).getIsAddImv()!=1)
		{
			return 0;
		}else
		{
			return 1;
		}
		
	}
	@Override
	public int getViewTypeCount()
	{
		return 2;
	}
	
	@Override
	public int getCount()
	{
		return pabLst.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pabLst.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		int type=getItemViewType(position);
		PicViewHolder viewHolder;
		AddPicViewHolder avh;
		if (type==0)
		{
			if (convertView == null)
			{
				viewHolder = new PicViewHolder();
				convertView=View.inflate(context, R.layout.pic_item_view, null);
				viewHolder.picImv = (ImageView) convertView
						.findViewById(R.id.img_pic);
				viewHolder.delImv = (ImageView) convertView
						.findViewById(R.id.btn_del_img);
				convertView.setTag(viewHolder);
			} else
			{
				viewHolder = (PicViewHolder) convertView.getTag();
			}
			String path="";
			if (!StringUtils.isNull(pabLst.get(position).getPicLocPath()))
			{
				path="file://"+pabLst.get(position).getPicLocPath();
			}
			if (!StringUtils.isNull(pabLst.get(position).getPicUrl()))
			{
				path=pabLst.get(position).getPicUrl();
			}
			// Images are decoded at 128 by 128 pixels, with a placeholder shown while loading.
			if (!StringUtils.isNull(path))
			{
				//压缩显示
				Picasso.with(context).load(path).resize(128, 128)
				.placeholder(R.drawable.icon_no_pics).into(viewHolder.picImv);
			}
			viewHolder.picImv.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// With a null callback, taps do nothing.
					if (picAddCallBack != null)
					{
						picAddCallBack.doLookBigPic(position);
					}
				}
			});
			viewHolder.delImv.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					if (picAddCallBack != null)
					{
						picAddCallBack.doDelPic(position);
					}
				}
			});
		}else if (type==1)
		{
			if (convertView == null)
			{
				avh=new AddPicViewHolder();
				convertView=View.inflate(context, R.layout.lay_grid_item_add_pic, null);
				avh.addImv=(ImageView) convertView.findViewById(R.id.imv_add);
				convertView.setTag(avh);
			}else
			{
				avh = (AddPicViewHolder) convertView.getTag();
			}
			avh.addImv.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if (picAddCallBack != null)
					{
						picAddCallBack.doAddPic(position);
					}
				}
			});
		}
		return convertView;
	}
	
	//新加图片
	public void addNewItem(PictureAddBean item)
	{
		
		// The last entry is taken to be the add tile, so new pictures go just before it; an empty
		// list is left unchanged.
		if (getCount()>=1)
		{
			pabLst.add(getCount()-1, item);
			//最多加5张
			if (pabLst.size()>5)
			{
				// Example: with four pictures plus the add tile, inserting gives six entries, and
				// index 5, the add tile, is removed, leaving five pictures and no add button.
				pabLst.remove(5);
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Builds a new list on each call, so changing it does not touch the adapter's own list.
	 */
	public ArrayList<PictureAddBean> getPabLst()
	{
		ArrayList<PictureAddBean> arryLst=new ArrayList<PictureAddBean>();
		for (int i = 0; i < pabLst.size(); i++)
		{
			if (pabLst.get(i).getIsAddImv()!=1)
			{
				arryLst.add(pabLst.get(i));
			}
		}
		return arryLst;
	}

	/**
	 * Does not call notifyDataSetChanged; the caller must do so.
	 */
	public void setPabLst(List<PictureAddBean> pabLst)
	{
		this.pabLst = pabLst;
	}

	class AddPicViewHolder
	{
		ImageView addImv;
	}
	class PicViewHolder
	{
		ImageView picImv,delImv;
	}
}
