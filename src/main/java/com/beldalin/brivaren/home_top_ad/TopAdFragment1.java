/*
 * Shows one top advertisement image inside a fragment. The image address and an optional link come
 * from the fragment arguments, and the image is loaded into the view with FinalBitmap. When a link
 * is given, tapping the image opens MyBrowserAcitivity with that link and a fixed title.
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

public class TopAdFragment1 extends Fragment {
    /**
     * These start empty and are kept if no arguments bundle was set. A bundle that lacks either
     * key makes getString return null instead.
     */
    String imgUrl = "";
    String url = "";
    private ImageView imv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_ad1, null);
        imv = (ImageView) view.findViewById(R.id.img_ad_pic);
        Bundle b = this.getArguments();
        if (b != null) {
            imgUrl = b.getString("imgUrl");
            url = b.getString("url");
        }
        FinalBitmap.create(getActivity()).display(imv, imgUrl, false);

        // The listener is attached only when StringUtils.isNull accepts the link as present.
        // Otherwise the image stays a plain picture with no tap action.
        if (!StringUtils.isNull(url)) {
            imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyBrowserAcitivity.class);
                    Bundle bundle = new Bundle();
                    // The browser screen reads the extras under the keys title and url.
                    bundle.putString("title", "安全");
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        return view;
    }
}
