/*
 * Checks the share center's authorisation list after Signed.in grants module 5413 operation 3. A
 * stopped row's action goes through a confirmation dialog to the reAuthorize request and closes
 * that dialog. Tapping a row opens AddCollaborateActivity filled from that row's authorisation.
 * Both tests wait for the RecyclerView to hold two laid-out rows before touching them, and the
 * detail screen is built from the intent the list screen started.
 */
package com.beldalin.brivaren.ui.sharecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.Screens;
import com.beldalin.brivaren.ui.me.Signed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareCenterIndexActivityTest {
    /**
     * A new screen is built before every test, so no state carries over from one test to the next.
     */
    private ShareCenterIndexActivity screen;

    @Before
    public void open() throws Exception {
        Signed.in("[{moduleId:5413,operationIds:[3]}]");
        // The intent names the class explicitly, with the application as its context.
        screen = Robolectric.buildActivity(ShareCenterIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareCenterIndexActivity.class)).setup().get();
    }

    @Test
    public void aStoppedAuthorisationIsGrantedAgain() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // The one-element array lets the lambda store the list it finds, and findViewById is
        // repeated on each check until the list exists.
        Screens.settle("the authorisations", () -> (list[0] = screen.findViewById(R.id.rv_list)) != null && list[0].getChildCount() == 2);
        View stopped = list[0].getChildAt(0);
        assertEquals("North Freight Ltd.", ((TextView) stopped.findViewById(R.id.tv_corp_name)).getText().toString());
        assertEquals("已停用", ((TextView) stopped.findViewById(R.id.tv_tag)).getText().toString());
        // On a stopped row this action does not send anything at once; it opens the confirmation
        // dialog read below.
        stopped.findViewById(R.id.tv_common_action).performClick(); // 重新授权
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's message is the first child of fl_content, with the company name set inside
        // the quotation marks.
        assertEquals("确定重新授权”North Freight Ltd.“？", ((TextView) ((ViewGroup) confirm.findViewById(R.id.fl_content)).getChildAt(0)).getText().toString());
        confirm.findViewById(R.id.btn_submit).performClick();
        Screens.settle("授权成功", () -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        // The regex drops everything up to and including " params ", so only the request's form
        // parameters are compared.
        assertEquals("userCorpId=40001&authorizeTime=2026-11-02 08:00:00",
                Signed.requested("/BASIC/app/shareCenter/reAuthorize").replaceAll(".* params ", ""));
        // The success path must also close the confirmation dialog.
        assertFalse(confirm.isShowing());
    }
    @Test
    public void aTappedRowShowsItsAuthorisation() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        Screens.settle("the authorisations", () -> (list[0] = screen.findViewById(R.id.rv_list)) != null && list[0].getChildCount() == 2);
        // Row 1 is the second authorisation, the one expected on the detail screen below.
        list[0].getChildAt(1).performClick(); // East Cold Storage
        AddCollaborateActivity detail = Robolectric.buildActivity(AddCollaborateActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView monitored = detail.findViewById(R.id.tv_select_monitor_count);
        // The asserts below are only made after the monitored vehicle count has filled in.
        Screens.settle("the vehicle counts", () -> "1".equals(monitored.getText().toString()));
        assertEquals("East Cold Storage", ((TextView) detail.findViewById(R.id.tv_cooperation_code)).getText().toString());
        assertEquals("2026-12-01 10:00:00", ((TextView) detail.findViewById(R.id.tv_authorize_date)).getText().toString());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_select_service_count)).getText().toString());
        // ll_custom must be shown for this authorisation.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_custom).getVisibility());
    }
}
