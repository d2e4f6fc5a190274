/*
 * Shows the locally stored viewing history as a horizontal staggered grid. Each entry is flagged
 * as a favorite and given its download state from the stored favorites and downloads lists, with
 * the newest entry first. The same screen hosts a parental lock drawer: the parent tab or the
 * adapter's settings callback builds a four-item challenge, shows its values and opens the right
 * drawer. The keypad then fills four slots, and the fourth digit triggers a check that opens
 * ParentZoneActivity or SettingsActivity. writtenPasslist, passList and fromMsg are shared by the
 * keypad, the drawer listener and the check, and the drawer closing resets all three.
 */
package com.soltalia.videoapp;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.soltalia.videoapp.adapter.RecentlyViewedAdapter;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.RandomPassGenerator.RandomPassItem;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the adapter callback so a settings press inside a list row opens the same lock drawer
 * as the parent tab, through settingsButtonPressed.
 */
public class RecentlyViewedListActivity extends AppCompatActivity implements RecentlyViewedAdapter.RecentlyViewedListAdapterCallback {

    private final String TAG = "RcntlyViewedLstActivity";

    /**
     * Created in setParentalControls; each drawer opening asks it for a fresh challenge.
     */
    private RandomPassGenerator gen;
    /**
     * Current challenge; setPassNumToText compares entered items with it position by position, and
     * it is emptied when the drawer closes.
     */
    private ArrayList<RandomPassItem> passList;
    /**
     * Loaded only when an entered code is wrong, to shake the digit area.
     */
    private Animation mAnimation;

    //Interaction Items
    public DrawerLayout mDrawerLayout;
    /**
     * Its downloadReceiver is unregistered in onDestroy alongside this activity's own receiver.
     */
    public RecentlyViewedAdapter adapter;
    public RelativeLayout homeButton;
    public ImageButton main_search_btn;

    //Bottom Bar Btns
    public LinearLayout bottom_tab_parent_btn, bottom_tab_contest_btn;
    public TextView bottom_tab_parent_text, bottom_tab_contest_text;

    //Parental Lock Btns
    public TextView parent_lock_header, parent_lock_main, parent_lock_pass_text, parent_lock_pass_one, parent_lock_pass_two, parent_lock_pass_three, parent_lock_pass_four;
    public View parent_lock_pass_one_under, parent_lock_pass_two_under, parent_lock_pass_three_under, parent_lock_pass_four_under;
    public TextView key_0, key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8, key_9;
    public ImageButton parent_lock_pass_delete;
    public Button parent_lock_cancel;
    public LinearLayout parent_lock_written_area;

    //Header
    public TextView history_header;

    //Holding Lists
    public RecyclerView rv;

    /**
     * Starts empty so the home handler's equalsIgnoreCase calls never run on null; an empty or
     * unknown value matches no branch, and home then only finishes this screen.
     */
    private String from = "";
    /**
     * The two action labels handed to the adapter: download to device and add to favorites.
     */
    private ArrayList<String> actionList = new ArrayList<String>() {};
    /**
     * Digits typed so far, size 0 to 4; its size decides which slot the next digit fills and which
     * slot delete clears.
     */
    public ArrayList<RandomPassItem> writtenPasslist = new ArrayList<>();

