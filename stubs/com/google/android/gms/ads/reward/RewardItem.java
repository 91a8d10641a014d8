/*
 * Stand-in for the ad network SDK's RewardItem (stubs/, see README): SecondActivity reads none of it.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {}
