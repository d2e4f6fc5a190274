/*
 * Shows the saved lists from ActivityStore in a horizontal staggered grid, with a bottom tab bar
 * for the video, live and games screens, plus search and history buttons. Tapping a list opens
 * MyFavoriteDetailListsActivity, and offline only the DOWNLOADS list can be opened. A right-side
 * drawer acts as a parent gate: the parent tab builds a code with RandomPassGenerator and shows
 * the values of its first four items, and the user must type the four matching digits on a numpad
 * to reach ParentZoneActivity. passList and writtenPasslist hold that gate's state;
 * setNumPadListener and setPassNumToText fill writtenPasslist, and closing the drawer resets both.
 * A ParentZoneTimer progress bar is refreshed on create and on resume, and an app-lock overlay
 * appears when the lock setting is on.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.liulishuo.filedownloader.FileDownloader;
import com.soltalia.videoapp.adapter.MyFavouriteListAdapter;
import com.soltalia.videoapp.clicklistener.MyFavouriteRecyclerItemClickListener;
import com.soltalia.videoapp.item.ListItem;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.ArrayList;

/**
 * Most exits call finish() after startActivity, so this screen leaves the back stack and is
 * rebuilt when the user comes back; only the search and contest buttons leave it in place
 * underneath.
 */
public class MyFavoriteListsActivity extends AppCompatActivity {

    /**
     * Backs both the adapter and the item click listener, and the click position is used directly
     * as an index into it, so it must stay the same list instance the adapter was given.
     */
    private ArrayList<ListItem> trtShows;

    public RelativeLayout historyButton;

    public DrawerLayout mDrawerLayout;

    public ImageButton videoBtn, liveBtn, listBtn, gamesBtn, main_search_button;
    public TextView videoText, liveText, listText, gamesText;

    public TextView bottom_tab_parent_text, bottom_tab_contest_text;

    public TextView parent_lock_header, parent_lock_main, parent_lock_pass_text, parent_lock_pass_one, parent_lock_pass_two,
                    parent_lock_pass_three, parent_lock_pass_four, key_0, key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8, key_9;
    public View parent_lock_pass_one_under, parent_lock_pass_two_under, parent_lock_pass_three_under, parent_lock_pass_four_under;
    public Button parent_lock_cancel;
    public ImageButton parent_lock_pass_delete;
    public LinearLayout parent_lock_written_area, bottom_tab_parent_btn, bottom_tab_contest_btn;


    public RecyclerView rv;

    /**
     * passList holds the generated code for the current drawer session and writtenPasslist the
     * digits typed so far, never more than four because of the size check in setNumPadListener;
     * onDrawerClosed clears both.
     */
    private RandomPassGenerator gen;
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<>();

