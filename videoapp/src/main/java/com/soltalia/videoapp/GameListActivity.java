/*
 * Shows a horizontal list of game items and opens the chosen game, its store page or its link,
 * with bottom tabs that switch to the other main screens. Tapping the parent tab opens a
 * right-hand drawer that shows a random four-item challenge; the user must enter the matching keys
 * on a numeric pad, and the full match opens ParentZoneActivity. setParentalControls looks up the
 * lock views that setTabStyles later styles, so it must run first. The ParentZoneTimer singleton
 * is synced to the progress bar in both onCreate and onResume. When the lock option is set, a
 * sleep overlay covers the screen and Back sends the task to the background instead of closing it.
 */
package com.soltalia.videoapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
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
import com.soltalia.videoapp.adapter.GameListAdapter;
import com.soltalia.videoapp.clicklistener.GameRecyclerItemClickListener;
import com.soltalia.videoapp.item.GameItem;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.PlayStoreWarnDialog;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.ArrayList;

public class GameListActivity extends AppCompatActivity {
    public RelativeLayout historyButton;
    public ImageView retry;
    /**
     * Game items read from ActivityStore in onCreate; never null after onCreate. The click
     * listener indexes it by adapter position, so it must stay the same list the adapter was built
     * with.
     */
    private ArrayList<GameItem> trtShows;
    public RecyclerView rv;
    public ImageButton videoBtn;
    public ImageButton liveBtn;
    public ImageButton listBtn;
    public ImageButton gamesBtn;
    public DrawerLayout mDrawerLayout;
    public static final String TAG = "GameListActivity";

