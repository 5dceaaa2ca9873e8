/*
 * Tests the scratch screen Scratchact: drag sweeps a finger across the card. One stroke is too
 * little to reveal the card, while strokes across its whole height reveal it, store the amount as
 * a Scratch record and credit it. Opening the screen already spends one scratch of the ten.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScratchactTest {

    /** A finger drawn across the card from left to right at height y. */
    static void drag(View card, float y) {
        long now = SystemClock.uptimeMillis();
        // All three events share one time, and the move goes straight from x 0 to the card's
        // width.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
    }

    @Test
    public void scratchingTheCardRevealsAndCreditsItsAmount() {
        MainActivityTest.addSoundInfo();
        Scratchact scratch = MainActivityTest.openFromHome(R.id.btnscr, Scratchact.class);
        assertEquals("Scratch and Win", scratch.getSupportActionBar().getTitle().toString());
        TextView card = scratch.findViewById(R.id.scratchview);
        String amount = card.getText().toString();
        // strArr holds the amounts the card can carry.
        assertTrue(Arrays.asList(scratch.strArr).contains(amount));
        assertEquals("9", ClickCounter.getscratchcount(scratch));

        drag(card, card.getHeight() / 2f);
        // One stroke across the middle stores nothing yet.
        assertEquals(0, new Tranjection(scratch).gettranchistory().size());

        // frames advance the clock only as the test says: else the looping reveal animation runs
        // the sound and the snackbar out while the looper idles
        ShadowChoreographer.setPaused(true);
        // Strokes a tenth of the height apart, from the top edge to the bottom.
        for (float y = 0; y <= card.getHeight(); y += card.getHeight() / 10f) {
            drag(card, y);
        }
        assertTrue(scratch.mediaPlayer.isPlaying());
        LottieAnimationView animation = scratch.findViewById(R.id.animation_view);
        assertEquals(View.VISIBLE, animation.getVisibility());
        assertEquals("Spin Left : 9", ((TextView) scratch.findViewById(R.id.spincounttv2)).getText().toString());
        ArrayList<Pojo> records = new Tranjection(scratch).gettranchistory();
        assertEquals(1, records.size());
        assertEquals("Scratch", records.get(0).main_cat);
        assertEquals(amount, records.get(0).amount);
        assertEquals(Integer.parseInt(amount), ClickCounter.gettotal(scratch).intValue());
        assertEquals("You have won " + amount + " coins.", MainActivityTest.snackbarText(scratch));
        // Lottie loads its composition asynchronously; up to 100 steps of 10 ms wait for it.
        for (int i = 0; i < 100 && animation.getComposition() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertNotNull(animation.getComposition());
    }

    @Test
    public void scratchAgainOpensAFreshCard() {
        Scratchact scratch = Robolectric.buildActivity(Scratchact.class).setup().get();
        scratch.findViewById(R.id.scratchagin).performClick();
        assertEquals(Scratchact.class.getName(),
                shadowOf(scratch).getNextStartedActivity().getComponent().getClassName());
        // Scratch again starts a new Scratchact and finishes this one.
        assertTrue(scratch.isFinishing());
    }

    @Test
    public void noScratchLeftShowsTheLimitDialogWhoseOkCloses() {
        // As in the spin test, today is marked first, so the zero stays when the screen checks the
        // day.
        ClickCounter.setdilycount(RuntimeEnvironment.getApplication());
        ClickCounter.setscratchcount(RuntimeEnvironment.getApplication(), "scratch", 0);
        Scratchact scratch = Robolectric.buildActivity(Scratchact.class).setup().get();
        MainActivityTest.pressOk("Today Scratch Limit Is Over.");
        assertTrue(scratch.isFinishing());
    }
}
