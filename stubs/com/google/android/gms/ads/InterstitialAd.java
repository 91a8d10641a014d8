/*
 * Stand-in for the ad network SDK's interstitial (stubs/, see README): serves no real ads. A load
 * is filled at once when the device has a network (offline, as the SDK, it stays unloaded); show()
 * makes it unloaded and then, posted to the main looper, reports it closed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
    private final Context context;
    private boolean       loaded;
    private AdListener    listener;

    public InterstitialAd (Context context)
    {
        this.context = context;
    }

    public void setAdUnitId (String adUnitId) {}

    public void loadAd (AdRequest request)
    {
        loaded = ((ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo () != null;
    }

    public boolean isLoaded ()
    {
        return loaded;
    }

    public void setAdListener (AdListener listener)
    {
        this.listener = listener;
    }

    public void show ()
    {
        loaded = false;
        // The listener is read when the ad closes: the app sets it after calling show().
        new Handler (Looper.getMainLooper ()).post (() -> {
            if (listener != null)
                listener.onAdClosed ();
        });
    }
}
