package com.mirilor.lovedaycounter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Shares the couple's counter (both names and the days together) as text through the system
 * share sheet.
 */
public class ShareActivity extends Activity
{
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        SharedPreferences	pref	= getSharedPreferences (SecondActivity.myPrefs, Context.MODE_PRIVATE);
        // Counted as on the counter screen; a missing or malformed date shares its layout text.
        String				days	= getString (R.string.days_unknown);
        SimpleDateFormat	sdf1	= new SimpleDateFormat ("dd-MM-yyyy");
        String				today	= sdf1.format (new Date ());
        sdf1.setTimeZone (TimeZone.getTimeZone ("UTC"));
        try {
            long	diffInMs1	= sdf1.parse (today).getTime ()
                    - sdf1.parse (pref.getString ("date", "")).getTime ();
            days = "" + TimeUnit.DAYS.convert (diffInMs1, TimeUnit.MILLISECONDS);
        } catch (ParseException e) {
            e.printStackTrace ();
        }
        Intent	share	= new Intent (Intent.ACTION_SEND);
        share.setType ("text/plain");
        share.putExtra (Intent.EXTRA_TEXT, getString (R.string.share_text,
                pref.getString ("Mr.", "Mr."), pref.getString ("Mrs.", "Mrs."), days));
        startActivity (Intent.createChooser (share, getString (R.string.share)));
        finish ();
    }
}
