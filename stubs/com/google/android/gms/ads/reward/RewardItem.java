// Stand-in for the Google Mobile Ads SDK: an ad service, not rebuilt here.
package com.google.android.gms.ads.reward;

/**
 * The reward that a watched video hands to onRewarded.
 */
public interface RewardItem {
}
