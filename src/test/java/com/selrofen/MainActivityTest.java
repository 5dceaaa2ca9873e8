/*
 * Tests the spin screen MainActivity and holds helpers that the other screen tests share.
 * openFromHome clicks a tile on a new home screen, checks which activity it started and builds
 * that activity from the very same intent. snackbarText and pressOk run the main looper until a
 * snackbar or alert shows, then read it or answer it. addSoundInfo, run before each test, lets the
 * shadow media player accept the win sound.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void addSoundInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs media info registered for a data source before it will play it;
        // this URI is the one for the raw resource tada.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.tada), new ShadowMediaPlayer.MediaInfo());
    }

    static <T> T openFromHome(int tile, Class<T> screen) {
        Draweract home = Robolectric.buildActivity(Draweract.class).setup().get();
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A raw Class is used because buildActivity takes a Class of Activity and T is unbounded;
        // the result is cast back unchecked.
        return (T) Robolectric.buildActivity((Class) screen, intent).setup().get();
    }

    /** The text of the snackbar, once it shows (after the one before it has gone). */
    static String snackbarText(android.app.Activity activity) {
        int id = com.google.android.material.R.id.snackbar_text;
        // At most 300 steps of 10 ms, three seconds of looper time; if no snackbar shows by then,
        // the view found is null and getText throws.
        for (int i = 0; i < 300 && activity.findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the title of the shown dialog that is not the loading dialog, and presses its Ok. */
    static void pressOk(String title) {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            // The loading dialog is skipped; the first other shown dialog must be an AlertDialog,
            // or the cast throws ClassCastException.
            if (!(shown instanceof ProgressDialog)) {
                AlertDialog dialog = (AlertDialog) shown;
                assertEquals(title, shadowOf(dialog).getTitle().toString());
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                // Runs whatever the Ok button posted, such as finishing the screen.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog " + title);
    }

    @Before
    public void setUp() {
        addSoundInfo();
    }

    @Test
    public void spinsFromHomeAndCreditsTheWonCoins() {
        MainActivity spin = openFromHome(R.id.btnspin, MainActivity.class);
        TextView left = spin.findViewById(R.id.spincounttv);
        Button rotate = spin.findViewById(R.id.rotate);
        // A new day gives 10 spins; the click takes one before the wheel stops.
        assertEquals("Spin Left : 10", left.getText().toString());

        rotate.performClick();
        assertEquals("Spin Left : 9", left.getText().toString());
        assertEquals("Wait...", rotate.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Three seconds of looper time run the wheel's posted steps to their stop. That closes the
        // dialog, restores the button, plays the sound and stores the win.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Spin", rotate.getText().toString());
        assertTrue(spin.mediaPlayer.isPlaying());
        ArrayList<Pojo> records = new Tranjection(spin).gettranchistory();
        assertEquals(1, records.size());
        assertEquals("Spin", records.get(0).main_cat);
        // The prize is random, so the stored amount is taken as the expected total.
        String won = records.get(0).amount;
        assertEquals(Integer.parseInt(won), ClickCounter.gettotal(spin).intValue());
        assertEquals("You have won " + won + " coins.", snackbarText(spin));

        rotate.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        records = new Tranjection(spin).gettranchistory();
        assertEquals(2, records.size());
        // Wins add up: the total after two spins is the sum of both records.
        assertEquals(Integer.parseInt(won) + Integer.parseInt(records.get(1).amount),
                ClickCounter.gettotal(spin).intValue());
    }

    @Test
    public void aTurningWheelHoldsTheButtonAndBack() {
        MainActivity spin = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button rotate = spin.findViewById(R.id.rotate);
        rotate.performClick();
        // A click while the wheel turns is refused with a toast and spends no spin.
        rotate.performClick();
        assertEquals("Wait Please", ShadowToast.getTextOfLatestToast());
        assertEquals("Spin Left : 9", ((TextView) spin.findViewById(R.id.spincounttv)).getText().toString());
        spin.onBackPressed();
        assertEquals("Spinning...", ShadowToast.getTextOfLatestToast());
        assertFalse(spin.isFinishing());
    }

    @Test
    public void noSpinLeftShowsTheLimitDialogWhoseOkCloses() {
        // Marks today first, so the screen's daily check on the same day returns false and keeps
        // the 0 instead of resetting it to 10.
        ClickCounter.setdilycount(RuntimeEnvironment.getApplication());
        ClickCounter.setscount(RuntimeEnvironment.getApplication(), "spin", 0);
        MainActivity spin = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) spin.findViewById(R.id.rotate)).performClick();
        assertEquals("Spin", ((Button) spin.findViewById(R.id.rotate)).getText().toString());
        pressOk("Today Spin Limit Is Over.");
        assertTrue(spin.isFinishing());
    }
}
