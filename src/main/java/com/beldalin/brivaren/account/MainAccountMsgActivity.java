/*
 * Shows the main account's details (real name, user name, phone, company name, short name and
 * address) in injected text views, using the main_account_msg layout. Tapping the edit link opens
 * AlterMainAccountMsgActivity with an int extra "type" of 2. The back button and the back key both
 * lead to onBackPressed. Analytics record this screen under its own class name.
 */
package com.beldalin.brivaren.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class MainAccountMsgActivity extends MyBaseActivity implements View.OnClickListener{

    @ViewInject(id=R.id.radio_back,click="toBack")
    private RadioButton radio_back;

    @ViewInject(id=R.id.tv_alter)
    private TextView tv_alter;

    @ViewInject(id=R.id.tv_realName)
    private TextView tv_realName;

    @ViewInject(id=R.id.tv_userName)
    private TextView tv_userName;

    @ViewInject(id=R.id.tv_phoneNum)
    private TextView tv_phoneNum;

    @ViewInject(id=R.id.tv_corpName)
    private TextView tv_corpName;

    @ViewInject(id=R.id.tv_shortCorpName)
    private TextView tv_shortCorpName;

    @ViewInject(id=R.id.tv_corpAddress)
    private TextView tv_corpAddress;

    /**
     * Back skips super so the default handling does not run after onBackPressed; other keys fall
     * through to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(KeyEvent.KEYCODE_BACK==keyCode){
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_account_msg);
        MobclickAgent.updateOnlineConfig(this);
        ActivityManager.getScreenManager().pushActivity(this);
        // The annotation on tv_alter names no click method, so this listener is what sends its
        // taps to onClick.
        tv_alter.setOnClickListener(this);
        initData();
    }
    public void initData(){
    }

    public void toBack(View view){
        onBackPressed();
    }
    @Override
    public void onClick(View v) {
        // Only tv_alter is registered here; other ids hit the default case and are ignored.
        int id=v.getId();
        switch (id) {
            case R.id.tv_alter:
                Intent intent=new Intent(this,AlterMainAccountMsgActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The name must match the onPageStart call in onResume for Umeng to pair start and end.
        MobclickAgent.onPageEnd("MainAccountMsgActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainAccountMsgActivity");
        MobclickAgent.onResume(this);
    }

}
