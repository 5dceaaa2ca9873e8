// Stand-in for the Audience Network ads SDK (com.facebook.ads), written for this app: the served SDK
// loads its code from a dex file at run time, which this host cannot run. No ad network is reached.
// A banner: an empty view that loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    /**
     * The placement id and size go unused here, while the SDK requests banners with them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    // Nothing loads, so the banner takes no room.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }
}
