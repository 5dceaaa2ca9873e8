/*
 * Lists the saved transaction records: the history returned by Tranjection.gettranchistory is read
 * once in onCreate and handed to MyRecyclerViewAdapter, and a Facebook banner loads below it.
 */
package com.selrofen;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class TansectionHistory extends AppCompatActivity {
    MyRecyclerViewAdapter adapter;
    Tranjection tranjection;
    RecyclerView recyclerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tansection_history);
        tranjection=new Tranjection(this);
        recyclerView=findViewById(R.id.recycle);
        // The list is read only here, so records added later show up only when the screen is
        // created again; an empty result still shows the adapter's placeholder row.
        adapter=new MyRecyclerViewAdapter(getApplicationContext(),tranjection.gettranchistory());
        // RecyclerView lays out nothing without a layout manager; this one gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerView.setAdapter(adapter);
        adView = new AdView(this, getResources().getString(R.string.Fb_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.bannerscratch);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

}
