/*
 * Binds a list of VideoItem objects either as compact suggestion rows or as detail cards, and the
 * isSuggestion flag picks one row type for the whole list. Tapping an item records it in the
 * "history" list kept through TinyDB. It then starts WatchVideoActivity with the whole list
 * serialized as JSON and finishes the current activity. Detail cards also open a popup menu whose
 * labels are rebuilt from the item's favorite, URL and download state; it writes "favorites"
 * through TinyDB and queues downloads through DownloadManager. The constructor registers a
 * receiver for "DOWNLOAD_MANAGER" broadcasts that updates items' download status by ID and redraws
 * the list.
 */
package com.soltalia.videoapp.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.picasso.Picasso;
import com.soltalia.videoapp.R;
import com.soltalia.videoapp.WatchVideoActivity;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.DownloadManager;
import com.soltalia.videoapp.utility.RoundedTransformation;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;
import com.soltalia.videoapp.utility.SupportUtil;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Upper bound on the stored history. When the list read back holds exactly this many entries,
     * the oldest one at index 0 is dropped before the tapped item is appended.
     */
    private static final int MAX_HISTORY_DB_COUNT = 30;
    String header;
    Picasso picasso;
    // 2 types - 0,1
    private final int TYPE_0 =0;
    private final int TYPE_1 =1;

    Typeface tf,tf_bold;
    /**
     * Fixed at construction and applied to every position, so one list never mixes suggestion rows
     * with detail cards.
     */
    boolean isSuggestion;
    Context context;
    /**
     * Popup labels shared by every card and edited in place by showPopUp and by a successful
     * download. Its size of 1 or 2 therefore carries over from one popup to the next: the download
     * label, when present, sits at index 0 and the favorite label is always last.
     */
    ArrayList<String> actionList;
    /**
     * Every entry is cast back to VideoItem on bind, on click and in the receiver, so anything
     * else stored here throws ClassCastException. Items are changed in place, such as their
     * favorite flag and download status.
     */
    ArrayList<Object> searchList;
    /**
     * Used only by the action of the Wi-Fi-only snackbar. Until setCallback is called it stays
     * null and that action does nothing.
     */
    private SearchListAdapterCallback callback;

    public interface SearchListAdapterCallback {
        void settingsButtonPressed();
    }


    /**
     * The context must be an Activity, because the click handlers cast it to start activities and
     * to read SharedPreferencesTRT. Registering downloadReceiver here means status broadcasts can
     * arrive as soon as the adapter exists.
     */
    public SearchListAdapter(ArrayList<String> actionList, ArrayList<Object> searchList, boolean isSuggestion, Context context) {
        this.actionList = actionList;
        this.searchList = searchList;
        this.context = context;
        this.isSuggestion = isSuggestion;
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
        this.context.registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_MANAGER"));
        if(this.picasso != null) {
            Picasso.setSingletonInstance(this.picasso);
        }
    }


    @Override
    public int getItemCount() {
        return searchList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isSuggestion)
            return TYPE_0;
        else
            return TYPE_1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v;
        RecyclerView.ViewHolder holder = null;
        // Only TYPE_0 and TYPE_1 can arrive from getItemViewType; any other value would return a
        // null holder.
        switch (viewType)
        {
            case TYPE_0:
                v = layoutInflater.inflate(R.layout.item_search_suggestion, parent, false);
                holder = new VideoViewHolder(v);
                break;

            case TYPE_1:
                v = layoutInflater.inflate(R.layout.video_detail_card_view, parent, false);
                holder = new VideoDetailViewHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int pos) {
        // Dispatching on the holder's own view type keeps each cast matched to the class built in
        // onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_0:
                configureViewHolder_type0((VideoViewHolder) holder, pos);
                break;

            case TYPE_1:
                configureViewHolder_type1((VideoDetailViewHolder) holder, pos);
                break;

        }
    }

    private void configureViewHolder_type0(VideoViewHolder holder, int position) {
        final VideoItem item = (VideoItem) searchList.get(position);
        holder.text.setText(item.getCaption());
        holder.text.setTypeface(tf);
        // Final copy of the position so the anonymous listener can put it into the intent.
        final int pos = position;
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // History update: read "history", drop index 0 if the list is full, remove any
                // entry with this ID, and append the item, so the newest tap is last. Example: 30
                // entries with this item at index 5 shrink to 29 after index 0 goes, the old copy
                // (now at index 4) is removed to leave 28, and appending makes 29.
                TinyDB db = new TinyDB(context);
                ArrayList<Object> tvHistory = db.getListObject("history", VideoItem.class);
                if (tvHistory.size() == MAX_HISTORY_DB_COUNT)
                    tvHistory.remove(0);
                for(int q=0; q<tvHistory.size(); q++){
                    if(((VideoItem) tvHistory.get(q)).getId().equals(item.getId()))
                        tvHistory.remove(q);
                }
                tvHistory.add(item);
                db.putListObject("history", tvHistory);
                // The full searchList travels with the position so the player can find the item
                // within the same list.
                String jsonTvShows = new Gson().toJson(searchList);
                Intent i = new Intent(context, WatchVideoActivity.class);
                // The "path" extra is omitted rather than set to null when the item has no path.
                if (item.getPath() != null) {
                    i.putExtra("path", item.getPath());
                }
                i.putExtra("id", item.getId());
                i.putExtra("tvShows", jsonTvShows);
                i.putExtra("caption", item.getCaption());
                // Right after this extra the player starts with request code 1 and the hosting
                // activity finishes at once.
                i.putExtra("position", pos);
                ((Activity) context).startActivityForResult(i, 1);
                ((Activity) context).finish();
            }
        });
    }

    private void configureViewHolder_type1(final VideoDetailViewHolder trtViewHolder, final int position) {
        final VideoItem item = (VideoItem) searchList.get(position);

        // Before Lollipop the card background is hidden by setting its drawable's alpha to 0; from
        // Lollipop on, the transparent color is set instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            trtViewHolder.cv.getBackground().setAlpha(0);
        } else{
            trtViewHolder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        // An empty cover string shows the placeholder. Otherwise the cover is passed through
        // SupportUtil.resize with 480×270 dp converted to pixels, then rounded by
        // RoundedTransformation(10, 0). A null cover would throw on equalsIgnoreCase.
        if (item.getCover().equalsIgnoreCase(""))
            trtViewHolder.image.setImageResource(R.drawable.placeholder);
        else
            Picasso.with(context).load(SupportUtil.resize(item.getCover(), SupportUtil.convertDpToPixel(context, 480), SupportUtil.convertDpToPixel(context, 270))).transform(new RoundedTransformation(10, 0)).into(trtViewHolder.image);

        trtViewHolder.text.setText(item.getCaption());
        trtViewHolder.text.setTypeface(tf);

        trtViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The popup anchors to action_container inside this card's itemView and reads
                // position to update the matching searchList entry.
                showPopUp(trtViewHolder.itemView, item, position);
            }
        });

        // Same history update and player launch as the suggestion rows, here using the position
        // captured at bind time.
        trtViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TinyDB db = new TinyDB(context);
                ArrayList<Object> tvHistory = db.getListObject("history", VideoItem.class);
                if (tvHistory.size() == MAX_HISTORY_DB_COUNT)
                    tvHistory.remove(0);
                for(int q=0; q<tvHistory.size(); q++){
                    if(((VideoItem) tvHistory.get(q)).getId().equals(item.getId()))
                        tvHistory.remove(q);
                }
                tvHistory.add(item);
                db.putListObject("history", tvHistory);
                String jsonTvShows = new Gson().toJson(searchList);
                Intent i = new Intent(context, WatchVideoActivity.class);
                if (item.getPath() != null) {
                    i.putExtra("path", item.getPath());
                }
                i.putExtra("id", item.getId());
                i.putExtra("tvShows", jsonTvShows);
                i.putExtra("position", position);
                i.putExtra("caption", item.getCaption());
                ((Activity) context).startActivityForResult(i, 1);
                ((Activity) context).finish();
            }
        });

        // Download status 2 always shows download_bg_icon, and any other non-zero status shows
        // progressButton instead. Only status 0 lets the favorite flag decide: a favorite shows
        // fav_selected_icon, otherwise both views are hidden. Example: a favorite with status 1
        // hides favImage and shows progressButton.
        if(item.isFavorite()) {
            if (item.getDownloadStatus() == 0) {
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.fav_selected_icon);
            }
            else {
                if (item.getDownloadStatus() == 2) {
                    trtViewHolder.favImage.setVisibility(View.VISIBLE);
                    trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                    trtViewHolder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
                } else {
                    trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                    trtViewHolder.progressButton.setVisibility(View.VISIBLE);
                }
            }
        }
        else {
            if (item.getDownloadStatus() == 0) {
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
            }
            else {
                if (item.getDownloadStatus() == 2) {
                    trtViewHolder.favImage.setVisibility(View.VISIBLE);
                    trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                    trtViewHolder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
                } else {
                    trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                    trtViewHolder.progressButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Finds the DownloadManager task whose ID matches the bound item and pauses it in
        // FileDownloader. It then removes the matching entry from "downloads", resets the status
        // to 0 and redraws. The first match ends both loops; with no matching task nothing is
        // paused or written.
        trtViewHolder.progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoItem> videoItemList = DownloadManager.getInstance(context).getTasks();
                for (int i = 0; i < videoItemList.size(); i++) {
                    // searchList is read again at click time through the captured position, so
                    // that position must still point at the same item.
                    if (videoItemList.get(i).getId().equals(((VideoItem) searchList.get(position)).getId())) {
                        FileDownloader.getImpl().pause(videoItemList.get(i).getDownloadId());
                        TinyDB db = new TinyDB(context);
                        ArrayList<Object> downList = db.getListObject("downloads", VideoItem.class);
                        for (int j = 0; j < downList.size(); j++) {
                            if (((VideoItem) downList.get(j)).getId().equals(((VideoItem) searchList.get(position)).getId())) {
                                downList.remove(j);
                                ((VideoItem) searchList.get(position)).setDownloadStatus(0);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        db.putListObject("downloads", downList);
                        break;
                    }
                }
            }
        });
    }


    public static class VideoViewHolder extends RecyclerView.ViewHolder{
        TextView text;
        LinearLayout card;
        VideoViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.video_text);
            card = itemView.findViewById(R.id.card);
        }
    }

    public static class VideoDetailViewHolder extends RecyclerView.ViewHolder{
        CardView cv;
        ImageView image, favImage;
        ImageButton playImage, moreBtn;
        TextView text;
        RelativeLayout progressButton;
        VideoDetailViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.video_detail_cv);
            image = itemView.findViewById(R.id.video_detail_big_image);
            favImage = itemView.findViewById(R.id.video_detail_fav_image);
            playImage = itemView.findViewById(R.id.video_detail_play_btn);
            moreBtn = itemView.findViewById(R.id.video_detail_more_btn);
            text = itemView.findViewById(R.id.video_detail_text);
            progressButton = itemView.findViewById(R.id.video_detail_down_image);
        }
    }

    /**
     * IDs are plain adapter positions, so an item's ID changes when items shift.
     */
    @Override
    public long getItemId(int position){
        return position;
    }


    /**
     * Rebuilds actionList in place before showing it. The last slot gets the favorite label that
     * fits the current state. The download label is then dropped if the URL is null or empty or
     * the status is non-zero, and added at index 0 if it is missing and the status is 0. Example:
     * one label, a favorite item with a non-empty URL and status 0 gives [download label,
     * remove-favorite label].
     */
    private void showPopUp(final View v, final VideoItem item, final int itemPos) {
        View clickedView = v.findViewById(R.id.action_container);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this.context);

        if(item.isFavorite()){
            if(actionList.size() == 2)
                actionList.set(1, "FAVORİLERİMDEN SİL");
            else
                actionList.set(0, "FAVORİLERİMDEN SİL");
        }
        else{
            if(actionList.size() == 2)
                actionList.set(1, "FAVORİLERİME EKLE");
            else
                actionList.set(0, "FAVORİLERİME EKLE");
        }

        if(item.getUrl() == null){
            if(actionList.size() == 2)
                actionList.remove(0);
        }
        else{
            if(item.getUrl().equals("")){
                if(actionList.size() == 2)
                    actionList.remove(0);
            }
            else{
                if(actionList.size() == 2 && item.getDownloadStatus()!=0)
                    actionList.remove(0);
                else if(actionList.size() == 1 && item.getDownloadStatus()==0)
                    actionList.add(0, "CİHAZIMA İNDİR");
            }
        }

        // The popup adapter gets the shared actionList itself, so the label picked below is read
        // from the same list.
        listPopupWindow.setAdapter(new PopupListAdapter(actionList, this.context));
        listPopupWindow.setAnchorView(clickedView);
        // Modal, so touches outside dismiss the popup rather than reaching the views behind it.
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {

                // The choice is matched by label text rather than index, because the list's length
                // and order change with item state.
                listPopupWindow.dismiss();

                if(actionList.get(position).equals("FAVORİLERİME EKLE")){
                    // Adding takes place only when SharedPreferencesTRT.getAddOption is true;
                    // otherwise a snackbar with yellow text appears on the card view.
                    if(SharedPreferencesTRT.getAddOption((Activity) context)) {
                        TinyDB db = new TinyDB(context);
                        ArrayList<Object> tvFavorites = db.getListObject("favorites", VideoItem.class);

                        // Any stored copy with this ID is removed before inserting at index 0.
                        // Favorites stay newest-first with one entry per ID, and the same item is
                        // also stored under "fav_thumb".
                        for(int i=0; i<tvFavorites.size(); i++) {
                            if (((VideoItem) tvFavorites.get(i)).getId().equals(item.getId())) {
                                tvFavorites.remove(i);
                                break;
                            }
                        }
                        tvFavorites.add(0, item);
                        db.putListObject("favorites",tvFavorites);
                        ((VideoItem)searchList.get(itemPos)).setIsFavorite(true);
                        notifyDataSetChanged();
                        db.putObject("fav_thumb", item);
                    }
                    else{
                        Snackbar snack = Snackbar.make(v, "Ayarlardan Listeye Eklemeyi Aktif Ediniz", Snackbar.LENGTH_LONG);
                        TextView textView = snack.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snack.show();
                    }
                }
                else if(actionList.get(position).equals("FAVORİLERİMDEN SİL")){
                    // Removes the first stored favorite with this ID; if none matches, the list is
                    // written back unchanged and the flag is still cleared.
                    TinyDB db = new TinyDB(context);
                    ArrayList<Object> tvFavorites = db.getListObject("favorites", VideoItem.class);
                    for(int i=0; i<tvFavorites.size(); i++) {
                        if (((VideoItem) tvFavorites.get(i)).getId().equals(item.getId())) {
                            tvFavorites.remove(i);
                            break;
                        }
                    }
                    db.putListObject("favorites",tvFavorites);
                    ((VideoItem)searchList.get(itemPos)).setIsFavorite(false);
                    notifyDataSetChanged();
                }
                else if(actionList.get(position).equals("CİHAZIMA İNDİR")){
                    // With no internet, only a snackbar is shown. With the Wi-Fi-only setting on,
                    // CheckInternet.isWifiConnected must also pass. Otherwise the snackbar
                    // offers a settings action.
                    if(CheckInternet.isInternetAvailable(context)){
                        if(SharedPreferencesTRT.getWifiOption((Activity) context)){ // Only WIFI option is active
                            if(CheckInternet.isWifiConnected(context)){
                                // From Marshmallow on, a missing WRITE_EXTERNAL_STORAGE grant
                                // sends a "REQUEST_PERMISSION" broadcast and leaves the stored
                                // flag as it is. Otherwise the flag is saved as true. The download
                                // below then depends only on the flag read back from
                                // getPermissionRequest.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        Intent permissionIntent = new Intent("REQUEST_PERMISSION");
                                        context.sendBroadcast(permissionIntent);
                                    } else {
                                        SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                                    }
                                } else {
                                    SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                                }
                                if(SharedPreferencesTRT.getPermissionRequest((Activity)context)){
                                    // Only "success" changes state: index 0, the download label,
                                    // is removed, the status is set to 1 and the list redraws.
                                    // "out_of_bounds", "same_id", "connection_error" and any other
                                    // result leave everything unchanged.
                                    String status = DownloadManager.getInstance(context).addDownloadItem((VideoItem)searchList.get(itemPos));
                                    if(status.equals("success"))
                                    {
                                        actionList.remove(0);
                                        ((VideoItem)searchList.get(itemPos)).setDownloadStatus(1);
                                        notifyDataSetChanged();
                                    }
                                    else if (status.equals("out_of_bounds"))
                                    {
                                    }
                                    else if (status.equals("same_id"))
                                    {
                                    }
                                    else if (status.equals("connection_error"))
                                    {
                                    }
                                }
                            }
                            else{
                                // This snackbar is attached to the activity's content view. Its
                                // action forwards to callback when one is set.
                                Snackbar snack = Snackbar.make(((Activity)context).findViewById(android.R.id.content), "Ayarlardan Sadece WIFI Sçeneğini Kapatınız", Snackbar.LENGTH_LONG).setAction("AYARLARI DEĞİŞTİR",
                                     new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if(callback != null)
                                            callback.settingsButtonPressed();

                                    }
                                });
                                snack.setActionTextColor(Color.WHITE);
                                TextView textView = snack.getView().findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snack.show();
                            }
                        }
                        else{
                            // Without the Wi-Fi-only option, the same permission and download
                            // steps run with no Wi-Fi check.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Intent permissionIntent = new Intent("REQUEST_PERMISSION");
                                    context.sendBroadcast(permissionIntent);
                                } else {
                                    SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                                }
                            } else {
                                SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                            }
                            if(SharedPreferencesTRT.getPermissionRequest((Activity)context)){
                                String status = DownloadManager.getInstance(context).addDownloadItem((VideoItem)searchList.get(itemPos));
                                if(status.equals("success"))
                                {
                                    actionList.remove(0);
                                    ((VideoItem)searchList.get(itemPos)).setDownloadStatus(1);
                                    notifyDataSetChanged();
                                }
                                else if (status.equals("out_of_bounds"))
                                {
                                }
                                else if (status.equals("same_id"))
                                {
                                }
                                else if (status.equals("connection_error"))
                                {
                                }
                            }
                        }
                    }
                    else{
                        //no internet connection
                        Snackbar snack = Snackbar.make(((Activity)context).findViewById(android.R.id.content), "Lütfen İnternet Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        TextView textView = snack.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.YELLOW);
                        snack.show();
                    }
                }
            }
        });
        listPopupWindow.show();
    }

    public void setCallback(SearchListAdapterCallback callback){
        this.callback = callback;
    }

    /**
     * Reads "ID" and "status", with the status defaulting to 2 when absent. Only the first item
     * with that ID is updated before the redraw. A missing ID or an ID not in searchList changes
     * nothing.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ID = intent.getStringExtra("ID");
            int status = intent.getIntExtra("status", 2);
            if (ID != null) {
                for (int i = 0; i < searchList.size(); i++) {
                    if (((VideoItem) searchList.get(i)).getId().equals(ID)) {
                        ((VideoItem) searchList.get(i)).setDownloadStatus(status);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    };

}
