// Stand-in for the Google Mobile Ads SDK: an ad service, not rebuilt here.
package com.google.android.gms.ads.reward;

/**
 * The callbacks of a rewarded video.
 */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
