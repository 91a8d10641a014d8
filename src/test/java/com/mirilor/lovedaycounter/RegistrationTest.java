package com.mirilor.lovedaycounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The counter registers the couple and the device with the server. */
public class RegistrationTest extends AppTest
{
    String	token	= FirebaseInstanceId.getInstance ().getToken ();

    @Test
    public void startRegistersTheCoupleAndHidesTheDialog () throws Exception
    {
        store ("Romeo & Co", "Juliet Capulet", "14-02-2020");
        Robolectric.setupActivity (SecondActivity.class);
        Dialog	loading	= ShadowDialog.getLatestDialog ();
        idleUntil (() -> !loading.isShowing ());

        Map<String, String>	sent	= server.registration (token);
        assertEquals ("Romeo & Co", sent.get ("boy"));
        assertEquals ("Juliet Capulet", sent.get ("girl"));
        assertEquals ("14-02-2020", sent.get ("meetDate"));
        assertEquals ("Android", sent.get ("type"));
        assertFalse (loading.isShowing ());
    }

    @Test
    public void offlineNothingIsSent ()
    {
        offline ();
        Robolectric.setupActivity (SecondActivity.class);
        assertNull (ShadowDialog.getLatestDialog ());
        assertNull (server.registration (token));
    }

    /** A reply that is not JSON, a 403 (Volley hands it to the retry policy) and a refused connection hide the dialog too. */
    @Test
    public void badReplyAndErrorHideTheDialog () throws Exception
    {
        AtomicInteger	replies	= new AtomicInteger ();
        HttpServer	html	= HttpServer.create (new InetSocketAddress ("127.0.0.1", 0), 0);
        html.createContext ("/", exchange -> {
            exchange.sendResponseHeaders (replies.getAndIncrement () == 0 ? 200 : 403, 4);
            exchange.getResponseBody ().write ("<p/>".getBytes ());
            exchange.close ();
        });
        html.start ();
        String	address	= "http://127.0.0.1:" + html.getAddress ().getPort ();
        for (int attempt = 0; attempt < 3; attempt++)
        {
            prefs.edit ().putString ("server", address).commit ();
            Robolectric.setupActivity (SecondActivity.class);
            Dialog	loading	= ShadowDialog.getLatestDialog ();
            idleUntil (() -> !loading.isShowing ());
            assertFalse (loading.isShowing ());
            if (attempt == 1)
                html.stop (0);
        }
    }
}
