/*
 * Checks ClickCounter's daily allowances: a new day resets spins and scratches to 10 once, each
 * use counts down to zero and is then refused, and getcount answers true once every four calls.
 * Robolectric gives each test a fresh application, so the counters start over in every test.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickCounterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aNewDayResetsBothAllowancesOnce() {
        // A past date, so the next daily check sees a new day, returns true and sets both counts
        // to "10".
        ClickCounter.setdlcount(context, "dily", "01/01/2000");
        ClickCounter.setscount(context, "spin", 3);
        ClickCounter.setscratchcount(context, "scratch", 0);

        assertTrue(ClickCounter.setdilycount(context));
        assertEquals("10", ClickCounter.getspincount(context));
        assertEquals("10", ClickCounter.getscratchcount(context));

        ClickCounter.setspincount(context);
        // A second check on the same day returns false and leaves the spent spin at 9.
        assertFalse(ClickCounter.setdilycount(context));
        assertEquals("9", ClickCounter.getspincount(context));
    }

    @Test
    public void theLimitStopsAtZero() {
        ClickCounter.setscount(context, "spin", 1);
        // From 1 the first use succeeds and reaches 0; the second is refused and the count stays
        // "0".
        assertTrue(ClickCounter.setspincount(context));
        assertFalse(ClickCounter.setspincount(context));
        assertEquals("0", ClickCounter.getspincount(context));

        ClickCounter.setscratchcount(context, "scratch", 1);
        assertTrue(ClickCounter.setscratchcount(context));
        assertFalse(ClickCounter.setscratchcount(context));
        assertEquals("0", ClickCounter.getscratchcount(context));
    }

    @Test
    public void theAdCounterComesRoundAgain() {
        // A fresh counter answers true on calls one and five and false on the calls in between.
        assertTrue(ClickCounter.getcount("adclicks", context));
        assertFalse(ClickCounter.getcount("adclicks", context));
        assertFalse(ClickCounter.getcount("adclicks", context));
        assertFalse(ClickCounter.getcount("adclicks", context));
        assertTrue(ClickCounter.getcount("adclicks", context));
    }
}
