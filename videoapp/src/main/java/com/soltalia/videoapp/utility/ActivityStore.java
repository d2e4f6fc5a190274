/*
 * Keeps in-memory lists of programs, list entries and games for the whole process through one
 * lazily created instance bound to the application context. Setters store the passed list itself,
 * so later changes by the caller show through the getters. deleteStore empties the lists in place.
 */
package com.soltalia.videoapp.utility;

import android.content.Context;

import com.soltalia.videoapp.item.GameItem;
import com.soltalia.videoapp.item.ListItem;
import com.soltalia.videoapp.item.ProgramItem;

import java.util.ArrayList;

public class ActivityStore {
    private Context mContext;
    private static ActivityStore sActivityStore;

    private ArrayList<ProgramItem> programItemList;
    private ArrayList<ListItem> listItemList;
    private ArrayList<GameItem> gameItemList;

    private ActivityStore(Context context) {
        mContext = context;
    }

    public static ActivityStore getInstance(Context context) {

        if (sActivityStore == null) {
            // Using the application context keeps the singleton from holding on to an Activity.
            sActivityStore = new ActivityStore(context.getApplicationContext());
        }

        return sActivityStore;
    }

    /**
     * Clears contents but keeps the list objects, so after this the getters return empty lists, or
     * null for any list never set.
     */
    public void deleteStore() {

        if (programItemList != null)
            programItemList.clear();

        if (listItemList != null)
            listItemList.clear();

        if (gameItemList != null)
            gameItemList.clear();
    }

    public ArrayList<ProgramItem> getProgramItemList() {
        return programItemList;
    }

    public void setProgramItemList(ArrayList<ProgramItem> programItems) {
        programItemList = programItems;
    }

    public ArrayList<ListItem> getListItemList() {
        return listItemList;
    }

    /**
     * Three fixed entries are inserted at the front of the passed list, which is changed in place:
     * [A, B] becomes [FAVORITES, DOWNLOADS, CLIPUPS, A, B], and null yields only the three.
     */
    public void setListItemList(ArrayList<ListItem> listItems) {

        if (listItems == null) {

            listItems = new ArrayList<>();
        }

        listItems.add(0, new ListItem("0", "FAVORITES", "", ""));
        listItems.add(1, new ListItem("0", "DOWNLOADS", "", ""));
        listItems.add(2, new ListItem("0", "CLIPUPS", "", ""));
        listItemList = listItems;
    }

    public ArrayList<GameItem> getGameItemList() {
        return gameItemList;
    }

    public void setGameItemList(ArrayList<GameItem> gameItems) {
        gameItemList = gameItems;
    }

}
