/*
 * Works like the other two top advertisement fragments, with its own layout and image view id and
 * another fixed browser title. It loads the argument image with FinalBitmap and makes it open the
 * in-app browser only when a link argument is present.
 */
package com.beldalin.brivaren.home_top_ad;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.utils.StringUtils;

import net.tsz.afinal.FinalBitmap;

public class TopAdFragment3 extends Fragment{
	String imgUrl="";
	String url="";
	private ImageView imv;
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_ad3, null);
        imv=(ImageView) view.findViewById(R.id.img_ad_pic3);
        // If no arguments bundle is set, both empty defaults are kept.
        Bundle b=this.getArguments();
        if(b!=null){
        	imgUrl=b.getString("imgUrl");
        	url=b.getString("url");
        }
        FinalBitmap.create(getActivity()).display(imv,imgUrl, false);

        // The check uses StringUtils.isNull. When it reports the link as missing, no listener is
        // attached.
        if(!StringUtils.isNull(url)){
            imv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyBrowserAcitivity.class);
                    Bundle bundle = new Bundle();
                    // The fixed title that differs between the three fragments.
                    bundle.putString("title", "追货");
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }});
        }
        return view;
    }

}
