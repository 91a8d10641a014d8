package com.mirilor.lovedaycounter;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen over the "Been Together" values: the two names and the meeting date.
 */
public class SettingActivity extends PreferenceActivity
{
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        getPreferenceManager ().setSharedPreferencesName (SecondActivity.myPrefs);
        addPreferencesFromResource (R.xml.settings);
    }
}
