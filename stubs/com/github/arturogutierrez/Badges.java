/*
 * Replacement for the launcher badge library (stubs/, see README; not served): tells the default
 * home launcher the app's badge count by broadcast.
 */
package com.github.arturogutierrez;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class Badges
{
    public static final String ACTION_BADGE_COUNT = "android.intent.action.BADGE_COUNT_UPDATE";

    public static void setBadge (Context context, int count) throws BadgesNotSupportedException
    {
        Intent      home     = new Intent (Intent.ACTION_MAIN).addCategory (Intent.CATEGORY_HOME);
        ResolveInfo launcher = context.getPackageManager ().resolveActivity (home, PackageManager.MATCH_DEFAULT_ONLY);
        if (launcher == null || launcher.activityInfo == null)
            throw new BadgesNotSupportedException ("No home launcher to show the badge");
        // This stub sends this one broadcast to any home launcher, while the library uses
        // launcher-specific providers and throws for unsupported launchers.
        Intent badge = new Intent (ACTION_BADGE_COUNT);
        badge.setPackage (launcher.activityInfo.packageName);
        badge.putExtra ("badge_count", count);
        badge.putExtra ("badge_count_package_name", context.getPackageName ());
        context.sendBroadcast (badge);
    }
}
