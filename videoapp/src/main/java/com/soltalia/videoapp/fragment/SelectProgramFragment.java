/*
 * Shows the list of contests to choose from in a RecyclerView. It uses a horizontally scrolling
 * staggered grid whose span count and data source both depend on the device's smallest screen
 * width. Narrow devices get one span and the phone list; wider ones get two spans and the full
 * list. Both lists come from static fields on ContestPreferences, and SelectProgramListAdapter
 * renders the items.
 */
package com.soltalia.videoapp.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.adapter.SelectProgramListAdapter;
import com.soltalia.videoapp.item.ContestListItem;
import com.soltalia.videoapp.utility.ContestPreferences;

import java.util.List;

public class SelectProgramFragment extends Fragment {

    SelectProgramListAdapter adp;
    RecyclerView rv;
    RecyclerView.LayoutManager layoutManager;

    List<ContestListItem> contestList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.select_program_fragment, container, false);

        Configuration configuration = getActivity().getResources().getConfiguration();
        int gridSpanCount;
        // Example: a 411dp phone is below 600 and gets one span, while a 720dp tablet gets two.
        // With a HORIZONTAL layout the spans are rows.
        if (configuration.smallestScreenWidthDp < 600)
            gridSpanCount = 1;
        else
            gridSpanCount = 2;

        rv = view.findViewById(R.id.select_program_list);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(gridSpanCount, StaggeredGridLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setNestedScrollingEnabled(false);

        // The same 600dp threshold chooses the data, so the span count and the list always change
        // together.
        if (configuration.smallestScreenWidthDp < 600) {
            contestList = ContestPreferences.contestListPhone;
        } else {
            contestList = ContestPreferences.contestList;
        }

        // The adapter receives the static list from ContestPreferences as the data to show.
        adp = new SelectProgramListAdapter(getActivity(), contestList);
        rv.setAdapter(adp);

        return view;
    }
}