    /**
     * Makes the random challenge each time the parent tab opens the drawer.
     */
    private RandomPassGenerator gen;
    /**
     * Keys entered so far on the pad, in order, at most four. Its size picks which of the four
     * slots the next digit fills or the delete key clears.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<>();
    /**
     * The current challenge from gen. Entered items are checked against its first four entries by
     * index.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;

    public Button parent_lock_cancel;
    public TextView key_1;
    public TextView key_2;
    public TextView key_3;
    public TextView key_4;
    public TextView key_5;
    public TextView key_6;
    public TextView key_7;
    public TextView key_8;
    public TextView key_9;
    public TextView key_0;
    public TextView parent_lock_pass_one;
    public TextView parent_lock_pass_two;
    public TextView parent_lock_pass_three;
    public TextView parent_lock_pass_four;
    public TextView parent_lock_pass_text;
    public TextView parent_lock_header;
    public TextView parent_lock_main;
    public TextView videoText;
    public TextView liveText;
    public TextView listText;
    public TextView gamesText;
    public TextView bottom_tab_parent_text;
    public TextView bottom_tab_contest_text;

    public View parent_lock_pass_one_under;
    public View parent_lock_pass_two_under;
    public View parent_lock_pass_three_under;
    public View parent_lock_pass_four_under;
    public ImageButton parent_lock_pass_delete;
    public ImageButton main_search_button;
    private Animation mAnimation;
    public LinearLayout parent_lock_written_area;
    public LinearLayout bottom_tab_parent_btn;
    public LinearLayout bottom_tab_contest_btn;

    /**
     * Starts the launcher activity of another installed app. Returns false when the package has no
     * launch intent or starting it throws for any reason, and true once startActivity returns.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_drawer_layout);


        // The timer bar gets its maximum on every create, but its progress and the timer's link to
        // it are set only while the timer's counterFlag is on.
        ProgressBar progressBar = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer parentZoneTimer = ParentZoneTimer.getInstance();

        progressBar.setMax(parentZoneTimer.getMaxTime());
        if (parentZoneTimer.counterFlag) {
            progressBar.setProgress(parentZoneTimer.getTime());
            parentZoneTimer.setReference(progressBar, this);
        }
        rv = findViewById(R.id.game_rv);
        // Fixed size lets RecyclerView skip re-measuring itself when item content changes.
        rv.setHasFixedSize(true);

        retry = findViewById(R.id.main_list_retry);

        historyButton = findViewById(R.id.history_btn);
        // Opens the recently viewed screen with a "from" extra of "GameList" and finishes this
        // screen, so Back from there does not return here.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent trec = new Intent(GameListActivity.this, RecentlyViewedListActivity.class);
                trec.putExtra("from", "GameList");
                startActivity(trec);
                overridePendingTransition(R.anim.trans_right_in,
                        R.anim.slide_out_up);
                GameListActivity.this.finish();
            }
        });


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


        // One row scrolling sideways, so the games form a single horizontal strip.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

        rv.setLayoutManager(layoutManager);

        trtShows = ActivityStore.getInstance(getApplicationContext()).getGameItemList();
        // The store may return null; an empty list keeps the adapter and the size check below from
        // failing.
        if (trtShows == null) {
            trtShows = new ArrayList<GameItem>();
        }
        // With no games, the retry icon restarts SplashActivity and finishes this screen so the
        // list can be loaded again.
        if (trtShows.size() == 0) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(i);
                    GameListActivity.this.finish();
                }
            });
        }

        GameListAdapter adapter = new GameListAdapter(trtShows, getApplicationContext());
        // Stable ids let RecyclerView keep item views across data changes. The adapter must return
        // a distinct id per item for this to work.
        adapter.setHasStableIds(true);
        rv.setAdapter(adapter);
        // Caps the recycled views kept for the view type of the first item at four. All items are
        // treated as that one type here.
        rv.getRecycledViewPool().setMaxRecycledViews(
                adapter.getItemViewType(0), 4);


        // Taps are resolved by GameRecyclerItemClickListener to a position in trtShows. Items with
        // a null package name are ignored, and any other item first shows PlayStoreWarnDialog.
        // Nothing leaves the app until its OK is pressed.
        rv.addOnItemTouchListener(
                new GameRecyclerItemClickListener(getApplicationContext(), new GameRecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        final String packageName = trtShows.get(position).getPackage_name();
                        if (packageName != null) {

                             PlayStoreWarnDialog playStoreWarnDialog = new PlayStoreWarnDialog(GameListActivity.this, new PlayStoreWarnDialog.OkClickListener() {
                                @Override
                                public void onClick() {
                                    // The value may be a store link; the package name is the part after "id="
                                    String[] temp = packageName.split("id=");
                                    // The last piece of the split is used in every branch. For
                                    // "store?id=com.example.game" it is "com.example.game"; a
                                    // value without "id=" stays whole. An installed package is
                                    // launched directly.
                                    if (appInstalledOrNot(temp[temp.length - 1])) {
                                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(temp[temp.length - 1]);
                                        // The launch intent is started only when it resolves to an
                                        // activity, so a package with no launcher activity does
                                        // nothing.
                                        if (getPackageManager() != null && launchIntent != null
                                                && launchIntent.resolveActivity(getPackageManager()) != null) {
                                            startActivityForResult(launchIntent, 0);
                                        }
                                    } else if(temp[temp.length - 1].contains("com.")){
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + temp[temp.length - 1]));
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivityForResult(intent, 0);
                                        }
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(packageName));
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            playStoreWarnDialog.show();
                        }
                    }
                })
        );

        main_search_button = findViewById(R.id.main_search_button);
        main_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens only when the saved search option is on. Otherwise a long Snackbar
                // with yellow text is shown over the content view and nothing else happens.
                if(SharedPreferencesTRT.getSearchOption(GameListActivity.this)) {
                    Intent searchIntent = new Intent(getApplicationContext(), SearchListActivity.class);
                    startActivity(searchIntent);
                } else {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content),
                                    "Lütfen WIFI Ayarlarınızı Kontrol Ediniz",
                                    Snackbar.LENGTH_LONG);
                    TextView snackTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                    snackTextView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }

            }
        });

        // Order matters: setParentalControls finds the lock and pad views that setTabStyles sets
        // fonts on, and those fields are still null before it runs.
        setParentalControls();
        setTabStyles();
        // With the lock option on, the overlay is made visible and the sleep frame animation,
        // taken as an AnimationDrawable from the background, starts playing.
        if (SharedPreferencesTRT.getLockOption(GameListActivity.this)) {
            RelativeLayout app_lock_bg = findViewById(R.id.app_lock_bg);
            app_lock_bg.setVisibility(View.VISIBLE);

            ImageView lock_anim = findViewById(R.id.lock_anim);
            lock_anim.setBackgroundResource(R.drawable.sleep);
            final AnimationDrawable frameAnimation = (AnimationDrawable) lock_anim.getBackground();
            frameAnimation.start();
        }
    }

    /**
     * Repeats the timer sync from onCreate because the timer may have moved or started while
     * another screen was in front. The timer is then pointed at this screen's bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProgressBar progressBar = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer parentZoneTimer = ParentZoneTimer.getInstance();

        progressBar.setMax(parentZoneTimer.getMaxTime());
        if (parentZoneTimer.counterFlag) {
            progressBar.setProgress(parentZoneTimer.getTime());
            parentZoneTimer.setReference(progressBar, this);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While locked, Back keeps the activity alive by moving the whole task behind other apps
        // instead of finishing it.
        if (SharedPreferencesTRT.getLockOption(GameListActivity.this)) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
        // Runs after either branch, so the download service is released whenever it is idle once
        // Back is pressed.
        FileDownloader.getImpl().unBindServiceIfIdle();
    }

    /**
     * Marks Games as the selected tab (bold font, selected background) and the other three as
     * unselected. It wires those three to their screens and sets the comic fonts on the lock
     * drawer and keypad.
     */
    public void setTabStyles() {
        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/ClassicComic.otf");
        Typeface tf_bold = Typeface.createFromAsset(this.getAssets(), "fonts/ClassicComic-Bold.otf");

        gamesText.setTypeface(tf_bold);
        gamesText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        gamesBtn.setBackgroundResource(R.drawable.games_button_selected);

        videoText.setTypeface(tf);
        videoText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        videoBtn.setBackgroundResource(R.drawable.video_button_unselected);
        // Each tab finishes this screen after starting its target, so tabs replace one another. A
        // zero transition makes the switch instant.
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                startActivity(intent);
                GameListActivity.this.finish();
                overridePendingTransition(0, 0);

            }
        });

        liveText.setTypeface(tf);
        liveText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        liveBtn.setBackgroundResource(R.drawable.live_button_unselected);
        liveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WatchLiveActivity.class);
                startActivity(intent);
                GameListActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });

        listText.setTypeface(tf);
        listText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        listBtn.setBackgroundResource(R.drawable.playlist_button_unselected);
        listBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                startActivity(intent);
                GameListActivity.this.finish();
                overridePendingTransition(0, 0);
            }
        });

        bottom_tab_parent_text.setTypeface(tf);
        bottom_tab_contest_text.setTypeface(tf);

        main_search_button.setBackgroundResource(R.drawable.search_w_icon);

        parent_lock_header.setTypeface(tf);
        parent_lock_main.setTypeface(tf);
        parent_lock_pass_text.setTypeface(tf);
        parent_lock_pass_one.setTypeface(tf);

        parent_lock_pass_one.setTypeface(tf);
        parent_lock_pass_two.setTypeface(tf);
        parent_lock_pass_three.setTypeface(tf);
        parent_lock_pass_four.setTypeface(tf);
        parent_lock_pass_two.setTypeface(tf);
        parent_lock_pass_three.setTypeface(tf);
        parent_lock_pass_four.setTypeface(tf);

        key_1.setTypeface(tf);
        key_2.setTypeface(tf);
        key_3.setTypeface(tf);
        key_4.setTypeface(tf);
        key_5.setTypeface(tf);
        key_6.setTypeface(tf);
        key_7.setTypeface(tf);
        key_8.setTypeface(tf);
        key_9.setTypeface(tf);
        key_0.setTypeface(tf);

        parent_lock_cancel.setTypeface(tf);
    }

    /**
     * Finds the drawer, the bottom tab buttons and all lock views, then resets the entry state and
     * installs the listeners for the lock flow.
     */
    public void setParentalControls() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Locked closed, the drawer cannot be swiped open; only the parent tab button below opens
        // it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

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

        // Entry starts empty and a new generator and challenge list are made on every call.
        writtenPasslist.clear();
        gen = new RandomPassGenerator();
        passList = new ArrayList<>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new challenge is made only while the drawer is closed, so tapping again with
                // it open keeps the same code. The first four values are joined with ", ", and the
                // trailing separator is cut off. For values A, B, C, D the text built is "A, B, C,
                // D, ", and the substring gives "A, B, C, D".
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {

                    passList.clear();
                    passList = gen.generateNumbers();
                    String printList = "";
                    for (int i = 0; i < 4; i++) {
                        printList = printList + passList.get(i).getValues() + ", ";
                    }
                    printList = printList.substring(0, printList.length() - 2);

                    parent_lock_pass_text.setText(printList);

                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    // Unlocked while open so the user can swipe it shut; onDrawerClosed locks it
                    // again.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });
        // The contest tab opens SelectProgramActivity with a fade but, unlike the other tabs,
        // leaves this screen running.
        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectProgramActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            // Any close, by swipe, cancel or otherwise, relocks the drawer, restores the four
            // white underlines, empties the slots and drops both the challenge and the entered
            // keys. The next open therefore starts fresh.
            @Override
            public void onDrawerClosed(View drawerView) {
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

        // Each key passes its own digit; key_0 gives 0.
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

        // Removes only the last entered digit, picked by the list size. For example, at size 3 the
        // third slot is cleared and index 2 removed. With nothing entered it does nothing.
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

        // Closing the drawer triggers onDrawerClosed, which does the reset.
        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Ignores presses once four keys are in, so at most four items are ever entered.
     */
    public void setNumPadListener(TextView key, final int digit) {
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writtenPasslist.size() < 4) {
                    setPassNumToText(digit);
                }
            }
        });
    }

    /**
     * Fills the next empty slot, chosen by how many keys are already in. It hides that slot's
     * underline and records the digit with the slot index. The fourth digit triggers the check
     * against the challenge.
     */
    public void setPassNumToText(int i) {
        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText("" + i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, i, ""));
        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText("" + i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, i, ""));
        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText("" + i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, i, ""));
        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText("" + i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, i, ""));
            // Compares keys slot by slot. The first mismatch clears all slots and entries, shakes
            // the entry area and stops, so the user types all four again. Only when slot index 3
            // also matches is ParentZoneActivity opened and this screen finished. For example, if
            // slots 0 to 2 match and slot 3 differs, the whole entry is cleared.
            for (int j = 0; j < 4; j++) {
                if (writtenPasslist.get(j).getKey() != passList.get(j).getKey()) {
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
                } else {
                    if (j == 3) {
                        startActivity(new Intent(getApplicationContext(), ParentZoneActivity.class));
                        overridePendingTransition(R.anim.trans_left_in,
                                R.anim.trans_left_out);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * True when the package manager knows the package name; a NameNotFoundException means it is
     * not installed and gives false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
