/*
 * Turns an incoming push message into a PushAlertActivity screen, unless the stored list option is
 * set. sendNotification copies the payload map into a throwaway intent's extras, reads the
 * notification type and destination back from them, and forwards both along with the body text.
 * showAlertMessage builds a custom toast at the top of the screen that starts a given intent when
 * any part of it is tapped. newToastTimer keeps that toast up by showing it again each second. The
 * static toast field is shared by those two, so showAlertMessage must assign it before the timer
 * ticks.
 */
package com.soltalia.videoapp.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltalia.videoapp.PushAlertActivity;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.SplashActivity;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.Map;

public class NotificationHelper {

    /**
     * Set by showAlertMessage and read by the timer callbacks; only the latest toast is kept here.
     */
    private static Toast toast;

    /**
     * Extra key under which the body text reaches PushAlertActivity.
     */
    public static final String NOTIFICATION_BODY = "body_text";

    /**
     * Does nothing when SharedPreferencesTRT.getListOption returns true. Otherwise it opens
     * PushAlertActivity with the payload's type, destination and the given body.
     */
    public static void sendNotification(final Context context, String title, String body, Map<String, String> data) {

        if (!SharedPreferencesTRT.getListOption(context)) {


            // This intent only collects the payload as extras and is never started itself.
            Intent intent = new Intent(context, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (data != null)
                for (String key : data.keySet()) {
                    intent.putExtra(key, data.get(key));
                }

            // getExtras returns null when nothing was copied, which happens for a null or empty
            // map.
            Bundle extras = intent.getExtras();

            // type stays null and destination stays empty unless the payload has a type; the
            // destination is read only when a type is present.
            String type = null;
            String destination = "";

            if (extras != null) {
                if (intent.hasExtra(SplashActivity.NOTIFICATION_TYPE)) {
                    type = intent.getStringExtra(SplashActivity.NOTIFICATION_TYPE);

                    if (intent.hasExtra(SplashActivity.NOTIFICATION_DEST_ID))
                        destination = intent.getStringExtra(SplashActivity.NOTIFICATION_DEST_ID);
                }
            }

            Intent alertIntent = new Intent(context, PushAlertActivity.class);
            // NEW_TASK is needed because the given context may not be an Activity.
            alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alertIntent.putExtra(SplashActivity.NOTIFICATION_TYPE, type);
            alertIntent.putExtra(SplashActivity.NOTIFICATION_DEST_ID, destination);
            alertIntent.putExtra(NOTIFICATION_BODY, body);
            context.startActivity(alertIntent);

        }
    }

    private static void showAlertMessage(final Context context, String body, final Intent onClick) {

        View layout = LayoutInflater.from(context).inflate(R.layout.push_toast, null);

        TextView text = layout.findViewById(R.id.text);
        text.setText(body);

        LinearLayout toastView = layout.findViewById(R.id.push_toast);

        // The same action is attached to the container, the root and the text, so a tap on any of
        // them starts onClick.
        toastView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                context.startActivity(onClick);
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                context.startActivity(onClick);
            }
        });

        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                context.startActivity(onClick);
            }
        });

        toast = new Toast(context);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        // At one tick per second, 16000 ms gives about sixteen re-shows before onFinish cancels
        // the toast.
        long millis = 16000;
        toast.show();
        newToastTimer(millis).start();
    }

    private static CountDownTimer newToastTimer(long millis) {
        //Duration in millis
        return new CountDownTimer(millis, 1000) {
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            public void onFinish() {
                toast.cancel();
            }
        };
    }
}
