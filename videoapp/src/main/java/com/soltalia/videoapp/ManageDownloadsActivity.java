/*
 * Shows the stored downloads that have status 2 in a reorderable list and writes the user's
 * changes back to TinyDB. onCreate reads the "downloads" key, keeps only status-2 items, and hands
 * that list to both the ManageDownloadsAdapter and the DynamicListView. Both the back button and
 * onPause rebuild the stored list the same way: the adapter's items come first, in the adapter's
 * order, followed by every stored item whose status is not 2. onBackPressed always opens
 * ParentZoneActivity and then finishes this screen.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltalia.videoapp.adapter.ManageDownloadsAdapter;
import com.soltalia.videoapp.dragdrop.DynamicListView;
import com.soltalia.videoapp.item.VideoItem;
import com.soltalia.videoapp.utility.TinyDB;

import java.util.ArrayList;

public class ManageDownloadsActivity extends AppCompatActivity {

    public DynamicListView manageDownloadsList;
    public ManageDownloadsAdapter adapter;
    public LinearLayout backButton;
    public TextView headerText, backText, no_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_zone_downloads_layout);


        backButton = findViewById(R.id.parent_downloads_back_container);
        backText = findViewById(R.id.parent_downloads_back_text);
        headerText = findViewById(R.id.parent_downloads_main_header);
        no_data = findViewById(R.id.parent_downloads_no_data);



        // Getting downloads list from TinyDB
        ArrayList<VideoItem> tempList = new ArrayList<>();
        TinyDB db = new TinyDB(getApplicationContext());
        // The key holds items of every download status, deserialized as VideoItem, so each entry
        // is cast before its status is read.
        ArrayList<Object> downloadsList = db.getListObject("downloads", VideoItem.class);

        // Filter the list to get only media with downloaded status
        for(int i=0;i<downloadsList.size();i++)
        {
            if(((VideoItem)downloadsList.get(i)).getDownloadStatus() == 2)
            {
                ((VideoItem)downloadsList.get(i)).setIsFavorite(true);
                tempList.add(((VideoItem)downloadsList.get(i)));
            }
        }

        // If there is no data, show respective text to the user
        if(tempList.size() == 0)
        {
            no_data.setVisibility(View.VISIBLE);
        }




        manageDownloadsList = findViewById(R.id.parent_downloads_list);
        // Mode 1 is passed here, while ManageFavoritesActivity passes 0. The adapter also receives
        // the no_data view.
        adapter = new ManageDownloadsAdapter(getApplicationContext(),tempList,1, no_data);
        // The DynamicListView is handed the same list reference that the adapter gets.
        manageDownloadsList.setVideoList(tempList);
        manageDownloadsList.setAdapter(adapter);
        manageDownloadsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TinyDB tdb = new TinyDB(getApplicationContext());
                ArrayList<Object> downloadsList = new ArrayList<>();
                // The store is re-read so that entries not shown on this screen, those with a
                // status other than 2, survive the save.
                ArrayList<Object> tempDownloadsList = tdb.getListObject("downloads", VideoItem.class);
                // The adapter's current contents are added first, so their on-screen order becomes
                // the stored order.
                for(int i=0;i<adapter.getCount();i++)
                {
                    downloadsList.add(adapter.getItem(i));
                }
                for(int i=0;i<tempDownloadsList.size();i++)
                {
                    if(((VideoItem)tempDownloadsList.get(i)).getDownloadStatus()!=2)
                    {
                        downloadsList.add(tempDownloadsList.get(i));
                    }
                }
                // For example, stored [A(2), B(0), C(2)] shown as [A, C] and dragged to [C, A] is
                // written as [C, A, B]. If the adapter ends with only C, then [C, B] is written
                // and A is dropped.
                tdb.putListObject("downloads", downloadsList);
                // Finishing triggers onPause, which repeats this merge. Because it re-reads the
                // list just written, it stores the same result.
                onBackPressed();
            }
        });

        setTabStyles();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is the same merge as the back button, so leaving by any route keeps the adapter's
        // order and any items it no longer holds.
        TinyDB tdb = new TinyDB(getApplicationContext());
        ArrayList<Object> downloadsList = new ArrayList<>();
        ArrayList<Object> tempDownloadsList = tdb.getListObject("downloads", VideoItem.class);
        for(int i=0;i<adapter.getCount();i++)
        {
            downloadsList.add(adapter.getItem(i));
        }
        for(int i=0;i<tempDownloadsList.size();i++)
        {
            if(((VideoItem)tempDownloadsList.get(i)).getDownloadStatus()!=2)
            {
                downloadsList.add(tempDownloadsList.get(i));
            }
        }
        tdb.putListObject("downloads", downloadsList);
    }

    @Override
    public void onBackPressed() {
        // Start the ParentZoneActivity
        Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
        // The parent screen is started explicitly instead of returning through the back stack, and
        // this activity is then finished.
        startActivity(intent);
        finish();

    }// END of onBackPressed

    public void setTabStyles()
    {
        // Both typefaces are loaded from the app's assets on each call.
        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        headerText.setTypeface(bold);
        backText.setTypeface(light);
        no_data.setTypeface(light);
    }
}
