/*
 * Stand-in for the ad network SDK's AdListener (stubs/, see README): only what SecondActivity calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed () {}
}
