/*
 * Runs the main video screen. It shows a horizontally scrolling grid of programs read from
 * ActivityStore, a bottom tab bar that swaps to sibling screens, and a right-side drawer that asks
 * for a four-digit code before ParentZoneActivity opens. onCreate builds everything in a fixed
 * order: setParentalControls looks up the drawer, keypad and bottom-tab views that setTabStyles,
 * the lock overlay and the notification routing later use. The keypad methods share two lists,
 * passList and writtenPasslist; passList is the code generated when the drawer opens,
 * writtenPasslist holds the digits typed so far, and both the drawer's close handler and a wrong
 * entry reset them. The ParentZoneTimer singleton is handed this screen's progress bar on create
 * and resume, and a notification type carried in the intent can jump straight to another screen.
 */
package com.soltalia.videoapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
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

import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.snackbar.Snackbar;
import com.liulishuo.filedownloader.FileDownloader;
import com.soltalia.videoapp.adapter.VideoListAdapter;
import com.soltalia.videoapp.clicklistener.VideoRecyclerItemClickListener;
import com.soltalia.videoapp.item.ProgramItem;
import com.soltalia.videoapp.push.NotificationType;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity {

    private static final String TAG = "VideoActivity";

    /**
     * Right-side drawer holding the code entry. It stays locked closed except while the parent
     * button has opened it.
     */
    public DrawerLayout mDrawerLayout;

    public LinearLayout bottom_tab_parent_btn;
    public LinearLayout bottom_tab_contest_btn;

    public RelativeLayout historyButton;

    public TextView bottom_tab_parent_text;
    public TextView bottom_tab_contest_text;

    public TextView parent_lock_header;
    public TextView parent_lock_main;
    public TextView parent_lock_pass_text;
    public TextView parent_lock_pass_one;
    public TextView parent_lock_pass_two;
    public TextView parent_lock_pass_three;
    public TextView parent_lock_pass_four;
    public View parent_lock_pass_one_under;
    public View parent_lock_pass_two_under;
    public View parent_lock_pass_three_under;
    public View parent_lock_pass_four_under;

    /**
     * Keypad digit views; setNumPadListener binds each one to its own digit.
     */
    public TextView key_0, key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8, key_9;

    public ImageButton parent_lock_pass_delete;
    public Button parent_lock_cancel;
    public LinearLayout parent_lock_written_area;

    /**
     * Produces the code shown when the drawer opens; a new generator is created on each
     * setParentalControls call.
     */
    private RandomPassGenerator gen;
    /**
     * Generated code for the current drawer opening. Its first four items become the prompt text
     * and are compared by position with the typed digits; it is emptied when the drawer closes.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;
    /**
     * Digits typed so far, at most four, each stored at the index of the slot it fills. Its size
     * decides which slot the next digit or a delete acts on.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<>();

    public RecyclerView rv;

    public ImageView retry;

    /**
     * Shake animation replayed on the entry area after a wrong code; onPause clears it.
     */
    private Animation mAnimation;

    public ImageButton videoBtn;
    public TextView videoText;
    public ImageButton liveBtn;
    public TextView liveText;
    public ImageButton listBtn;
    public TextView listText;
    public ImageButton gamesBtn;
    public TextView gamesText;

    public ImageButton main_search_btn;

    /**
     * Programs backing both the adapter and the click handler; onCreate replaces a null from the
     * store with an empty list, so it is never null afterwards.
     */
    private ArrayList<ProgramItem> trtShows;

    /**
     * Assigned only when the timer tutorial is shown.
     */
    public ShowcaseView showcaseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_list_drawer_layout);

        // The timer's maximum is always applied, but progress and the view reference only while
        // the counter is running. onResume repeats this so the bar is current again after
        // returning to this screen.
        ProgressBar progress = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        progress.setMax(timer.getMaxTime());
        if (ParentZoneTimer.counterFlag) {
            progress.setProgress(timer.getTime());
            timer.setReference(progress, VideoListActivity.this);
        }

        Configuration configuration = getResources().getConfiguration();

        rv = findViewById(R.id.video_rv);

        historyButton = findViewById(R.id.history_btn);

        retry = findViewById(R.id.main_list_retry);

        videoBtn = findViewById(R.id.videos);
        videoText = findViewById(R.id.tab_video_text);
        liveBtn = findViewById(R.id.live);
        liveText = findViewById(R.id.tab_live_text);
        listBtn = findViewById(R.id.lists);
        listText = findViewById(R.id.tab_list_text);
        gamesBtn = findViewById(R.id.games);
        gamesText = findViewById(R.id.tab_game_text);

        main_search_btn = findViewById(R.id.main_search_button);

        // The RecyclerView's own size does not depend on its items, so it can skip a full relayout
        // when the adapter changes.
        rv.setHasFixedSize(true);

        // Tablets (smallest width 600dp and up) show two rows
        int spanCount = 2;
        // With a HORIZONTAL staggered grid the span count is the number of rows, e.g. a 360dp
        // phone gets 1 and a 600dp tablet keeps 2. smallestScreenWidthDp does not change with
        // rotation, so the row count is the same in portrait and landscape.
        if (configuration.smallestScreenWidthDp < 600) {
            spanCount = 1;
        }

        StaggeredGridLayoutManager gaggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        rv.setLayoutManager(gaggeredGridLayoutManager);

        trtShows = ActivityStore.getInstance(getApplicationContext()).getProgramItemList();

        // Guards against a store that has not loaded any list yet.
        if (trtShows == null) {
            trtShows = new ArrayList<>();
        }

        // An empty list means nothing can be shown. The retry icon then sends the user back to
        // SplashActivity and closes this screen.
        if (trtShows.size() == 0) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

        VideoListAdapter allTrtShowList = new VideoListAdapter(trtShows, this.getApplicationContext());

        // Stable ids let the RecyclerView keep item views matched to items across data changes;
        // the adapter must return a real id from getItemId for this to hold.
        allTrtShowList.setHasStableIds(true);

        rv.setAdapter(allTrtShowList);

        // Keeps up to four spare views of the view type at position 0 in the recycle pool.
        rv.getRecycledViewPool().setMaxRecycledViews(allTrtShowList.getItemViewType(0), 4);

        // The position indexes trtShows directly, so the adapter must list items in the same
        // order. With a connection, the tap opens VideoDetailListActivity with that program's path
        // and caption and finishes this screen; without one, a long snackbar with yellow text
        // appears over the tapped view.
        rv.addOnItemTouchListener(new VideoRecyclerItemClickListener(getApplicationContext(), new VideoRecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                    Intent intent = new Intent(VideoListActivity.this, VideoDetailListActivity.class);
                    intent.putExtra("path", trtShows.get(position).getPath());
                    intent.putExtra("caption", trtShows.get(position).getCaption());
                    startActivity(intent);
                    finish();
                } else {
                    Snackbar container = Snackbar
                            .make(view, "Lütfen WIFI Bağlantınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);

                    // Reaches the snackbar's own message view by its Material id to recolour the
                    // text.
                    TextView message = container.getView().findViewById(R.id.snackbar_text);
                    message.setTextColor(Color.YELLOW);

                    container.show();
                }
            }
        }));

        // Opens the recently viewed list with a "from" extra naming this screen, slides it in with
        // a custom transition, and closes this screen.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoListActivity.this, RecentlyViewedListActivity.class);
                intent.putExtra("from", "VideoList");
                startActivity(intent);
                overridePendingTransition(R.anim.trans_right_in, R.anim.slide_out_up);
                finish();
            }
        });

        // Search opens on top of this screen, without finishing it, only when the search option is
        // enabled in preferences; otherwise a snackbar is anchored to the content root.
        main_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SharedPreferencesTRT.getSearchOption(VideoListActivity.this)) {
                    Intent intent = new Intent(getApplicationContext(), SearchListActivity.class);
                    startActivity(intent);
                } else {
                    Snackbar container = Snackbar
                            .make(findViewById(android.R.id.content), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);

                    TextView message = container.getView().findViewById(R.id.snackbar_text);
                    message.setTextColor(Color.YELLOW);

                    container.show();
                }
            }
        });

        // Must run before setTabStyles, the lock block and the notification routing below, because
        // all of them use views that this call looks up.
        setParentalControls();

        setTabStyles();

        // With the lock option on, a full overlay with a sleep animation covers the list. The
        // bottom tab bar is raised above the overlay so the parent button stays reachable, while
        // the contest button is hidden.
        if (SharedPreferencesTRT.getLockOption(this)) {

            RelativeLayout bg = findViewById(R.id.app_lock_bg);
            bg.setVisibility(View.VISIBLE);

            LinearLayout layout = findViewById(R.id.main_bottom_tab);
            layout.bringToFront();
            bottom_tab_contest_btn.setVisibility(View.GONE);

            //Android Animation Drawable
            ImageView sleep_anim = findViewById(R.id.lock_anim);
            sleep_anim.setBackgroundResource(R.drawable.sleep);

            // The cast holds only if the sleep drawable is a frame animation resource.
            AnimationDrawable frameAnimation = (AnimationDrawable) sleep_anim.getBackground();
            frameAnimation.start();
        }

        // Until the tutorial option is set, the timer option is switched on every time this screen
        // is created. The tutorial itself appears only when the launching intent carries fromTimer
        // = true.
        if (!SharedPreferencesTRT.getTutorialOption(this)) {
            SharedPreferencesTRT.saveTimerOption(this, true);

            if (getIntent().getBooleanExtra("fromTimer", false)) {

                // Body and title paints share the bundled comic font; the title is also underlined
                // and yellow.
                TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

                textPaint.setTextSize(getResources().getDimension(R.dimen.tutorial_content));
                textPaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorParentZoneYellow));
                textPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf"));

                TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

                titlePaint.setTextSize(getResources().getDimension(R.dimen.tutorial_title));
                titlePaint.setUnderlineText(true);
                titlePaint.setColor(Color.YELLOW);
                titlePaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf"));

                // Spotlights the timer progress bar with CustomShowcaseView and blocks touches to
                // the screen beneath while the tutorial is up.
                showcaseView = new ShowcaseView.Builder(this)
                        .setTarget(new ViewTarget(R.id.timer_counter_progress, this))
                        .setContentText("YUKARIDAKİ GÖSTERGEDE AZALAN SÜRE TAMAMLANDIĞINDA ÇOCUK KİLİDİ DEVREYE GİRECEKTİR")
                        .setContentTitle("GERİ SAYIM BAŞLADI")
                        .setContentTextPaint(textPaint)
                        .setContentTitlePaint(titlePaint)
                        .setShowcaseDrawer(new CustomShowcaseView(this, getApplicationContext(), getResources()))
                        .blockAllTouches()
                        .build();

                showcaseView.setButtonText("TAMAM");

                // The button is reached through the library's own view id so its colour and font
                // can be restyled.
                showcaseView.findViewById(R.id.showcase_button).setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorParentZoneYellow));
                ((TextView) showcaseView.findViewById(R.id.showcase_button)).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf"));

                showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
                showcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);
                // Places the centred title and text below the highlighted band.
                showcaseView.forceTextPosition(ShowcaseView.BELOW_SHOWCASE);
            }
        }

        // Handles a push notification forwarded in the intent extras under SplashActivity's keys.
        if (getIntent().getExtras() != null && getIntent().hasExtra(SplashActivity.NOTIFICATION_TYPE)) {

            String type = getIntent().getStringExtra(SplashActivity.NOTIFICATION_TYPE);
            // Removing each extra after reading it consumes the notification, so a later read of
            // the same intent no longer finds it.
            getIntent().removeExtra(SplashActivity.NOTIFICATION_TYPE);

            // Destination is optional; a type can arrive without one.
            String destination = "";
            if (getIntent().hasExtra(SplashActivity.NOTIFICATION_DEST_ID)) {
                destination = getIntent().getStringExtra(SplashActivity.NOTIFICATION_DEST_ID);
                getIntent().removeExtra(SplashActivity.NOTIFICATION_DEST_ID);
            }

            Intent intent = null;
            // Each known type picks one action. An unknown type leaves intent null, so nothing is
            // started.
            if (NotificationType.VIDEO_DETAIL.getType().equals(type)) {

                intent = new Intent(getApplicationContext(), WatchVideoActivity.class);
                intent.putExtra("path", destination);

            } else if (NotificationType.GAME.getType().equals(type)) {
                // The store app is tried first and started at once. Only when no app handles the
                // market link does the web page become the intent started below.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + destination)));
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + destination));
                }
            } else if (NotificationType.LIVE.getType().equals(type)) {
                // Reuses the tab handler installed by setTabStyles, so WatchLiveActivity opens and
                // this screen finishes.
                liveBtn.performClick();
            } else if (NotificationType.CONTEST.getType().equals(type)) {
                // Reuses the handler set in setParentalControls, which opens SelectProgramActivity
                // on top of this screen.
                bottom_tab_contest_btn.performClick();
            } else if (NotificationType.WEB.getType().equals(type)) {
                // Here the destination is the whole URI, while the other types use it as a path or
                // a package id.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(destination));
            }

            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops any shake animation still running on the code entry area.
        parent_lock_written_area.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        ProgressBar progress = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        progress.setMax(timer.getMaxTime());

        if (ParentZoneTimer.counterFlag) {
            progress.setProgress(timer.getTime());
            timer.setReference(progress, VideoListActivity.this);
        }
    }

    @Override
    public void onBackPressed() {

        // With the lock option on, Back sends the whole task to the background instead of closing
        // this screen.
        if (SharedPreferencesTRT.getLockOption(this)) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }

        // Runs after either branch: asks FileDownloader to release its service binding when no
        // download is active.
        FileDownloader.getImpl().unBindServiceIfIdle();

    }

    /**
     * Marks the video tab as the current one with the bold face, the selected drawable and no
     * click handler. The other three tabs get the regular face, unselected drawables and handlers
     * that open their screen. The regular face is then applied to the bottom-tab and code-entry
     * views found by setParentalControls.
     */
    public void setTabStyles() {

        // Both faces are loaded from assets again on every call.
        Typeface ClassicComicRegular = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface ClassicComicBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        videoText.setTypeface(ClassicComicBold);
        videoText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTabVideoBlue));
        videoBtn.setBackgroundResource(R.drawable.video_button_selected);

        liveText.setTypeface(ClassicComicRegular);
        liveText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTabLivePurple));
        liveBtn.setBackgroundResource(R.drawable.live_button_unselected);

        liveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), WatchLiveActivity.class);
                startActivity(intent);
                finish();
                // Zero animation ids make switching between tabs instant.
                overridePendingTransition(0, 0);
            }
        });

        listText.setTypeface(ClassicComicRegular);
        listText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTabListGreen));
        listBtn.setBackgroundResource(R.drawable.playlist_button_unselected);

        listBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        gamesText.setTypeface(ClassicComicRegular);
        gamesText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTabGamesRed));
        gamesBtn.setBackgroundResource(R.drawable.games_button_unselected);

        gamesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GameListActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // These views are null until setParentalControls has run.
        bottom_tab_parent_text.setTypeface(ClassicComicRegular);
        bottom_tab_contest_text.setTypeface(ClassicComicRegular);

        parent_lock_header.setTypeface(ClassicComicRegular);
        parent_lock_main.setTypeface(ClassicComicRegular);
        parent_lock_pass_text.setTypeface(ClassicComicRegular);

        parent_lock_pass_one.setTypeface(ClassicComicRegular);
        parent_lock_pass_two.setTypeface(ClassicComicRegular);
        parent_lock_pass_three.setTypeface(ClassicComicRegular);
        parent_lock_pass_four.setTypeface(ClassicComicRegular);

        parent_lock_pass_one.setTypeface(ClassicComicRegular);
        parent_lock_pass_two.setTypeface(ClassicComicRegular);
        parent_lock_pass_three.setTypeface(ClassicComicRegular);
        parent_lock_pass_four.setTypeface(ClassicComicRegular);

        key_1.setTypeface(ClassicComicRegular);
        key_2.setTypeface(ClassicComicRegular);
        key_3.setTypeface(ClassicComicRegular);
        key_4.setTypeface(ClassicComicRegular);
        key_5.setTypeface(ClassicComicRegular);
        key_6.setTypeface(ClassicComicRegular);
        key_7.setTypeface(ClassicComicRegular);
        key_8.setTypeface(ClassicComicRegular);
        key_9.setTypeface(ClassicComicRegular);
        key_0.setTypeface(ClassicComicRegular);

        parent_lock_cancel.setTypeface(ClassicComicRegular);
    }

    /**
     * Looks up the drawer, bottom-tab and keypad views, resets the typed digits, and wires the
     * drawer flow. The parent button generates a code and opens the drawer, keypad taps fill slots
     * through setPassNumToText, delete undoes the last slot, and closing the drawer wipes both
     * lists.
     */
    public void setParentalControls() {

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Locked closed so it cannot be swiped open; the parent button is the only way in.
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

        // Starts each setup with no digits typed.
        writtenPasslist.clear();

        gen = new RandomPassGenerator();

        passList = new ArrayList<>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored while the drawer is already open, so the shown code cannot change during
                // entry.
                if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    passList.clear();
                    // A fresh code for each opening. passList must hold at least four items for
                    // the loop below and for the check in setPassNumToText.
                    passList = gen.generateNumbers();

                    String topText = "";
                    // Joins the first four values with ", " and then drops the final separator:
                    // values a, b, c, d give "a, b, c, d, " and then "a, b, c, d".
                    for (int i = 0; i < 4; i++) {
                        topText += passList.get(i).getValues() + ", ";
                    }

                    topText = topText.substring(0, topText.length() - 2);

                    parent_lock_pass_text.setText(topText);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);

                    // Unlocked only while open, so the user can swipe it shut.
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });

        // Opens SelectProgramActivity on top with a fade, leaving this screen in place.
        bottom_tab_contest_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

            // Runs whether the drawer was closed by cancel or by a swipe. It relocks the drawer,
            // blanks all four slots and restores their underlines, and empties both lists so the
            // next opening starts with a new code.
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

        // Each key passes its own digit to setPassNumToText.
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
        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Undoes only the most recent digit: with n digits typed it blanks slot n and
                // removes index n - 1; with none typed nothing happens.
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

        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All cleanup happens in onDrawerClosed.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Binds a keypad view to its digit. Taps after the fourth digit are ignored, so
     * setPassNumToText never receives a full list.
     */
    public void setNumPadListener(TextView tv, final int num) {

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writtenPasslist.size() < 4) {
                    setPassNumToText(num);
                }
            }
        });
    }

    /**
     * Fills the next empty slot with num, hides that slot's underline, and appends an item tagged
     * with the slot index. Only the fourth digit triggers the code check.
     */
    public void setPassNumToText(int num) {

        if (writtenPasslist.size() == 0) {
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText("" + num);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0, num, ""));
        } else if (writtenPasslist.size() == 1) {
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText("" + num);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1, num, ""));
        } else if (writtenPasslist.size() == 2) {
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText("" + num);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2, num, ""));
        } else if (writtenPasslist.size() == 3) {
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText("" + num);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3, num, ""));

            // Compares getKey() of each typed item with the generated item at the same index. On
            // the first mismatch, say at i = 2, all slots are blanked, the typed list is emptied
            // and the entry area shakes, so the user starts over with the same code.
            for (int i = 0; i < 4; i++) {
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

                    // The animation is loaded again for each wrong entry.
                    mAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
                    parent_lock_written_area.startAnimation(mAnimation);

                    break;
                }

                // Reached only when positions 0 to 3 all matched, because a mismatch breaks out
                // before this test.
                if (i == 3) {
                    startActivity(new Intent(getApplicationContext(), ParentZoneActivity.class));
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    finish();
                }

            }
        }
    }

    /**
     * Showcase drawer that highlights a full-width band instead of a circle. erase floods the
     * buffer with the tutorial background colour, drawShowcase clears a rectangle in it, and
     * drawToCanvas copies the buffer onto the canvas at the origin.
     */
    private static class CustomShowcaseView implements ShowcaseDrawer {
        private final float width;
        private final float height;
        private final Paint eraserPaint;
        private final Paint basicPaint;
        private final int eraseColour;
        private final RectF renderRect;
        private final Context context;

        /**
         * The activity supplies display metrics and the context supplies colours. Width is the
         * screen width in pixels; height comes from the tutorial_progress_h dimension.
         */
        public CustomShowcaseView(Activity activity, Context context, Resources resources) {

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int screenDensity = metrics.densityDpi;
            float dpiX = metrics.xdpi;
            float dpiY = metrics.ydpi;

            int screenHeight = metrics.heightPixels;
            int screenWidth = metrics.widthPixels;

            width = screenWidth;
            height = resources.getDimension(R.dimen.tutorial_progress_h);
            // MULTIPLY multiplies source and destination alpha and colour. Because this paint's
            // alpha is 0, the drawn rectangle becomes fully transparent, which cuts the hole into
            // the background.
            PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
            eraserPaint = new Paint();
            eraserPaint.setColor(0xFFFFFF);
            eraserPaint.setAlpha(0);
            eraserPaint.setXfermode(mode);
            eraserPaint.setAntiAlias(true);
            eraseColour = ContextCompat.getColor(context, R.color.colorTutorialBG);
            basicPaint = new Paint();
            renderRect = new RectF();
            this.context = context;
        }

        @Override
        public void setShowcaseColour(int color) {
            // Keeps the eraser transparent whatever colour is passed, so the cut-out stays a clear
            // hole.
            eraserPaint.setColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        @Override
        public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
            // Centres the band on (x, y). On a 1080 px wide screen with a 60 px band and y = 200,
            // the band spans 540 px either side of x and runs from 170 to 230 vertically.
            Canvas bufferCanvas = new Canvas(buffer);
            renderRect.left = x - (width / 2);
            renderRect.right = x + (width / 2);
            renderRect.top = y - (height / 2);
            renderRect.bottom = y + (height / 2);
            bufferCanvas.drawRect(renderRect, eraserPaint);
        }

        @Override
        public int getShowcaseWidth() {
            return (int) width;
        }

        @Override
        public int getShowcaseHeight() {
            return (int) height;
        }

        @Override
        public void setBackgroundColour(int backgroundColor) {
        }

        @Override
        public float getBlockedRadius() {
            // Reports the band width as the radius.
            return width;
        }

        @Override
        public void erase(Bitmap bitmapBuffer) {
            // Fills the whole buffer with the tutorial background colour before the band is cut
            // out.
            bitmapBuffer.eraseColor(eraseColour);
        }

        @Override
        public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
            canvas.drawBitmap(bitmapBuffer, 0, 0, basicPaint);
        }
    }
}
