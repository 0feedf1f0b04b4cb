// Stand-in for the ad SDK, which is not rebuilt here: no network, nothing is shown.
package com.google.ads;

/**
 * An ad that reports to an AdListener.
 */
public interface Ad {
}
