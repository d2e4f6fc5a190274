/*
 * Shows a splash screen with three rotating gear images while it decides where the app starts.
 * When a connection is available it clears the ActivityStore and starts GetTabListData. That task
 * enrolls if no token is stored, loads the program and game lists into the store, then opens
 * either VideoListActivity or SafeZoneActivity. Offline, after a three-second wait it opens the
 * saved downloads if any are stored; otherwise it shows a tappable offline panel that either
 * retries the online path or closes the splash. Notification type and destination extras from the
 * launch intent are carried through to VideoListActivity.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.GameItem;
import com.soltalia.videoapp.item.ListItem;
import com.soltalia.videoapp.item.ProgramItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.DownloadManager;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity
{
	private final static String TAG = SplashActivity.class.getSimpleName();
	/**
	 * Intent extra keys read from the launch intent and written again on the intent that opens
	 * VideoListActivity.
	 */
	public static final String NOTIFICATION_TYPE = "type";
	public static final String NOTIFICATION_DEST_ID = "destination";
	public DownloadManager downloadManager;
	public ArrayList<ProgramItem> programList;
	public ArrayList<ListItem> listingList;
	public ArrayList<GameItem> gameList;
	public ImageView blue;
	public ImageView green;
	public ImageView orange;
	public AsyncTask downloadData;
	public RelativeLayout offlineBG;
	public TextView offlineTxt;
	ActivityStore db;
	/**
	 * Stays null, and myDest stays empty, when the launch intent carries no notification type.
	 */
	private String myType = null;
	private String myDest = "";


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash_layout);

		blue = findViewById(R.id.gear_blue);
		green = findViewById(R.id.gear_green);
		orange = findViewById(R.id.gear_orange);

		blue.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_blue));
		green.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_green));
		orange.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_orange));
		if(getIntent().getExtras() != null){
			if(getIntent().hasExtra(NOTIFICATION_TYPE)) {
				myType = getIntent().getStringExtra(NOTIFICATION_TYPE);
				// The destination is read only when a type is present, so a destination sent
				// without a type is ignored.
				if(getIntent().hasExtra(NOTIFICATION_DEST_ID)){
					myDest = getIntent().getStringExtra(NOTIFICATION_DEST_ID);
				}

			}
		}

		if(CheckInternet.isInternetAvailable(getApplicationContext()))
		{
			// The store is cleared before the download task starts, so the lists the task writes
			// replace any left from an earlier launch.
			db = ActivityStore.getInstance(getApplicationContext());
			db.deleteStore();
			// Runs in the background; the task itself starts the next activity and finishes this
			// one, so onCreate does not navigate on this path.
			downloadData = new GetTabListData(myType, myDest).execute();

			// With the wifi option set, the download manager is created only if isWifiConnected
			// also passes. Otherwise it is always created.
			if(SharedPreferencesTRT.getWifiOption(this))
			{
				if(CheckInternet.isWifiConnected(getApplicationContext()))
				{
					downloadManager = DownloadManager.getInstance(getApplicationContext());
				}
			}
			else
			{
				downloadManager = DownloadManager.getInstance(getApplicationContext());
			}
		}
		else
		{
			TinyDB tinyDB = new TinyDB(getApplicationContext());
			// The saved downloads decide the offline path: a non-empty list opens them, and an
			// empty one shows the offline panel.
			ArrayList<Object> videoList = tinyDB.getListObject("downloads", VideoItem.class);

			if(videoList.size() > 0)
			{
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						// Holds the splash for three seconds off the UI thread, then posts the
						// activity switch back with runOnUiThread because startActivity and finish
						// belong on the main thread.
						try {Thread.sleep(3000);} catch (InterruptedException e) {e.printStackTrace();}
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								Intent i = new Intent(getApplicationContext(), MyFavoriteDetailListsActivity.class);
								i.putExtra("LOCAL", "DOWNLOADS");
								startActivity(i);
								finish();
							}
						});
					}
				}).start();
			}
			else
			{
				new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							Thread.sleep(3000);
							runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									// The offline views are looked up only after the wait, and the
									// panel is then made visible over the splash.
									offlineBG = findViewById(R.id.app_offline_bg);
									offlineTxt = findViewById(R.id.offline_text);
									offlineTxt.setAllCaps(true);
									Typeface tf = Typeface.createFromAsset(SplashActivity.this.getAssets(), "fonts/ClassicComic.otf");
									offlineTxt.setTypeface(tf);
									offlineBG.setVisibility(View.VISIBLE);
									offlineBG.setOnClickListener(new View.OnClickListener()
									{
										@Override
										public void onClick(View view)
										{
											// Each tap checks the connection again: if it is back,
											// the panel hides and the same steps as the online
											// branch of onCreate run; if not, the splash closes.
											if(CheckInternet.isInternetAvailable(getApplicationContext()))
											{
												offlineBG.setVisibility(View.GONE);
												db = ActivityStore.getInstance(getApplicationContext());
												db.deleteStore();
												downloadData = new GetTabListData(myType, myDest).execute();
												// Same rule as onCreate in one condition: the
												// download manager is created unless the wifi option
												// is set and wifi is not connected.
												if(!SharedPreferencesTRT.getWifiOption(SplashActivity.this) || CheckInternet.isWifiConnected(getApplicationContext()))
													downloadManager = DownloadManager.getInstance(getApplicationContext());
											}
											else
											{
												finish();
											}
										}
									});
								}
							});
						} catch (InterruptedException e) {e.printStackTrace();}
					}
				}).start();
			}
		}
	}

	/**
	 * Background task that keeps the notification type and destination so it can forward them once
	 * the lists are loaded.
	 */
	private class GetTabListData extends AsyncTask<Void, Void, Void>
	{
		private String nType;
		private String nDest;
		public GetTabListData(String p_type, String p_dest){
			nType = p_type;
			nDest = p_dest;
		}
		@Override
		protected void onPreExecute()
		{
		}

		@Override
		protected Void doInBackground(Void... arg0)
		{
			ServerConnection sc = new ServerConnection();
			String token = SharedPreferencesTRT.getToken(SplashActivity.this);
			// Stays false when a token already exists; it only records the result of an enroll
			// call.
			boolean enrolledFlag = false;

			// No stored token means the device must enroll first; a failed enroll finishes the
			// activity.
			if(token == null)
			{
				enrolledFlag = sc.enrollOperation(SplashActivity.this.getResources().getString(R.string.url)+SplashActivity.this.getResources().getString(R.string.enroll),SplashActivity.this);

				if(!enrolledFlag)
				{
					finish();
				}
			}

			if(token != null || enrolledFlag)
			{
				// Requests the first page of programs, limit 100 from offset 0.
				programList = sc.getProgramList(SplashActivity.this.getResources().getString(R.string.new_base_url)+SplashActivity.this.getResources().getString(R.string.programList)+"?limit=100&offset=0", SplashActivity.this);

				// A null program list leads to one re-enroll and one retry; if re-enrolling fails,
				// the task returns without starting another screen.
				if(programList == null)
				{
					enrolledFlag = sc.enrollOperation(SplashActivity.this.getResources().getString(R.string.url)+SplashActivity.this.getResources().getString(R.string.enroll), SplashActivity.this);

					if(enrolledFlag)
					{
						programList = sc.getProgramList(SplashActivity.this.getResources().getString(R.string.new_base_url)+SplashActivity.this.getResources().getString(R.string.programList)+"?limit=100&offset=0", SplashActivity.this);
					}
					else
					{
						finish();
						return null;
					}
				}

				// A retry after a successful re-enroll may still have left programList null here.
				db.setProgramItemList(programList);
				db.setListItemList(listingList);

				// The game list is built from the url resource, while the program list uses
				// new_base_url.
				gameList = sc.getGameList(SplashActivity.this.getResources().getString(R.string.url)+SplashActivity.this.getResources().getString(R.string.gameList),SplashActivity.this);
				db.setGameItemList(gameList);

				// With the list option off, VideoListActivity gets the notification type and
				// destination; with it on, SafeZoneActivity opens. Either way the splash finishes.
				if(!SharedPreferencesTRT.getListOption(SplashActivity.this))
				{
					Intent go = new Intent(getApplicationContext(), VideoListActivity.class);
					go.putExtra(NOTIFICATION_TYPE, nType);
					go.putExtra(NOTIFICATION_DEST_ID, nDest);
					startActivity(go);
					finish();
				}
				else
				{
					Intent go = new Intent(getApplicationContext(), SafeZoneActivity.class);
					startActivity(go);
					finish();
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{

		}
	}

}
