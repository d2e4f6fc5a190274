package com.soltalia.videoapp.clicklistener;

import android.content.Context;

/**
 * The single-tap listener of VideoRecyclerItemClickListener, for the game list.
 */
public class GameRecyclerItemClickListener extends VideoRecyclerItemClickListener {

    public GameRecyclerItemClickListener(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
