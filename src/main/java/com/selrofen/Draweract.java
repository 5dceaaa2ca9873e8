/*
 * Main screen: shows the stored coin balance and its rupee value, hosts a navigation drawer and a
 * banner ad, and routes taps to other activities. onCreate wires the views and listeners once.
 * onResume re-reads the total from ClickCounter every time the screen comes back to the
 * foreground, so values stored while another screen was open show up. Button, drawer and menu
 * handlers either start another activity or call Customloadingdialog's rate and share helpers.
 */
package com.selrofen;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;

import java.text.DecimalFormat;

public class Draweract extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    Tranjection tranjection;
    TextView tvcoin, tvrupee;
    private Double coins, rupees;
    CardView cardwithdraw;
    LinearLayout btnrate,btnshare,btnspin, btnscr, btnwatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draweract);
        // The ad SDK and Firebase are initialised before the AdView below is created and loaded.
        AudienceNetworkAds.initialize(this);
        FirebaseApp.initializeApp(this);
        // Registers this device with Audience Network as a test device, so ad requests from it are
        // served as test ads.
        AdSettings.addTestDevice("6ab5df5f-eb08-493b-aae3-80fe512da3db");

        btnspin = findViewById(R.id.btnspin);
        btnscr = findViewById(R.id.btnscr);
        tvcoin = findViewById(R.id.tv1);
        tvrupee = findViewById(R.id.tv2);
        btnrate=findViewById(R.id.btnrate);
        btnshare=findViewById(R.id.btnshare);
        cardwithdraw=findViewById(R.id.withdrawbtn);

        tranjection = new Tranjection(Draweract.this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        FloatingActionButton fab = findViewById(R.id.fab);
        // The floating button opens the transaction history, the same screen as the nav_history
        // drawer item.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Draweract.this, TansectionHistory.class);
                startActivity(intent);

            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle ties the toolbar's drawer button to the drawer. syncState, called after the
        // listener is added, sets the icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // The banner is built in code with the placement ID from resources and added to the
        // container before loadAd starts its request.
        AdView adView = new AdView(this, getResources().getString(R.string.Fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_containerspin);
        adContainer.addView(adView);
        adView.loadAd();

        btnspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Draweract.this, MainActivity.class);
                startActivity(intent);
            }
        });
        btnscr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Draweract.this, Scratchact.class);
                startActivity(intent);

            }
        });

        cardwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Draweract.this, WithdrawMoney.class);
                startActivity(intent);
            }
        });
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Customloadingdialog.rateapp(Draweract.this);
            }
        });
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Customloadingdialog.shareapp(Draweract.this);
            }
        });
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does it fall
     * through to the default behaviour and leave the screen.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The drawer is closed for every item, including ones that match none of the branches.
     * Returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_star) {
            Customloadingdialog.rateapp(Draweract.this);
        } else if (id == R.id.nav_send) {
            Customloadingdialog.shareapp(Draweract.this);
        }  else if (id == R.id.nav_history) {
            Intent intent = new Intent(Draweract.this, TansectionHistory.class);
            startActivity(intent);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coins convert at 500/40000, or 0.0125 rupees each. For example, 8000 coins give 100.0
        // rupees and 130 coins give 1.625.
        coins = ClickCounter.gettotal(Draweract.this);
        // 40000 coins are worth 500 rupees
        rupees = ((coins * 500) / 40000);
        // intValue drops the fraction from the Double, so 8000.0 is shown as "8000".
        tvcoin.setText("" + coins.intValue());
        // "##.##" keeps at most two decimals and drops trailing zeros, so 100.0 becomes "100".
        // DecimalFormat rounds half-even by default, so 1.625 becomes "1.62".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        tvrupee.setText("₹ " + decimalFormat.format(rupees));
    }



}
