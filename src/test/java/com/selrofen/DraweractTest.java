/*
 * Drives the home screen Draweract under Robolectric: the balance it reads on resume, the rate and
 * share tiles and drawer items, back with the drawer open, and the ad views. openDrawer clicks the
 * toolbar's navigation button, and settle steps the drawer's slide by hand, so every drawer check
 * waits for the slide to finish before it asserts. Each intent check takes the activity started by
 * the click just before it.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DraweractTest {

    /** Runs the drawer's slide to its end: the host draws no frames, so the test turns its scroller. */
    private static void settle(Draweract home) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Fifty steps of 20 ms, one second of looper time, each followed by computeScroll so that
        // the drawer's slide moves on.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static DrawerLayout openDrawer(Draweract home) {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Clicks every ImageButton in the toolbar, the navigation toggle among them; the assertion
        // below fails if none of them opened the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(home);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    private static void selectDrawerItem(Draweract home, int id) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Runs the item's action as a tap would; the assertion after settling expects the screen
        // to close the drawer once the item is handled.
        nav.getMenu().performIdentifierAction(id, 0);
        settle(home);
        assertFalse(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    private static void assertRate(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Robolectric runs with the package com.selrofen, which rateapp and shareapp put into
        // their links.
        assertEquals("market://details?id=com.selrofen", intent.getDataString());
    }

    private static void assertShare(Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // contains is used because the link follows the share message.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.selrofen"));
    }

    @Test
    public void theBalanceShowsWhatWasWonOnResume() {
        ActivityController<Draweract> controller = Robolectric.buildActivity(Draweract.class).setup();
        // Set after setup, so only the onResume refresh can show it; 800 coins read as ₹ 10, which
        // is 80 coins to the rupee.
        ClickCounter.setplus(RuntimeEnvironment.getApplication(), "800");
        controller.pause().resume();
        assertEquals("800", ((TextView) controller.get().findViewById(R.id.tv1)).getText().toString());
        assertEquals("₹ 10", ((TextView) controller.get().findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void rateAndShareFromTheTilesAndTheDrawer() {
        Draweract home = Robolectric.buildActivity(Draweract.class).setup().get();
        home.findViewById(R.id.btnrate).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // the previous click started.
        assertRate(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.btnshare).performClick();
        assertShare(shadowOf(home).getNextStartedActivity());

        openDrawer(home);
        selectDrawerItem(home, R.id.nav_star);
        assertRate(shadowOf(home).getNextStartedActivity());
        openDrawer(home);
        selectDrawerItem(home, R.id.nav_send);
        assertShare(shadowOf(home).getNextStartedActivity());
        openDrawer(home);
        selectDrawerItem(home, R.id.nav_history);
        assertEquals(TansectionHistory.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        Draweract home = Robolectric.buildActivity(Draweract.class).setup().get();
        DrawerLayout drawer = openDrawer(home);
        // The first back only closes the drawer and keeps the screen; the second back finishes it.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannersLoadNothingAndAFailedInterstitialClosesTheLoadingDialog() {
        Draweract home = Robolectric.buildActivity(Draweract.class).setup().get();
        LinearLayout banner = home.findViewById(R.id.banner_containerspin);
        // The banner container holds the AdView, which stays 0 high because no ad loads in tests.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(0, banner.getChildAt(0).getHeight());

        // A balance of 50000 and a 100-coin request. The click shows the shared loading dialog,
        // and running the looper delivers the interstitial's failure, which dismisses the dialog
        // and leaves the screen open with its withdraw button still shown.
        ClickCounter.setplus(RuntimeEnvironment.getApplication(), "50000");
        WithdrawMoney screen = Robolectric.buildActivity(WithdrawMoney.class).setup().get();
        ((TextView) screen.findViewById(R.id.edtcoin1)).setText("100");
        ((TextView) screen.findViewById(R.id.edtnumber)).setText("9876543210");
        screen.findViewById(R.id.withdraw).performClick();
        assertTrue(Customloadingdialog.getdialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Customloadingdialog.getdialog().isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.withdraw).getVisibility());
    }
}
