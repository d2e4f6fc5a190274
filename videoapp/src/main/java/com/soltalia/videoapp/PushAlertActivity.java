/*
 * Shows a notification body, read from the NOTIFICATION_BODY extra, in a small layout. Tapping
 * that layout starts SplashActivity in a new task with every extra of this activity's intent
 * copied over, so the splash receives the same notification data. This activity does not finish
 * itself after the tap.
 */
package com.soltalia.videoapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltalia.videoapp.push.NotificationHelper;

public class PushAlertActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_toast);
        TextView textView = findViewById(R.id.push_text);
        String bodyText = getIntent().getStringExtra(NotificationHelper.NOTIFICATION_BODY);
        textView.setText(bodyText);

        LinearLayout mLayout = findViewById(R.id.push_toast);

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent SplashScreen = new Intent(getApplicationContext(), SplashActivity.class);
                SplashScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SplashScreen.putExtras(getIntent());
                startActivity(SplashScreen);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
