/*
 * Tests the withdraw screen: coins turn into rupees at 80 to one. A request needs at least 500
 * rupees, no more coins than the balance, and both fields filled. A valid request is written to
 * the realtime database under the device's ANDROID_ID before the coins are taken. open sets the
 * balance before building the screen, and fill types both fields and taps withdraw.
 */
package com.selrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private WithdrawMoney open(String balance) {
        ClickCounter.setplus(context, balance);
        return Robolectric.buildActivity(WithdrawMoney.class).setup().get();
    }

    private static void fill(WithdrawMoney screen, String coins, String number) {
        ((EditText) screen.findViewById(R.id.edtcoin1)).setText(coins);
        ((EditText) screen.findViewById(R.id.edtnumber)).setText(number);
        screen.findViewById(R.id.withdraw).performClick();
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand back the value; running the looper
        // delivers the callback, and the result stays null if onCancelled runs instead.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    @Test
    public void aValidWithdrawFilesTheRequestAndTakesTheCoins() {
        // A fixed ANDROID_ID makes the stored path users/device1/payment.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        ClickCounter.setplus(context, "50000");
        WithdrawMoney screen = MainActivityTest.openFromHome(R.id.withdrawbtn, WithdrawMoney.class);
        assertEquals("50000", ((TextView) screen.findViewById(R.id.coin1)).getText().toString());
        // 50000 coins / 80 = 625 rupees.
        assertEquals("625", ((TextView) screen.findViewById(R.id.rupee1)).getText().toString());

        fill(screen, "40000", "9876543210");
        assertTrue(Customloadingdialog.getdialog().isShowing());
        // The dialog shows while the request is pending; running the looper ends it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Customloadingdialog.getdialog().isShowing());

        Map<?, ?> payments = (Map<?, ?>) read("users/device1/payment");
        assertEquals(1, payments.size());
        // One entry under payment, whose value maps the device id to the Model that was pushed.
        Model request = (Model) ((Map<?, ?>) payments.values().iterator().next()).get("device1");
        assertEquals("40000", request.coins);
        // 40000 / 80 = 500, written as a decimal string.
        assertEquals("500.0", request.rupees);
        assertEquals("9876543210", request.number);
        // 50000 − 40000 leaves 10000 coins.
        assertEquals(10000, ClickCounter.gettotal(context).intValue());

        MainActivityTest.pressOk("Your money will be transferred within 72 hours.");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typedCoinsShowTheirRupeeValueLive() {
        WithdrawMoney screen = open("0");
        EditText coins = screen.findViewById(R.id.edtcoin1);
        TextView rupees = screen.findViewById(R.id.tvrupees);
        coins.setText("40000");
        // 40000 coins reach exactly 500 rupees and show green; 39999 give 499.9875, under the
        // minimum, and turn red.
        assertEquals("500.0", rupees.getText().toString());
        assertEquals(Color.parseColor("#FF4CAF50"), rupees.getCurrentTextColor());
        coins.setText("39999");
        assertEquals(Color.parseColor("#FF0000"), rupees.getCurrentTextColor());
        coins.setText("");
        // An empty field shows "0" instead of failing to parse.
        assertEquals("0", rupees.getText().toString());
    }

    @Test
    public void emptyFieldsGetTheirErrors() {
        WithdrawMoney screen = open("50000");
        fill(screen, "", "");
        assertEquals("Please Enter Coin", ((EditText) screen.findViewById(R.id.edtcoin1)).getError().toString());
        assertEquals("Please Enter Contact Number",
                ((EditText) screen.findViewById(R.id.edtnumber)).getError().toString());
        // Empty fields get inline errors only, with no toast.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void belowFiveHundredRupeesIsRefused() {
        WithdrawMoney screen = open("50000");
        fill(screen, "39999", "9876543210");
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, ClickCounter.gettotal(context).intValue());
    }

    @Test
    public void coinsBeyondAWholeNumberAreRefused() {
        WithdrawMoney screen = open("50000");
        ((EditText) screen.findViewById(R.id.edtcoin1)).setText("40000");
        // 99999999999 is larger than an int can hold (2147483647), so the live value drops from
        // 500.0 to "0" and the click is refused like a small amount.
        fill(screen, "99999999999", "9876543210");
        assertEquals("0", ((TextView) screen.findViewById(R.id.tvrupees)).getText().toString());
        assertEquals("Please Enter Valid Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(50000, ClickCounter.gettotal(context).intValue());
    }

    @Test
    public void moreCoinsThanTheBalanceAreRefused() {
        WithdrawMoney screen = open("100");
        fill(screen, "40000", "9876543210");
        assertEquals("You Don't have enough coins..!!", ShadowToast.getTextOfLatestToast());
        // The looper runs so that anything the refusal posted has happened before the balance is
        // checked; the balance stays 100.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, ClickCounter.gettotal(context).intValue());
    }
}
