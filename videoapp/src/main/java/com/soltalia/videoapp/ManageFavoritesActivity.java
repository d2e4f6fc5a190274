/*
 * Shows every stored favorite in a reorderable list and saves the result back to TinyDB. onCreate
 * reads the "favorites" key, flags each item as a favorite, and passes the list to both a
 * ManageDownloadsAdapter in mode 0 and the DynamicListView. The back button and onPause each
 * replace the whole "favorites" key with the adapter's current items. onBackPressed opens
 * ParentZoneActivity and finishes this screen.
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

public class ManageFavoritesActivity extends AppCompatActivity {

    public DynamicListView manageFavsList;
    public ManageDownloadsAdapter adapter;
    public LinearLayout backButton;
    public TextView headerText, backText, no_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_zone_favorites_layout);

        backButton = findViewById(R.id.parent_favourites_back_container);
        backText = findViewById(R.id.parent_favourites_back_text);
        headerText = findViewById(R.id.parent_favourites_main_header);
        no_data = findViewById(R.id.parent_favorites_no_data);



        // get the favorites list from TinyDB
        TinyDB db = new TinyDB(getApplicationContext());
        // Unlike the downloads screen, nothing is filtered out here: every stored favorite is
        // shown.
        ArrayList<Object> favoritesList = db.getListObject("favorites", VideoItem.class);
        ArrayList<VideoItem> tempList = new ArrayList<>();
        for(int i=0;i<favoritesList.size();i++)
        {
            ((VideoItem)favoritesList.get(i)).setIsFavorite(true);
            tempList.add(((VideoItem)favoritesList.get(i)));
        }

        if(tempList.size() == 0)
        {
            no_data.setVisibility(View.VISIBLE);
        }


        manageFavsList = findViewById(R.id.parent_favourites_list);
        // Mode 0 is passed here, while the downloads screen passes 1. The empty-state view goes to
        // the adapter as well.
        adapter = new ManageDownloadsAdapter(getApplicationContext(),tempList,0, no_data);
        manageFavsList.setVideoList(tempList);
        manageFavsList.setAdapter(adapter);
        manageFavsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TinyDB tdb = new TinyDB(getApplicationContext());
                ArrayList<Object> favsList = new ArrayList<>();
                for(int i=0;i<adapter.getCount();i++)
                {
                    favsList.add(adapter.getItem(i));
                }
                // The key is overwritten with only the adapter's items, in their current order.
                // For example, stored [A, B, C] ending as [C, A] in the adapter is written as [C,
                // A].
                tdb.putListObject("favorites", favsList);
                // onPause runs while finishing and writes the same adapter contents again.
                onBackPressed();
            }
        });

        setTabStyles();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TinyDB tdb = new TinyDB(getApplicationContext());
        // Saving on pause keeps the adapter's order and contents even when the screen is left
        // without the back button.
        ArrayList<Object> favsList = new ArrayList<>();
        for(int i=0;i<adapter.getCount();i++)
        {
            favsList.add(adapter.getItem(i));
        }
        tdb.putListObject("favorites", favsList);
    }

    @Override
    public void onBackPressed() {
        // Start the ParentZoneActivity
        Intent intent = new Intent(getApplicationContext(), ParentZoneActivity.class);
        // ParentZoneActivity is started explicitly, and this screen is then finished.
        startActivity(intent);
        finish();

    }// END of onBackPressed

    public void setTabStyles()
    {
        // Both typefaces are loaded from assets each time this method runs.
        Typeface light = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface bold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        headerText.setTypeface(bold);
        backText.setTypeface(light);
        no_data.setTypeface(light);
    }
}
