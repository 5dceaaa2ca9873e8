/*
 * Lets the user turn a coin balance into a withdrawal request, converting coins to rupees at 500
 * per 40000 coins as the user types. A click on the withdraw card checks both fields, the minimum
 * and the balance. insertpayment then pushes a request record under the device's ANDROID_ID in
 * Firebase and hands the coin text to ClickCounter.setminus. The rupees field and the trans flag
 * carry state from the text watcher to the click handler and insertpayment, and showfbads shows an
 * interstitial when ClickCounter allows it.
 */
package com.selrofen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WithdrawMoney extends AppCompatActivity {
    EditText edtcoin,edtnumber;
    TextView tvrs,tvrupee,tvcoin;
    CardView cardwithdraw;
    /**
     * Holds the balance's rupee value after onCreate, then the value of the typed coin amount once
     * editing starts; insertpayment sends whatever it last held.
     */
    private Double rupees;
    private Double coins;
    Tranjection tranjection;
    /**
     * True only while the last parse of the coin field succeeded and came to at least 500 rupees.
     */
    boolean trans=false;


    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_money);
        tranjection= new Tranjection(this);
        tvrupee=findViewById(R.id.rupee1);
        tvcoin=findViewById(R.id.coin1);
        edtcoin=findViewById(R.id.edtcoin1);
        tvrs=findViewById(R.id.tvrupees);
        cardwithdraw=findViewById(R.id.withdraw);
        edtnumber=findViewById(R.id.edtnumber);

        coins = ClickCounter.gettotal(WithdrawMoney.this);
        // The rate is 500 rupees per 40000 coins, or one rupee per 80 coins, so 12000 coins gives
        // 150.0.
        rupees=(coins*500)/40000;
        tvcoin.setText(""+coins.intValue());
        // The "##.##" pattern keeps at most two decimals and drops trailing zeros, so 150.0 shows
        // as 150.
        tvrupee.setText(new DecimalFormat("##.##").format(rupees));


        // Facebook banner
        AdView adView= new AdView(this,getResources().getString(R.string.Fb_banner), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_containerwithdraw);
        adContainer.addView(adView);
        // Facebook interstitial
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.Fb_intertitial));



        edtcoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try{
                    // Recomputed on every edit; 40000 typed coins gives 500.0, the lowest amount
                    // that sets trans.
                    rupees=(Integer.parseInt(String.valueOf(s))*500.0)/40000;
                    tvrs.setText(rupees.toString());

                    if(rupees>=500){
                        trans=true;
                        tvrs.setTextColor(Color.parseColor("#FF4CAF50"));

                    }
                    else {
                        trans=false;
                        tvrs.setTextColor(Color.parseColor("#FF0000"));
                    }



                }
                catch (NumberFormatException e){
                    // An empty field or a number too large for int lands here, so clearing the
                    // field also blocks withdrawal.
                    trans=false;
                    tvrs.setText("0");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardwithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!edtcoin.getText().toString().equals("") && !edtnumber.getText().toString().equals("")){
                    // While trans is true the current text parsed as an int, so the parseInt below
                    // cannot throw.
                    if(trans){
                        // Compares against the balance read in onCreate, which this screen does
                        // not refresh.
                        if(Integer.parseInt(edtcoin.getText().toString())<=coins.intValue()){
                            insertpayment();

                        }
                        else {
                            Toast.makeText(WithdrawMoney.this, "You Don't have enough coins..!!", Toast.LENGTH_SHORT).show();
                        }
                        // The ad check runs after the balance check whether or not a request was
                        // started.
                        showfbads(0);

                    }
                    else {
                        Toast.makeText(WithdrawMoney.this, "Please Enter Valid Amount", Toast.LENGTH_SHORT).show();
                        showfbads(0);

                    }

                }
                else {
                    if(edtcoin.getText().toString().equals("")){
                        edtcoin.setError("Please Enter Coin");
                    }
                    if(edtnumber.getText().toString().equals("")){
                        edtnumber.setError("Please Enter Contact Number");

                    }
                }

            }
        });





    }

    void showfbads(int id) {
        Customloadingdialog.initdialog(this);

        // Ads are shown only when ClickCounter.getcount approves the adclicks counter; otherwise
        // nothing happens.
        if (ClickCounter.getcount("adclicks", this))
        {



            // The loading dialog stays up until the listener reports a load or an error.
            if (!Customloadingdialog.getdialog().isShowing()) {
                Customloadingdialog.showdialogue();
            }

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {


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
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };


            // A fresh listener is attached on every call, replacing the earlier one.
            interstitialAd.setAdListener(interstitialAdListener);

            if (interstitialAd != null) {
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.loadAd();
                }
            }
        }
    }

    public void insertpayment() {
        Customloadingdialog.initmatcheddialog(this);
        Customloadingdialog.showdialogue();


        // The device's ANDROID_ID is the key for this user's node under users.
        final String android_id= Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        FirebaseDatabase database=FirebaseDatabase.getInstance();
        DatabaseReference ref=database.getReference();

        // A one-time read of the payment node is used only as a trigger; the snapshot itself is
        // never read.
        ref.child("users").child(android_id)
                .child("payment").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                 Customloadingdialog.canceldialogue();
                // push creates a child with a generated key, so each request is a new entry rather
                // than overwriting earlier ones.
                DatabaseReference paymentRef=ref.child("users").child(android_id).child("payment").push();
                Map<String,Model> paymentMap=new HashMap<>();

                // The stored value is a map keyed by ANDROID_ID holding one Model with a fixed
                // label, the rupee value, date, time, coin text and contact number.
                paymentMap.put(android_id,new Model("Play & Win",
                        rupees.toString(),
                        new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                        new SimpleDateFormat("hh:mm:ss a").format(new Date()),
                        edtcoin.getText().toString(),edtnumber.getText().toString()));



                // setValue is not waited on; the coin text goes to ClickCounter.setminus and the
                // dialog appears straight away.
                paymentRef.setValue(paymentMap);

                ClickCounter.setminus(WithdrawMoney.this,edtcoin.getText().toString());

                AlertDialog.Builder builder=new AlertDialog.Builder(WithdrawMoney.this);
                // Not cancelable, so the only way out is Ok, which finishes the activity.
                builder.setCancelable(false);
                builder.setTitle("Your money will be transferred within 72 hours.")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();

                            }
                        });
                AlertDialog dialog=builder.create();
                dialog.show();



            }

            @Override
            public void onCancelled(DatabaseError error) {
               Customloadingdialog.canceldialogue();
                Toast.makeText(WithdrawMoney.this, "Failed"+error.getMessage(), Toast.LENGTH_SHORT).show();
                showfbads(0);



            }
        });

    }
}
