/*
 * Binds a list of RelatedVideoItem entries into cards that show a cover image, a caption and one
 * of two indicators, chosen from each item's favorite flag and download status: a
 * favorite/download icon or a progress button. Tapping the cover, on WiFi only, moves the video to
 * the end of the TinyDB "history" list and broadcasts a WATCH_VIDEO intent that carries the whole
 * list as JSON. Tapping the progress button pauses the matching FileDownloader task, removes it
 * from the TinyDB "downloads" list, reports its id through the host activity's result and redraws.
 * Both click handlers read and change the same tvShows list that binding reads, and parts of both
 * cast the context to Activity.
 */
package com.soltalia.videoapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.RelatedVideoItem;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.DownloadManager;
import com.soltalia.videoapp.utility.RoundedTransformation;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class WatchVideoListAdapter extends RecyclerView.Adapter<WatchVideoListAdapter.VideoViewHolder>{

	/**
	 * Id of the last download cancelled from a card, set in the progress-button handler and passed
	 * back under the key "downIdRmv".
	 */
	private String downIdRmv;
	/**
	 * Backing list for every card, kept as the same reference the caller passed in, so
	 * setDownloadStatus changes made here show up in the caller's items too.
	 */
	ArrayList<RelatedVideoItem> tvShows;
	/**
	 * Favorites read once from TinyDB under the key "favorites" as VideoItem objects when the
	 * adapter is built.
	 */
	ArrayList<Object> videos;
	Picasso pic;

	Context context;
	Typeface tf;
	Typeface tf_bold;

	public static class VideoViewHolder extends RecyclerView.ViewHolder {
		CardView cv;
		ImageView image;
		ImageView favImage;
		ImageButton playImage;
		TextView text;
		RelativeLayout progressButton;

		VideoViewHolder(View itemView) {
			super(itemView);
			cv = itemView.findViewById(R.id.video_detail_cv);
			image = itemView.findViewById(R.id.video_detail_big_image);
			favImage = itemView.findViewById(R.id.video_detail_fav_image);
			playImage = itemView.findViewById(R.id.video_detail_play_btn);
			text = itemView.findViewById(R.id.video_detail_text);
			progressButton = itemView.findViewById(R.id.video_detail_down_image);
		}
	}

	public WatchVideoListAdapter(ArrayList<RelatedVideoItem> tvs, Context context) {
		this.tvShows = tvs;
		this.context = context;

		// Typefaces are loaded from assets once per adapter rather than once per bind.
		tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
		tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
		videos = new TinyDB(context).getListObject("favorites", VideoItem.class);

		if(pic != null)
			Picasso.setSingletonInstance(pic);
	}
	/**
	 * Every view type gets the same card layout; attachToRoot is false because RecyclerView
	 * attaches the view itself.
	 */
	@Override
	public WatchVideoListAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.watch_video_card_view, parent, false);
		return new VideoViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final VideoViewHolder holder, final int position) {

		// Below Lollipop the card's existing background drawable is made fully transparent; from
		// Lollipop on, the background is replaced with the transparent color.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			holder.cv.getBackground().setAlpha(0);  //0 is 0%
		} else {
			holder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
		}

		// An empty cover string shows the bundled placeholder; any other value is loaded by
		// Picasso, rounded through RoundedTransformation and resized to 260 by 160 pixels.
		if((tvShows.get(position).getCover()).equalsIgnoreCase(""))
			holder.image.setImageResource(R.drawable.placeholder);
		else {
			Picasso.with(context).load(tvShows.get(position).getCover()).transform(new RoundedTransformation(10, 0)).resize(260, 160).into(holder.image);
		}

		// download status: 0 = none, 2 = completed, otherwise in progress
		if(tvShows.get(position).isFavorite()){
			// Worked cases: a favorite with status 0 shows the selected-favorite icon; status 2
			// shows the download icon whether or not the item is a favorite; any other status,
			// such as 1, hides the icon and shows progressButton. Each branch sets both
			// visibilities because holders are recycled and would otherwise keep the previous
			// item's state.
			if(tvShows.get(position).getDownloadStatus() == 0){
				holder.favImage.setVisibility(View.VISIBLE);
				holder.progressButton.setVisibility(View.INVISIBLE);
				holder.favImage.setBackgroundResource(R.drawable.fav_selected_icon);
			} else if(tvShows.get(position).getDownloadStatus() == 2){
				holder.favImage.setVisibility(View.VISIBLE);
				holder.progressButton.setVisibility(View.INVISIBLE);
				holder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
			} else{
				holder.favImage.setVisibility(View.INVISIBLE);
				holder.progressButton.setVisibility(View.VISIBLE);
			}
		} else{
			// A non-favorite with nothing downloaded shows neither indicator.
			if(tvShows.get(position).getDownloadStatus() == 0){
				holder.favImage.setVisibility(View.INVISIBLE);
				holder.progressButton.setVisibility(View.INVISIBLE);
			} else if(tvShows.get(position).getDownloadStatus() == 2){
				holder.favImage.setVisibility(View.VISIBLE);
				holder.progressButton.setVisibility(View.INVISIBLE);
				holder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
			} else{
				holder.favImage.setVisibility(View.INVISIBLE);
				holder.progressButton.setVisibility(View.VISIBLE);
			}
		}
		holder.text.setText(tvShows.get(position).getCaption());
		holder.text.setTypeface(tf);

		////////////////video played added to History DB////////////////////
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// History is recorded and playback requested only on a WiFi connection; otherwise
				// only a snackbar is shown.
				if(CheckInternet.isWifiConnected(context)) {
					TinyDB tinyDB = new TinyDB(context);
					ArrayList<Object> videosTmp = tinyDB.getListObject("history", VideoItem.class);
					//keep the last 30 videos
					if (videosTmp.size() == MAX_HISTORY_DB_COUNT)
						videosTmp.remove(0);
					// Any earlier entry with the same id is dropped, so the video moves to the
					// newest position. Example: history [A, B, C] and a tap on B gives [A, C],
					// then [A, C, B] after the add.
					for (int i = 0; i < videosTmp.size(); i++){
						VideoItem tmp = (VideoItem) videosTmp.get(i);
						if(tmp.getId().equals(tvShows.get(position).getId())) {
							videosTmp.remove(i);
						}
					}
					videosTmp.add(tvShows.get(position));
					tinyDB.putListObject("history", videosTmp);

					// The whole list is serialized with Gson, so the receiver gets every sibling
					// video along with the tapped index under "position".
					String tvShows_txt = new Gson().toJson(tvShows);

					final Intent i = new Intent("WATCH_VIDEO");
					// The path extra is added only when the item has one; id, position and the
					// list JSON are always sent.
					if(tvShows.get(position).getPath() != null)
						i.putExtra("path", tvShows.get(position).getPath());
					i.putExtra("id", tvShows.get(position).getId());
					i.putExtra("position", position);
					i.putExtra("tvShows", tvShows_txt);

					context.sendBroadcast(i);
				} else {
					// The Activity cast needs the adapter to be built with an Activity context;
					// the snackbar text is recolored yellow through the Material text view id.
					Snackbar snack = Snackbar.make(((Activity) context).findViewById(android.R.id.content),
							"Lütfen WIFI Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
					View snackView = snack.getView();
					TextView snackTV = snackView.findViewById(R.id.snackbar_text);
					snackTV.setTextColor(Color.YELLOW);
					snack.show();
				}
			}
		});
		holder.progressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first DownloadManager task whose id matches this card is paused, by its
				// FileDownloader id, and then looked up in the persisted "downloads" list.
				List<VideoItem> taskList = DownloadManager.getInstance(context).getTasks();
				for(int i=0; i<taskList.size(); i++){
					if(taskList.get(i).getId().equals(tvShows.get(position).getId())){
						FileDownloader.getImpl().pause(taskList.get(i).getDownloadId());
						TinyDB tinyDB = new TinyDB(context);
						ArrayList<Object> tasks = tinyDB.getListObject("downloads", VideoItem.class);
						for (int j = 0; j < tasks.size(); j++) {
							VideoItem video = (VideoItem) tasks.get(j);
							if (video.getId().equals(tvShows.get(position).getId())) {
								downIdRmv = ((VideoItem) tasks.get(j)).getId();
								if (downIdRmv != null) {
									// The id is handed back through setResult, so the host
									// activity's caller sees it only when that activity finishes.
									final Intent intent = new Intent();
									intent.putExtra("downIdRmv", downIdRmv);
									((Activity) context).setResult(Activity.RESULT_OK, intent);
								}
								// Removing the entry, resetting the status to 0 and redrawing
								// every card makes this card fall back to the no-download state
								// chosen during binding.
								tasks.remove(j);
								tvShows.get(position).setDownloadStatus(0);
								notifyDataSetChanged();
								break;
							}
						}
						// The downloads list is written back even when no matching entry was found
						// in it.
						tinyDB.putListObject("downloads", tasks);
						break;
					}
				}
			}
		});
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes whenever its position in the list changes.
		return position;
	}

	@Override
	public int getItemCount() {
		return tvShows.size();
	}

	/**
	 * History cap: when the stored history holds exactly 30 entries, index 0, the oldest, is
	 * removed before the new entry is appended, so the list stays at 30.
	 */
	private static final int MAX_HISTORY_DB_COUNT = 30;

}