    /**
     * Reloaded with the swinging animation on every failed code entry and played on the digit
     * area.
     */
    private Animation mAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_lists_drawer_layout);

        // The bar always gets its maximum, but it only gets the current time and is only handed to
        // the timer as a live view while ParentZoneTimer.counterFlag is set.
        ProgressBar timeProgress = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        timeProgress.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            timeProgress.setProgress(timer.getTime());
            timer.setReference(timeProgress, this);
        }

        Configuration configuration = getResources().getConfiguration();

        rv=findViewById(R.id.list_rv);

        historyButton = findViewById(R.id.history_btn);

        videoBtn = findViewById(R.id.videos);
        videoText = findViewById(R.id.tab_video_text);
        liveBtn = findViewById(R.id.live);
        liveText = findViewById(R.id.tab_live_text);
        listBtn = findViewById(R.id.lists);
        listText = findViewById(R.id.tab_list_text);
        gamesBtn = findViewById(R.id.games);
        gamesText = findViewById(R.id.tab_game_text);
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        main_search_button = findViewById(R.id.main_search_button);

        rv.setHasFixedSize(true);
        // A smallestScreenWidthDp of 411 gives 1 span and 800 gives 2; the threshold is 600, and
        // the initial value of 1 is always overwritten.
        int spanCount = 1;
        if (configuration.smallestScreenWidthDp < 600) {
            spanCount = 1; //mobile (one span)
        } else {
            spanCount = 2; //tablet two spans
        }
        // With HORIZONTAL orientation the spans are rows, so the grid scrolls sideways with one
        // row on phones and two on tablets.
        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        rv.setLayoutManager(gaggeredGridLayoutManager);

        // get favoritelists from application data
        trtShows = ActivityStore.getInstance(getApplicationContext()).getListItemList();

        // ActivityStore may return null when nothing is stored; an empty list lets the adapter and
        // the click handler run without null checks.
        if(trtShows == null)
            trtShows = new ArrayList<>();

        MyFavouriteListAdapter adapter = new MyFavouriteListAdapter(trtShows, getApplicationContext());
        // Set before setAdapter because RecyclerView refuses to change this flag once the adapter
        // has observers; it also requires the adapter to return a unique, stable id for each item.
        adapter.setHasStableIds(true);
        rv.setAdapter(adapter);
        rv.addOnItemTouchListener(new MyFavouriteRecyclerItemClickListener(getApplicationContext(), new MyFavouriteRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Connectivity is checked on each tap, not once at startup, so the choice follows
                // the network state at that moment.
                boolean isOnline = CheckInternet.isInternetAvailable(getApplicationContext());

                if(isOnline){
                    Intent i = new Intent(MyFavoriteListsActivity.this,MyFavoriteDetailListsActivity.class);
                    i.putExtra("id",trtShows.get(position).getId());
                    i.putExtra("caption",trtShows.get(position).getCaption());
                    // Captions are matched ignoring case, so "Downloads" also matches; any other
                    // caption gets no LOCAL extra at all, which the detail screen sees as an
                    // absent value.
                    if (trtShows.get(position).getCaption().equalsIgnoreCase("FAVORITES")) {
                        i.putExtra("LOCAL", "FAVORITES");
                    } else if (trtShows.get(position).getCaption().equalsIgnoreCase("DOWNLOADS")) {
                        i.putExtra("LOCAL", "DOWNLOADS");
                    }
                    startActivity(i);
                    finish();
                } else {
                    // Offline, only the DOWNLOADS list can open, with the same extras as the
                    // online path; every other list shows a yellow Snackbar instead.
                    if (trtShows.get(position).getCaption().equalsIgnoreCase("DOWNLOADS")) {
                        Intent i = new Intent(MyFavoriteListsActivity.this, MyFavoriteDetailListsActivity.class);
                        i.putExtra("id", trtShows.get(position).getId());
                        i.putExtra("caption", trtShows.get(position).getCaption());
                        i.putExtra("LOCAL", "DOWNLOADS");
                        startActivity(i);
                        finish();
                    } else {
                        Snackbar snackbar = Snackbar.make(view, "L\u00fctfen WIFI Ba\u011flant\u0131n\u0131z\u0131 Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }

            }
        }));

        // Recently Viewed Videos
        historyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyFavoriteListsActivity.this, RecentlyViewedListActivity.class );
                // The "from" extra tells RecentlyViewedListActivity which screen opened it.
                i.putExtra("from", "FavList");
                startActivity(i);
                // The transition override is applied right after startActivity so it affects this
                // switch, and finish() then removes this screen.
                overridePendingTransition(R.anim.trans_right_in,R.anim.slide_out_up);
                finish();
            }

        });

        /**
         * Search
         * */
        main_search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Search only opens when the search option is enabled in settings; otherwise a
                // yellow Snackbar is anchored to the content root because no clicked list view is
                // available here.
                if (SharedPreferencesTRT.getSearchOption(MyFavoriteListsActivity.this)) {
                    // search
                    Intent intent = new Intent(getApplicationContext(),SearchListActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(findViewById((android.R.id.content)), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });

        // Order matters: setParentalControls looks up the parent_lock_* and key views that
        // setTabStyles then styles, so swapping these calls would hit null fields.
        setParentalControls();
        setTabStyles();

        // show lock screen when app lock is turned on in settings
        if (SharedPreferencesTRT.getLockOption(MyFavoriteListsActivity.this)) {
            RelativeLayout lock_layout = findViewById(R.id.app_lock_bg);
            lock_layout.setVisibility(View.VISIBLE);
            ImageView bedAnim = findViewById(R.id.lock_anim);
            bedAnim.setBackgroundResource(R.drawable.sleep);
            // The cast only works if the sleep drawable is an animation-list; any other drawable
            // type throws ClassCastException here.
            AnimationDrawable anim = (AnimationDrawable) bedAnim.getBackground();
            anim.start();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so on first launch this setup runs twice; on a
        // later resume it picks up the time the timer has counted in the meantime.
        ProgressBar timeProgress = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        timeProgress.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            timeProgress.setProgress(timer.getTime());
            timer.setReference(timeProgress, this);
        }
    }
    @Override
    public void onBackPressed() {

        // With the lock on, back sends the whole task to the background instead of finishing, so
        // the user cannot back out of the lock overlay.
        if (SharedPreferencesTRT.getLockOption(MyFavoriteListsActivity.this)) { // no back press when lock is open
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }

        // release the download service when it is idle
        FileDownloader.getImpl().unBindServiceIfIdle();

    }

    public void setTabStyles(){

        // Both typefaces are created from assets on each call and are shared by every label this
        // method styles.
        Typeface watchFont = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface watchFontBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        // The lists tab is the selected one here: bold font and selected drawable, while the other
        // tabs get the regular font and unselected drawables.
        listText.setTypeface(watchFontBold);
        listText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        listBtn.setBackgroundResource(R.drawable.playlist_button_selected);

        videoText.setTypeface(watchFont);
        videoText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        videoBtn.setBackgroundResource(R.drawable.video_button_unselected);
        // Each tab listener opens its screen, finishes this one and passes 0,0 to
        // overridePendingTransition so the tab switch has no animation.
        videoBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),VideoListActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
            }
        });

        liveText.setTypeface(watchFont);
        liveText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        liveBtn.setBackgroundResource(R.drawable.live_button_unselected);
        liveBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),WatchLiveActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
            }
        });

        gamesText.setTypeface(watchFont);
        gamesText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        gamesBtn.setBackgroundResource(R.drawable.games_button_unselected);
        gamesBtn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),GameListActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
            }
        });
        bottom_tab_parent_text.setTypeface(watchFont);
        bottom_tab_contest_text.setTypeface(watchFont);
        // The search button's icon is set here rather than where its click listener is attached in
        // onCreate.
        main_search_button.setBackgroundResource(R.drawable.search_w_icon);

        /**
         * ParentLock numpad font settings
         * */
        parent_lock_header.setTypeface(watchFont);
        parent_lock_main.setTypeface(watchFont);
        parent_lock_pass_text.setTypeface(watchFont);
        parent_lock_pass_one.setTypeface(watchFont);
        parent_lock_pass_two.setTypeface(watchFont);
        parent_lock_pass_three.setTypeface(watchFont);
        parent_lock_pass_four.setTypeface(watchFont);
        parent_lock_pass_one.setTypeface(watchFont);
        parent_lock_pass_two.setTypeface(watchFont);
        parent_lock_pass_three.setTypeface(watchFont);
        parent_lock_pass_four.setTypeface(watchFont);
        key_1.setTypeface(watchFont);
        key_2.setTypeface(watchFont);
        key_3.setTypeface(watchFont);
        key_4.setTypeface(watchFont);
        key_5.setTypeface(watchFont);
        key_6.setTypeface(watchFont);
        key_7.setTypeface(watchFont);
        key_8.setTypeface(watchFont);
        key_9.setTypeface(watchFont);
        key_0.setTypeface(watchFont);
        parent_lock_cancel.setTypeface(watchFont);
    }

    public void setParentalControls() {

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The drawer starts LOCKED_CLOSED so it cannot be swiped open; the parent tab is the only
        // way to open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // These two bottom-tab labels were already found in onCreate; looking them up again
        // returns the same views.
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
        parent_lock_pass_one_under = findViewById(R.id.parent_lock_pass_one_under);
        parent_lock_pass_two_under = findViewById(R.id.parent_lock_pass_two_under);
        parent_lock_pass_three_under = findViewById(R.id.parent_lock_pass_three_under);
        parent_lock_pass_four_under = findViewById(R.id.parent_lock_pass_four_under);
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
        parent_lock_pass_delete = findViewById(R.id.parent_lock_pass_delete);
        parent_lock_cancel = findViewById(R.id.parent_lock_cancel);
        parent_lock_written_area = findViewById(R.id.parent_lock_written_area);

        // Starts each setup with no typed digits, so the first numpad press fills slot one.
        writtenPasslist.clear();

        gen = new RandomPassGenerator();
        passList = new ArrayList<>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {

                // A new code is only generated while the drawer is closed, so pressing the tab
                // again with the drawer open keeps the current code.
                if(!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)){

                    passList.clear();
                    // generateNumbers must return at least four items. If their values are A, B, C
                    // and D, the loop builds "A, B, C, D, " and the substring drops the trailing
                    // comma and space, giving "A, B, C, D".
                    passList = gen.generateNumbers();
                    String pass_string = "";
                    for (int i = 0; i < 4; i++){
                        pass_string += passList.get(i).getValues() + ", ";
                    }
                    pass_string = pass_string.substring(0, (pass_string.length() - 2));
                    parent_lock_pass_text.setText(pass_string);

                    // The drawer is unlocked only while open so it can be swiped shut;
                    // onDrawerClosed locks it again.
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        // The contest screen opens on top with a fade, and this activity stays on the back stack.
        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),SelectProgramActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override public void onDrawerSlide(View drawerView, float slideOffset) {}
            @Override public void onDrawerOpened(View drawerView) {}
            // Any way of closing the drawer, whether cancel, a swipe or the success path, relocks
            // it, blanks all four slots with their white underlines and drops both the code and
            // the typed digits, so the next opening starts fresh.
            @Override public void onDrawerClosed(View drawerView) {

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
            @Override public void onDrawerStateChanged(int newState) {}
        });


        // Each key passes its own digit to a shared listener, and key_0 enters 0, not 10.
        setNumPadListener(key_1, 1);
        setNumPadListener(key_2, 2);
        setNumPadListener(key_3, 3);
        setNumPadListener(key_4, 4);
        setNumPadListener(key_5, 5);
        setNumPadListener(key_6, 6);
        setNumPadListener(key_7, 7);
        setNumPadListener(key_8, 8);
        setNumPadListener(key_9, 9);
        setNumPadListener(key_0, 0);
        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Removes only the last entered digit: the slot that is cleared is the one at
                // index size-1, so with three digits typed, slot three is blanked and index 2
                // removed. With nothing typed, no branch matches and the press does nothing.
                if(writtenPasslist.size() == 1){
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    writtenPasslist.remove(0);
                } else if (writtenPasslist.size() == 2){
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    writtenPasslist.remove(1);
                } else if (writtenPasslist.size() == 3){
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    writtenPasslist.remove(2);
                } else if (writtenPasslist.size() == 4){
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.remove(3);
                }
            }});

        parent_lock_cancel.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Closing the drawer triggers onDrawerClosed, which does the actual reset of the
                // code and slots.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }});
    }

    public void setNumPadListener(TextView keyNum, int key){
        // The digit is captured by the listener, and presses are ignored once four digits are in,
        // until a failed check or a drawer close empties the list.
        keyNum.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                if (writtenPasslist.size() < 4){
                    setPassNumToText(key);
                }
            }});
    }

    public void setPassNumToText(int key){
        // Which slot to fill depends on how many digits have been entered: with none, the first
        // slot loses its underline, shows the digit and its item goes in at index 0. The check
        // against the code only happens after the fourth digit.
        if(writtenPasslist.size() == 0){
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, key, ""));
        } else if (writtenPasslist.size() == 1){
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, key, ""));
        } else if (writtenPasslist.size() == 2){
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, key, ""));
        } else if (writtenPasslist.size() == 3){
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, key, ""));
            // Compares each typed item's getKey() with the generated item at the same index. For
            // code keys 3,7,1,9 and input 3,7,2,9, the loop stops at i = 2, clears every slot and
            // shakes the digit area; only when positions 0 to 3 all match does i reach 3 and open
            // the parent zone.
            for (int i = 0; i < 4; i++){
                if(writtenPasslist.get(i).getKey() != passList.get(i).getKey()){
                    // PASS FAILED
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    // Emptying the list re-enables the numpad, while passList is kept, so the user
                    // can retry against the same code without reopening the drawer.
                    writtenPasslist.clear();
                    mAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
                    parent_lock_written_area.startAnimation(mAnimation);
                    break;
                } else {
                    if(i == 3){
                        // PASS OK
                        Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
                        finish();
                    }
                }
            }
        }
    }
}
