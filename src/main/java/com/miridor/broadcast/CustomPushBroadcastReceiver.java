package com.miridor.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.log.Log;

public class CustomPushBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = CustomPushBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = intent.getIntExtra("action", -1);
        if (type == 1) {
            String url = intent.getStringExtra("url");
            Log.d(TAG, url);
            Intent popboxIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://popbox").buildUpon().appendQueryParameter("url", url).build());
            // Starting an activity from a receiver's context, which is not an activity, requires a
            // new task.
            popboxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(popboxIntent);
        }
    }
}
