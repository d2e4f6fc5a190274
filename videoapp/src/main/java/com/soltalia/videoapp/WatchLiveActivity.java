/*
 * Plays a live video stream in an activity that also has a bottom tab bar, a parental-lock drawer
 * with a number pad, and an optional app-lock overlay. On resume it checks connectivity and the
 * Wi-Fi-only setting, then either starts GetLiveInfo to fetch the stream address in the background
 * or rebuilds the player from the address already held in url; GetLiveInfo hands preparePlayer
 * back to the UI thread. releasePlayer tears the player down on pause, destroy, new intents and
 * audio-capability changes, and keeps the position in playerPosition for the next preparePlayer.
 * The keypad fills writtenPasslist one digit at a time and compares it with passList, which is
 * generated each time the drawer opens. A full match leads to the parent zone or to settings,
 * depending on fromAction.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.liulishuo.filedownloader.FileDownloader;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.LiveItem;
import com.soltalia.videoapp.mediacontroller.LiveControllerView;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ParentZoneTimer;
import com.soltalia.videoapp.utility.RandomPassGenerator;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.SupportUtil;

import java.util.ArrayList;

/**
 * The activity is its own playback control for LiveControllerView and its own ExoPlayer event
 * listener, so the controller's buttons and the player's state callbacks all land on methods of
 * this class.
 */
