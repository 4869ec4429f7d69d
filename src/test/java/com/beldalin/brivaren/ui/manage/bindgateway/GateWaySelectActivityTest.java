/*
 * Walks the gateway binding flow across three screens: the gateway list, one gateway's tags, and
 * the tag picker. Each screen is opened directly with the extras the one before would pass. The
 * tests check what each screen shows and what it sends, parsing posted request bodies from
 * Screens.posted as JSON. They check the hand-offs through recorded started intents and result
 * intents. The gateway list works in two ways. By default a row opens that gateway's tags. With
 * type HUMITURE_SEL, it returns the chosen gateway as its result and finishes.
 */
package com.beldalin.brivaren.ui.manage.bindgateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Gateway binding from the home menu: the gateways, one's tags, tags chosen and bound to it, a tag unbound. */
@RunWith(RobolectricTestRunner.class)
public class GateWaySelectActivityTest {

    @Test
    public void listsTheGatewaysAndOpensTheChosenOnesTags() throws Exception {
        GateWaySelectActivity screen = Screens.open(GateWaySelectActivity.class, new Intent()); // HomeFragment.toGateWayBdLables
        Screens.await(screen, "GW-001", "A1B2C3", "GW-002");
        // The first gateway list request must ask for page 1.
        assertEquals(1, new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getGatewaySelList", "vname")).getInt("curPage"));

        ListView list = screen.findViewById(R.id.lst_gateway_sel);
        // Adapter position 0 is the pull header, so position 1 is the first gateway; row view,
        // position and id are passed as a real tap would give them.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // the list's first row is its pull header
        Intent tags = shadowOf(screen).getNextStartedActivity();
        assertEquals(GateBindsTagsActivity.class.getName(), tags.getComponent().getClassName());
        // The tags screen receives the first gateway's id, number and code.
        assertEquals("70001", tags.getStringExtra("gatewayId"));
        assertEquals("GW-001", tags.getStringExtra("gatewayNo"));
        assertEquals("A1B2C3", tags.getStringExtra("code"));
    }

    @Test
    public void aTapOnTheNoDataRowOfASearchThatFindsNoneLeavesTheListOpen() throws Exception {
        GateWaySelectActivity screen = Screens.open(GateWaySelectActivity.class, new Intent());
        Screens.await(screen, "GW-001");
        // The answer is fed straight to dealGateRet once the first page is shown; a zero count
        // with an empty array replaces the gateways with the no-data row.
        screen.dealGateRet(false, new JSONObject("{\"cnt\": 0, \"gatewayArr\": []}")); // the answer to a search that finds none
        Screens.await(screen, "暂无数据");
        ListView list = screen.findViewById(R.id.lst_gateway_sel);
        // Position 1 is now the no-data row; tapping it must start nothing and must not finish the
        // screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void handsTheChosenGatewayBackToTheHumitureReport() throws Exception {
        // With type HUMITURE_SEL the list acts as a picker for its caller.
        GateWaySelectActivity screen = Screens.open(GateWaySelectActivity.class, new Intent().putExtra("type", "HUMITURE_SEL")); // HumitureConditionActivity
        Screens.await(screen, "GW-002");
        ListView list = screen.findViewById(R.id.lst_gateway_sel);
        // Position 2 is the second gateway, after the header and the first gateway.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // The pick comes back as RESULT_OK with the gateway's id and name, and the screen
        // finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("70002", shadowOf(screen).getResultIntent().getStringExtra("id"));
        assertEquals("GW-002", shadowOf(screen).getResultIntent().getStringExtra("name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bindsTheChosenTagsToTheGateway() throws Exception {
        // The extras the gateway list puts, so the tags screen loads the tags of gateway 70001.
        Intent intent = new Intent().putExtra("gatewayId", "70001").putExtra("gatewayNo", "GW-001").putExtra("code", "A1B2C3"); // as the list puts
        GateBindsTagsActivity screen = Screens.open(GateBindsTagsActivity.class, intent);
        Screens.await(screen, "GW-001", "A1B2C3", "匹配模式", "冷冻标签(L-9001)", "A区", "已绑定", "L-9004", "绑定失败");
        // The tag list request sends the gateway id under the key vehicleId.
        assertEquals("70001", new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/cold/gatewayTempHum/getLabelListByVehicleId", "vehicleId")).getString("vehicleId"));

        screen.findViewById(R.id.tv_select_tag).performClick();
        // The tag picker is started for a result; receiveResult hands back what the picker
        // returns.
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TagsSelectActivity.class.getName(), choose.getComponent().getClassName());
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("tagIds", "9005,9006").putExtra("tagCodes", "L-9005,L-9006").putExtra("places", ","));
        JSONObject bind = new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/gateway/manyLabelsBindGateway", "9006"));
        assertEquals("70001", bind.getString("gatewayId"));
        // oprType 1 marks this bind, against 4 for the unbind test below; both use the same path.
        assertEquals("1", bind.getString("oprType"));
        // Each id is paired with the code at the same place: 9005 with L-9005, 9006 with L-9006.
        assertEquals("[{\"labelId\":\"9005\",\"labelCode\":\"L-9005\"},{\"labelId\":\"9006\",\"labelCode\":\"L-9006\"}]", bind.getJSONArray("labelList").toString());
        // Polls up to 100 times, 50 ms apart, until the success toast is the latest; the assert
        // after the loop fails if it never came.
        for (int i = 0; i < 100 && !"指令下发成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50); // the answer comes on another thread
            Screens.await(screen);
        }
        assertEquals("指令下发成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unbindsABoundTag() throws Exception {
        Intent intent = new Intent().putExtra("gatewayId", "70001").putExtra("gatewayNo", "GW-001").putExtra("code", "A1B2C3");
        GateBindsTagsActivity screen = Screens.open(GateBindsTagsActivity.class, intent);
        Screens.await(screen, "冷冻标签(L-9001)");
        ((View) Screens.find(screen.getWindow().getDecorView(), "冷冻标签(L-9001)").getParent()).findViewById(R.id.btn_spell_binds).performClick();
        // The unbind request goes out only after the confirm dialog's submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        JSONObject unbind = new JSONObject(Screens.posted("/BL-MODULE-COLD-CHAIN-WEB/app/gateway/manyLabelsBindGateway", "\"4\""));
        assertEquals("70001", unbind.getString("gatewayId"));
        assertEquals("4", unbind.getString("oprType"));
        // Only the tapped tag's label is sent for unbinding.
        assertEquals("[{\"labelId\":\"9001\",\"labelCode\":\"L-9001\"}]", unbind.getJSONArray("labelList").toString());
    }

    @Test
    public void handsTheCheckedTagsBack() throws Exception {
        TagsSelectActivity screen = Screens.open(TagsSelectActivity.class, new Intent().putExtra("gatewayId", "70001")); // GateBindsTagsActivity.toSelectTag
        Screens.await(screen, "L-9005", "L-9006");
        View root = screen.getWindow().getDecorView();
        ((View) Screens.find(root, "L-9005").getParent()).findViewById(R.id.lay_tag_item).performClick();
        ((View) Screens.find(root, "L-9006").getParent()).findViewById(R.id.lay_tag_item).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.tv_area_cnt)).getText().toString());
        screen.findViewById(R.id.btn_tags_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked ids and codes come back comma-joined in matching order, the form the tags
        // screen's bind reads.
        assertEquals("9005,9006", shadowOf(screen).getResultIntent().getStringExtra("tagIds"));
        assertEquals("L-9005,L-9006", shadowOf(screen).getResultIntent().getStringExtra("tagCodes"));
        assertTrue(screen.isFinishing());
    }
}
