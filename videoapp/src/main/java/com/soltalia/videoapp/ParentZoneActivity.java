/*
 * Shows the parent menu screen, reached from the parental code check in SafeZoneActivity. onCreate
 * stores the lock option as false, binds the views, attaches click handlers and finally applies
 * fonts. Each menu button starts its own screen and finishes this one, so it is not kept in the
 * back stack. The on-screen back button and the system back key leave by different rules.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltalia.videoapp.utility.SharedPreferencesTRT;

public class ParentZoneActivity extends AppCompatActivity {

    private LinearLayout backButton;
    private RelativeLayout manageDonwloadsBtn,manageFavsBtn,setTimerBtn,settingsBtn;
    /**
     * These TextViews are held only so setFonts can restyle them, so each must be bound before
     * setFonts runs.
     */
    private TextView backText,mainHeaderText,timerText,downloadsText,favsText,settingsText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_zone_layout);

        // The lock option is written as false on every creation, before any view is bound or
        // clicked.
        SharedPreferencesTRT.saveLockOption(ParentZoneActivity.this,false);

        backButton = findViewById(R.id.parent_back_container);
        backText = findViewById(R.id.parent_back_text);
        mainHeaderText = findViewById(R.id.parent_main_header);
        timerText = findViewById(R.id.parent_timer_txt);
        downloadsText = findViewById(R.id.parent_downloads_txt);
        favsText = findViewById(R.id.parent_fav_txt);
        settingsText = findViewById(R.id.parent_settings_txt);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leads to VideoListActivity while getListOption is false and to
                // SafeZoneActivity otherwise. Only the first path uses the right-slide transition.
                if(!SharedPreferencesTRT.getListOption(ParentZoneActivity.this)) {
                    Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                    finish();
                }else{
                    Intent intent = new Intent(getApplicationContext(), SafeZoneActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        manageDonwloadsBtn = findViewById(R.id.parent_downloads_btn);
        // Each of the four menu buttons starts its activity and then calls finish, so coming back
        // here needs a new start of ParentZoneActivity rather than a pop of the back stack.
        manageDonwloadsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ManageDownloadsActivity.class);
                startActivity(intent);
                finish();
            }
        });
        manageFavsBtn = findViewById(R.id.parent_fav_btn);
        manageFavsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ManageFavoritesActivity.class);
                startActivity(intent);
                finish();
            }
        });
        setTimerBtn = findViewById(R.id.parent_timer_btn);
        setTimerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SetTimerActivity.class);
                startActivity(intent);
                finish();
            }
        });
        settingsBtn = findViewById(R.id.parent_settings_btn);
        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // This call has to stay after the findViewById calls above, because setFonts dereferences
        // those TextView fields and would throw on a null field.
        setFonts();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity first. VideoListActivity is then started
        // regardless of getListOption, unlike the on-screen back button.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.trans_right_in,R.anim.slide_out_up);
    }
    /**
     * Both typefaces are loaded from assets on each call. The bold face goes only to the main
     * header, and the regular one goes to the back label and the four menu labels.
     */
    public void setFonts(){
        Typeface typeface_regular = Typeface.createFromAsset(getAssets(),"fonts/ClassicComic.otf");
        Typeface typeface_bold = Typeface.createFromAsset(getAssets(),"fonts/ClassicComic-Bold.otf");
        backText.setTypeface(typeface_regular);
        mainHeaderText.setTypeface(typeface_bold);
        timerText.setTypeface(typeface_regular);
        downloadsText.setTypeface(typeface_regular);
        favsText.setTypeface(typeface_regular);
        settingsText.setTypeface(typeface_regular);

    }
}
