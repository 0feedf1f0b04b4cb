// Stand-in for the ad SDK, which is not rebuilt here: no network, nothing is shown.
package com.google.ads;

/**
 * A banner's size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
