/*
 * Checks the transaction history screen: records stored through Tranjection appear as rows in
 * insertion order, and with no record the list shows one row without the category view.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TansectionHistoryTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryStoredRecordFromTheFab() {
        Tranjection tranjection = new Tranjection(RuntimeEnvironment.getApplication());
        tranjection.insertrecord("Spin", "50");
        tranjection.insertrecord("Scratch", "23");
        // Date and time are taken when the record is inserted, so they are read back instead of
        // written out.
        Pojo stored = tranjection.gettranchistory().get(1);

        TansectionHistory history = MainActivityTest.openFromHome(R.id.fab, TansectionHistory.class);
        // Lets the RecyclerView lay out its rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.recycle);
        assertEquals(2, list.getChildCount());
        assertEquals("Spin", text(list.getChildAt(0), R.id.cat));
        View row = list.getChildAt(1);
        assertEquals("Scratch", text(row, R.id.cat));
        // Ids follow insertion order, so the second record is "2".
        assertEquals("2", text(row, R.id.id));
        assertEquals("23", text(row, R.id.amount));
        assertEquals(stored.date, text(row, R.id.date));
        assertEquals(stored.time, text(row, R.id.time));
    }

    @Test
    public void noRecordShowsOnePlaceholderRow() {
        TansectionHistory history = Robolectric.buildActivity(TansectionHistory.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.findViewById(R.id.recycle);
        assertEquals(1, list.getChildCount());
        // The single row has no cat view, so it is a placeholder and not a record.
        assertNull(list.getChildAt(0).findViewById(R.id.cat));
    }
}
