// Stand-in for the ad SDK, which is not rebuilt here: no network, nothing is shown.
package com.google.ads;

/**
 * What an ad is asked for with; the stand-in asks nothing.
 */
public class AdRequest {
    public enum ErrorCode {
    }

    public void addTestDevice(String device) {
    }
}
