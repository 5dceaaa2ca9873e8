/*
 * Checks that the splash screen opens Draweract after two seconds and finishes itself, and that a
 * first home screen shows no coins.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    @Test
    public void opensHomeAfterTwoSeconds() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // peekNextStartedActivity leaves the queue as it is; nothing has started after one second.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Draweract.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home screen is built from the splash's own intent; a fresh balance reads "0" and "₹
        // 0".
        Draweract home = Robolectric.buildActivity(Draweract.class, next).setup().get();
        assertEquals("0", ((TextView) home.findViewById(R.id.tv1)).getText().toString());
        assertEquals("₹ 0", ((TextView) home.findViewById(R.id.tv2)).getText().toString());
    }
}
