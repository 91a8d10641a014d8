package com.mirilor.lovedaycounter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the daily 08:00 alarm: posts the counter's notification again with today's count.
 */
public class Notification_1 extends BroadcastReceiver
{
    @Override
    public void onReceive (Context context, Intent intent)
    {
        SecondActivity.customNotification (context);
    }
}
