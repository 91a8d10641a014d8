/*
 * Stand-in for the ad network SDK's MobileAds (stubs/, see README). The rewarded video behaves as
 * the stand-in interstitial does: filled at once when online; after show(), reported watched to the
 * end (rewarded) and then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds
{
    public static void initialize (Context context, String applicationId) {}

    public static RewardedVideoAd getRewardedVideoAdInstance (Context context)
    {
        final InterstitialAd video = new InterstitialAd (context);
        return new RewardedVideoAd ()
        {
            @Override public void loadAd (String adUnitId, AdRequest request)
            {
                video.loadAd (request);
            }

            @Override public boolean isLoaded ()
            {
                return video.isLoaded ();
            }

            @Override public void show ()
            {
                video.show ();
            }

            @Override public void setRewardedVideoAdListener (final RewardedVideoAdListener listener)
            {
                video.setAdListener (new AdListener ()
                {
                    @Override public void onAdClosed ()
                    {
                        listener.onRewarded (new RewardItem () {});
                        listener.onRewardedVideoAdClosed ();
                    }
                });
            }
        };
    }
}
