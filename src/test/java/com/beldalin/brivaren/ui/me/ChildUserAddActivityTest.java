/*
 * Covers creating and editing a child user from the user-management list. The first test opens the
 * add screen from the list's new button and fills the form. It answers the department picker with
 * a result Intent and picks the second role from the role dialog, then reads the saveUser body the
 * app posted. The second test first posts a canned getUserDetail answer to the server the tests
 * run against. It then opens the add screen in edit mode for user 10002 and checks that an empty
 * vehicleIds shows a count of zero.
 */
package com.beldalin.brivaren.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChildUserAddActivityTest {
    private ChildUserManageActivity manage;

    @Before
    public void openUserManagement() throws Exception {
        Signed.in("[{moduleId:127,operationIds:[2,3]}]"); // may add and see child users
        manage = Robolectric.buildActivity(ChildUserManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChildUserManageActivity.class)).setup().get();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aNewChildUserIsSavedWithItsDepartmentAndRole() throws Exception {
        // The list fills from the server's answer in the background, so the first row's name view
        // exists only after that answer is applied.
        Screens.settle("the child users", () -> manage.findViewById(R.id.item_nameTv) != null);
        assertEquals("Li Lei", ((TextView) manage.findViewById(R.id.item_nameTv)).getText().toString());
        manage.findViewById(R.id.tv_delete).performClick(); // 新建
        // The add screen is started for a result, so its Intent comes from the for-result queue
        // and not from getNextStartedActivity.
        Intent addIntent = shadowOf(manage).getNextStartedActivityForResult().intent;
        ChildUserAddActivity add = Robolectric.buildActivity(ChildUserAddActivity.class, addIntent).setup().get();
        type(add, R.id.add_nameEt, "Han Meimei");
        type(add, R.id.add_userNameEt, "hanmm");
        type(add, R.id.add_newPasswordEt, "Cold#Chain2026");
        type(add, R.id.add_surePasswordEt, "Cold#Chain2026");
        type(add, R.id.add_phoneEt, "13912345678");
        add.findViewById(R.id.add_apartmentTv).performClick(); // the department list answers with its choice
        // Gives the add screen the result the department list would return: orgid 1 and orgname
        // Demo Fleet, which saveUser later sends as orgId 1.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("orgid", "1").putExtra("orgname", "Demo Fleet"));
        // Clicks the role field on each poll until a dialog is showing, because the dialog may
        // open only after the role list has loaded.
        Screens.settle("the roles", () -> {
            add.findViewById(R.id.add_roleTv).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The adapter builds the row for position 1 on its own, and clicking that row's layout
        // selects the role; the roleIds value of 502 asserted below follows from this choice.
        ListView roles = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_areatypeLv);
        roles.getAdapter().getView(1, null, roles).findViewById(R.id.item_dialoglist_layout).performClick(); // 司机

        add.findViewById(R.id.add_sureBtn).performClick();
        // Waits for the add screen to finish after the save is answered; only then is the posted
        // body read.
        Screens.settle("the saved user", add::isFinishing);
        JSONObject saved = new JSONObject(Screens.sent("/BASIC/app/user/saveUser"));
        assertEquals("Han Meimei", saved.getString("userName"));
        assertEquals("hanmm", saved.getString("userCode"));
        assertEquals("502", saved.getString("roleIds"));
        assertEquals(1, saved.getInt("orgId"));
        assertEquals(1, saved.getInt("monitorType")); // 部门控制
        assertEquals("13912345678", saved.getString("phone1"));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is the result the add screen hands back to the list, which started it for a
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void aUserWatchingVehiclesButHoldingNoneShowsNoneChosen() throws Exception {
        HttpURLConnection detail = (HttpURLConnection) new URL("http://" + System.getProperty("backend.host", "127.0.0.1")
                + "/BASIC/app/user/getUserDetail").openConnection();
        detail.setDoOutput(true); // the stand-in keeps this body and answers the screen's GET of the path with it
        detail.getOutputStream().write("{\"code\":1,\"result\":{\"userId\":10002,\"userName\":\"Li Lei\",\"userCode\":\"lilei\",\"monitorType\":2,\"vehicleIds\":\"\"}}"
                .getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the body and waits for the reply, so the canned answer
        // is in place before the screen asks for it.
        detail.getResponseCode();
        // isCreate false with userId 10002 opens the screen in edit mode for the user whose detail
        // was just posted.
        ChildUserAddActivity edit = Robolectric.buildActivity(ChildUserAddActivity.class, new Intent(manage, ChildUserAddActivity.class)
                .putExtra("isCreate", false).putExtra("userId", 10002)).setup().get();
        // The name field shows Li Lei only once the detail answer has been applied to the form.
        Screens.settle("Li Lei's detail", () -> "Li Lei".equals(((EditText) edit.findViewById(R.id.add_nameEt)).getText().toString()));
        // The detail has monitorType 2 and an empty vehicleIds string, so the count must read 0
        // and not 1 for a single empty id.
        assertEquals("已选择：0", ((TextView) edit.findViewById(R.id.add_chooseCarTv)).getText().toString());
    }
}
