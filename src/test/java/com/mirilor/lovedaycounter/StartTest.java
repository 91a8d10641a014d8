package com.mirilor.lovedaycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Splash, and setting the couple in FirstActivity. */
public class StartTest extends AppTest
{
    static String next (Activity activity)
    {
        return shadowOf (activity).getNextStartedActivity ().getComponent ().getClassName ();
    }

    @Test
    public void splashOpensFirstActivityUntilADateIsStored ()
    {
        assertEquals (FirstActivity.class.getName (), next (Robolectric.setupActivity (Splash.class)));
        store ("Romeo", "Juliet", "14-02-2020");
        assertEquals (SecondActivity.class.getName (), next (Robolectric.setupActivity (Splash.class)));
    }

    @Test
    public void firstActivityStoresTheCoupleAndOpensTheCounter ()
    {
        FirstActivity	first	= Robolectric.setupActivity (FirstActivity.class);
        ((EditText) first.findViewById (R.id.et_male)).setText ("Romeo");
        ((DatePicker) first.findViewById (R.id.dp_date)).updateDate (2020, 1, 14);
        first.findViewById (R.id.btn_save).performClick ();

        assertEquals ("Romeo", prefs.getString ("Mr.", null));
        assertFalse ("an empty name is not stored", prefs.contains ("Mrs."));
        assertEquals ("14-02-2020", prefs.getString ("date", null));
        Intent	counter	= shadowOf (first).getNextStartedActivity ();
        assertEquals (SecondActivity.class.getName (), counter.getComponent ().getClassName ());
        SecondActivity	second	= Robolectric.buildActivity (SecondActivity.class, counter).setup ().get ();
        assertEquals ("Mrs.", ((TextView) second.findViewById (R.id.tv_female)).getText ().toString ());
    }
}
