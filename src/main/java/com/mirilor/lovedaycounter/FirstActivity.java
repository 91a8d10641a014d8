package com.mirilor.lovedaycounter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Takes the two names and the meeting date, stores them in the "Been Together" preferences and
 * opens the counter.
 */
public class FirstActivity extends AppCompatActivity
{
    /** The longer side of a scaled picture, in pixels. */
    static final int	MAX_SIDE	= 512;

    EditText	et_male, et_female;
    DatePicker	dp_date;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_first);
        et_male		= findViewById (R.id.et_male);
        et_female	= findViewById (R.id.et_female);
        dp_date		= findViewById (R.id.dp_date);

        findViewById (R.id.btn_save).setOnClickListener (new OnClickListener (){

            @Override
            public void onClick (View v)
            {
                // An empty name is not stored, so the counter falls back to "Mr." and "Mrs.".
                SharedPreferences.Editor	editor	= getSharedPreferences (SecondActivity.myPrefs, Context.MODE_PRIVATE).edit ();
                String	male	= et_male.getText ().toString ().trim ();
                String	female	= et_female.getText ().toString ().trim ();
                if (!male.isEmpty ())
                    editor.putString ("Mr.", male);
                if (!female.isEmpty ())
                    editor.putString ("Mrs.", female);
                editor.putString ("date", String.format (Locale.US, "%02d-%02d-%04d",
                        dp_date.getDayOfMonth (), dp_date.getMonth () + 1, dp_date.getYear ()));
                editor.commit ();
                startActivity (new Intent (FirstActivity.this, SecondActivity.class));
                finish ();
            }
        });
    }

    /**
     * Reads the picked image and scales it down so that its longer side is at most MAX_SIDE. A
     * smaller image comes back unchanged.
     */
    public static Bitmap scaleImage (Context context, Uri uri) throws IOException
    {
        InputStream	in		= context.getContentResolver ().openInputStream (uri);
        Bitmap		bitmap	= BitmapFactory.decodeStream (in);
        in.close ();
        if (bitmap == null)
            throw new IOException ("Not an image: " + uri);
        int	longer	= Math.max (bitmap.getWidth (), bitmap.getHeight ());
        if (longer <= MAX_SIDE)
            return bitmap;
        return Bitmap.createScaledBitmap (bitmap, bitmap.getWidth () * MAX_SIDE / longer,
                bitmap.getHeight () * MAX_SIDE / longer, true);
    }
}