    /**
     * True only while the drawer was opened by settingsButtonPressed; after a correct code it
     * selects SettingsActivity instead of ParentZoneActivity, and onDrawerClosed sets it back to
     * false.
     */
    public boolean fromMsg = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_drawer_layout);

        // Registered first so permission broadcasts are handled for the whole life of the screen;
        // onDestroy unregisters it.
        registerReceiver(requestPermission, new IntentFilter("REQUEST_PERMISSION"));

        // Remembers the calling screen for the home button; a missing extra leaves the empty
        // default.
        String _from = getIntent().getStringExtra("from");
        if (_from != null) {
            from = _from;
        }

        // The bar's maximum is always set, but progress and the timer's reference to this bar are
        // set only while the shared counter is running, so the timer can keep updating it.
        ProgressBar timerCounter = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        timerCounter.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            timerCounter.setProgress(timer.getTime());
            timer.setReference(timerCounter, this);
        }

        //Set UI
        rv = findViewById(R.id.history_rv);
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        history_header = findViewById(R.id.history_header);

        main_search_btn = findViewById(R.id.history_search);
        // Opens search only when the search option is enabled in preferences; otherwise it shows a
        // long snackbar in yellow text asking the user to enable search in settings.
        main_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferencesTRT.getSearchOption(RecentlyViewedListActivity.this)) {
                    Intent i = new Intent(getApplicationContext(), SearchListActivity.class);
                    startActivity(i);
                } else {
                    Snackbar s = Snackbar.make(findViewById(android.R.id.content), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);
                    TextView tv = s.getView().findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.YELLOW);
                    s.show();
                }
            }
        });

        //Home Btn
        homeButton = findViewById(R.id.home_btn);
        // Each known origin maps to a target screen, but only if the matching list in
        // ActivityStore is non-null and non-empty; otherwise SplashActivity is started instead,
        // presumably so the data can be loaded again.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActivityStore store = ActivityStore.getInstance(getApplicationContext());
                // VideoList and VideoDetailList both return to VideoListActivity and depend on the
                // program item list.
                if (from.equalsIgnoreCase("VideoList")) {
                    if (store.getProgramItemList() != null && store.getProgramItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), VideoListActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (from.equalsIgnoreCase("VideoDetailList")) {
                    if (store.getProgramItemList() != null && store.getProgramItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), VideoListActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (from.equalsIgnoreCase("FavList")) {
                    if (store.getListItemList() != null && store.getListItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (from.equalsIgnoreCase("FavDetailList")) {
                    if (store.getListItemList() != null && store.getListItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (from.equalsIgnoreCase("VideoWatch")) {
                    if (store.getProgramItemList() != null && store.getProgramItemList().size() > 0) {
                        //Return to programme detail activity's video list
                        Intent i = new Intent(getApplicationContext(), VideoListActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (from.equalsIgnoreCase("GameList")) {
                    if (store.getProgramItemList() != null && store.getProgramItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), GameListActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else if (from.equalsIgnoreCase("WatchLive")) {
                    if (store.getProgramItemList() != null && store.getProgramItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), WatchLiveActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
                else if (from.equalsIgnoreCase("WatchLiveV15")) {
                    if (store.getProgramItemList() != null && store.getProgramItemList().size() > 0) {
                        Intent i = new Intent(getApplicationContext(), WatchLiveActivity.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                    }
                }

                // Runs after every branch, so this screen always closes on home, even when no
                // screen was started.
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();

            }
        });

        rv.setHasFixedSize(true);

        //Set layout manager
        int smallestWidthDp = this.getResources().getConfiguration().smallestScreenWidthDp;
        int spanCount = 2;
        if (smallestWidthDp < 600) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
        //Set layout manager
        StaggeredGridLayoutManager llm = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        // Reverse layout makes the horizontal grid lay out items from the right side instead of
        // the left.
        llm.setReverseLayout(true);
        rv.setLayoutManager(llm);

        //Get items
        TinyDB tinydb = new TinyDB(getApplicationContext());
        // History, favorites and downloads are stored as separate TinyDB lists of VideoItem.
        ArrayList<Object> _historyList = tinydb.getListObject("history", VideoItem.class);
        ArrayList<Object> _favoriteList = tinydb.getListObject("favorites", VideoItem.class);
        ArrayList<VideoItem> historyList = new ArrayList<>();
        // Each history item is first reset to not-favorite with status 0, then marked as a
        // favorite if any favorite has an equal id. The inner loop stops at the first match.
        for (int j = 0; j < _historyList.size(); j++) {
            ((VideoItem) _historyList.get(j)).setIsFavorite(false);
            ((VideoItem) _historyList.get(j)).setDownloadStatus(0);
            for (int k = 0; k < _favoriteList.size(); k++) {
                if (((VideoItem) _favoriteList.get(k)).getId().equals(((VideoItem) _historyList.get(j)).getId())) {
                    ((VideoItem) _historyList.get(j)).setIsFavorite(true);
                    ((VideoItem) _historyList.get(j)).setDownloadStatus(0);
                    break;
                }
            }
            historyList.add((VideoItem) _historyList.get(j));
        }

        //Compare for already downloaded videos
        ArrayList<Object> downloadList = tinydb.getListObject("downloads", VideoItem.class);
        // The download status is copied from the first download with the same id; history items
        // with no match keep the 0 set above.
        for (int i = 0; i < historyList.size(); i++) {
            for (int j = 0; j < downloadList.size(); j++) {
                if (((VideoItem) downloadList.get(j)).getId().equals(historyList.get(i).getId())) {
                    //Item exists in downloads
                    historyList.get(i).setDownloadStatus(((VideoItem) downloadList.get(j)).getDownloadStatus());
                    break;
                }
            }
        }

        // Appended once per onCreate, so a new instance starts with exactly these two labels.
        actionList.add("CİHAZIMA İNDİR");
        actionList.add("FAVORİLERİME EKLE");

        // Puts the last stored history entry at position 0; a stored order of A, B, C becomes C,
        // B, A.
        Collections.reverse(historyList);
        adapter = new RecentlyViewedAdapter(actionList, historyList, RecentlyViewedListActivity.this);
        adapter.setHasStableIds(true);
        adapter.setCallback(RecentlyViewedListActivity.this);
        rv.setAdapter(adapter);

        //Set parent lock
        setParentalControls();
        setTabStyles();

        // When the lock option is on, the full-screen lock background is shown and the frame
        // animation from the sleep drawable starts playing.
        if (SharedPreferencesTRT.getLockOption(this)) {
            //Lock screen
            RelativeLayout appLock = findViewById(R.id.app_lock_bg);
            appLock.setVisibility(View.VISIBLE);
            ImageView animView = findViewById(R.id.lock_anim);
            animView.setBackgroundResource(R.drawable.sleep);
            AnimationDrawable frameAnimation = (AnimationDrawable) animView.getBackground();
            frameAnimation.start();
        }
    }

    /**
     * Repeats the timer binding from onCreate, so returning to this screen points the shared timer
     * back at this screen's progress bar with the current time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProgressBar timerCounter = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        timerCounter.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            timerCounter.setProgress(timer.getTime());
            timer.setReference(timerCounter, this);
        }
    }

    /**
     * Both receivers are unregistered here because they were registered with this activity's
     * context.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (adapter != null && adapter.downloadReceiver != null) {
            unregisterReceiver(adapter.downloadReceiver);
        }
        if (requestPermission != null) {
            unregisterReceiver(requestPermission);
        }
    }

    //Setting all styles of tabs from one method
    public void setTabStyles() {
        Typeface mCustomTypeFaceClassic = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface mCustomTypeFaceClassicBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        bottom_tab_parent_text.setTypeface(mCustomTypeFaceClassic);
        bottom_tab_contest_text.setTypeface(mCustomTypeFaceClassic);
        history_header.setTypeface(mCustomTypeFaceClassicBold);
        parent_lock_header.setTypeface(mCustomTypeFaceClassic);
        parent_lock_main.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_text.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_one.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_two.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_three.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_four.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_one.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_two.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_three.setTypeface(mCustomTypeFaceClassic);
        parent_lock_pass_four.setTypeface(mCustomTypeFaceClassic);
        key_1.setTypeface(mCustomTypeFaceClassic);
        key_2.setTypeface(mCustomTypeFaceClassic);
        key_3.setTypeface(mCustomTypeFaceClassic);
        key_4.setTypeface(mCustomTypeFaceClassic);
        key_5.setTypeface(mCustomTypeFaceClassic);
        key_6.setTypeface(mCustomTypeFaceClassic);
        key_7.setTypeface(mCustomTypeFaceClassic);
        key_8.setTypeface(mCustomTypeFaceClassic);
        key_9.setTypeface(mCustomTypeFaceClassic);
        key_0.setTypeface(mCustomTypeFaceClassic);
        parent_lock_cancel.setTypeface(mCustomTypeFaceClassic);
    }

    /**
     * Locks the drawer closed so it cannot be swiped open, binds the bottom tab and keypad views,
     * starts with empty entered and challenge lists, and wires every lock listener.
     */
    public void setParentalControls() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //Bottom Tab Parent After Events
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_parent_btn = findViewById(R.id.bottom_tab_parent_btn);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);
        bottom_tab_contest_btn = findViewById(R.id.bottom_tab_contest_btn);

        //Num Keypad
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

        writtenPasslist.clear();
        gen = new RandomPassGenerator();
        passList = new ArrayList<>();

        // Does nothing if the drawer is already open; otherwise it builds a new challenge, shows
        // its values, opens the right drawer and unlocks it so it can be swiped shut.
        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    passList.clear();
                    passList = gen.generateNumbers();
                    String values = "";
                    // Joins the first four challenge values with ", " and then drops the trailing
                    // two characters; values a, b, c, d give "a, b, c, d". The challenge must
                    // therefore hold at least four items.
                    for (int i = 0; i < 4; i++) {
                        values += passList.get(i).getValues() + ", ";
                    }
                    String result = values.substring(0, values.length() - 2);
                    parent_lock_pass_text.setText(result);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SelectProgramActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        //Close Drawer Listener
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                //Clear texts and empty written pass array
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

                fromMsg = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });


        // Each key passes its own digit, and keys 0 to 9 all share the same handler.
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

        //Delete one num from pass items
        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writtenPasslist.size() == 1) {
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    writtenPasslist.remove(0);
                } else if (writtenPasslist.size() == 2) {
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    writtenPasslist.remove(1);
                } else if (writtenPasslist.size() == 3) {
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    writtenPasslist.remove(2);
                } else if (writtenPasslist.size() == 4) {
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.remove(3);
                }
            }
        });

        //Close pass drawer
        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });

    }

    /**
     * On API 23 and above, an already granted write storage permission is saved as true; otherwise
     * the permission is requested with code 1, which onRequestPermissionsResult handles. Below API
     * 23 the permission is granted at install time, so true is saved directly.
     */
    public BroadcastReceiver requestPermission = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(RecentlyViewedListActivity.this, true);
                } else {
                    ActivityCompat.requestPermissions(RecentlyViewedListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                SharedPreferencesTRT.savePermissionRequest(RecentlyViewedListActivity.this, true);
            }
        }
    };

    /**
     * Taps are ignored once four digits are entered, so setPassNumToText never sees a full list.
     */
    public void setNumPadListener(TextView keyView, final int key) {
        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writtenPasslist.size() < 4) {
                    setPassNumToText(key);
                }
            }
        });
    }

    /**
     * The current list size picks which slot shows the digit. Setting the slot's underline
     * background to resource 0 removes it, and the new item takes its slot index as the first
     * argument.
     */
    public void setPassNumToText(int num) {

        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0); //This means transparent
            parent_lock_pass_one.setText(num + "");
            writtenPasslist.add(new RandomPassItem(0, num, ""));

        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0); //This means transparent
            parent_lock_pass_two.setText(num + "");
            writtenPasslist.add(new RandomPassItem(1, num, ""));

        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0); //This means transparent
            parent_lock_pass_three.setText(num + "");
            writtenPasslist.add(new RandomPassItem(2, num, ""));

        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0); //This means transparent
            parent_lock_pass_four.setText(num + "");
            writtenPasslist.add(new RandomPassItem(3, num, ""));

            //Check if written equals correct nums
            for (int i = 0; i < 4; i++) {
                if (writtenPasslist.get(i).getKey() == passList.get(i).getKey()) {
                    //When 4th item was verified, it's okay!
                    if (i == 3) {
                        // fromMsg decides the target. Both paths finish this screen, so going back
                        // from the target does not return to the open drawer.
                        if (!fromMsg) {
                            Intent pz = new Intent(getApplicationContext(), ParentZoneActivity.class);
                            startActivity(pz);
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        } else {
                            Intent i2 = new Intent(getApplicationContext(), SettingsActivity.class);
                            startActivity(i2);
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        }
                    }
                } else {
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.clear();

                    // load the animation
                    mAnimation = AnimationUtils.loadAnimation(this,
                            R.anim.swinging);
                    // shake the written pass area
                    parent_lock_written_area.startAnimation(mAnimation);

                    break;
                }
            }

        }

    }

    //Asking Enable Activity for Write External Data
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(RecentlyViewedListActivity.this, true);
                } else {
                    SharedPreferencesTRT.savePermissionRequest(RecentlyViewedListActivity.this, false);
                }
                break;
        }
    }

    @Override
    public void settingsButtonPressed() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            passList.clear();
            passList = gen.generateNumbers();
            String values = "";
            for (int i = 0; i < 4; i++) {
                values += passList.get(i).getValues() + ", ";
            }
            String result = values.substring(0, values.length() - 2);
            parent_lock_pass_text.setText(result);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            fromMsg = true;
        }
    }

    @Override
    public void onBackPressed() {
    }

}
