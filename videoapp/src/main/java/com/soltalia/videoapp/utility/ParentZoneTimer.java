/*
 * Counts down a session length and, when it runs out, locks the app screen in the host activity.
 * One lazily created instance works with the static timer and time values. setReference must
 * supply the activity before the countdown ends, because onFinish uses it without a null check.
 * Finishing clears counterFlag and the instance, so the next getInstance call starts fresh.
 */
package com.soltalia.videoapp.utility;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.soltalia.videoapp.R;

public class ParentZoneTimer {

    private static int time;
    private static int remainingTime;
    private Activity activity;
    private ProgressBar progressBar;
    private static CountDownTimer countDownTimer;
    public static boolean counterFlag;
    private static ParentZoneTimer instance;

    public static ParentZoneTimer getInstance() {

        if (instance == null) {

            instance = new ParentZoneTimer();
        }

        return instance;
    }

    public static void destroyInstance() {

        if (countDownTimer != null)
            countDownTimer.cancel();

        instance = null;
    }

    public void setParentZoneTimer(int time) {
        // counterFlag stays true from here until onFinish runs.
        counterFlag = true;
        ParentZoneTimer.time = time;
        countDown();
    }

    public void setReference(ProgressBar progressBar, Activity activity) {
        this.progressBar = progressBar;
        this.activity = activity;
    }

    private void countDown() {

        // time is in seconds, so 60 gives a 60000 ms timer that ticks each second.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 4999 ms left shows as 4; the bar counts
                // down in whole seconds, matching getMaxTime.
                int remaining = (int) (millisUntilFinished / 1000);
                remainingTime = remaining;
                if (progressBar != null)
                    progressBar.setProgress(remaining);
            }

            public void onFinish() {

                if (progressBar != null)
                    progressBar.setProgress(0);

                // The lock option is saved before the lock overlay is shown; the bottom tab is
                // then raised above the overlay, and the contest button is hidden when the layout
                // has one.
                SharedPreferencesTRT.saveLockOption(activity, true);

                RelativeLayout relativeLayout = activity.findViewById(R.id.app_lock_bg);
                relativeLayout.setVisibility(View.VISIBLE);

                LinearLayout bottomTab = activity.findViewById(R.id.main_bottom_tab);
                bottomTab.bringToFront();

                LinearLayout contestLayout = activity.findViewById(R.id.bottom_tab_contest_btn);
                if (contestLayout != null)
                    contestLayout.setVisibility(View.GONE);

                ImageView animView = activity.findViewById(R.id.lock_anim);
                animView.setBackgroundResource(R.drawable.sleep);
                AnimationDrawable frameAnimation = (AnimationDrawable) animView.getBackground();
                frameAnimation.start();
                counterFlag = false;
                destroyInstance();
            }
        };

        countDownTimer.start();
    }

    public int getTime() {
        return remainingTime;
    }

    public int getMaxTime() {
        return time;
    }
}
