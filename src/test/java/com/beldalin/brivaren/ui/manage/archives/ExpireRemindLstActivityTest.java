/*
 * Drives the expiry reminder list of two screen classes through the same private answer handler,
 * then counts the rows still listed. The shared helper finds `dealRemindRet(boolean, String)` by
 * reflection and feeds it a first page holding two reminders. It then feeds a further page with no
 * data and counts the rows of the list's own adapter. Both tests expect 2, so an empty further
 * page must neither append rows nor clear the two already listed.
 */
package com.beldalin.brivaren.ui.manage.archives;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.Screens;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The expiry reminders (the vehicle archives' 到期提醒): pages of reminders, a further page appended to those listed. */
@RunWith(RobolectricTestRunner.class)
public class ExpireRemindLstActivityTest {
    /**
     * First answer: code 1 and a total of 150 records, yet only two rows in data, so more pages
     * remain to load.
     */
    private static final String FIRST_PAGE = "{\"code\": 1, \"result\": {\"totalRecords\": 150, \"data\": ["
            + "{\"mainId\": \"11\", \"remindType\": \"1\", \"remindTypeStr\": \"证件\", \"remindTimes\": \"3\", \"detailTypeStr\": \"行驶证,道路运输证\"},"
            + "{\"mainId\": \"12\", \"remindType\": \"2\", \"remindTypeStr\": \"保险\", \"remindTimes\": \"1\", \"detailTypeStr\": \"交强险\"}]}}";
    /**
     * Further page: the same total of 150 but an empty data array.
     */
    private static final String EMPTY_PAGE = "{\"code\": 1, \"result\": {\"totalRecords\": 150, \"data\": []}}";

    @Test
    public void anEmptyFurtherPageKeepsTheRemindersListed() throws Exception {
        assertEquals(2, rowsAfterAnEmptyFurtherPage(Screens.open(ExpireRemindLstActivity.class, new Intent())));
    }

    @Test
    public void theOlderScreenKeepsThemToo() throws Exception {
        // Same check against the same-named screen in the expire_remind package.
        assertEquals(2, rowsAfterAnEmptyFurtherPage(Screens.open(com.beldalin.brivaren.expire_remind.ExpireRemindLstActivity.class, new Intent())));
    }

    /** The server's answers as the screen takes them: page 1 of 150 reminders, then a page 2 that holds none. */
    private static int rowsAfterAnEmptyFurtherPage(Activity screen) throws Exception {
        // getDeclaredMethod sees only methods declared on the exact runtime class, so each screen
        // class must declare dealRemindRet itself or this throws NoSuchMethodException.
        Method answered = screen.getClass().getDeclaredMethod("dealRemindRet", boolean.class, String.class);
        answered.setAccessible(true);
        // First page with false, then the further page with true; the empty page only tests
        // anything once two rows are listed.
        answered.invoke(screen, false, FIRST_PAGE);
        answered.invoke(screen, true, EMPTY_PAGE);
        ListAdapter rows = ((ListView) screen.findViewById(R.id.lst_remind)).getAdapter();
        // With header or footer views the list hands back a HeaderViewListAdapter whose count
        // includes them; unwrapping counts only the reminder rows.
        if (rows instanceof HeaderViewListAdapter) {
            rows = ((HeaderViewListAdapter) rows).getWrappedAdapter();
        }
        return rows.getCount();
    }
}
