/*
 * Runs a spinning-wheel game with a daily limit. A button press asks ClickCounter whether a spin
 * is left and then rotates the wheel. When the wheel stops, the landed item plays a sound, is
 * written to the Tranjection history and is added to the coin balance through
 * ClickCounter.setplus. The isspin flag is set when a spin starts and cleared in onStopRotation,
 * and while it is set a second spin and the back key are refused. A Facebook banner loads with the
 * screen, and showfbads runs after each spin attempt and each back press.
 */
package com.selrofen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.adefruandta.spinningwheel.SpinningWheelView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;

public class MainActivity extends AppCompatActivity {
    Button rotate;
    SpinningWheelView wheelView;
    /**
     * True from the moment startspin accepts a spin until onStopRotation clears it; both the
     * button listener and startspin check it, so taps during a spin only show a toast.
     */
    boolean isspin = false;
    private InterstitialAd interstitialAd;
    MediaPlayer mediaPlayer;
    TextView tvspincount;
    Tranjection tranjection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adView = new AdView(this, getResources().getString(R.string.Fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_containerspin);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        mediaPlayer = MediaPlayer.create(this, R.raw.tada);
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.Fb_intertitial));


        // Called before getspincount, so the label reads the count after ClickCounter.setdilycount
        // has run.
        ClickCounter.setdilycount(MainActivity.this);
        tvspincount = findViewById(R.id.spincounttv);
        tvspincount.setText("Spin Left : " + ClickCounter.getspincount(MainActivity.this));
        tranjection = new Tranjection(MainActivity.this);
        wheelView = findViewById(R.id.wheel);
        rotate = findViewById(R.id.rotate);
        wheelView.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotation() {

            }

            @Override
            public void onStopRotation(String item) {
                // The same item string is logged, credited through setplus and shown as the number
                // of coins won.
                mediaPlayer.start();
                tranjection.insertrecord("Spin", item);
                ClickCounter.setplus(MainActivity.this, item);
                Snackbar.make(wheelView, "You have won " + item + " coins.", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // Clearing the flag here, and not in startspin, keeps the button and back key
                // locked for the whole rotation.
                isspin = false;
                rotate.setText("Spin");
            }
        });

        // With the view disabled, spins on this screen are started only by the button calling
        // startspin(0).
        wheelView.setEnabled(false);
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isspin) {
                    startspin(0);
                } else {
                    Toast.makeText(MainActivity.this, "Wait Please", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads and shows an interstitial only when ClickCounter.getcount("adclicks", ...) returns
     * true; otherwise it does nothing beyond initdialog. The shared loading dialog opens while the
     * ad loads and is cancelled on load or error; position is not used.
     */
    void showfbads(final int position) {
        Customloadingdialog.initdialog(MainActivity.this);
        if (ClickCounter.getcount("adclicks", MainActivity.this)) {
            if (!Customloadingdialog.getdialog().isShowing()) {
                Customloadingdialog.showdialogue();
            }
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Customloadingdialog.canceldialogue();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Customloadingdialog.canceldialogue();
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
            });
            // A load is requested only if no ad is loaded yet; onAdLoaded then closes the dialog
            // and shows the ad.
            if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Asks ClickCounter.setspincount for a spin. On true it locks the button, starts the ad flow
     * and rotates the wheel, whose stop callback credits the win. On false it shows a dialog that
     * cannot be cancelled and whose Ok finishes the screen, and it still calls showfbads. The
     * label is refreshed afterwards in every branch, so it shows the count after setspincount has
     * run.
     */
    void startspin(int position) {
        if (!isspin) {

            if (ClickCounter.setspincount(MainActivity.this)) {
                isspin = true;
                rotate.setText("Wait...");
                showfbads(0);
                wheelView.rotate(100.0f, 3000, 50);
            } else {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle("Today Spin Limit Is Over.").setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();
                showfbads(0);
            }
        } else {
            Toast.makeText(this, "Wait Please", Toast.LENGTH_SHORT).show();
        }
        tvspincount.setText("Spin Left : " + ClickCounter.getspincount(getApplicationContext()));
    }

    @Override
    public void onBackPressed() {

        // Back is swallowed while spinning, so the screen cannot close before onStopRotation
        // credits the coins; showfbads still runs in both branches.
        if (isspin)
            Toast.makeText(MainActivity.this, "Spinning...", Toast.LENGTH_SHORT).show();
        else
            super.onBackPressed();
        showfbads(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null)
            mediaPlayer.release();
        interstitialAd.destroy();
        // The back key shows the loading dialog on this finishing screen; it closes with it.
        if (Customloadingdialog.owner == this)
            Customloadingdialog.canceldialogue();
    }

}
