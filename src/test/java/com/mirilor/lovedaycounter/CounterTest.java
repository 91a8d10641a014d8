package com.mirilor.lovedaycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The counter screen, its pictures and its banner. */
public class CounterTest extends AppTest
{
    static String text (Activity activity, int id)
    {
        return ((TextView) activity.findViewById (id)).getText ().toString ();
    }

    static Bitmap shown (Activity activity, int id)
    {
        return ((BitmapDrawable) ((ImageView) activity.findViewById (id)).getDrawable ()).getBitmap ();
    }

    @Test
    public void counterShowsTheNamesAndTheDaysTogether ()
    {
        store ("Romeo", "Juliet", daysAgo (10));
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        assertEquals ("Romeo", text (counter, R.id.tv_male));
        assertEquals ("Juliet", text (counter, R.id.tv_female));
        assertEquals ("10", text (counter, R.id.tv_day));
    }

    /** Istanbul kept its summer time from 2016 on: since 01-01-2016 the clocks went forward once more than back. */
    @Test
    public void countIsInWholeDaysAcrossAClockChange ()
    {
        TimeZone	local	= TimeZone.getDefault ();
        TimeZone.setDefault (TimeZone.getTimeZone ("Europe/Istanbul"));
        try
        {
            store ("Romeo", "Juliet", "01-01-2016");
            assertEquals ("" + ChronoUnit.DAYS.between (LocalDate.of (2016, 1, 1), LocalDate.now ()),
                    text (Robolectric.setupActivity (SecondActivity.class), R.id.tv_day));
        }
        finally
        {
            TimeZone.setDefault (local);
        }
    }

    @Test
    public void malformedDateKeepsTheLayoutText ()
    {
        store ("Romeo", "Juliet", "14/02/2020");
        assertEquals ("--", text (Robolectric.setupActivity (SecondActivity.class), R.id.tv_day));
    }

    /** A large picture is scaled down, a small one kept; each is saved to its own file. */
    @Test
    public void pickedPicturesAreSavedShownAndShownAgain () throws Exception
    {
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        pick (counter, R.id.iv_male_name, png (new File (context.getCacheDir (), "big.png"), 1024, 600));
        pick (counter, R.id.iv_female_name, png (new File (context.getCacheDir (), "small.png"), 100, 80));

        assertTrue (picture ("beentogethermr.png").exists ());
        assertTrue (picture ("beentogethermrs.png").exists ());
        SecondActivity	again	= Robolectric.setupActivity (SecondActivity.class);
        for (Activity activity : new Activity[] { counter, again })
        {
            assertEquals (512, shown (activity, R.id.iv_male_name).getWidth ());
            assertEquals (300, shown (activity, R.id.iv_male_name).getHeight ());
            assertEquals (100, shown (activity, R.id.iv_female_name).getWidth ());
        }
    }

    static void pick (Activity counter, int id, File image)
    {
        counter.findViewById (id).performClick ();
        IntentForResult	chooser	= shadowOf (counter).getNextStartedActivityForResult ();
        assertEquals (Intent.ACTION_CHOOSER, chooser.intent.getAction ());
        shadowOf (counter).receiveResult (chooser.intent, Activity.RESULT_OK, new Intent ().setData (Uri.fromFile (image)));
    }

    @Test
    public void cancelledPickChangesNothing ()
    {
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        Bitmap	before	= shown (counter, R.id.iv_male_name);
        counter.findViewById (R.id.iv_male_name).performClick ();
        shadowOf (counter).receiveResult (shadowOf (counter).getNextStartedActivityForResult ().intent,
                Activity.RESULT_CANCELED, null);
        assertFalse (picture ("beentogethermr.png").exists ());
        assertEquals (before, shown (counter, R.id.iv_male_name));
    }

    @Test
    public void bannerShowsOnlineAndIsHiddenOffline ()
    {
        assertEquals (View.VISIBLE, Robolectric.setupActivity (SecondActivity.class).findViewById (R.id.adView).getVisibility ());
        offline ();
        assertEquals (View.GONE, Robolectric.setupActivity (SecondActivity.class).findViewById (R.id.adView).getVisibility ());
    }
}
