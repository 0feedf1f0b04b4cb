// Stand-in for the ad SDK, which is not rebuilt here: no network, nothing is shown.
package com.google.ads;

/**
 * The callbacks an ad reports through; the stand-in never calls them.
 */
public interface AdListener {
    void onReceiveAd(Ad ad);
    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);
    void onPresentScreen(Ad ad);
    void onDismissScreen(Ad ad);
    void onLeaveApplication(Ad ad);
}
