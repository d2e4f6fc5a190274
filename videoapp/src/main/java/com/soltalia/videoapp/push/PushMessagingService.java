package com.soltalia.videoapp.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the app's Firebase push messages and hands each one's title, body and data ("type",
 * "destination") to NotificationHelper. A message without a notification part has no body to show.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            NotificationHelper.sendNotification(this, notification.getTitle(), notification.getBody(), remoteMessage.getData());
        }
    }
}
