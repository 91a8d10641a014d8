package com.mirilor.lovedaycounter;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A list of love quotes; picking one opens the SMS app with it as the message.
 */
public class SmsQuotes extends ListActivity
{
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setListAdapter (new ArrayAdapter<> (this, android.R.layout.simple_list_item_1,
                getResources ().getStringArray (R.array.quotes)));
    }

    @Override
    protected void onListItemClick (ListView l, View v, int position, long id)
    {
        Intent	intent	= new Intent (Intent.ACTION_SENDTO, Uri.parse ("smsto:"));
        intent.putExtra ("sms_body", (String) l.getItemAtPosition (position));
        startActivity (intent);
    }
}
