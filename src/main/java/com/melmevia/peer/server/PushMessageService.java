/*
 * Only the JPush notification-received and notification-opened actions are acted on; any other
 * action falls through both branches and does nothing. For a tapped notification, the JSON in
 * EXTRA_EXTRA decides whether MainActivity is also given a chat bundle.
 */
package com.melmevia.peer.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmevia.peer.MainActivity;

/**
 * Handles push broadcasts: on a received notification it sends a "com.melmevia.peer" broadcast, and
 * on a tapped notification it opens MainActivity.
 */
public class PushMessageService extends BroadcastReceiver {

    public static final String TAG = PushMessageService.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {  //收到通知
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            Intent intent2 = new Intent("com.melmevia.peer");
            // Lets the broadcast also reach receivers in apps that are in the stopped state.
            intent2.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent2);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {    //通知被点击，打开主界面
            Log.d(TAG, "[PushMessageService] 用户点击打开了通知");
            Intent intent1 = new Intent(context, MainActivity.class);
            // A receiver has no activity task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The chat the push names (extras {"to":"chat","type_id","name","type"}) reaches
            // MainActivity.onNewIntent as its "bundle".
            JsonObject extras = new JsonParser().parse(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}")).getAsJsonObject();
            // A missing EXTRA_EXTRA parses as "{}", which has no "to", so MainActivity opens
            // without a chat bundle; only "to" is checked before the other three keys are read.
            if (extras.has("to")) {
                Bundle chat = new Bundle();
                chat.putString("to", extras.get("to").getAsString());
                chat.putInt("type_id", extras.get("type_id").getAsInt());
                chat.putString("name", extras.get("name").getAsString());
                chat.putInt("type", extras.get("type").getAsInt());
                intent1.putExtra("bundle", chat);
            }
            context.startActivity(intent1);
        }
    }
}
