package com.mirilor.lovedaycounter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command, not one of the tests: starts the app from Splash under Robolectric,
 * with the stub registration server running; enters -Dmr, -Dmrs and -Ddate (dd-MM-yyyy) in
 * FirstActivity as a user would, saves, and prints what the counter screen then shows.
 */
public class Start extends AppTest
{
    @Test
    public void start () throws Exception
    {
        Intent	next	= shadowOf (Robolectric.setupActivity (Splash.class)).getNextStartedActivity ();
        System.out.println ("Splash opens " + next.getComponent ().getShortClassName ());
        FirstActivity	first	= Robolectric.buildActivity (FirstActivity.class, next).setup ().get ();
        ((EditText) first.findViewById (R.id.et_male)).setText (System.getProperty ("mr", ""));
        ((EditText) first.findViewById (R.id.et_female)).setText (System.getProperty ("mrs", ""));
        String	date	= System.getProperty ("date");
        if (date != null)
        {
            String[]	day	= date.split ("-");
            ((DatePicker) first.findViewById (R.id.dp_date)).updateDate (Integer.parseInt (day[2]),
                    Integer.parseInt (day[1]) - 1, Integer.parseInt (day[0]));
        }
        first.findViewById (R.id.btn_save).performClick ();

        Activity	counter	= Robolectric.buildActivity (SecondActivity.class,
                shadowOf (first).getNextStartedActivity ()).setup ().get ();
        String	token	= FirebaseInstanceId.getInstance ().getToken ();
        idleUntil (() -> server.registration (token) != null);
        System.out.println ("Counter screen: " + CounterTest.text (counter, R.id.tv_male) + " & " + CounterTest.text (counter, R.id.tv_female)
                + ", " + CounterTest.text (counter, R.id.tv_day) + " days together since " + prefs.getString ("date", ""));
        System.out.println ("Banner: " + (counter.findViewById (R.id.adView).getVisibility () == View.VISIBLE ? "shown" : "hidden"));
        System.out.println ("Daily reminder scheduled: " + prefs.getString ("Alarm", "Not Set"));
        System.out.println ("Notification 1 posted: " + (shadowOf ((NotificationManager) context
                .getSystemService (Context.NOTIFICATION_SERVICE)).getNotification (1) != null));
        System.out.println ("Registered with the stub server: " + server.registration (token));
    }
}
