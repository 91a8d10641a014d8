/*
 * Stand-in for the ad network SDK's AdRequest (stubs/, see README): only what SecondActivity calls.
 */
package com.google.android.gms.ads;

public final class AdRequest
{
    private AdRequest () {}

    public static final class Builder
    {
        public Builder addTestDevice (String deviceId)
        {
            return this;
        }

        public AdRequest build ()
        {
            return new AdRequest ();
        }
    }
}
