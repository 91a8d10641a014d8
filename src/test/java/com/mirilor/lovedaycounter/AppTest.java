package com.mirilor.lovedaycounter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import beentogether.RegistrationServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the stub registration server, the app's preferences and files. */
@RunWith (RobolectricTestRunner.class)
public abstract class AppTest
{
    Context				context	= RuntimeEnvironment.getApplication ();
    SharedPreferences	prefs	= context.getSharedPreferences ("Been Together", Context.MODE_PRIVATE);
    RegistrationServer	server;

    @Before
    public void startServer () throws IOException
    {
        server = new RegistrationServer (0);
        prefs.edit ().putString ("server", server.address ()).commit ();
    }

    @After
    public void stopServer ()
    {
        server.stop ();
    }

    void store (String mr, String mrs, String date)
    {
        prefs.edit ().putString ("Mr.", mr).putString ("Mrs.", mrs).putString ("date", date).commit ();
    }

    static String daysAgo (int days)
    {
        Calendar	calendar	= Calendar.getInstance ();
        calendar.add (Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat ("dd-MM-yyyy").format (calendar.getTime ());
    }

    void offline ()
    {
        shadowOf ((ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo (null);
    }

    static File picture (String name)
    {
        return new File (Environment.getExternalStorageDirectory (), "Been Together/" + name);
    }

    static File png (File file, int width, int height) throws IOException
    {
        file.getParentFile ().mkdirs ();
        try (FileOutputStream out = new FileOutputStream (file))
        {
            Bitmap.createBitmap (width, height, Bitmap.Config.ARGB_8888).compress (Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until done, for at most ten seconds: Volley answers on it. */
    static void idleUntil (BooleanSupplier done) throws InterruptedException
    {
        long	end	= System.currentTimeMillis () + 10000;
        while (!done.getAsBoolean () && System.currentTimeMillis () < end)
        {
            shadowOf (Looper.getMainLooper ()).idle ();
            Thread.sleep (10);
        }
    }
}
