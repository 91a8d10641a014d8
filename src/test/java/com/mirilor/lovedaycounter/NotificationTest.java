package com.mirilor.lovedaycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.arturogutierrez.Badges;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The daily reminder, the ongoing notification and the launcher badge. */
public class NotificationTest extends AppTest
{
    AlarmManager		alarms			= (AlarmManager) context.getSystemService (Context.ALARM_SERVICE);
    NotificationManager	notifications	= (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);

    String text (Notification notification, int id)
    {
        View	view	= notification.contentView.apply (context, null);
        return ((TextView) view.findViewById (id)).getText ().toString ();
    }

    List<Intent> badges ()
    {
        return shadowOf (RuntimeEnvironment.getApplication ()).getBroadcastIntents ().stream ()
                .filter (sent -> Badges.ACTION_BADGE_COUNT.equals (sent.getAction ())).collect (Collectors.toList ());
    }

    @Test
    public void firstStartSchedulesTheDailyAlarmWhichPostsTheNotification () throws Exception
    {
        store ("Romeo", "Juliet", daysAgo (10));
        png (picture ("beentogethermr.png"), 10, 10);
        Robolectric.setupActivity (SecondActivity.class);
        ScheduledAlarm	alarm	= shadowOf (alarms).getNextScheduledAlarm ();
        Calendar	first	= Calendar.getInstance ();
        first.setTimeInMillis (alarm.getTriggerAtMs ());
        assertEquals (8, first.get (Calendar.HOUR_OF_DAY));
        assertEquals (0, first.get (Calendar.MINUTE));
        assertEquals (AlarmManager.INTERVAL_DAY, alarm.getIntervalMs ());

        // The alarm fires Notification_1, which posts notification 1 again (no home launcher here).
        notifications.cancelAll ();
        alarm.operation.send ();
        shadowOf (Looper.getMainLooper ()).idle ();
        Notification	posted	= shadowOf (notifications).getNotification (1);
        assertEquals ("Romeo", text (posted, R.id.tv_name_male));
        assertEquals ("Juliet", text (posted, R.id.tv_name_female));
        assertEquals ("10", text (posted, R.id.tv_day));

        alarms.cancel (alarm.operation);
        Robolectric.setupActivity (SecondActivity.class);
        assertNull ("scheduled once", shadowOf (alarms).getNextScheduledAlarm ());
    }

    @Test
    public void counterPostsTheNotificationAndBadgeOnlyWithTheMrPicture () throws Exception
    {
        ResolveInfo	launcher	= new ResolveInfo ();
        launcher.activityInfo = new ActivityInfo ();
        launcher.activityInfo.packageName = "home.launcher";
        shadowOf (context.getPackageManager ()).addResolveInfoForIntent (
                new Intent (Intent.ACTION_MAIN).addCategory (Intent.CATEGORY_HOME), launcher);
        store ("Romeo", "Juliet", daysAgo (10));
        Robolectric.setupActivity (SecondActivity.class);
        assertNull (shadowOf (notifications).getNotification (1));
        assertTrue (badges ().isEmpty ());

        png (picture ("beentogethermr.png"), 10, 10);
        Robolectric.setupActivity (SecondActivity.class);
        Notification	posted	= shadowOf (notifications).getNotification (1);
        assertEquals ("10", text (posted, R.id.tv_day));
        assertEquals (Splash.class.getName (),
                shadowOf (posted.contentIntent).getSavedIntent ().getComponent ().getClassName ());
        Intent	badge	= badges ().get (0);
        assertEquals ("home.launcher", badge.getPackage ());
        assertEquals (10, badge.getIntExtra ("badge_count", 0));
    }
}
