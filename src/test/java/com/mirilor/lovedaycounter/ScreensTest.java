package com.mirilor.lovedaycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings, share and quotes behind the ad chain, and the back key. */
public class ScreensTest extends AppTest
{
    /** Clicks the view; the screen opens only once the shown ads report closed (the video watched to the end). */
    static Intent openThroughAds (Activity counter, int id)
    {
        counter.findViewById (id).performClick ();
        assertNull ("waits for the ad", shadowOf (counter).getNextStartedActivity ());
        shadowOf (Looper.getMainLooper ()).idle ();
        return shadowOf (counter).getNextStartedActivity ();
    }

    @Test
    public void settingsOpenAfterBothAdsAndWriteTheValues ()
    {
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        Intent	settings	= openThroughAds (counter, R.id.iv_settings);
        assertEquals (SettingActivity.class.getName (), settings.getComponent ().getClassName ());
        assertNull ("opens once", shadowOf (counter).getNextStartedActivity ());

        SettingActivity	screen	= Robolectric.buildActivity (SettingActivity.class, settings).setup ().get ();
        ((EditTextPreference) screen.findPreference ("Mr.")).setText ("Tristan");
        ((EditTextPreference) screen.findPreference ("date")).setText ("01-01-2021");
        assertEquals ("Tristan", prefs.getString ("Mr.", null));
        assertEquals ("01-01-2021", prefs.getString ("date", null));
    }

    /** Offline no ad loads, so a click opens the screen at once. */
    @Test
    public void shareOpensAtOnceOfflineAndSharesTheCounter ()
    {
        offline ();
        store ("Romeo", "Juliet", daysAgo (10));
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        counter.findViewById (R.id.iv_share).performClick ();
        Intent	share	= shadowOf (counter).getNextStartedActivity ();
        assertEquals (ShareActivity.class.getName (), share.getComponent ().getClassName ());

        ShareActivity	screen	= Robolectric.buildActivity (ShareActivity.class, share).setup ().get ();
        Intent	chooser	= shadowOf (screen).getNextStartedActivity ();
        Intent	sent	= chooser.getParcelableExtra (Intent.EXTRA_INTENT);
        assertEquals (Intent.ACTION_SEND, sent.getAction ());
        assertEquals ("Romeo & Juliet: 10 days together", sent.getStringExtra (Intent.EXTRA_TEXT));
        assertTrue (screen.isFinishing ());
    }

    /** Once the ads are used up, a click opens the screen at once. */
    @Test
    public void quotesOpenAtOnceWithNoAdLoadedAndSendTheQuote ()
    {
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        openThroughAds (counter, R.id.btn_quotes);
        counter.findViewById (R.id.btn_quotes).performClick ();
        Intent	quotes	= shadowOf (counter).getNextStartedActivity ();
        assertEquals (SmsQuotes.class.getName (), quotes.getComponent ().getClassName ());

        SmsQuotes	screen	= Robolectric.buildActivity (SmsQuotes.class, quotes).setup ().get ();
        ListView	list	= screen.getListView ();
        shadowOf (list).performItemClick (1);
        Intent	sms		= shadowOf (screen).getNextStartedActivity ();
        assertEquals (Intent.ACTION_SENDTO, sms.getAction ());
        assertEquals ("smsto:", sms.getDataString ());
        assertEquals (screen.getResources ().getStringArray (R.array.quotes)[1], sms.getStringExtra ("sms_body"));
    }

    @Test
    public void backFinishesTheCounterOnceTheAdCloses ()
    {
        SecondActivity	counter	= Robolectric.setupActivity (SecondActivity.class);
        counter.onBackPressed ();
        assertFalse (counter.isFinishing ());
        shadowOf (Looper.getMainLooper ()).idle ();
        assertTrue (counter.isFinishing ());
    }
}
