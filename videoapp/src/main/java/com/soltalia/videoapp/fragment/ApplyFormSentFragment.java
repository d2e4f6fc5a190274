/*
 * Shows the closing screen of a contest application and decides where the user goes next.
 * onCreateView reads the contest id from the arguments and looks the contest up in
 * ContestPreferences. It binds the views, sets the fonts and shows the contest logo, found by the
 * drawable name stored on the contest. The single button leaves the screen. It opens
 * VideoListActivity when ActivityStore holds a non-empty list. Otherwise it opens SplashActivity
 * when the internet is reachable, or just closes the activity when it is not.
 */
package com.soltalia.videoapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.SplashActivity;
import com.soltalia.videoapp.VideoListActivity;
import com.soltalia.videoapp.item.ContestListItem;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.ContestPreferences;

public class ApplyFormSentFragment extends Fragment {

    Button contest_apply_button_final;
    ContestListItem currentContest;
    String contestId;

    ImageView contest_logo_finish;
    TextView contest_text_apply_finish, contest_text_apply_finish2;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        final View view = inflater.inflate(R.layout.apply_form_sent_fragment, container, false);

        Bundle bundle = this.getArguments();
        // The caller must supply arguments with the key "contestId". This key differs from the
        // "id" key read by ContestApplicationFragment.
        contestId = bundle.getString("contestId");
        currentContest = ContestPreferences.getContest(contestId);

        // setWidgets must run first, because setFonts and setImages use the view fields it fills.
        setWidgets(view);
        setFonts();
        setImages(currentContest);

        contest_apply_button_final.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                ActivityStore activityStore =ActivityStore.getInstance(getActivity());

                // A null or empty list counts the same: both fall through to the splash-or-close
                // branch.
                if(activityStore.getListItemList()!=null && activityStore.getListItemList().size()>0){
                    intent = new Intent(getActivity(), VideoListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    getActivity().finish();
                }

                else{

                    // Without a connection the splash screen is not started, and the activity only
                    // finishes.
                    if (CheckInternet.isInternetAvailable(getActivity())) {
                        intent = new Intent(getActivity(), SplashActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }else{
                        getActivity().finish();
                    }

                }
            }
        });

        return view;
    }

    public void setWidgets(View view) {
        contest_apply_button_final = view.findViewById(R.id.contest_apply_button_final);
        contest_logo_finish = view.findViewById(R.id.contest_logo_finish_image);
        contest_text_apply_finish =view.findViewById(R.id.contest_text_apply_finish);
        contest_text_apply_finish2 =view.findViewById(R.id.contest_text_apply_finish2);
    }

    public void setFonts() {
        Typeface cc = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic.otf");
        Typeface ccbold = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic-Bold.otf");
        contest_apply_button_final.setTypeface(ccbold);
        contest_text_apply_finish.setTypeface(cc);
        contest_text_apply_finish2.setTypeface(cc);
    }

    public void setImages(ContestListItem currentContest) {
        // The stored name is a bare drawable name. For example, "logo" is looked up as
        // "drawable/logo" in the app's own package.
        String imageName= currentContest.getImageName();
        contest_logo_finish.setImageResource(getImageId(getActivity(), imageName));
    }

    /**
     * Resources.getIdentifier returns 0 when no drawable has that name.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
}
