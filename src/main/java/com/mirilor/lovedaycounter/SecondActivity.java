/*
 * Shows the couple's home screen: both names and pictures, and the number of days since the
 * meeting date stored in the "Been Together" preferences. onCreate finds the views, preloads an
 * interstitial and a rewarded video, refreshes the ongoing notification and registers the device
 * with a server. On first launch it also schedules a daily 08:00 alarm and records that in the
 * "Alarm" preference. The settings, share and quotes buttons and Back all pass through the same ad
 * gate before going on: the rewarded video if loaded, then the interstitial, then the target.
 * Picking a picture writes a PNG to a fixed external-storage path that both this screen and
 * customNotification read back.
 */
package com.mirilor.lovedaycounter;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.arturogutierrez.Badges;
import com.github.arturogutierrez.BadgesNotSupportedException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondActivity extends AppCompatActivity {

    /**
     * iv_male_name and iv_female_name show the stored pictures and also act as pickers: tapping
     * one opens an image chooser whose result onActivityResult saves.
     */
    ImageView iv_male_name, iv_female_name, iv_share, iv_calender, iv_settings;
    /**
     * Paths of the two stored pictures; onCreate sets and checks them.
     */
    File file, file_mrs;

    TextView	tv_male, tv_female, tv_day;
    Button		btn_quotes;

    SharedPreferences	prefs;
    /**
     * Name of the preferences file holding "Mr.", "Mrs.", "date", "Alarm" and "server". It is
     * static so customNotification can open it from any Context without an instance of this
     * activity.
     */
    static String		myPrefs	= "Been Together";
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * decide which of the two files and views to update.
     */
    private int			PICK_IMAGE_REQUEST_MR = 1,PICK_IMAGE_REQUEST_MRS = 2;

    /**
     * Created and loaded in init. It is the second ad in the gate, shown after a rewarded video
     * closes or when no rewarded video is loaded.
     */
    public InterstitialAd							interstitial;
    /**
     * Obtained in onCreate and loaded only in loadAdsWhenOnline, so when the device starts offline
     * isLoaded stays false and the gate falls through to the interstitial or straight to the
     * target.
     */
    private RewardedVideoAd							mRewardedVideoAd;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_second);
        // setIds must follow setContentView, or findViewById finds nothing; it must also precede
        // every listener below, since they all dereference these fields.
        setIds ();
        init ();
        // MobileAds is initialised and the rewarded instance fetched before loadAdsWhenOnline,
        // which calls loadAd on that instance.
        MobileAds.initialize(getApplicationContext(), getString(R.string.RewardAdId));
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadAdsWhenOnline();
        // Posts nothing unless the male picture file already exists; see the check at the top of
        // customNotification.
        customNotification(this);

        SharedPreferences	pref		= SecondActivity.this.getSharedPreferences (myPrefs, Context.MODE_PRIVATE);
        // The defaults "Mr." and "Mrs." show until names are saved. An empty date makes both
        // parses below throw ParseException, so the day count keeps the layout's text.
        String				Member1		= pref.getString ("Mr.", "Mr.");
        String				Member2		= pref.getString ("Mrs.", "Mrs.");
        String				date_meet	= pref.getString ("date", "");

        // Returns without sending when isConnected reports no network.
        sendDeviceId(Member1,Member2,date_meet);

        String				Alarm		= pref.getString ("Alarm", "Not Set");
        // Any stored value other than "Alarm" (ignoring case), including the default "Not Set",
        // schedules the alarm. Marking it afterwards keeps later launches from scheduling again;
        // commit writes synchronously, so the mark is stored before onCreate continues.
        if (!Alarm.equalsIgnoreCase ("Alarm"))
        {
            Log.e ("Alarm", "Alarm");
            notification();
            SharedPreferences.Editor	editor	= pref.edit ();
            editor.putString ("Alarm", "Alarm");
            editor.commit ();
        }

        tv_male.setText (Member1);
        tv_female.setText (Member2);

        // Same fixed path that onActivityResult writes to and customNotification reads.
        String dir = Environment.getExternalStorageDirectory ()
        		.getAbsolutePath ()
        		+ "/Been Together/beentogethermr.png";
        file = new File (dir);
        if (file.exists ())
        {
        	// A very large image can raise OutOfMemoryError while decoding; it is swallowed and
        	// the view keeps its layout image. If the file cannot be decoded, decodeFile returns
        	// null and the view is cleared.
        	try {
            Bitmap	bitmap = BitmapFactory.decodeFile (dir);
            iv_male_name.setImageBitmap (bitmap);}
        	catch (OutOfMemoryError e){}
        }

        String dir_mrs = Environment.getExternalStorageDirectory ()
                .getAbsolutePath ()
                + "/Been Together/beentogethermrs.png";
        file_mrs = new File (dir_mrs);
        if (file_mrs.exists ())
        	try {
            Bitmap bitmap_mrs = BitmapFactory.decodeFile (dir_mrs);
            iv_female_name.setImageBitmap (bitmap_mrs);
        } catch (OutOfMemoryError e){}

        // The calendar icon and both names go back to FirstActivity and finish this screen, so
        // Back from FirstActivity does not return here.
        iv_calender.setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View arg0)
            {
                Intent	intent	= new Intent (SecondActivity.this, FirstActivity.class);
                startActivity (intent);
                finish ();
            }
        });

        tv_male.setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View arg0)
            {
                Intent	intent	= new Intent (SecondActivity.this, FirstActivity.class);
                startActivity (intent);
                finish ();
            }
        });

        tv_female.setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View arg0)
            {
                Intent	intent	= new Intent (SecondActivity.this, FirstActivity.class);
                startActivity (intent);
                finish ();
            }
        });

        // If the rewarded video is loaded it is shown and its listener decides when
        // SettingActivity opens: on close, on leaving the app, or on a load failure. Otherwise the
        // interstitial is shown if loaded, and failing both, SettingActivity opens at once.
        iv_settings.setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View v)
            {
                if(mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
                    {

                        @Override
                        public void onRewardedVideoAdClosed()
                        {
                            // A second ad follows the rewarded video when the interstitial is
                            // ready; SettingActivity then waits until that ad closes too.
                            if(interstitial.isLoaded()){
                                interstitial.show();
                                interstitial.setAdListener(new AdListener()
                                {
                                    @Override public void onAdClosed()
                                    {
                                        super.onAdClosed();
                                        Intent i	= new Intent (SecondActivity.this, SettingActivity.class);
                                        startActivity (i);
                                    }
                                });
                            }else {
                                Intent i	= new Intent (SecondActivity.this, SettingActivity.class);
                                startActivity (i);
                            }
                        }
                        @Override
                        public void onRewardedVideoAdLeftApplication()
                        {
                            // Leaving the app, for example by tapping the ad, opens the target at
                            // once, so the user lands there on return.
                            Intent i	= new Intent (SecondActivity.this, SettingActivity.class);
                            startActivity (i);
                        }
                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode)
                        {
                            // Opening the target here keeps the button from doing nothing when the
                            // video cannot play.
                            Intent i	= new Intent (SecondActivity.this, SettingActivity.class);
                            startActivity (i);
                        }

                        @Override public void onRewardedVideoAdLoaded() {}
                        @Override public void onRewardedVideoAdOpened() {}
                        @Override public void onRewardedVideoStarted() {}
                        // The close that follows the reward opens SettingActivity.
                        @Override public void onRewarded(RewardItem rewardItem) {}
                        @Override public void onRewardedVideoCompleted() {}
                    });

                }else if(interstitial.isLoaded()){
                    // No rewarded video is ready, so only the interstitial runs, and its close
                    // opens SettingActivity.
                    interstitial.show();
                    interstitial.setAdListener(new AdListener()
                    {
                        @Override public void onAdClosed()
                        {
                            super.onAdClosed();
                            Intent i	= new Intent (SecondActivity.this, SettingActivity.class);
                            startActivity (i);
                        }});
                }else{
                    // With no ad ready the button behaves like a plain link.
                    Intent i	= new Intent (SecondActivity.this, SettingActivity.class);
                    startActivity (i);
                }
            }
        });

        // Same ad gate as the settings button, with ShareActivity as the target.
        iv_share.setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View v)
            {
                if(mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
                    {

                        @Override
                        public void onRewardedVideoAdClosed()
                        {
                            if(interstitial.isLoaded()){
                                interstitial.show();
                                interstitial.setAdListener(new AdListener()
                                {
                                    @Override public void onAdClosed()
                                    {
                                        super.onAdClosed();
                                        Intent i	= new Intent (SecondActivity.this, ShareActivity.class);
                                        startActivity (i);
                                    }
                                });
                            }else {
                                Intent i	= new Intent (SecondActivity.this, ShareActivity.class);
                                startActivity (i);
                            }
                        }


                        @Override
                        public void onRewardedVideoAdLeftApplication()
                        {
                            Intent i	= new Intent (SecondActivity.this, ShareActivity.class);
                            startActivity (i);
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {}

                        @Override
                        public void onRewardedVideoAdOpened() {}

                        @Override
                        public void onRewardedVideoStarted() {}

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i)
                        {
                            // Opening the target here keeps the share button from doing nothing
                            // when the video fails.
                            Intent intent = new Intent (SecondActivity.this, ShareActivity.class);
                            startActivity (intent);
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {}

                        @Override
                        public void onRewardedVideoCompleted() {}
                    });

                }else if(interstitial.isLoaded()){
                    interstitial.show();
                    interstitial.setAdListener(new AdListener()
                    {
                        @Override public void onAdClosed()
                        {
                            super.onAdClosed();
                            Intent intent = new Intent (SecondActivity.this, ShareActivity.class);
                            startActivity (intent);
                        }});
                }else{
                    Intent intent = new Intent (SecondActivity.this, ShareActivity.class);
                    startActivity (intent);
                }
            }
        });

        // Same ad gate again, with SmsQuotes as the target.
        btn_quotes.setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View v)
            {

                if(mRewardedVideoAd.isLoaded()){
                    mRewardedVideoAd.show();
                    mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
                    {

                        @Override
                        public void onRewardedVideoAdClosed()
                        {
                            if(interstitial.isLoaded()){
                                interstitial.show();
                                interstitial.setAdListener(new AdListener()
                                {
                                    @Override public void onAdClosed()
                                    {
                                        super.onAdClosed();
                                        Intent i	= new Intent (SecondActivity.this, SmsQuotes.class);
                                        startActivity (i);
                                    }
                                });
                            }else {
                                Intent i	= new Intent (SecondActivity.this, SmsQuotes.class);
                                startActivity (i);
                            }
                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication()
                        {
                            Intent i	= new Intent (SecondActivity.this, SmsQuotes.class);
                            startActivity (i);
                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {}

                        @Override
                        public void onRewardedVideoAdOpened() {}

                        @Override
                        public void onRewardedVideoStarted() {}

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int i)
                        {
                            // Opening the target here keeps the quotes button from doing nothing
                            // when the video fails.
                            Intent intent = new Intent (SecondActivity.this, SmsQuotes.class);
                            startActivity (intent);
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {}

                        @Override
                        public void onRewardedVideoCompleted() {}
                    });

                }else if(interstitial.isLoaded()){
                    interstitial.show();
                    interstitial.setAdListener(new AdListener()
                    {
                        @Override public void onAdClosed()
                        {
                            super.onAdClosed();
                            Intent intent = new Intent (SecondActivity.this, SmsQuotes.class);
                            startActivity (intent);
                        }});
                }else{
                    Intent intent = new Intent (SecondActivity.this, SmsQuotes.class);
                    startActivity (intent);
                }

            }
        });

        iv_male_name.setOnClickListener(new OnClickListener ()
        {

            @Override
            public void onClick (View v)
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST_MR);
            }
        });

        iv_female_name.setOnClickListener(new OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                // Same chooser, tagged with PICK_IMAGE_REQUEST_MRS so the result is saved as the
                // second picture.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST_MRS);
            }
        });


        // The pattern keeps only day, month and year, which is also the form expected of the
        // stored "date" value.
        SimpleDateFormat	sdf1	= new SimpleDateFormat ("dd-MM-yyyy");
        Calendar	now		= Calendar.getInstance ();
        System.out.println ("Current time => " + now.getTime ());
        // Today is formatted in the device's zone before the formatter switches to UTC, so the
        // local calendar date is kept. For example, at 23:30 on 10-03-2020 in a zone behind UTC
        // the string is still "10-03-2020", not the next day.
        String		today	= sdf1.format (now.getTime ());
        sdf1.setTimeZone (TimeZone.getTimeZone ("UTC"));
        try {
            Date	dayMet		= sdf1.parse (date_meet);
            Date	dayToday	= sdf1.parse (today);
            // Both dates go through the same day-only pattern, parsed as UTC, so both sit at a
            // midnight of a zone with no clock changes and the difference is whole days. For
            // example, 01-03-2020 to 11-03-2020 gives 864,000,000 ms, which is 10 days. A meeting
            // date in the future gives a negative count.
            long	diffInMs1	= dayToday.getTime () - dayMet.getTime ();
            // TimeUnit.DAYS.convert truncates toward zero, but both instants are UTC midnights, so
            // the result is exact.
            tv_day.setText ("" + TimeUnit.DAYS.convert (diffInMs1, TimeUnit.MILLISECONDS));
            System.out.println ("Days: "
            		+ TimeUnit.DAYS.convert (diffInMs1, TimeUnit.MILLISECONDS));
        } catch (ParseException e1) {
            // An empty or malformed stored date ends here; the day text is left unchanged.
            e1.printStackTrace ();
        }
    }

    /**
     * Builds the ongoing notification with both pictures, both names and the day count. It also
     * sets the launcher badge to that count. Notification_1 calls it too, with its own Context.
     */
    static void customNotification (Context context)
    {
        // The whole notification, badge included, depends on this file existing, so nothing is
        // posted until a male picture has been saved.
        String dir = Environment.getExternalStorageDirectory ()
        		.getAbsolutePath ()
        		+ "/Been Together/beentogethermr.png";
        File local_Mr = new File (dir);
        if (local_Mr.exists ())
        {
            // Reads the same keys and defaults as onCreate, so the notification matches the home
            // screen.
            SharedPreferences	pref		= context.getSharedPreferences (myPrefs, Context.MODE_PRIVATE);
            String				Member1		= pref.getString ("Mr.", "Mr.");
            String				Member2		= pref.getString ("Mrs.", "Mrs.");
            String				date_meet	= pref.getString ("date", "");

            long				when		= System.currentTimeMillis ();
            // The arguments are the small icon, the ticker text and the time shown on the
            // notification.
            Notification		notification	= new Notification (R.mipmap.icon, "Love Day", when);
            NotificationManager	notificationManager	= (NotificationManager) context.getSystemService (Context.NOTIFICATION_SERVICE);
            // The view ids set below belong to the custom_push layout, not to the activity's
            // layout.
            RemoteViews			remoteViews			= new RemoteViews (context.getPackageName (),R.layout.custom_push);

            String dir_mr = Environment.getExternalStorageDirectory ()
        			.getAbsolutePath ()
        			+ "/Been Together/beentogethermr.png";
            File local_Mr_1 = new File (dir_mr);
            // Each picture is optional here; on a decode failure or OutOfMemoryError the layout's
            // own image stays.
            if (local_Mr_1.exists ()){
            	try {
                Bitmap bitmap_mr = BitmapFactory.decodeFile (dir_mr);
                remoteViews.setImageViewBitmap (R.id.iv_male_name, bitmap_mr);
                } catch (OutOfMemoryError e){}
            }

            String dir_mrs = Environment.getExternalStorageDirectory ()
            			.getAbsolutePath ()
            			+ "/Been Together/beentogethermrs.png";
            File local_Mrs = new File (dir_mrs);
            if (local_Mrs.exists ()){
            	try {
                Bitmap bitmap_mrs = BitmapFactory.decodeFile (dir_mrs);
                remoteViews.setImageViewBitmap (R.id.iv_female_name, bitmap_mrs);
                } catch (OutOfMemoryError e){}
            }

            // Same day calculation as onCreate: format today locally, then parse both dates as UTC
            // midnights.
            SimpleDateFormat sdf1 = new SimpleDateFormat ("dd-MM-yyyy");
            Calendar now = Calendar.getInstance ();
            System.out.println ("Current time => " + now.getTime ());
            String today = sdf1.format (now.getTime ());
            sdf1.setTimeZone (TimeZone.getTimeZone ("UTC"));
            try {
                Date dayMet = sdf1.parse (date_meet);
                Date dayToday = sdf1.parse (today);

                long diffInMs1 = dayToday.getTime () - dayMet.getTime ();
                remoteViews.setTextViewText (
                        R.id.tv_day,
                        ""
                                + TimeUnit.DAYS.convert (diffInMs1,
                                TimeUnit.MILLISECONDS));
                System.out.println ("Days: "
                        + TimeUnit.DAYS.convert (diffInMs1,
                        TimeUnit.MILLISECONDS));

                try {
                    // The badge shows the same day count, cast to int. Launchers without badge
                    // support throw BadgesNotSupportedException, which is only logged, so the
                    // notification still posts.
                    Badges.setBadge(context, (int) TimeUnit.DAYS.convert (diffInMs1,TimeUnit.MILLISECONDS));
                } catch (BadgesNotSupportedException badgesNotSupportedException){
                    Log.d ("TAG", badgesNotSupportedException.getMessage());
                }

            } catch (ParseException e1) {
                // A bad or empty date skips both the day text and the badge, but the names and the
                // notification are still set below.
                e1.printStackTrace ();
            }

            remoteViews.setTextViewText (R.id.tv_name_male, Member1);
            remoteViews.setTextViewText (R.id.tv_name_female, Member2);
            notification.contentView = remoteViews;
            // Tapping the notification opens Splash; request code 0 with no flags.
            Intent intent = new Intent (context, Splash.class);
            notification.contentIntent = PendingIntent.getActivity (context, 0, intent, 0);
            // FLAG_NO_CLEAR keeps the notification when the user clears all notifications.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            // The fixed id 1 makes each call replace the previous notification instead of adding
            // another, so the daily alarm path keeps exactly one.
            notificationManager.notify (1, notification);
        }
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult (requestCode, resultCode, data);

        // Only a successful pick with a Uri is saved; a cancelled chooser leaves the picture
        // unchanged.
        if (requestCode == PICK_IMAGE_REQUEST_MR && resultCode == Activity.RESULT_OK && data != null
                && data.getData () != null)
        {
            Uri						uri	= data.getData ();
            try
            {
                // The bitmap returned here is what gets written to storage and shown.
                Bitmap bitmap = FirstActivity.scaleImage(this,uri);
                // folder on external storage holding the picked pictures
                final String	root	= Environment.getExternalStorageDirectory ()
                        .getAbsolutePath () + "/Been Together";
                final File folder = new File (root);
                // Creates the folder on the first save; later saves find it present.
                if (!folder.exists ())
                    folder.mkdirs ();
                // The fixed file name overwrites the previous picture, and it is the exact path
                // that onCreate and customNotification read.
                final File myFile = new File (folder, "beentogethermr.png");
                FileOutputStream	out	= new FileOutputStream (myFile);
                // PNG is lossless, so Android ignores the quality value 85 for this format.
                bitmap.compress (Bitmap.CompressFormat.PNG, 85, out);
                out.flush ();
                out.close ();

                String dir = root + "/beentogethermr.png";
                // Reads back the file just written, so the view shows exactly what later launches
                // will load.
                Bitmap myBitmap = BitmapFactory.decodeFile (dir);
                iv_male_name.setImageBitmap (myBitmap);

            } catch (IOException e)
            {
                // A failed read or write is only logged; the view keeps its previous picture.
                e.printStackTrace ();
            }

        }else if(requestCode == PICK_IMAGE_REQUEST_MRS && resultCode == Activity.RESULT_OK && data != null
                && data.getData () != null){

            // Mirrors the branch above for the second picture, writing beentogethermrs.png.
            Uri						uri_mrs	= data.getData ();
            try
            {
                Bitmap bitmap_mrs = FirstActivity.scaleImage(this,uri_mrs);
                // folder on external storage holding the picked pictures
                final String	root_mrs	= Environment.getExternalStorageDirectory ()
                        .getAbsolutePath () + "/Been Together";
                final File folder_mrs = new File (root_mrs);
                if (!folder_mrs.exists ())
                    folder_mrs.mkdirs ();
                final File myFile_mrs = new File (folder_mrs, "beentogethermrs.png");
                FileOutputStream	out	= new FileOutputStream (myFile_mrs);
                bitmap_mrs.compress (Bitmap.CompressFormat.PNG, 85, out);
                out.flush ();
                out.close ();

                String dir_mrs = root_mrs + "/beentogethermrs.png";
                Bitmap myBitmap_mrs = BitmapFactory.decodeFile (dir_mrs);
                iv_female_name.setImageBitmap (myBitmap_mrs);

            } catch (IOException e)
            {
                // A failed read or write is only logged; the view keeps its previous picture.
                e.printStackTrace ();
            }

        }

    }

    /**
     * loadAd is asynchronous, so interstitial.isLoaded stays false until loading finishes; a
     * button pressed earlier skips the interstitial. Nothing in this class loads it again after it
     * is shown.
     */
    private void init ()
    {

        interstitial = new InterstitialAd (SecondActivity.this);
        interstitial.setAdUnitId (getResources ().getString (R.string.LargeAdId));
        AdRequest	adRequest	= new AdRequest.Builder ()
                .addTestDevice ("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice ("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build ();
        interstitial.loadAd (adRequest);

    }

    /**
     * Schedules a daily broadcast to Notification_1 starting at 08:00 device time. onCreate calls
     * it only while the "Alarm" preference is unset.
     */
    public void notification ()
    {

        ComponentName	receiver	= new ComponentName (getApplicationContext (),SecondActivity.class);
        PackageManager	pm			= getPackageManager ();
        // DONT_KILL_APP changes the component's enabled state without stopping the running app.
        pm.setComponentEnabledSetting (receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);

        Calendar		calendar	= Calendar.getInstance ();
        Intent			myIntent	= new Intent (getApplicationContext (), Notification_1.class);
        // Sets only the hour, minute and second of today's date.
        calendar.set (Calendar.HOUR_OF_DAY, 8);
        calendar.set (Calendar.MINUTE, 00);
        calendar.set (Calendar.SECOND, 00);

        // A fixed request code 100 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each
        // call, so AlarmManager replaces any earlier alarm for it rather than adding a second.
        PendingIntent	pendingIntent	= PendingIntent.getBroadcast (getApplicationContext (),100, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager	alarmManager	= (AlarmManager) getSystemService (Context.ALARM_SERVICE);
        // The first trigger is 08:00:00 today. If that time has already passed, AlarmManager fires
        // right away and then repeats every day. Milliseconds are not reset, so they keep the
        // current value.
        alarmManager.setRepeating (AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis (), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network (null) counts as offline.
     */
    public boolean isConnected ()
    {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Sends both names, the meeting date and this device's Firebase token to the server. It does
     * nothing offline, and it runs on every onCreate, not only on first launch.
     */
    public void sendDeviceId(String Mr,String Mrs,String meetDate){
        if(isConnected()){
            String token = FirebaseInstanceId.getInstance().getToken();
            Log.e("token","Refreshed token received");

            // Names and date are passed through Uri.encode, so spaces or '&' in them do not split
            // the query. The parameters travel in the URL even though the method is POST.
            // The server address is the "server" preference, so runs and tests can point it
            // elsewhere.
            String server = getSharedPreferences (myPrefs, Context.MODE_PRIVATE).getString ("server", "https://api.example");
            String url_Link=server+"/APP/BeenTogether/beenTogether.php?boy="+Uri.encode(Mr)+"&girl="+Uri.encode(Mrs)+"&meetDate="+Uri.encode(meetDate)+"&type=Android&deviceId="+token;

            // The dialog stays up while the request is pending and both listeners hide it, so it
            // closes on success, on a malformed reply and on failure.
            final ProgressDialog pDialog = new ProgressDialog(SecondActivity.this);
            pDialog.setMessage("Loading...");
            pDialog.show();

            // Each call builds its own queue, and both listeners stop it once this single request
            // finishes.
            RequestQueue queue= Volley.newRequestQueue(SecondActivity.this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, url_Link,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.e("FCM response",response);
                            try {
                                // The reply must be a JSON object with "status" and "message"; a
                                // missing key or non-JSON text throws JSONException, which is
                                // logged before the dialog is hidden.
                                JSONObject jsonObject = new JSONObject(response);

                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                Log.e("FCM Service status", status);
                                Log.e("FCM Service message", message);
                                pDialog.hide();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pDialog.hide();
                            }
                            queue.stop();
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.e("FCM Service Error", "Error: " + error.getMessage());
                            pDialog.hide();
                            queue.stop();
                        }
                    }
            );
            // The timeout is 50,000 ms, that is 50 seconds. retry rethrows the error, so Volley
            // makes no second attempt and the first failure goes straight to the error listener.
            postRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            });
            // add it to the RequestQueue
            queue.add(postRequest);
        }
    }

    /**
     * Each field takes the view with the matching id in activity_second, so it must run after
     * setContentView.
     */
    private void setIds ()
    {

        iv_male_name		= findViewById (R.id.iv_male_name);
        iv_female_name		= findViewById (R.id.iv_female_name);
        iv_share		= findViewById (R.id.iv_share);
        tv_male			= findViewById (R.id.tv_male);
        tv_female		= findViewById (R.id.tv_female);
        iv_calender		= findViewById (R.id.iv_calender);
        tv_day			= findViewById (R.id.tv_day);
        iv_settings		= findViewById (R.id.iv_settings);
        btn_quotes		= findViewById (R.id.btn_quotes);
    }

    /**
     * Returns true when it started loading the ads and false when it skipped them. Offline it
     * hides the banner and never loads the rewarded video, which leaves the gate with only the
     * interstitial.
     */
    private boolean loadAdsWhenOnline() {
        AdView mAdView = findViewById(R.id.adView);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Checks only that an active network exists, not that it is connected as isConnected does.
        if(cm.getActiveNetworkInfo() == null) {
            mAdView.setVisibility(View.GONE);
            return false;
        }
        // The only place the rewarded video is loaded; nothing in this class reloads it after it
        // is shown.
        mRewardedVideoAd.loadAd(getString(R.string.RewardAdId), new AdRequest.Builder().build());

        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(adRequest);
        return true;
    }

    @Override
    public void onBackPressed ()
    {
        // The same ad gate as the buttons, ending in finish instead of opening a screen. Back
        // therefore does nothing visible until an ad closes, fails or the user leaves the app.
        if(mRewardedVideoAd.isLoaded()){
            mRewardedVideoAd.show();
            mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
            {

                @Override
                public void onRewardedVideoAdClosed()
                {
                    if(interstitial.isLoaded()){
                        interstitial.show();
                        interstitial.setAdListener(new AdListener()
                        {
                            @Override public void onAdClosed()
                            {
                                super.onAdClosed();
                                finish();
                            }
                        });
                    }else {
                        finish();
                    }
                }

                @Override
                public void onRewardedVideoAdLeftApplication()
                {
                    finish();
                }

                @Override
                public void onRewardedVideoAdLoaded() {}

                @Override
                public void onRewardedVideoAdOpened() {}

                @Override
                public void onRewardedVideoStarted() {}

                @Override
                public void onRewardedVideoAdFailedToLoad(int i)
                {
                    // Finishing here keeps Back from doing nothing when the video fails to load.
                    finish();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {}

                @Override
                public void onRewardedVideoCompleted() {}
            });

        }else if(interstitial.isLoaded()){
            interstitial.show();
            interstitial.setAdListener(new AdListener()
            {
                @Override public void onAdClosed()
                {
                    super.onAdClosed();
                    finish();
                }});
        }else{
            finish();
        }
    }
}
