/*
 * Shows the About screen: it pushes itself onto the app's ActivityManager, loads its layout, asks
 * Umeng analytics to update online config, and routes taps to the handlers named in the ViewInject
 * annotations. Two text views open web pages through a chooser, and the phone view opens a confirm
 * dialog before calling. Both the back button and the hardware back key end in onBackPressed.
 */
package com.beldalin.brivaren.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class AboutUsActivity extends MyBaseActivity{
    private int widthPixels,heightPixels;

    /** 当前版本号 **/
    private String localVersionName;

    /**
     * The click string names a public method taking a View, so renaming toBack or any other
     * handler without changing its string here breaks the tap.
     */
    @ViewInject(id=R.id.radio_back,click= "toBack")
    private RadioButton rb_back;

    @ViewInject(id=R.id.tv_phone,click= "toCall")
    private TextView tv_phone;

    private CommonAlertDialog builder=null;

    @ViewInject(id=R.id.tv_website,click= "toMyWebsite")
    private TextView tv_website;

    @ViewInject(id=R.id.tv_brivarenWebsite,click= "toBrivarenWebsite")
    private TextView tv_brivarenWebsite;

    @ViewInject(id = R.id.btn_version,click = "toUpdateVersion")
    private Button versionBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getScreenManager().pushActivity(this);
        setContentView(R.layout.about_brivaren);
        MobclickAgent.updateOnlineConfig(this);
        init();
    }

    public void toBack(View view){
        back();
    }

    public void toMyWebsite(View view){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.company.example/");
        intent.setData(content_url);
        startActivity(Intent.createChooser(intent, null));
    }

    public void toBrivarenWebsite(View view){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://webgis.company.example/");
        intent.setData(content_url);
        startActivity(Intent.createChooser(intent, null));
    }

    public void toCall(View view){
        // Each tap builds a new dialog into the builder field, and the listeners below read that
        // field to hide it.
        builder=new CommonAlertDialog(this,"电话联系","您确定电话联系？","确定","取消");
        builder.show();
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                builder.hidden();
                String phone="4000000000";
                // ACTION_CALL places the call at once instead of opening the dialer, so the dialog
                // is the only step before it; it needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
                startActivity(intent);
            }
        });
        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    public void toUpdateVersion(View view){

    }

    public void back(){
        onBackPressed();
    }
    /**
     * Back skips super so the default back handling does not run on top of back(); every other key
     * goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK==keyCode){
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init(){

    }
    @Override
    public void onPause() {
        super.onPause();
        // This page name must match the one given to onPageStart in onResume for Umeng to pair the
        // two calls.
        MobclickAgent.onPageEnd("AboutUsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutUsActivity");
        MobclickAgent.onResume(this);
    }
}
