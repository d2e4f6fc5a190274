/*
 * Shows the videos of one program, named by the "path" intent extra, in a horizontally scrolling
 * grid, and guards the parent and settings screens behind a four-digit code entered in a
 * right-side drawer. The getVideoDetailData task fetches the program on a worker thread into the
 * shared programDetailItem field. On the UI thread it then marks favorites and downloads from
 * local storage and builds the adapter, whose settings callback opens the same code drawer. The
 * code drawer shares passList, writtenPasslist and fromMsg across the tab button, the number keys,
 * the delete key and the drawer-closed listener. A broadcast receiver and
 * onRequestPermissionsResult together record whether storage writing is allowed.
 */
package com.soltalia.videoapp;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.adapter.VideoDetailListAdapter;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.ProgramDetailItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Implements the adapter callback so that a settings button inside a list item can open the code
 * drawer through settingsButtonPressed, in a mode that leads to SettingsActivity instead of
 * ParentZoneActivity.
 */
public class VideoDetailListActivity extends AppCompatActivity implements VideoDetailListAdapter.VideoDetailListAdapterCallback {
    private static final String TAG = "VideoDetailListActivity";
    public RecyclerView rv;
    public VideoDetailListAdapter adapter;
    /**
     * Program identifier from the intent, never null after onCreate. doInBackground overwrites it
     * with its URL-encoded form before building the request URL.
     */
    public String path;
    public TextView headerText;
    public ImageButton backButton;
    public ImageButton main_search_btn;
    public ImageView thumbImage;
    public ProgressBar loadingProgress;
    public ProgressBar loadingForThumb;
    public RelativeLayout historyButton;
    /**
     * Kept so onDestroy can cancel the load, which stops onPostExecute from touching views of a
     * destroyed activity.
     */
    public AsyncTask getProgramDetail;
    /**
     * Written on the worker thread in doInBackground and read on the UI thread in onPostExecute
     * and onActivityResult. It stays null until the request returns a program.
     */
    public ProgramDetailItem programDetailItem;
    /**
     * Digits typed so far, in slot order: index 0 is the first slot and index 3 the last. The
     * number keys keep it at four entries or fewer.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<>();
    /**
     * Generated code for the current drawer opening. It is replaced each time the drawer is opened
     * by a button and cleared when the drawer closes.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;

    public LinearLayout bottom_tab_parent_btn, bottom_tab_contest_btn, parent_lock_written_area;
    public TextView bottom_tab_parent_text, bottom_tab_contest_text;
    public TextView parent_lock_header, parent_lock_main, parent_lock_pass_text, parent_lock_pass_one, parent_lock_pass_two, parent_lock_pass_three, parent_lock_pass_four;
    public View parent_lock_pass_one_under, parent_lock_pass_two_under, parent_lock_pass_three_under, parent_lock_pass_four_under;
    public TextView key_0, key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8, key_9;
    public ImageButton parent_lock_pass_delete;
    public Button parent_lock_cancel;

    public DrawerLayout mDrawerLayout;
    private RandomPassGenerator gen;

    private Animation mAnimation;

    /**
     * Chooses where a correct code leads: false goes to ParentZoneActivity, true to
     * SettingsActivity. Only settingsButtonPressed sets it to true, and onDrawerClosed sets it
     * back to false.
     */
    public boolean fromMsg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail_list_drawer_layout);

        // Registered before anything else so a "REQUEST_PERMISSION" broadcast can trigger the
        // storage permission check while this screen is alive. onDestroy unregisters it.
        registerReceiver(requestPermission, new IntentFilter(
                "REQUEST_PERMISSION")
        );

        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        // A missing extra becomes an empty string, which onPreExecute treats as nothing to load
        // and closes the screen.
        if (path == null)
            path = "";

        ProgressBar pr = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        // The maximum is always set, but progress is only copied, and the bar only handed to the
        // timer, while ParentZoneTimer.counterFlag is set. onResume repeats this so the bar
        // reconnects after returning to this screen.
        pr.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            pr.setProgress(timer.getTime());
            timer.setReference(pr, this);
        }

        Configuration config = getResources().getConfiguration();

        int smallestWidthDp = config.smallestScreenWidthDp;
        rv = findViewById(R.id.video_detail_rv);
        rv.setHasFixedSize(true);

        loadingProgress = findViewById(R.id.video_detail_loading);
        loadingForThumb = findViewById(R.id.loading_for_thumb);

        historyButton = findViewById(R.id.history_btn);

        backButton = findViewById(R.id.video_detail_back);
        thumbImage = findViewById(R.id.video_detail_thumb_image);
        main_search_btn = findViewById(R.id.video_detail_search);
        headerText = findViewById(R.id.video_detail_header);
        // Shows the caption passed by the caller right away. onPostExecute replaces it with the
        // server caption when that caption is non-null.
        String captionHeader = getIntent().getStringExtra("caption");
        if (captionHeader != null) {
            headerText.setText(captionHeader);
        }
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_contest_text = findViewById(R.id.bottom_tab_contest_text);

        // Back opens VideoListActivity explicitly and finishes this screen, instead of returning
        // through the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Two rows on tablets (smallest width >= 600dp), one otherwise
        int spanCount = 1;
        if (smallestWidthDp >= 600)
            spanCount = 2;
        // With HORIZONTAL orientation the span count is the number of rows, and items scroll
        // sideways: 1 row on phones, 2 when smallestScreenWidthDp is at least 600.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        rv.setLayoutManager(gridLayoutManager);

        // The two action labels are added before the task starts. onPostExecute hands this same
        // list to the adapter.
        actionList.add("CİHAZIMA İNDİR");
        actionList.add("FAVORİLERİME EKLE");
        // Starting the task runs onPreExecute at once on the UI thread, so an empty path finishes
        // the activity here.
        getProgramDetail = new getVideoDetailData().execute();

        main_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only when the saved search option is on; otherwise a long Snackbar
                // with yellow text is shown instead.
                if (SharedPreferencesTRT.getSearchOption(VideoDetailListActivity.this)) {
                    Intent searchPageIntent = new Intent(getApplicationContext(), SearchListActivity.class);
                    startActivity(searchPageIntent);
                } else {
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });

        // Tells the recent list which screen opened it through the "from" extra, then finishes
        // this screen after setting the transition.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(VideoDetailListActivity.this, RecentlyViewedListActivity.class);
                intent1.putExtra("from", "VideoDetailList");
                startActivity(intent1);
                overridePendingTransition(R.anim.trans_right_in, R.anim.slide_out_up);
                finish();
            }
        });

        // Order matters: setParentalControls looks up the drawer, key and text views that
        // setTabStyles then styles. In the reverse order those fields would still be null.
        setParentalControls();
        setTabStyles();

        // When the lock option is saved as on, a full-screen overlay is shown with a frame
        // animation. The background must be set before it can be cast to AnimationDrawable and
        // started.
        if (SharedPreferencesTRT.getLockOption(VideoDetailListActivity.this)) {
            RelativeLayout appBgLayout = findViewById(R.id.app_lock_bg);
            appBgLayout.setVisibility(View.VISIBLE);

            ImageView img = findViewById(R.id.lock_anim);
            img.setBackgroundResource(R.drawable.sleep);
            ((AnimationDrawable) img.getBackground()).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the timer-bar setup from onCreate so that coming back to this screen reattaches
        // the bar to the running timer.
        ProgressBar pr = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        pr.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            pr.setProgress(timer.getTime());
            timer.setReference(pr, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling means onPostExecute is not delivered, so a late result does not build an
        // adapter for a finished activity.
        if (getProgramDetail != null)
            getProgramDetail.cancel(true);

        // The adapter exists only if the load completed, so its download receiver is unregistered
        // only in that case.
        if (adapter != null) {
            if (adapter.downloadReceiver != null)
                unregisterReceiver(adapter.downloadReceiver);
        }

        if (requestPermission != null)
            unregisterReceiver(requestPermission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A screen started with request code 1 can return up to four video ids. Each one is
        // applied separately to the first video with a matching id, followed by a list refresh.
        // For example, downId "v7" together with favIdRmv "v7" sets the download status of v7 to 1
        // and its favorite flag to false, with two refreshes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String downId = data.getStringExtra("downId");
                if (downId != null && programDetailItem.getVideos() != null)
                    for (int i = 0; i < programDetailItem.getVideos().size(); i++) {
                        if (programDetailItem.getVideos().get(i).getId().equals(downId)) {
                            programDetailItem.getVideos().get(i).setDownloadStatus(1);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                String downIdRmv = data.getStringExtra("downIdRmv");
                if (downIdRmv != null && programDetailItem.getVideos() != null)
                    for (int i = 0; i < programDetailItem.getVideos().size(); i++) {
                        if (programDetailItem.getVideos().get(i).getId().equals(downIdRmv)) {
                            programDetailItem.getVideos().get(i).setDownloadStatus(0);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                String favIdAdd = data.getStringExtra("favIdAdd");
                if (favIdAdd != null && programDetailItem.getVideos() != null)
                    for (int i = 0; i < programDetailItem.getVideos().size(); i++) {
                        if (programDetailItem.getVideos().get(i).getId().equals(favIdAdd)) {
                            programDetailItem.getVideos().get(i).setIsFavorite(true);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }

                String favIdRmv = data.getStringExtra("favIdRmv");
                if (favIdRmv != null && programDetailItem.getVideos() != null)
                    for (int i = 0; i < programDetailItem.getVideos().size(); i++) {
                        if (programDetailItem.getVideos().get(i).getId().equals(favIdRmv)) {
                            programDetailItem.getVideos().get(i).setIsFavorite(false);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
            }
        }
    }

    /**
     * Loads the fonts from assets on each call and gives the regular face to the header, tab
     * labels, drawer texts, digit keys and cancel button.
     */
    public void setTabStyles() {
        Typeface textFace = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface textFaceBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");
        headerText.setTypeface(textFace);
        bottom_tab_parent_text.setTypeface(textFace);
        bottom_tab_contest_text.setTypeface(textFace);
        parent_lock_header.setTypeface(textFace);
        parent_lock_main.setTypeface(textFace);
        parent_lock_pass_text.setTypeface(textFace);
        parent_lock_pass_one.setTypeface(textFace);
        parent_lock_pass_two.setTypeface(textFace);
        parent_lock_pass_three.setTypeface(textFace);
        parent_lock_pass_four.setTypeface(textFace);
        parent_lock_pass_one.setTypeface(textFace);
        parent_lock_pass_two.setTypeface(textFace);
        parent_lock_pass_three.setTypeface(textFace);
        parent_lock_pass_four.setTypeface(textFace);
        key_1.setTypeface(textFace);
        key_2.setTypeface(textFace);
        key_3.setTypeface(textFace);
        key_4.setTypeface(textFace);
        key_5.setTypeface(textFace);
        key_6.setTypeface(textFace);
        key_7.setTypeface(textFace);
        key_8.setTypeface(textFace);
        key_9.setTypeface(textFace);
        key_0.setTypeface(textFace);
        parent_lock_cancel.setTypeface(textFace);
    }

    /**
     * Finds every view of the code drawer and wires its buttons. The drawer starts locked closed,
     * so it cannot be swiped open and opens only through the parent tab button or
     * settingsButtonPressed.
     */
    public void setParentalControls() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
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


        // Starts with no typed digits and an empty code, so the first comparison can only follow a
        // button that generates one.
        writtenPasslist.clear();
        gen = new RandomPassGenerator();
        passList = new ArrayList<>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while the drawer is already open, so the shown code is not
                // regenerated under the user.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    passList.clear();
                    // Only the first four generated items are used. Their getValues text is shown,
                    // while their getKey numbers are what the typed digits are compared against.
                    passList = gen.generateNumbers();

                    // Builds the prompt by joining the values with ", " and dropping the last two
                    // characters. For values a, b, c and d the string grows to "a, b, c, d, " and
                    // becomes "a, b, c, d".
                    String thePass = "";
                    for (int i = 0; i < 4; i++) {
                        thePass = thePass + passList.get(i).getValues() + ", ";
                    }

                    String finalPass = thePass.substring(0, thePass.length() - 2);
                    parent_lock_pass_text.setText(finalPass);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    // Unlocking after opening lets the user swipe the drawer shut. Closing it
                    // locks it again in onDrawerClosed.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        // Opens SelectProgramActivity with a fade, without finishing this screen.
        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SelectProgramActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Any close, whether by cancel, swipe or back gesture, ends in onDrawerClosed. It relocks
        // the drawer, restores all four slots to empty with a white underline, clears both code
        // lists and resets fromMsg.
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float v) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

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

                fromMsg = false;
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        // Each key passes its own digit. Key 0 is wired last but behaves the same way.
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


        // Removes only the most recent digit: the list size picks the slot to clear, and that
        // slot's entry is removed. With no digits typed, nothing happens.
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

        // Only closes the drawer; the actual reset happens in onDrawerClosed.
        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * The size guard ignores presses after four digits, although a full list is normally cleared
     * at once by the comparison in setPassNumToText.
     */
    public void setNumPadListener(TextView key, final int findNum) {
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (writtenPasslist.size() < 4)
                    setPassNumToText(findNum);
            }
        });
    }

    /**
     * The number of digits already typed selects the next slot. Filling a slot removes its
     * underline background, where 0 means no resource, and records an item whose first value is
     * the slot index and whose key is the digit.
     */
    public void setPassNumToText(int key) {
        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, key, ""));
        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, key, ""));
        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, key, ""));
        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText(key + "");
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, key, ""));

            // All four digits entered: compare with the generated code
            for (int i = 0; i < 4; i++) {
                // Positions are checked in order, and the first mismatch clears every slot and the
                // typed list, then shakes the entry row. For example, with keys 3,1,4,1 and typed
                // 3,1,4,2, positions 0 to 2 pass, position 3 fails, and the user starts over.
                if (writtenPasslist.get(i).getKey() != passList.get(i).getKey()) {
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
                    // Reaching position 3 without a mismatch means all four digits matched.
                    // fromMsg decides the target screen, and this screen is finished either way.
                    if (i == 3) {
                        if (!fromMsg) {
                            startActivity(new Intent(getApplicationContext(), ParentZoneActivity.class));
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        } else {
                            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code 1 is the code the storage permission request uses in requestPermission. An
     * empty grantResults array, as when the dialog is dismissed, is saved as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SharedPreferencesTRT.savePermissionRequest(this, true);
            } else {
                SharedPreferencesTRT.savePermissionRequest(this, false);
            }
        }
    }

    /**
     * On Android 6.0 and later the storage permission is checked at runtime: if granted it is
     * saved as true, otherwise the system dialog is shown and its answer arrives in
     * onRequestPermissionsResult. Before 6.0 it is saved as true directly.
     */
    public BroadcastReceiver requestPermission = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (VideoDetailListActivity.this.checkSelfPermission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    SharedPreferencesTRT.savePermissionRequest(VideoDetailListActivity.this, true);
                } else {
                    ActivityCompat.requestPermissions(VideoDetailListActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            } else {
                SharedPreferencesTRT.savePermissionRequest(VideoDetailListActivity.this, true);
            }
        }
    };

    /**
     * The braces make this an anonymous ArrayList subclass. It starts empty and is filled in
     * onCreate before the adapter receives it.
     */
    private ArrayList<String> actionList = new ArrayList<String>() {
    };

    @Override
    public void settingsButtonPressed() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            passList.clear();
            passList = gen.generateNumbers();

            String thePass = "";
            for (int i = 0; i < 4; i++) {
                thePass = thePass + passList.get(i).getValues() + ", ";
            }

            String finalPass = thePass.substring(0, thePass.length() - 2);
            parent_lock_pass_text.setText(finalPass);
            mDrawerLayout.openDrawer(Gravity.RIGHT);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            fromMsg = true;
        }
    }

    /**
     * The override does not call super, so the back key does nothing on this screen; leaving
     * happens only through its buttons or the code drawer.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Loads the program on a worker thread into programDetailItem. Its Void result means
     * onPostExecute reads the outcome from that field rather than from a return value.
     */
    private class getVideoDetailData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // An empty path means there is no program to show, and nothing is requested.
            if (path.equalsIgnoreCase("")) {
                // finish closes the screen, and cancel(true) ensures onPostExecute is not
                // delivered for this run.
                finish();
                cancel(true);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // The spinner is hidden even when no program was loaded, leaving an empty list.
            loadingProgress.setVisibility(View.GONE);

            if (programDetailItem != null) {
                final String caption = programDetailItem.getCaption();
                final String cover = programDetailItem.getCover();

                if (caption != null)
                    headerText.setText(caption);

                // Picasso loads the cover asynchronously and hides the thumbnail spinner on
                // success and on error alike. An empty or null cover skips the load.
                if (cover != null && !cover.equals("")) {
                    Picasso.with(getApplicationContext()).load(cover).into(thumbImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            loadingForThumb.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            loadingForThumb.setVisibility(View.GONE);
                        }
                    });
                }

                // The local "favorites" and "downloads" lists are matched to the fetched videos by
                // id, taking the first match. A stored favorite sets the flag, and a stored
                // download copies its status. For example, if "downloads" holds id v2 with status
                // 1, the fetched v2 shows status 1. Each loop compares every video with every
                // stored entry.
                if (programDetailItem.getVideos() != null) {
                    TinyDB favoritesDb = new TinyDB(getApplicationContext());
                    ArrayList<Object> fav = favoritesDb.getListObject("favorites", VideoItem.class);
                    for (int i = 0; i < programDetailItem.getVideos().size(); i++) {
                        for (int x = 0; x < fav.size(); x++) {
                            if (((VideoItem) fav.get(x)).getId().equals(programDetailItem.getVideos().get(i).getId())) {
                                programDetailItem.getVideos().get(i).setIsFavorite(true);
                                break;
                            }
                        }
                    }

                    ArrayList<Object> down = favoritesDb.getListObject("downloads", VideoItem.class);
                    for (int i = 0; i < programDetailItem.getVideos().size(); i++) {
                        for (int x = 0; x < down.size(); x++) {
                            if (((VideoItem) down.get(x)).getId().equals(programDetailItem.getVideos().get(i).getId())) {
                                programDetailItem.getVideos().get(i).setDownloadStatus(((VideoItem) down.get(x)).getDownloadStatus());
                                break;
                            }
                        }
                    }

                    // Stable ids and the callback are set before the adapter is attached. The
                    // callback is what makes settingsButtonPressed reachable from the list items.
                    adapter = new VideoDetailListAdapter(actionList, programDetailItem.getVideos(), VideoDetailListActivity.this, caption);
                    adapter.setHasStableIds(true);
                    adapter.setCallback(VideoDetailListActivity.this);
                    rv.setAdapter(adapter);
                }
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // A stored token is used as is; without one the device enrolls first, and a failed
            // enrollment finishes the screen.
            String token;
            boolean reEnroll = false;

            ServerConnection con = new ServerConnection();
            token = SharedPreferencesTRT.getToken(VideoDetailListActivity.this);
            if (token == null) {
                reEnroll = con.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), VideoDetailListActivity.this);
                if (!reEnroll)
                    finish();
            }

            // The request runs when a token already existed or enrollment just succeeded.
            if (token != null || reEnroll) {
                try {
                    // The path is appended to the URL, so it is form-encoded first; for example "a
                    // b" becomes "a+b". UTF-8 is always available in Java, so the catch does not
                    // trigger in practice.
                    path = URLEncoder.encode(path, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // The URL is new_base_url, then programDetail, then the encoded path, then
                // "?limit=500&offset=0", which requests up to 500 videos starting from the first.
                programDetailItem = con.getProgramDetailList(path, getResources().getString(R.string.new_base_url)
                        + getResources().getString(R.string.programDetail) + path + "?limit=500&offset=0", VideoDetailListActivity.this);

                // A null program is treated as a failed session: the device enrolls again, and on
                // success a new instance of this activity is started while this one finishes. If
                // enrollment fails, the screen only finishes.
                if (programDetailItem == null) {
                    boolean enrolled = con.enrollOperation(getResources().getString(R.string.url) + getResources().getString(R.string.enroll), VideoDetailListActivity.this);
                    if (enrolled) {
                        Intent goAgain = new Intent(getApplicationContext(), VideoDetailListActivity.class);
                        startActivity(goAgain);
                        finish();
                    } else {
                        finish();
                    }
                }
            }

            // Nothing is returned; onPostExecute reads the outcome from programDetailItem.
            return null;
        }
    }
}
