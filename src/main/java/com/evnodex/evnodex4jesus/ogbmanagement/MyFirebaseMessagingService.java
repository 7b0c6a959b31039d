/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification whose title and
 * text come from the message's "title" and "message" data keys. On Android O and above it first
 * registers the admin channel the builder posts to. Tapping the notification opens
 * AdinNotificationActivity through a one-shot pending intent and dismisses the notification.
 */
package com.evnodex.evnodex4jesus.ogbmanagement;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evnodex.evnodex4jesus.ogbmanagement.Admin.AdinNotificationActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * This ID is used both to create the channel in setupChannels and to build each notification.
     * On Android O and above, a notification posted to a channel that was never created is not
     * shown.
     */
    private final String ADMIN_CHANNEL_ID="admin_channel";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        Intent intent = new Intent(this, AdinNotificationActivity.class);

        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // nextInt(3000) yields 0 to 2999. The same value is the pending intent's request code and
        // the notify ID, so a new notification whose ID is already on screen replaces that one.
        int notificationID=new Random().nextInt(3000);

        /*****
         * Apps targeting SDK 26 or above (Android O) must implement Notification Channels and
         * add it's notifications to at least one. *****/

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            setupChannels(notificationManager);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent carries no message data, so the opened screen cannot tell which notification
        // was tapped. FLAG_ONE_SHOT lets this pending intent fire only once, so each notification
        // gets its own one, keyed by its notification ID.
        PendingIntent pendingIntent=PendingIntent.getActivity(this,notificationID,intent,PendingIntent.FLAG_ONE_SHOT);

        Bitmap largeIcon= BitmapFactory.decodeResource(getResources(),R.drawable.ogb);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // get on the data map returns null for a missing key, which leaves that title or text
        // blank. On Android O and above the channel sets sound and importance, so setSound takes
        // effect only on older versions.
        NotificationCompat.Builder notificationbuilder = new NotificationCompat.Builder(this,ADMIN_CHANNEL_ID)
                .setSmallIcon(R.drawable.ogb)
                .setLargeIcon(largeIcon)
                .setContentTitle(remoteMessage.getData().get("title"))
                .setContentText(remoteMessage.getData().get("message"))
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationbuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        }

            notificationManager.notify(notificationID,notificationbuilder.build());

    }

    /**
     * Runs on each message. Creating a channel with an existing ID adds no second channel, and
     * after the first creation only its name and description can change this way.
     */
    private void setupChannels( NotificationManager notificationManager)
    {
        CharSequence adminChannelName="New notification";
        String adminChannelDescription="Device to devie notification";

        NotificationChannel adminChannel;
        adminChannel=new NotificationChannel(ADMIN_CHANNEL_ID,adminChannelName, NotificationManager.IMPORTANCE_HIGH);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if(notificationManager!=null){
            notificationManager.createNotificationChannel(adminChannel);
        }

    }


}
