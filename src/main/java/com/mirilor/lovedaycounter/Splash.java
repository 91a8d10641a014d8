package com.mirilor.lovedaycounter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: opens the counter when a meeting date is stored, else the screen that
 * asks for the couple.
 */
public class Splash extends Activity
{
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        String	date_meet	= getSharedPreferences (SecondActivity.myPrefs, Context.MODE_PRIVATE).getString ("date", "");
        startActivity (new Intent (this, date_meet.isEmpty () ? FirstActivity.class : SecondActivity.class));
        finish ();
    }
}
