/*
 * Drives the add-driver form from a vehicle's detail screen under Robolectric and checks the body
 * it posts, then drives the contact picker against a contacts provider registered for the test.
 * The first test reaches AlterDriverMsgActivity by clicking the detail screen's add-driver entry
 * and opening the intent that click started. The vehicle id therefore reaches the form only
 * through that hand-off. The second test opens ContactActivity on its own, filters its list and
 * reads back the result intent it sets.
 */
package com.beldalin.brivaren.ui.manage.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;
import com.beldalin.brivaren.ui.manage.location.VehicleDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** A driver added to a vehicle from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class AlterDriverMsgActivityTest {

    @Test
    public void aNewCoDriverIsSentWithTheVehicle() throws Exception {
        // The five extras match those the vehicle list passes when a vehicle's position is opened.
        // Only vehicleId is checked later, as the posted vehicleId.
        VehicleDetailActivity detail = Screens.open(VehicleDetailActivity.class, new Intent().putExtra("vehicleId", "50001")
                .putExtra("vehicleName", "沪A12345").putExtra("vehicleType", "冷藏车").putExtra("vehicleWeight", "15吨").putExtra("vehicleLength", "9.6米"));
        detail.findViewById(R.id.tv_add_driver).performClick();
        AlterDriverMsgActivity screen = Screens.open(AlterDriverMsgActivity.class, shadowOf(detail).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_driverName)).setText("王磊");
        ((EditText) screen.findViewById(R.id.et_phoneNum)).setText("13700137000");
        // Clicking the main-driver button and then the co-driver button checks that the last
        // choice wins. A form that kept the first click would post a different isMain than "2".
        screen.findViewById(R.id.rad_mdriver).performClick();
        screen.findViewById(R.id.rad_fdriver).performClick(); // the co-driver, after all
        screen.findViewById(R.id.btn_save).performClick();

        // The body is parsed as JSON, so a field that is missing fails at getString rather than
        // comparing as null.
        JSONObject sent = new JSONObject(Screens.posted("/BASIC/app/driver/insDriverInfo", "王磊"));
        assertEquals("王磊", sent.getString("name"));
        assertEquals("13700137000", sent.getString("phone"));
        assertEquals("50001", sent.getString("vehicleId"));
        assertEquals("2", sent.getString("isMain"));
        // The screen closes only once the server's reply is handled, so the loop alternates
        // letting the screen's queue run with a 50 ms sleep. It stops early when the screen is
        // finishing and gives up after 100 rounds, about five seconds of sleep. The assertion
        // below then reports a screen that never closed.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) { // the server's answer closes the screen
            Screens.await(screen);
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.deal_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aContactTappedInTheSearchResultIsTheOneHandedBack() throws Exception {
        // Any contacts query resolves to this provider. It ignores the URI, selection and order
        // and returns two fixed rows whose columns take the requested projection's names.
        // MatrixCursor.addRow throws unless a row has as many values as the projection has
        // columns, so the rows expect a two-column projection.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() { // the phone's contacts
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor contacts = new MatrixCursor(projection);
                contacts.addRow(new Object[] {"王磊", "137 0013 7000"});
                contacts.addRow(new Object[] {"张伟", "138-0013-8000"});
                return contacts;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        ContactActivity contacts = Screens.open(ContactActivity.class, new Intent()); // AlterDriverMsgActivity's btn_contact
        // Waiting for both names means the search below filters a list that has finished loading.
        Screens.await(contacts, "王磊", "张伟");
        ((EditText) contacts.findViewById(R.id.record_search_input)).setText("张");
        ((ListView) contacts.findViewById(R.id.record_list)).performItemClick(null, 0, 0); // the only row found
        assertEquals("张伟", shadowOf(contacts).getResultIntent().getStringExtra("contactName"));
        assertEquals("13800138000", shadowOf(contacts).getResultIntent().getStringExtra("contactPhone"));
    }
}
