/*
 * Shows a list of VideoItem cards for either a favorites list or a downloads list, and handles the
 * actions taken on each card. The constructor registers downloadReceiver on the context for
 * "DOWNLOAD_MANAGER" broadcasts, which update a row's download status and refresh the list.
 * Tapping a card's image adds the item to the stored "history" list and starts WatchVideoActivity.
 * The progress button pauses a running download and removes the item from the stored "downloads"
 * list. The more button opens a popup whose labels are edited in place in actionList and whose
 * choices change the stored "favorites" list or start a download. tvShows, actionList and the
 * TinyDB keys are shared by all these paths, and most changes end with notifyDataSetChanged.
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
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds tvShows rows to history_card_view cards. LIST_TYPE decides which rows are dropped when an
 * item stops being a favorite or loses its download.
 */
public class MyFavoriteDetailListAdapter extends RecyclerView.Adapter<MyFavoriteDetailListAdapter.MyFavDetailViewHolder>{

    /**
     * Set once in the constructor. Type 0 removes a row when it is unfavorited, and type 1 removes
     * a row when its download is cancelled. Both values add the same "type" extra to the watch
     * intent.
     */
    private int LIST_TYPE; // 0 -> Favorite, 1 -> Download
    /**
     * Limit on the stored "history" list. When the list holds exactly 30 entries, the oldest entry
     * at index 0 is removed before the tapped item is added.
     */
    private static final int MAX_HISTORY_DB_COUNT = 30;

    /**
     * May be null. Every call site checks it before calling.
     */
    private MyFavoriteDetailListAdapterCallback callback;

    /**
     * Both faces are loaded once from assets in the constructor. onBindViewHolder applies only tf,
     * to the card titles.
     */
    Typeface tf, tf_bold;
    TextView countText;

    String header;

    /**
     * The id is the adapter position, so the ids of the rows after a removed row shift down by
     * one.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Matches the broadcast's "ID" extra against the ids in tvShows and updates only the first
     * matching row. Broadcasts with no ID, or an ID not in the list, are ignored.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id = intent.getStringExtra("ID");
            // When the extra is missing, the status defaults to 2, which makes onBindViewHolder
            // show the download icon.
            int status = intent.getIntExtra("status", 2);

            if (id != null){
                for (int i=0; i<tvShows.size(); i++){
                    if (tvShows.get(i).getId().equals(id)){
                        // downloadCompleted fires for any matching broadcast, whatever its status
                        // value. It fires before the row's status changes.
                        if (callback != null)
                            callback.downloadCompleted();

                        tvShows.get(i).setDownloadStatus(status);
                        notifyDataSetChanged();
                        // Returns after the first match, so a duplicate id later in tvShows is not
                        // updated.
                        return;
                    }
                }
            }
        }
    };

    // Provide a suitable constructor (depends on the kind of dataset)
    public MyFavoriteDetailListAdapter(ArrayList<String> actList, ArrayList<VideoItem> items, Context cont, int type, TextView countTxt, String header) {
        // Keeps a reference to the caller's list, not a copy, so the edits made by showPopUp are
        // visible to the caller and to later popups.
        this.actionList = actList; //popup menu list
        this.tvShows = items;
        this.context = cont;
        this.countText = countTxt;
        this.header = header;
        LIST_TYPE = type;

        // Both font files must exist under assets/fonts. createFromAsset fails if they are
        // missing.
        tf = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic.otf");
        tf_bold = Typeface.createFromAsset(context.getAssets(), "fonts/ClassicComic-Bold.otf");
        TinyDB tinyDB = new TinyDB(context );
        videos = tinyDB.getListObject("favorites", VideoItem.class);

        //register receiver for download manager
        context.registerReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_MANAGER"));

        if (picasso != null){
            Picasso.setSingletonInstance(picasso);
        }
    }

    /**
     * Notifications to the hosting screen. downloadDeleted follows the removal of a row from a
     * download list. downloadCompleted follows a matching download broadcast.
     * settingsButtonPressed comes from the wifi-only snackbar's action.
     */
    public interface MyFavoriteDetailListAdapterCallback {
        void downloadDeleted();
        void downloadCompleted();
        void settingsButtonPressed();
    }

