// Stand-in for the ad SDK, which is not served here: it shows no ad.
package com.google.ads;

/**
 * Has no members, unlike the SDK request with its targeting options.
 */
public class AdRequest {
}
