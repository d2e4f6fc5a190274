/*
 * Shows a safe area for the child, with a timer progress bar, back navigation and buttons for
 * favorites and downloads. A locked right-hand drawer hides a parental check. Tapping the parent
 * tab generates four random items, shows their values as a prompt, and opens the drawer. The
 * on-screen keypad fills four slots, and the fourth digit triggers a position-by-position
 * comparison with the generated items. A match opens ParentZoneActivity. A mismatch clears the
 * entry and shakes the input row. Closing the drawer in any way wipes both lists and locks the
 * drawer again.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.RandomPassGenerator.RandomPassItem;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.ArrayList;

public class SafeZoneActivity extends AppCompatActivity {

    public TextView header,favTxt,downTxt,key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8, key_9, key_0,bottom_tab_parent_text,bottom_tab_contest_text;
    public TextView parent_lock_header, parent_lock_main, parent_lock_pass_text,parent_lock_pass_one, parent_lock_pass_two, parent_lock_pass_three, parent_lock_pass_four;
    public Button parent_lock_cancel;
    public ImageButton favBtn, downBtn, backButton, parent_lock_pass_delete;
    public View parent_lock_pass_one_under,parent_lock_pass_two_under,parent_lock_pass_three_under,parent_lock_pass_four_under;
    private Animation mAnimation;
    public LinearLayout parent_lock_written_area,bottom_tab_parent_btn,bottom_tab_contest_btn;

    public DrawerLayout mDrawerLayout;
    /**
     * Holds the digits typed so far, in order, never more than four. Its size decides which slot
     * the next digit fills and which slot delete clears.
     */
    public ArrayList<RandomPassItem> writtenPasslist = new ArrayList<RandomPassItem>();
    /**
     * Holds the items generated for the current drawer opening. It is replaced on each parent-tab
     * tap made while the drawer is closed, and cleared when the drawer closes.
     */
    private ArrayList<RandomPassItem> passList;
    private RandomPassGenerator gen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safe_zone_drawer_layout);
        ProgressBar mTimeLeft = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer zoneTimer = ParentZoneTimer.getInstance();
        // The maximum is always taken from the shared timer. Current progress and the bar and
        // activity reference are only handed over while counterFlag is set; otherwise the bar
        // keeps its initial progress.
        mTimeLeft.setMax(zoneTimer.getMaxTime());
        if(ParentZoneTimer.counterFlag){
            mTimeLeft.setProgress(zoneTimer.getTime());
            zoneTimer.setReference(mTimeLeft,SafeZoneActivity.this);
        }
        backButton = findViewById(R.id.safe_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With getListOption false, back goes to saved lists if any exist, to the splash if
                // the network is up, and otherwise just closes. With it true, back always just
                // closes.
                if(!SharedPreferencesTRT.getListOption(SafeZoneActivity.this)) {
                    ActivityStore store = ActivityStore.getInstance(getApplicationContext());
                    // The null check comes first, so a list store that was never filled falls
                    // through to the network check instead of throwing.
                    if (store.getListItemList() != null && store.getListItemList().size() > 0) {
                        Intent intent = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (CheckInternet.isWifiConnected(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }else{
                    finish();
                }
            }
        });
        favBtn =findViewById(R.id.safe_fav_btn);
        favBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Favorites and downloads open the same detail screen and differ only by the LOCAL
                // extra, FAVORITES here and DOWNLOADS below. Both finish this activity.
                Intent intent = new Intent(getApplicationContext(),MyFavoriteDetailListsActivity.class);
                intent.putExtra("LOCAL","FAVORITES");
                startActivity(intent);
                finish();
            }
        });
        downBtn =findViewById(R.id.safe_down_btn);
        downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(),MyFavoriteDetailListsActivity.class);
                intent.putExtra("LOCAL","DOWNLOADS");
                startActivity(intent);
                finish();
            }
        });

        // The order matters: setParentalControls binds header, the tab texts, the lock texts, the
        // keys and the cancel button, and setTabStyles dereferences all of them, so swapping the
        // two calls would hit null fields.
        setParentalControls();
        setTabStyles();
    }
    public void setTabStyles(){
        Typeface typeface_regular = Typeface.createFromAsset(getAssets(),"fonts/ClassicComic.otf");
        Typeface typeface_bold = Typeface.createFromAsset(getAssets(),"fonts/ClassicComic-Bold.otf");
        // Only favTxt and downTxt are bound here; every other view styled below must already have
        // been bound by setParentalControls.
        favTxt = findViewById(R.id.safe_fav_txt);
        downTxt =findViewById(R.id.safe_down_txt);
        favTxt.setTypeface(typeface_regular);
        downTxt.setTypeface(typeface_regular);
        header.setTypeface(typeface_bold);

        bottom_tab_parent_text.setTypeface(typeface_regular);
        bottom_tab_contest_text.setTypeface(typeface_regular);
        parent_lock_header.setTypeface(typeface_regular);
        parent_lock_main.setTypeface(typeface_regular);
        parent_lock_pass_text.setTypeface(typeface_regular);
        parent_lock_pass_one.setTypeface(typeface_regular);
        parent_lock_pass_two.setTypeface(typeface_regular);
        parent_lock_pass_three.setTypeface(typeface_regular);
        parent_lock_pass_four.setTypeface(typeface_regular);
        parent_lock_pass_one.setTypeface(typeface_regular);
        parent_lock_pass_two.setTypeface(typeface_regular);
        parent_lock_pass_three.setTypeface(typeface_regular);
        parent_lock_pass_four.setTypeface(typeface_regular);
        key_1.setTypeface(typeface_regular);
        key_2.setTypeface(typeface_regular);
        key_3.setTypeface(typeface_regular);
        key_4.setTypeface(typeface_regular);
        key_5.setTypeface(typeface_regular);
        key_6.setTypeface(typeface_regular);
        key_7.setTypeface(typeface_regular);
        key_8.setTypeface(typeface_regular);
        key_9.setTypeface(typeface_regular);
        key_0.setTypeface(typeface_regular);

        parent_lock_cancel.setTypeface(typeface_regular);

    }
    /**
     * Binds the drawer and keypad views, resets the typed list, creates the generator, and
     * attaches handlers for the parent tab, drawer close, keypad, delete and cancel.
     */
    public void setParentalControls(){

        mDrawerLayout =findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//keep drawer closed until parent tab is tapped
        header =findViewById(R.id.safe_header);


        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_parent_btn = findViewById(R.id.bottom_tab_parent_btn);

        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        bottom_tab_contest_btn = findViewById(R.id.bottom_tab_contest_btn);

        parent_lock_header = findViewById(R.id.parent_lock_header);
        parent_lock_main = findViewById(R.id.parent_lock_main);
        parent_lock_pass_text = findViewById(R.id.parent_lock_pass_text);


        parent_lock_pass_one = findViewById(R.id.parent_lock_pass_one);
        parent_lock_pass_two = findViewById(R.id.parent_lock_pass_two);
        parent_lock_pass_three = findViewById(R.id.parent_lock_pass_three);
        parent_lock_pass_four = findViewById(R.id.parent_lock_pass_four);

        parent_lock_pass_one_under =findViewById(R.id.parent_lock_pass_one_under);
        parent_lock_pass_two_under =findViewById(R.id.parent_lock_pass_two_under);
        parent_lock_pass_three_under =findViewById(R.id.parent_lock_pass_three_under);
        parent_lock_pass_four_under =findViewById(R.id.parent_lock_pass_four_under);

        key_0 = findViewById(R.id.key_0);
        key_1 = findViewById(R.id.key_1);
        key_2 = findViewById(R.id.key_2);
        key_3 = findViewById(R.id.key_3);
        key_4 = findViewById(R.id.key_4);
        key_5 = findViewById(R.id.key_5);
        key_6 = findViewById(R.id.key_6);
        key_7 = findViewById(R.id.key_7);
        key_8 = findViewById(R.id.key_8);
        key_9 = findViewById(R.id.key_9);

        parent_lock_pass_delete =findViewById(R.id.parent_lock_pass_delete);
        parent_lock_cancel =findViewById(R.id.parent_lock_cancel);
        parent_lock_written_area =findViewById(R.id.parent_lock_written_area);
        // Clearing here means a new call starts with no typed digits, even if the list already
        // held entries.
        writtenPasslist.clear();
        gen = new RandomPassGenerator();
        passList = new ArrayList<RandomPassItem>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes a tap while the drawer is open do nothing, so the code cannot
                // change in the middle of typing.
                if(!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    passList.clear();
                    passList = gen.generateNumbers();
                    String stringList = "";
                    for(int k=0;k<4;k++){
                        stringList = stringList + passList.get(k).getValues() + ", ";
                    }
                    // For generated values a, b, c and d, the loop builds "a, b, c, d, ", and
                    // cutting the last two characters leaves "a, b, c, d". Only the first four
                    // items are shown.
                    String finalString = stringList.substring(0,stringList.length()-2);
                    parent_lock_pass_text.setText(finalString);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    // The drawer is unlocked only after it opens, so the user can swipe it shut.
                    // onDrawerClosed puts the locked-closed mode back.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        // The contest tab is hidden, so the parent tab is the only active button in the bottom
        // bar.
        bottom_tab_contest_btn.setVisibility(View.GONE);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Every way of closing the drawer ends here: cancel, a swipe, or leaving on
                // success. It restores the white underline on all four slots, empties them, and
                // clears both lists so the next opening starts with a fresh code and no typed
                // digits.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_one.setText("");
                parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_two.setText("");
                parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_three.setText("");
                parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                parent_lock_pass_four.setText("");
                passList.clear();
                writtenPasslist.clear();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Each key passes the digit it stands for, 0 to 9, which setPassNumToText stores and later
        // compares.
        setNumPadListener(key_1,1);setNumPadListener(key_2,2);setNumPadListener(key_3,3);setNumPadListener(key_4,4);
        setNumPadListener(key_5,5);setNumPadListener(key_6,6);setNumPadListener(key_7,7);setNumPadListener(key_8,8);
        setNumPadListener(key_9,9);setNumPadListener(key_0,0);

        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the last typed digit is removed: the current size picks both the slot and
                // the list index. With nothing typed, no branch matches and the tap does nothing.
                if(writtenPasslist.size() == 1){
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    writtenPasslist.remove(0);
                }else if(writtenPasslist.size() == 2){
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    writtenPasslist.remove(1);
                }else if(writtenPasslist.size() == 3){
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    writtenPasslist.remove(2);
                }else if(writtenPasslist.size() == 4){
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.remove(3);
                }

            }
        });
        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the drawer only; all clearing of slots and lists happens in
                // onDrawerClosed.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }
    /**
     * Taps are ignored once four digits are typed. A full entry is always either cleared on
     * mismatch or leaves the screen on match, so the limit only holds for the instant before that.
     */
    public void setNumPadListener(TextView number,final int key){

        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(writtenPasslist.size() < 4) {
                    setPassNumToText(key);
                }
            }
        });
    }
    /**
     * The current size of writtenPasslist picks the slot, so digits fill left to right. Background
     * 0 removes the slot's underline colour to mark it as filled.
     */
    public void setPassNumToText(int key){
        if(writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText(key + "");
            writtenPasslist.add(new RandomPassItem(0,key,""));
        }else if(writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText(key + "");
            writtenPasslist.add(new RandomPassItem(1,key,""));
        }else if(writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText(key + "");
            writtenPasslist.add(new RandomPassItem(2,key,""));
        }else if(writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText(key + "");
            writtenPasslist.add(new RandomPassItem(3,key,""));
            // Positions are checked in order, and the first mismatch clears all slots, empties the
            // typed list, shakes the input row and stops the loop. The success branch at i == 3 is
            // reached only when positions 0 to 3 all matched. Example: for generated keys 4,2,9,1,
            // typing 4,2,9,1 succeeds at i = 3, while typing 4,2,0,1 fails at i = 2. After a
            // mismatch the drawer stays open with the same code, so the user can try again.
            for(int i=0;i<4;i++){
                if(writtenPasslist.get(i).getKey() != passList.get(i).getKey()){
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.clear();
                    mAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
                    parent_lock_written_area.startAnimation(mAnimation);
                    break;
                }else if (i == 3) {
                    // On success the parent menu slides in from the left and this activity
                    // finishes, which closes the drawer along with it.
                    Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    finish();
                }
            }
        }
    }
}