    public void setCallback(MyFavoriteDetailListAdapterCallback callback) {
        this.callback = callback;
    }


    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class MyFavDetailViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView image, favImage;
        ImageButton playImage, moreBtn;
        TextView text;
        RelativeLayout progressButton;


        /**
         * Looks up the child views by id once per holder, so binding does not search the view tree
         * again.
         */
        MyFavDetailViewHolder(final View view) {
            super(view);
            cv = view.findViewById(R.id.history_cv);
            image = view.findViewById(R.id.history_big_image);
            favImage = view.findViewById(R.id.history_fav_image);
            playImage = view.findViewById(R.id.history_play_btn);
            moreBtn = view.findViewById(R.id.history_more_btn);
            text = view.findViewById(R.id.history_text);
            progressButton = view.findViewById(R.id.history_down_image);

        }

    }


    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public MyFavDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself.
        View cv = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_card_view, parent, false);
        return new MyFavDetailViewHolder(cv);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyFavDetailViewHolder trtViewHolder, final int position) {

        // Both branches make the card background invisible. Below Lollipop this is done by setting
        // the background alpha to zero, otherwise by setting a transparent color.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            trtViewHolder.cv.getBackground().setAlpha(0);
        }else{
            trtViewHolder.cv.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }

        // An empty cover string shows the placeholder drawable. Any other value is loaded by
        // Picasso, rounded, and resized to 750x360.
        if (tvShows.get(position).getCover().equalsIgnoreCase("")){
            trtViewHolder.image.setImageResource(R.drawable.placeholder);
        }else{
            Picasso
                    .with(context)
                    .load(tvShows.get(position).getCover())
                    .transform(new RoundedTransformation(10, 0))
                    .resize(750, 360)
                    .into(trtViewHolder.image);
        }

        // The favorite flag and the download status pick the icon. Status 2 shows the download
        // icon in both branches. A status other than 0 or 2 (1 while downloading) hides favImage
        // and shows the progress button. Status 0 shows the favorite icon only for a favorite.
        // Example: a non-favorite with status 0 shows neither view.
        if (tvShows.get(position).isFavorite()){
            if (tvShows.get(position).getDownloadStatus() == 0){
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.fav_selected_icon);
            }else if (tvShows.get(position).getDownloadStatus() == 2){
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
            }else{
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.VISIBLE);
            }
        }else{
            if (tvShows.get(position).getDownloadStatus() == 0){
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
            }else if (tvShows.get(position).getDownloadStatus() == 2){
                trtViewHolder.favImage.setVisibility(View.VISIBLE);
                trtViewHolder.progressButton.setVisibility(View.INVISIBLE);
                trtViewHolder.favImage.setBackgroundResource(R.drawable.download_bg_icon);
            }else{
                trtViewHolder.favImage.setVisibility(View.INVISIBLE);
                trtViewHolder.progressButton.setVisibility(View.VISIBLE);
            }
        }

        // The caption is shown in the regular face tf.
        String title = tvShows.get(position).getCaption();
        trtViewHolder.text.setText(title);
        trtViewHolder.text.setTypeface(tf);

        // The listeners capture the position from this bind. Each change this adapter makes to
        // tvShows is followed by notifyDataSetChanged, which rebinds the rows with fresh
        // positions.
        trtViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(trtViewHolder.itemView, tvShows.get(position), position);
            }
        });

        // Records the item in the stored history first, then opens the player with the whole list.
        trtViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TinyDB tinyDB = new TinyDB(context);
                ArrayList<Object> videos = tinyDB.getListObject("history", VideoItem.class );
                // Example: 30 stored entries drop to 29 here, then the tapped item is appended, so
                // the list returns to 30.
                if (videos.size() == MAX_HISTORY_DB_COUNT) {
                    videos.remove(0);
                }

                // Removes an earlier history entry with the same id, so the append below moves the
                // item to the end as the newest entry.
                for (int i=0; i<videos.size(); i++) {
                    VideoItem item = (VideoItem)videos.get(i);
                    if (item.getId().equals(tvShows.get(position).getId())) {
                        videos.remove(i);
                    }
                }
                videos.add(tvShows.get(position));
                tinyDB.putListObject("history", videos);

                // Serializes the entire tvShows list, not just one item. With the "position"
                // extra, this tells the receiving activity where the tapped item sits in the list.
                Gson gson = new Gson();
                String json = gson.toJson(tvShows);

                Intent resultIntent = new Intent(context, WatchVideoActivity.class);
                // The "path" extra is added only when the item has a path.
                if (tvShows.get(position).getPath() != null){
                    resultIntent.putExtra("path", tvShows.get(position).getPath());
                }
                resultIntent.putExtra("id", tvShows.get(position).getId());
                resultIntent.putExtra("tvShows", json);
                resultIntent.putExtra("position", position);

                // Both list types send "FavoritesDownloads". Any other LIST_TYPE value sends no
                // "type" extra.
                if (LIST_TYPE == 1 || LIST_TYPE == 0){
                    resultIntent.putExtra("type", "FavoritesDownloads");
                }

                // Flags the last row of the list with "isEndVideo".
                if (position == tvShows.size()-1 ) {
                    resultIntent.putExtra("isEndVideo", true);
                }

                // The context must be an Activity, because it is cast to one to start
                // WatchVideoActivity for a result with request code 1.
                resultIntent.putExtra("caption", tvShows.get(position).getCaption());

                ((Activity)context).startActivityForResult(resultIntent, 1);

            }
        });

        // Looks for a DownloadManager task with this row's id. If one exists, it pauses that task
        // through FileDownloader, drops the item from the stored "downloads" list and resets the
        // row's status to 0. If no task matches, nothing changes.
        trtViewHolder.progressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<VideoItem> downloadTasks = DownloadManager.getInstance(context).getTasks();

                for (int i=0; i<downloadTasks.size(); i++){
                    if (downloadTasks.get(i).getId().equals(tvShows.get(position).getId())){
                        FileDownloader.getImpl().pause(downloadTasks.get(i).getDownloadId());

                        TinyDB tinyDB = new TinyDB(context);
                        ArrayList<Object> downloads = tinyDB.getListObject("downloads", VideoItem.class);

                        // Removes only the first stored entry with this id. The list is written
                        // back even when no entry matched.
                        for (int j=0; j<downloads.size(); j++){
                            if (((VideoItem)downloads.get(j)).getId().equals(tvShows.get(position).getId())){
                                downloads.remove(j);
                                tvShows.get(position).setDownloadStatus(0);

                                // On a favorites list the row stays, and with status 0 it rebinds
                                // to the favorite icon.
                                if (LIST_TYPE == 1){ //if list is download type, remove
                                    tvShows.remove(position);

                                    if (callback != null){
                                        callback.downloadDeleted();
                                    }
                                }

                                notifyDataSetChanged();
                                break;
                            }
                        }

                        tinyDB.putListObject("downloads", downloads);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Does nothing but show a snackbar when SharedPreferencesTRT.getListOption is true. Otherwise
     * it edits actionList to fit this item and shows it as a popup anchored to the row. With two
     * labels, index 0 is the download label and index 1 is the favorite toggle. With one label,
     * index 0 is the toggle.
     */
    private void showPopUp(final View itemView, final VideoItem item, final int itemPos){
        if(!SharedPreferencesTRT.getListOption((Activity)context)){
        //Add fav option
        View v = itemView.findViewById(R.id.action_container);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);

        // If the item is a favorite, the option should be remove

        if (item.isFavorite()){
            // Sets the toggle to the remove-from-favorites label for a favorite and to the add
            // label otherwise. The toggle's index depends on whether the download label is
            // present.
            if(actionList.size()==2){
                actionList.set(1 ,"FAVORİLERİMDEN SİL");

            }else{
                actionList.set(0 ,"FAVORİLERİMDEN SİL");
            }

        }else{
            if(actionList.size()==2){
                actionList.set(1 ,"FAVORİLERİME EKLE");

            }else{
                actionList.set(0 ,"FAVORİLERİME EKLE");
            }
        }

            // A null or empty URL removes the download label if it is present. With a URL, a
            // non-zero status removes the label, and status 0 adds it back when it is missing.
            // Example: a two-label list for an item with status 2 becomes just the toggle.
            if (item.getUrl() == null){
                if(actionList.size()==2){
                    actionList.remove(0);
                }

            }else if (item.getUrl().equals("")){
                if(actionList.size()==2){
                    actionList.remove(0);
                }
            }else{
                if (actionList.size()==2 && item.getDownloadStatus() != 0){
                    actionList.remove(0);
                }else if (actionList.size()==1 && item.getDownloadStatus() == 0){
                    actionList.add(0, "CİHAZIMA İNDİR");
                }

            }

        // The popup adapter reads actionList, so the edits above decide the rows shown.
        PopupListAdapter popupListAdapter = new PopupListAdapter(actionList, context);
        listPopupWindow.setAdapter(popupListAdapter);

        // Anchors the popup to the row's action_container view.
        listPopupWindow.setAnchorView(v);


        // Add listener to each item
        listPopupWindow.setModal(true);
        // Choices are matched by label text, so these strings must equal the ones placed into
        // actionList above.
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                listPopupWindow.dismiss();
                if (actionList.get(i).equals("FAVORİLERİME EKLE")) {
                    // Adding is allowed only when getAddOption is true. Otherwise a yellow
                    // snackbar is shown.
                    if (SharedPreferencesTRT.getAddOption((Activity)context)) {
                        TinyDB tinyDB = new TinyDB(context);
                        ArrayList<Object> vidList = tinyDB.getListObject("favorites", VideoItem.class);

                        // Removes any stored entry with the same id, then inserts the item at
                        // index 0, so the item appears once and the newest favorite comes first.
                        for (int i2 = 0; i2 < vidList.size(); i2++) {
                            if (((VideoItem) vidList.get(i2)).getId().equals(item.getId())) {
                                vidList.remove(i2);
                                break;
                            }
                        }

                        vidList.add(0, item);
                        tinyDB.putListObject("favorites", vidList);

                        tvShows.get(itemPos).setIsFavorite(true);
                        notifyDataSetChanged();

                        // Also stores the added item by itself under "fav_thumb".
                        tinyDB.putObject("fav_thumb", item);
                    } else {
                        Snackbar snackbar = Snackbar.make(itemView, "Ayarlardan Listeye Eklemeyi Aktif Ediniz", Snackbar.LENGTH_LONG);
                        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                        snackbarText.setTextColor(Color.YELLOW);
                        snackbar.show();

                    }
                } else if (actionList.get(i).equals("FAVORİLERİMDEN SİL")) {
                    // Removes the first stored favorite with this id and writes the list back. The
                    // row is cleared, and it is removed from tvShows only on a favorites list.
                    TinyDB tinyDB = new TinyDB(context);
                    ArrayList<Object> vidList = tinyDB.getListObject("favorites", VideoItem.class);

                    for (int i2 = 0; i2 < vidList.size(); i2++) {
                        if (((VideoItem)vidList.get(i2)).getId().equals(item.getId())) {
                            vidList.remove(i2);
                            break;
                        }
                    }
                    tinyDB.putListObject("favorites", vidList);

                    tvShows.get(itemPos).setIsFavorite(false);
                    if (LIST_TYPE == 0){
                        tvShows.remove(itemPos);
                    }

                    notifyDataSetChanged();

                } else if (actionList.get(i).equals("CİHAZIMA İNDİR")) {
                    if (CheckInternet.isInternetAvailable(context)) {
                        // With the wifi-only setting on, isWifiConnected must also pass.
                        // Otherwise the snackbar's action calls settingsButtonPressed.
                        if (SharedPreferencesTRT.getWifiOption((Activity)context)) {
                            if (CheckInternet.isWifiConnected(context)) {

                                // On Android M and later, a missing WRITE_EXTERNAL_STORAGE grant
                                // sends a "REQUEST_PERMISSION" broadcast and does not save the
                                // flag. A granted permission, or an older release, saves the
                                // permission flag as true.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Check if we have write permission, else ask for permission
                                    int permissionCheck = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                        Intent downloadIntent = new Intent("REQUEST_PERMISSION");
                                        context.sendBroadcast(downloadIntent);

                                    } else {
                                        SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                                    }
                                } else {
                                    SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                                }


                                // The download starts only when the stored flag is true, and that
                                // flag may have been saved by an earlier call.
                                if (SharedPreferencesTRT.getPermissionRequest((Activity)context)) { //activity result waiting for permission
                                    String status = DownloadManager.getInstance(context).addDownloadItem(tvShows.get(itemPos));

                                    if (status.equals("success")) {
                                        // Index 0 holds the download label whenever that choice
                                        // was clicked, so this removes it. The row is then marked
                                        // as downloading with status 1, which shows the progress
                                        // button.
                                        actionList.remove(0);
                                        tvShows.get(itemPos).setDownloadStatus(1); //1 -> downloading
                                        notifyDataSetChanged();
                                    } else if (status.equals("out_of_bounds")) {
                                        // other statuses are ignored
                                    } else if (status.equals("same_id")) {
                                    } else if (status.equals("connection_error")) {
                                    }
                                }

                            } else {
                                Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Ayarlardan Sadece WIFI Seçeneğini Kapatınız", Snackbar.LENGTH_LONG).setAction("AYARLARI DEĞİŞTİR", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (callback != null)
                                            callback.settingsButtonPressed();
                                    }
                                });
                                // Keeps the action text white and the message text yellow, the
                                // same as the other snackbars here.
                                snackbar.setActionTextColor(Color.WHITE);
                                TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                                snackbarText.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }
                        } else {
                            // When the wifi-only setting is off, any connection passes. The
                            // permission and download steps are the same as in the wifi branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Check if we have write permission, else ask for permission
                                int permissionCheck = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                    Intent downloadIntent = new Intent("REQUEST_PERMISSION");
                                    context.sendBroadcast(downloadIntent);

                                } else {
                                    SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                                }
                            } else {
                                SharedPreferencesTRT.savePermissionRequest((Activity)context, true);
                            }


                            if (SharedPreferencesTRT.getPermissionRequest((Activity)context)) { //activity result waiting for permission
                                String status = DownloadManager.getInstance(context).addDownloadItem(tvShows.get(itemPos));

                                if (status.equals("success")) {
                                    actionList.remove(0);
                                    tvShows.get(itemPos).setDownloadStatus(1); //1 -> downloading
                                    notifyDataSetChanged();
                                } else if (status.equals("out_of_bounds")) {
                                    // other statuses are ignored
                                } else if (status.equals("same_id")) {
                                } else if (status.equals("connection_error")) {
                                }
                            }
                        }
                    } else { //No connection
                        // With no connection, only a yellow snackbar on the activity's content
                        // view is shown.
                        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), "Lütfen İnternet Ayarlarınızı Kontrol Ediniz", Snackbar.LENGTH_LONG);
                        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                        snackbarText.setTextColor(Color.YELLOW);
                        snackbar.show();
                    }
                }
            }
        });

        // The popup is shown only in the branch where getListOption is false.
        listPopupWindow.show();
        }else{
            // The card's row view is the snackbar's anchor here, not the activity content view.
            Snackbar snackbar = Snackbar.make(itemView, "Ayarlardan Güvenli Mod Seçeneğini Kapatınız", Snackbar.LENGTH_LONG);
            TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Tracks removals from tvShows, so rows removed in the handlers above disappear on the
        // next layout.
        return tvShows.size();
    }

    /**
     * The rows being shown. They are changed in place by the receiver, the removals and the status
     * updates, and the whole list is serialized into the watch intent.
     */
    ArrayList<VideoItem> tvShows;
    ArrayList<Object> videos;

    ArrayList<String> actionList;
    /**
     * Cast to Activity for the preferences, the snackbars and startActivityForResult, so the
     * adapter must be built with an Activity context.
     */
    Context context;
    Picasso picasso;
}
