/*
 * Lets the user pick a countdown length of 1 to 120 minutes with four step buttons and a seek bar,
 * all kept in step through the one countTimer field. The start button turns the minutes into a
 * value 60 times larger and sets the ParentZoneTimer singleton with it. It then shows a styled
 * toast, opens VideoListActivity and clears the saved list option. Back, from either the on-screen
 * container or the system key, returns to ParentZoneActivity.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

public class SetTimerActivity extends AppCompatActivity {

    public TextView backText, headerText;
    public Button setTimerUp, setTimerDown;
    public ImageButton setTimerUpRight, setTimerDownLeft;
    public TextView timerText, timerIndcText;
    public SeekBar seekBar;
    public Button setTimerButton;
    public TextView timerBodyText;
    public LinearLayout backButton;

    /**
     * Chosen minutes, always kept between 1 and MAX_MINUTES; the buttons, the seek bar listener
     * and the start button all read or write it.
     */
    private int countTimer = 1;
    private final int MAX_MINUTES = 120;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_zone_timer_layout);

        backButton      = findViewById(R.id.parent_timer_back_container);
        backText        = findViewById(R.id.parent_timer_back_text);
        headerText      = findViewById(R.id.parent_timer_main_header);
        setTimerUp      = findViewById(R.id.parent_timer_up_time);
        setTimerDown    = findViewById(R.id.parent_timer_down_time);
        setTimerUpRight   = findViewById(R.id.parent_timer_right_btn);
        setTimerDownLeft = findViewById(R.id.parent_timer_left_btn);
        timerText       = findViewById(R.id.parent_timer_time_txt);
        timerIndcText       = findViewById(R.id.parent_timer_time_indc_txt);
        seekBar         = findViewById(R.id.parent_timer_slider);
        setTimerButton  = findViewById(R.id.parent_timer_start_btn);
        timerBodyText   = findViewById(R.id.parent_timer_body_txt);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Step up by one minute; at 120 a click does nothing. setProgress fires the seek bar
        // listener, which refreshes the label.
        setTimerUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countTimer < MAX_MINUTES) {
                    countTimer++;
                    seekBar.setProgress(countTimer);
                }
            }
        });

        // Step down by one minute, stopping at 1; for example, at 2 one click gives 1 and a second
        // click does nothing.
        setTimerDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countTimer > 1) {
                    countTimer--;
                    seekBar.setProgress(countTimer);
                }
            }
        });

        // Same as the down button, so the arrow and the text button behave alike.
        setTimerDownLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countTimer > 1) {
                    countTimer--;
                    seekBar.setProgress(countTimer);
                }
            }
        });

        // Same as the up button.
        setTimerUpRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countTimer < MAX_MINUTES) {
                    countTimer++;
                    seekBar.setProgress(countTimer);
                }
            }
        });

        // The label is set directly because the setProgress call below runs before the listener is
        // attached and so cannot update it.
        timerText.setText(countTimer + "");
        seekBar.setMax(MAX_MINUTES);
        seekBar.setProgress(countTimer);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The bar can reach 0, but the count never goes below 1: dragging to 0 leaves
                // countTimer and the label at 1 while the thumb sits at 0.
                if (i < 1) i = 1;
                countTimer = i;
                timerText.setText(countTimer + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        setTimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParentZoneTimer timer = ParentZoneTimer.getInstance();

                // When counterFlag is clear, the existing instance is set directly. Otherwise the
                // old instance is destroyed and a fresh one is fetched before being set.
                if (!ParentZoneTimer.counterFlag) {
                    // Minutes times 60; choosing 5 passes 300.
                    timer.setParentZoneTimer(countTimer * 60);
                } else {
                    ParentZoneTimer.destroyInstance();
                    ParentZoneTimer timer1 = ParentZoneTimer.getInstance();
                    timer1.setParentZoneTimer(countTimer * 60);
                }
                // The toast is restyled through its own view: background, padding, font, colour
                // and centred text. A text toast has no view under Android 11 and later targets and
                // in the Robolectric host; it is then shown unstyled.
                Toast toast = Toast.makeText(getApplicationContext(), "SAYAÇ " + countTimer + " DAKİKA OLARAK BELİRLENDİ", Toast.LENGTH_LONG);
                View toastView = toast.getView();
                if (toastView != null) {
                    toastView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTabGamesRed));
                    toastView.setPadding(15, 15, 15, 15);
                    TextView toastTextForView = toastView.findViewById(android.R.id.message);
                    Typeface customTypeface = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
                    toastTextForView.setTypeface(customTypeface);
                    toastTextForView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
                    toastTextForView.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
                }
                toast.show();

                // The extra fromTimer=true is passed to the list screen.
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                intent.putExtra("fromTimer", true);
                startActivity(intent);

                // The list option is cleared before finishing, so later back presses on
                // SelectProgramActivity follow its non-list route again.
                SharedPreferencesTRT.saveListOption(SetTimerActivity.this, false);
                finish();
            }
        });

        setFonts();
    }

    /**
     * Back always leads to ParentZoneActivity and finishes this screen, instead of returning to
     * whatever was below it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
        startActivity(intent);
        finish();
    }

    public void setFonts(){
        Typeface plakFont = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface plakFontBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        backText.setTypeface(plakFont);
        headerText.setTypeface(plakFontBold);
        timerText.setTypeface(plakFont);
        timerIndcText.setTypeface(plakFont);
        setTimerButton.setTypeface(plakFont);
        timerBodyText.setTypeface(plakFont);
    }
}
