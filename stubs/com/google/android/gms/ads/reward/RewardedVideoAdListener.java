/*
 * Stand-in for the ad network SDK's RewardedVideoAdListener (stubs/, see README).
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener
{
    void onRewarded (RewardItem reward);

    void onRewardedVideoAdLoaded ();

    void onRewardedVideoAdOpened ();

    void onRewardedVideoStarted ();

    void onRewardedVideoAdClosed ();

    void onRewardedVideoAdLeftApplication ();

    void onRewardedVideoAdFailedToLoad (int errorCode);

    void onRewardedVideoCompleted ();
}
