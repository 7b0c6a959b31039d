// Stand-in for Firebase Cloud Messaging: the service that push messages are handed to. Nothing
// receives pushes here; the host side delivers one by calling onMessageReceived on the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each incoming message; the app overrides it. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Not a bound service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