public class WatchLiveActivity extends AppCompatActivity  implements View.OnClickListener,
        AudioCapabilitiesReceiver.Listener, LiveControllerView.MediaPlayerControl,Player.EventListener{


    public DrawerLayout mDrawerLayout;
    public LinearLayout bottom_tab_parent_btn;
    public TextView bottom_tab_parent_text;
    public RelativeLayout historyButton;
    public Button parent_lock_cancel;
    /**
     * The four parent_lock_pass_* slots show the typed digits, parent_lock_pass_text shows the
     * numbers the user must enter, and key_0 to key_9 are the keypad keys wired in
     * setParentalControls.
     */
    public TextView parent_lock_header,parent_lock_pass_text,parent_lock_pass_one,parent_lock_pass_two,parent_lock_pass_three,parent_lock_pass_four,parent_lock_main,key_1,key_2,key_3,key_4,key_5,key_6,key_7,key_8,key_9,key_0;
    /**
     * Underline under each digit slot: white while the slot is empty, background cleared (resource
     * 0) once a digit fills it.
     */
    public View parent_lock_pass_one_under,parent_lock_pass_two_under,parent_lock_pass_three_under,parent_lock_pass_four_under;
    public LinearLayout parent_lock_written_area;
    public ImageButton main_search_button,parent_lock_pass_delete;

    /**
     * Width in dp of the windowed video, chosen in onCreate from the smallest screen width; the
     * value 450 also tells toggleFullScreen to use the narrow-screen layout rules.
     */
    public int width;

    public ImageButton videoBtn, liveBtn, listBtn, gamesBtn;
    public TextView videoText, liveText, listText, gamesText;
    private LinearLayout liveLoading;
    private PlayerView playerView;
    private RelativeLayout videoContainer;
    private FrameLayout videoFrame, playerViewLayout;
    private LiveItem liveItem;
    /**
     * isFullScreenFlag is what onBackPressed and toggleFullScreen read. isSoundFlag keeps the mute
     * choice across player rebuilds and is reapplied each time the player reaches STATE_READY.
     */
    private boolean isFullScreenFlag = false,isSoundFlag = true;
    private RandomPassGenerator gen;
    /**
     * The four items generated for the current drawer opening; their values are shown to the user
     * and their keys are compared with the typed items.
     */
    private ArrayList<RandomPassGenerator.RandomPassItem> passList;
    /**
     * An empty url means no address has been fetched yet; onResume uses this to decide between
     * starting GetLiveInfo and calling preparePlayer.
     */
    private String url = "";
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private static final String TAG = "WatchLiveActivity";
    private LiveControllerView mediaController;
    private SimpleExoPlayer player;
    /**
     * Set only when preparePlayer builds a new player, so prepare runs once per player instance.
     */
    private boolean playerNeedsPrepare;
    /**
     * Position saved by releasePlayer and restored by the seekTo in preparePlayer; onNewIntent
     * sets it back to 0.
     */
    private long playerPosition;
    /**
     * Digits typed so far, in slot order; its size (0 to 4) selects which slot the next digit or
     * delete touches.
     */
    public ArrayList<RandomPassGenerator.RandomPassItem> writtenPasslist = new ArrayList<RandomPassGenerator.RandomPassItem>();
    /**
     * The GetLiveInfo task in flight, kept so it can be cancelled before a new fetch starts and in
     * onDestroy.
     */
    private AsyncTask downloadLiveData;
    private Animation mAnimation;
    /**
     * Set to true when the Wi-Fi-only snackbar action opens the drawer; a correct code then opens
     * SettingsActivity instead of ParentZoneActivity.
     */
    public boolean fromAction = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_live_drawer_layout);
        // Keeps the display on while this activity is visible, so a live stream is not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final RelativeLayout lock = findViewById(R.id.app_lock_bg);
        ViewTreeObserver vto = lock.getViewTreeObserver();
        // Checks on every layout pass until the app lock overlay becomes visible. It then stops
        // playback and removes itself, so the player is released only once. preparePlayer builds
        // no player while the overlay shows.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if ( lock.getVisibility() == View.VISIBLE){
                    releasePlayer();
                    ViewTreeObserver obs = lock.getViewTreeObserver();
                    obs.removeOnGlobalLayoutListener(this);
                }
            }

        });

        ProgressBar pb = findViewById(R.id.timer_counter_progress);

        // The progress bar mirrors the shared ParentZoneTimer. Only when counterFlag is set does
        // it take the current time and register with the timer, which lets the timer update it;
        // onResume repeats the same step.
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        pb.setMax(timer.getMaxTime());

        if(ParentZoneTimer.counterFlag){
            pb.setProgress(timer.getTime());
            timer.setReference(pb,this);
        }

        videoContainer = findViewById(R.id.live_exo_video_container);
        videoFrame= findViewById(R.id.live_exo_video_frame);
        playerView = findViewById(R.id.live_exo_surface_view);
        playerViewLayout = findViewById(R.id.player_view_layout);
        // FILL stretches the picture to the whole view without keeping its aspect ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        Configuration configuration = getResources().getConfiguration();
        int smallestWidthDp = configuration.smallestScreenWidthDp;

        // Example: smallestScreenWidthDp 360 gives 450, 640 gives 700, and 800 gives 786.
        if (smallestWidthDp < 600)
            width = 450;
        else if( smallestWidthDp < 720)
            width = 700;
        else
            width = 786;

        mediaController = new LiveControllerView(this);
        // The controller is anchored to the video frame, so it appears over the video when shown.
        mediaController.setAnchorView(videoFrame);
        videoFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press toggles the controller and a release is forwarded as a click; returning
                // true makes the frame consume every touch event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    toggleControlsVisibility();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            }
        });

        liveLoading = findViewById(R.id.live_loading);

        videoBtn = findViewById(R.id.videos);
        videoText = findViewById(R.id.tab_video_text);
        liveBtn = findViewById(R.id.live);
        liveText = findViewById(R.id.tab_live_text);
        listBtn = findViewById(R.id.lists);
        listText = findViewById(R.id.tab_list_text);
        gamesBtn = findViewById(R.id.games);
        gamesText = findViewById(R.id.tab_game_text);
        bottom_tab_parent_text = findViewById(R.id.bottom_tab_parent_text);
        main_search_button=findViewById(R.id.main_search_button);

        main_search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only when the search option is enabled in the shared preferences;
                // otherwise a long snackbar with yellow text is shown.
                boolean control= SharedPreferencesTRT.getSearchOption(WatchLiveActivity.this);
                if(control==true){
                    Intent intent = new Intent(getApplicationContext(), SearchListActivity.class);
                    startActivity(intent);
                }else{
                    Snackbar snackbar=Snackbar.make(findViewById(android.R.id.content), "Ayarlardan Arama Seçeneğini Aktif Ediniz", Snackbar.LENGTH_LONG);
                    TextView textView =snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
            }
        });

        historyButton=findViewById(R.id.history_btn);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra tells the history screen where it was opened from. Finishing
                // here keeps this activity off the back stack, and releases the player through
                // onPause and onDestroy.
                Intent intent=new Intent(WatchLiveActivity.this,RecentlyViewedListActivity.class);
                intent.putExtra("from","WatchLive");
                startActivity(intent);
                overridePendingTransition(R.anim.trans_right_in, R.anim.slide_out_up);
                finish();
            }
        });

        // setParentalControls must run before setTabStyles, because setTabStyles sets fonts on the
        // parent-lock views that setParentalControls looks up; in the other order those fields
        // would still be null.
        setParentalControls();
        setTabStyles();

        boolean flag = SharedPreferencesTRT.getLockOption(this);

        // With the lock option on, the overlay is shown with a frame animation. The global layout
        // listener above then sees it and releases the player, and preparePlayer refuses to build
        // one while it is visible.
        if(flag){
            lock.setVisibility(View.VISIBLE);
            ImageView img = findViewById(R.id.lock_anim);
            img.setBackgroundResource(R.drawable.sleep);
            AnimationDrawable frameAnimation =(AnimationDrawable) img.getBackground();
            frameAnimation.start();
        }

        //if bottom_tab_contest_btn exists - hide it
        LinearLayout bottom_tab_contest_btn = findViewById(R.id.bottom_tab_contest_btn);
        // findViewById returns null when the layout has no such view, hence the check.
        if(bottom_tab_contest_btn!=null)
            bottom_tab_contest_btn.setVisibility(View.GONE);

    }

    /**
     * Marks the Live tab as selected with the bold font and styles the other tabs as unselected.
     * Each other tab starts its activity, finishes this one, and calls
     * overridePendingTransition(0, 0) so the switch has no animation.
     */
    public void setTabStyles() {
        // ClassicComic.otf font fontu icin
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface myFontBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");
        liveText.setTypeface(myFontBold);
        liveText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        liveBtn.setBackgroundResource(R.drawable.live_button_selected);

        videoText.setTypeface(myFont);
        videoText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        videoBtn.setBackgroundResource(R.drawable.video_button_unselected);
        videoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        listText.setTypeface(myFont);
        listText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        listBtn.setBackgroundResource(R.drawable.playlist_button_unselected);
        listBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyFavoriteListsActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        gamesText.setTypeface(myFont);
        gamesText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextWhite));
        gamesBtn.setBackgroundResource(R.drawable.games_button_unselected);
        gamesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GameListActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // The parent tab text gets the regular font like the other unselected tabs.
        bottom_tab_parent_text.setTypeface(myFont);
        //search icon
        main_search_button.setBackgroundResource(R.drawable.search_w_icon);

        //app lock ve numpad icin. hepsi bu classiccomic i kullaniyor
        parent_lock_header.setTypeface(myFont);
        parent_lock_main.setTypeface(myFont);
        parent_lock_pass_text.setTypeface(myFont);
        parent_lock_pass_one.setTypeface(myFont);
        parent_lock_pass_two.setTypeface(myFont);
        parent_lock_pass_three.setTypeface(myFont);
        parent_lock_pass_four.setTypeface(myFont);
        parent_lock_pass_one.setTypeface(myFont);
        parent_lock_pass_two.setTypeface(myFont);
        parent_lock_pass_three.setTypeface(myFont);
        parent_lock_pass_four.setTypeface(myFont);
        key_1.setTypeface(myFont);
        key_2.setTypeface(myFont);
        key_3.setTypeface(myFont);
        key_4.setTypeface(myFont);
        key_5.setTypeface(myFont);
        key_6.setTypeface(myFont);
        key_7.setTypeface(myFont);
        key_8.setTypeface(myFont);
        key_9.setTypeface(myFont);
        key_0.setTypeface(myFont);
        parent_lock_cancel.setTypeface(myFont);
    }

    /**
     * Looks up the drawer and keypad views and wires their listeners. The drawer starts locked
     * closed, so it cannot be swiped open; only the parent tab button, or the Wi-Fi snackbar
     * action, opens it.
     */
    public void setParentalControls() {
        // application element selection
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        bottom_tab_parent_text=findViewById(R.id.bottom_tab_parent_text);
        bottom_tab_parent_btn = findViewById(R.id.bottom_tab_parent_btn);

        //application parent lock row
        parent_lock_header=findViewById(R.id.parent_lock_header);
        parent_lock_main=findViewById(R.id.parent_lock_main);
        parent_lock_pass_text=findViewById(R.id.parent_lock_pass_text);
        parent_lock_pass_one = findViewById(R.id.parent_lock_pass_one);
        parent_lock_pass_two = findViewById(R.id.parent_lock_pass_two);
        parent_lock_pass_three = findViewById(R.id.parent_lock_pass_three);
        parent_lock_pass_four = findViewById(R.id.parent_lock_pass_four);

        parent_lock_pass_one_under=findViewById(R.id.parent_lock_pass_one_under);
        parent_lock_pass_two_under= findViewById(R.id.parent_lock_pass_two_under);
        parent_lock_pass_three_under= findViewById(R.id.parent_lock_pass_three_under);
        parent_lock_pass_four_under= findViewById(R.id.parent_lock_pass_four_under);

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

        parent_lock_pass_delete=findViewById(R.id.parent_lock_pass_delete);
        parent_lock_cancel=findViewById(R.id.parent_lock_cancel);
        parent_lock_written_area=findViewById(R.id.parent_lock_written_area);
        // Starts each setup with no typed digits.
        writtenPasslist.clear();

        gen = new RandomPassGenerator();
        passList = new ArrayList<RandomPassGenerator.RandomPassItem>();

        bottom_tab_parent_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Each opening draws four new numbers, shows their values, opens the drawer and
                // unlocks it so the user can also swipe it shut. generateNumbers must return at
                // least four items, or get(i) throws.
                boolean isOpen = mDrawerLayout.isDrawerOpen(Gravity.RIGHT);

                if(!isOpen){
                    String temp="";
                    passList.clear();
                    passList = gen.generateNumbers();
                    for(int i=0; i<4;i++){
                        temp += (passList.get(i).getValues()+", ");
                    }

                    // Drops the trailing ", ": values A, B, C, D build "A, B, C, D, " and the
                    // substring leaves "A, B, C, D".
                    temp = temp.substring(0,temp.length()-2);

                    parent_lock_pass_text.setText(temp);
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }

            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) { }
            @Override
            public void onDrawerOpened(View view) {  }
            @Override
            public void onDrawerClosed(View view) {  //reset the lock screen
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
            public void onDrawerStateChanged(int i) {}
        });

        // Each key sends its own digit; key_0 sends 0.
        setNumPadListener(key_1,1);
        setNumPadListener(key_2,2);
        setNumPadListener(key_3,3);
        setNumPadListener(key_4,4);
        setNumPadListener(key_5,5);
        setNumPadListener(key_6,6);
        setNumPadListener(key_7,7);
        setNumPadListener(key_8,8);
        setNumPadListener(key_9,9);
        setNumPadListener(key_0,0);



        // Removes only the last typed digit, at index size - 1. Example: with three digits typed,
        // the third slot is blanked and index 2 is removed. With none typed, nothing happens.
        parent_lock_pass_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(writtenPasslist.size()==1){
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    writtenPasslist.remove(0);
                }else if(writtenPasslist.size()==2){
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    writtenPasslist.remove(1);
                }else if(writtenPasslist.size()==3){
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    writtenPasslist.remove(2);
                }else if(writtenPasslist.size()==4){
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.remove(3);
                }
            }
        });

        // Only closes the drawer; onDrawerClosed does the reset.
        parent_lock_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * Presses are ignored once four digits are typed, so setPassNumToText never sees a fifth
     * digit.
     */
    public void setNumPadListener(TextView textView,final int key){
        textView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(writtenPasslist.size()<4){
                            setPassNumToText(key);
                        }
                    }
                }
        );
    }

    /**
     * Fills the slot at index writtenPasslist.size() and records the digit with that slot index.
     * On the fourth digit it compares each typed item's key with the generated item at the same
     * position.
     */
    public void setPassNumToText(int i){
        if(writtenPasslist.size()==0){
            parent_lock_pass_one_under.setBackgroundResource(0);
            parent_lock_pass_one.setText(""+i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(0,i,""));
        }else if(writtenPasslist.size()==1){
            parent_lock_pass_two_under.setBackgroundResource(0);
            parent_lock_pass_two.setText(""+i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(1,i,""));
        }else if(writtenPasslist.size()==2){
            parent_lock_pass_three_under.setBackgroundResource(0);
            parent_lock_pass_three.setText(""+i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(2,i,""));
        }else if(writtenPasslist.size()==3){
            parent_lock_pass_four_under.setBackgroundResource(0);
            parent_lock_pass_four.setText(""+i);
            writtenPasslist.add(new RandomPassGenerator.RandomPassItem(3,i,""));

            // On the first mismatch the slots are blanked, the list is emptied, the entry area
            // shakes and the loop stops; passList is kept, so the user retries against the same
            // numbers. Reaching n == 3 without a mismatch means all four matched. Example: a
            // mismatch at position 1 resets at n == 1, and n == 3 is never reached.
            for(int n=0;n<4;n++){
                if(writtenPasslist.get(n).getKey()!=passList.get(n).getKey()){
                    parent_lock_pass_one_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_one.setText("");
                    parent_lock_pass_two_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_two.setText("");
                    parent_lock_pass_three_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_three.setText("");
                    parent_lock_pass_four_under.setBackgroundResource(R.color.colorTextWhite);
                    parent_lock_pass_four.setText("");
                    writtenPasslist.clear();
                    mAnimation = AnimationUtils.loadAnimation(this,R.anim.swinging);
                    parent_lock_written_area.startAnimation(mAnimation);
                    break;
                }
                else if( n ==3){
                    // The destination depends on how the drawer was opened: the parent tab leads
                    // to the parent zone, the Wi-Fi snackbar action to settings. Both finish this
                    // activity.
                    if(!fromAction){
                        Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        finish();
                    }else{
                        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        finish();
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNewIntent(Intent intent) {

        // A new intent restarts playback from the beginning; url is kept, so onResume rebuilds the
        // player with the same address.
        releasePlayer();
        playerPosition = 0;
        // Makes getIntent return the newest intent.
        setIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh receiver is registered on each resume and unregistered in onPause.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(this, this);
        audioCapabilitiesReceiver.register();

        // The loading view stays up until onPlayerStateChanged sees STATE_READY.
        if (liveLoading != null)
            liveLoading.setVisibility(View.VISIBLE);

        // With no connection only a snackbar is shown. If Wi-Fi-only is on and Wi-Fi is off, a
        // snackbar offers to open the parent lock. Otherwise an empty url starts a new fetch, and
        // a known url with no player rebuilds the player; the activity finishes if that throws.
        if(CheckInternet.isInternetAvailable(getApplicationContext())){
            boolean control= SharedPreferencesTRT.getWifiOption(this);
            if(control==true){
                boolean isWifiConnected= CheckInternet.isWifiConnected(getApplicationContext());
                if(isWifiConnected==false){
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                            "Sadece WIFI Seçeneği Açık", Snackbar.LENGTH_LONG)
                            .setAction("AYARLARI DEĞİŞTİR", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same drawer opening as the parent tab button, but it marks
                                    // that a correct code should lead to settings.
                                    fromAction = true;
                                    boolean isOpen = mDrawerLayout.isDrawerOpen(Gravity.RIGHT);

                                    if(!isOpen){
                                        String temp="";
                                        passList.clear();
                                        passList = gen.generateNumbers();
                                        for(int i=0; i<4;i++){
                                            temp += (passList.get(i).getValues()+", ");
                                        }

                                        temp = temp.substring(0,temp.length()-2);

                                        parent_lock_pass_text.setText(temp);
                                        mDrawerLayout.openDrawer(Gravity.RIGHT);
                                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                                    }

                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    TextView textView =snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();

                }else if (url.equalsIgnoreCase("")) {
                    // Any old player is dropped and a pending fetch is cancelled, so at most one
                    // GetLiveInfo is started by this method.
                    releasePlayer();
                    if (downloadLiveData != null)
                        downloadLiveData.cancel(true);
                    downloadLiveData = new GetLiveInfo().execute();
                } else if (player == null) {
                    try {
                        preparePlayer(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }else if (url.equalsIgnoreCase("")) {
                // Same steps as above for when the Wi-Fi-only option is off.
                releasePlayer();
                if (downloadLiveData != null)
                    downloadLiveData.cancel(true);
                downloadLiveData = new GetLiveInfo().execute();
            } else if (player == null) {
                try {
                    preparePlayer(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }


        }else{ //internet connection false ise
            Snackbar snackbar =Snackbar.make(findViewById(android.R.id.content), "Lütfen İnternet Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
            TextView textView =snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }


        // Resynchronises the timer bar on return, in the same way as onCreate.
        ProgressBar pb = findViewById(R.id.timer_counter_progress);
        ParentZoneTimer timer = ParentZoneTimer.getInstance();
        pb.setMax(timer.getMaxTime());

        if(ParentZoneTimer.counterFlag){
            pb.setProgress(timer.getTime());
            timer.setReference(pb,this);
        }

    }

    @Override
    public void onPause() {
        // Releasing here stores the position in playerPosition; onResume builds a new player that
        // seeks back to it.
        super.onPause();
        if(audioCapabilitiesReceiver!=null)
            audioCapabilitiesReceiver.unregister();
        releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause has already unregistered the receiver by now; any exception from this second
        // call is swallowed.
        if(audioCapabilitiesReceiver!=null)
            try {
                audioCapabilitiesReceiver.unregister();
            }catch (Exception e){

            }
        releasePlayer();
        // Cancels a fetch still in flight when the activity is destroyed.
        if (downloadLiveData != null)
            downloadLiveData.cancel(true);
    }

    /**
     * Pause downloads before leaving the activity.
     * In full screen, back leaves full screen instead.
     */
    @Override
    public void onBackPressed(){
        // With the lock option on, back moves the task to the background instead of closing the
        // activity. Downloads are paused in both cases.
        if(!isFullScreenFlag) {
            boolean flag = SharedPreferencesTRT.getLockOption(this);
            if(!flag){
                super.onBackPressed();
            }else{
                moveTaskToBack(true);
            }
            // Pause all downloads
            FileDownloader.getImpl().pauseAll();
        } else {
            toggleFullScreen();
        }
    }

    /**
     * Builds a player only when none exists: HLS when SupportUtil.isHLSSource accepts url,
     * progressive otherwise. It then seeks to the saved position and prepares. With an existing
     * player, mediaSource stays null and playerNeedsPrepare is false, so only the view binding and
     * play state are updated.
     */
    private void preparePlayer(boolean playWhenReady) {
        // Nothing plays behind the app lock overlay, also when the stream's address arrives after
        // the layout listener has seen the overlay.
        if (findViewById(R.id.app_lock_bg).getVisibility() == View.VISIBLE)
            return;
        // Media Source oluşturarak, contentin tipi belirleniyor.
        BaseMediaSource mediaSource = null;

        if (player == null) {

            // 1. Create a default TrackSelector
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            ExoTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            TrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            // 2. Create the player
            player =
                    new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this,
                    Util.getUserAgent(this, "VideoPlayerActivity"),
                    bandwidthMeter);

            if(SupportUtil.isHLSSource(url)){

                HlsDataSourceFactory hlsDataSourceFactory = new DefaultHlsDataSourceFactory(dataSourceFactory);
                mediaSource = new HlsMediaSource.Factory(hlsDataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(url));

                Log.i(TAG, "initializePlayer: " + url);

            }else{
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(url));
            }

            // Registers the activity so onPlayerStateChanged receives state changes.
            player.addListener(this);

            // Seeks before prepare, so playback resumes where releasePlayer stopped, or at 0 on a
            // first build or after onNewIntent.
            player.seekTo(playerPosition);
            playerNeedsPrepare = true;


            // Binds the controller's buttons to this activity's control methods and enables them.
            mediaController.setMediaPlayer(this);
            mediaController.setEnabled(true);
        }

        if (playerNeedsPrepare) {
            player.prepare(mediaSource);
            playerNeedsPrepare = false;
        }

        // The view is rebound on every call.
        playerView.setPlayer(player);
        player.setPlayWhenReady(playWhenReady);
    }

    private void releasePlayer() {
        // Saves the position before release, then nulls the player so later calls rebuild it. It
        // can be called repeatedly; without a player it only hides the controller.
        if (player != null) {
            playerPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
        if (mediaController != null)
            mediaController.hide();
    }

    // User controls

    private void toggleControlsVisibility()  {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Without a player there is nothing to rebuild. Otherwise the player is rebuilt with the
        // same play or pause state, and releasePlayer plus preparePlayer carry the position
        // across.
        if (player == null) {
            return;
        }
        boolean playWhenReady = player.getPlayWhenReady();
        releasePlayer();
        preparePlayer(playWhenReady);
    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {
        String stateString = "playWhenReady=" + b+  ", playbackState=";

        // Only STATE_READY is acted on: the loading view is hidden and the stored mute choice is
        // applied to the new player.
        switch (i) {
            case Player.STATE_READY:
                liveLoading.setVisibility(View.GONE);
                if(isSoundFlag){
                    player.setVolume(1);
                }else{
                    player.setVolume(0);
                }
                break;
        }
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        // Without a player, position and duration both report 0.
        if (player != null)
            return player.getCurrentPosition();
        return 0;
    }

    @Override
    public long getDuration() {
        if (player != null)
            return  player.getDuration();
        return 0;
    }

    @Override
    public boolean isPlaying() {
        // Reports the play request, not actual rendering, so it is true while the player is still
        // buffering.
        if(player != null)
            return player.getPlayWhenReady();
        else
            return false;
    }

    @Override
    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void seekTo(int i) {
        // The int position in milliseconds is widened to long for the player.
        if (player != null) {
            player.seekTo(i);
        }

    }

    @Override
    public void start() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void isSound(){
        // Toggles between volume 0 and 1. Without a player the call is ignored and isSoundFlag
        // stays as it was.
        if (player == null) {
            return;
        }
        if(isSoundFlag){
            isSoundFlag = false;
            player.setVolume(0);
        }else{
            isSoundFlag = true;
            player.setVolume(1);
        }


    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void toggleFullScreen() {
        // Entering full screen makes the container fill its parent and clears its vertical anchors
        // (subject 0 removes a rule), plus the horizontal ones on narrow screens, then removes the
        // border and padding. Leaving restores the anchors, margins, width, border and padding.
        if(!isFullScreenFlag) {
            isFullScreenFlag = true;

            // Change video view size to full screen
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)videoContainer.getLayoutParams();

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.addRule(RelativeLayout.ABOVE,0);
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;

            // On narrow screens the container was also anchored between bottom-tab pieces, so
            // those anchors must go too for it to span the width.
            if(width==450){
                layoutParams.addRule(RelativeLayout.RIGHT_OF,0);
                layoutParams.addRule(RelativeLayout.LEFT_OF,0);
            }
            videoContainer.setLayoutParams(layoutParams);

            playerViewLayout.setBackgroundResource(0);
            playerViewLayout.setPadding(0,0,0,0);

        } else {
            isFullScreenFlag = false;


            Resources r = getApplicationContext().getResources();
            // Converts the dp width to pixels; for example, 700 dp at density 2.0 gives 1400 px.
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    width,
                    r.getDisplayMetrics());

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)videoContainer.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.main_top_tab);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            // These margins are raw pixels, not dp, and are set only on screens under 720 dp.
            if (getResources().getConfiguration().smallestScreenWidthDp < 720) {
                layoutParams.topMargin = 30;
                layoutParams.bottomMargin = 30;
            }
            // Narrow screens fit the video between the bottom-tab pieces and wrap its width; wider
            // ones use the fixed dp width, anchored above the bottom tab.
            if(width==450){
                layoutParams.addRule(RelativeLayout.ABOVE,R.id.main_bottom_tab_holder);
                layoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.main_bottom_tab_left);
                layoutParams.addRule(RelativeLayout.LEFT_OF,R.id.main_bottom_tab);
                layoutParams.width= RelativeLayout.LayoutParams.WRAP_CONTENT;
            }else{
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.main_bottom_tab);
                layoutParams.width = (int)px;
            }
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            videoContainer.setLayoutParams(layoutParams);

            playerViewLayout.setBackgroundResource(R.drawable.surface_border);
            // Restores the 5 dp border padding that entering full screen removed.
            playerViewLayout.setPadding(SupportUtil.convertDpToPixel(this,5),
                    SupportUtil.convertDpToPixel(this,5),
                    SupportUtil.convertDpToPixel(this,5),
                    SupportUtil.convertDpToPixel(this,5) );
        }
    }

    /**
     * Fetches the live stream URL as a background task
     * and starts the player on the UI thread.
     */
    private class GetLiveInfo extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The network calls run on this background thread; only preparePlayer is posted to the
            // UI thread.
            ServerConnection sh = new ServerConnection();
            String token = SharedPreferencesTRT.getToken(WatchLiveActivity.this);

            boolean success = false;
            // Without a stored token the task enrolls first, and the activity finishes if that
            // fails. The fetch below runs only with a token or after a successful enrollment.
            if(token == null){
                success = sh.enrollOperation(getResources().getString(R.string.url)+getResources().getString(R.string.enroll),WatchLiveActivity.this);
                if (!success)
                    finish();
            }

            if(token != null || success){

                liveItem = sh.getLiveURL(getResources().getString(R.string.url)+getResources().getString(R.string.liveUrl),WatchLiveActivity.this);
                // A null live item leads to one new enrollment and a single retry. If the enrollment
                // fails or the retry is also null, the activity finishes.
                if(liveItem==null){
                    boolean success2=sh.enrollOperation(getResources().getString(R.string.url)+getResources().getString(R.string.enroll),WatchLiveActivity.this);
                    if(success2){
                        liveItem = sh.getLiveURL(getResources().getString(R.string.url)+getResources().getString(R.string.liveUrl),WatchLiveActivity.this);

                        if(liveItem!=null){
                            // The url is set on the background thread before preparePlayer is
                            // posted, so the posted call reads the new address.
                            if (!liveItem.getUrl().equals("") && player == null) {
                                // Url is set
                                url = liveItem.getUrl();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        try {
                                            preparePlayer(true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            finish();
                                        }
                                    }
                                });
                            }
                        }else{
                            finish();
                        }
                    }else{
                        finish();
                    }
                }else{
                    // Starts playback only for a non-empty address and when no player exists.
                    // Otherwise url stays as it was, and an empty url makes the next onResume
                    // fetch again.
                    if (liveItem.getUrl() != null && !liveItem.getUrl().equals("") && player == null) {
                        // Url is set
                        url = liveItem.getUrl();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    preparePlayer(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    finish();
                                }
                            }
                        });
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }
}
