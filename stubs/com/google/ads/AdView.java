// Stand-in for the ad SDK, which is not rebuilt here: no network, nothing is shown.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * A banner view: an empty View that loads nothing.
 */
public class AdView extends View implements Ad {
    public AdView(Activity activity, AdSize size, String adUnitId) {
        super(activity);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
