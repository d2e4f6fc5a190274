/*
 * Shows a program list in one frame and, when the list adapter reports a click, swaps in an
 * application form for the chosen program id. The list fragment is added once, with no back-stack
 * entry. Each form is pushed on the back stack, so popping it brings the list back. The header
 * text and the back container's click handler follow that stack. onButtonClicked sets the form's
 * header and pop handler; popping to zero entries, from either the on-screen button or the system
 * back key, restores the list header and handler.
 */
package com.soltalia.videoapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltalia.videoapp.adapter.SelectProgramListAdapter;
import com.soltalia.videoapp.fragment.ContestApplicationFragment;
import com.soltalia.videoapp.fragment.SelectProgramFragment;
import com.soltalia.videoapp.utility.ActivityStore;
import com.soltalia.videoapp.utility.CheckInternet;
import com.soltalia.videoapp.utility.IBackButtonVisibilty;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

public class SelectProgramActivity extends AppCompatActivity implements SelectProgramListAdapter.IRequestClickListener, IBackButtonVisibilty {
    LinearLayout backButton;
    TextView backText, mainHeaderText;
    RelativeLayout select_program_background;
    SelectProgramFragment menu;
    /**
     * The fragment found in the main frame the last time the form-level back handler ran; only
     * that handler writes it.
     */
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_program_menu);

        defineWidgets();
        setFonts();
        setBackButton();

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null)
            setSelectProgramFragment();

        // The system back key can also pop the form; the list's header and handler come back
        // with it.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    setBackButton();
                    mainHeaderText.setText("PROGRAMINI SEÇ");
                }
            }
        });
    }

    /**
     * Adds, rather than replaces, because it only runs on a fresh start when the frame is empty;
     * with no back-stack entry the list stays underneath every form and a pop can never remove it.
     */
    public void setSelectProgramFragment() {

        SelectProgramFragment selectProgramFragment = new SelectProgramFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.select_program_main_frame, selectProgramFragment);
        fragmentTransaction.commit();
    }

    public void defineWidgets() {

        backText            = findViewById(R.id.select_program_menu_back_text);
        mainHeaderText      = findViewById(R.id.select_program_menu_main_header);

        select_program_background     = findViewById(R.id.select_program_background);

        backButton = findViewById(R.id.select_program_menu_back_container);

    }

    /**
     * Interface callback that hides the back container with GONE, so it also gives up its layout
     * space; no method in this class makes it visible again.
     */
    @Override
    public void setBackButtonInvisible() {
        backButton.setVisibility(View.GONE);
    }

    public void setFonts(){
        Typeface plakFont = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic.otf");
        Typeface plakFontBold = Typeface.createFromAsset(getAssets(), "fonts/ClassicComic-Bold.otf");

        backText.setTypeface(plakFont);
        mainHeaderText.setTypeface(plakFontBold);
    }

    /**
     * Installs the list-level handler on the back container, replacing whatever handler was there.
     * onCreate, the back-stack listener and the form's handler all call it, so the list header and
     * this handler always come back together.
     */
    public void setBackButton() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When getListOption is true, back just finishes. Otherwise it goes to
                // VideoListActivity if ActivityStore holds list items, then to SplashActivity if
                // there is a connection, and finishes in any case.
                if (!SharedPreferencesTRT.getListOption(SelectProgramActivity.this)) {
                    ActivityStore activityStore = ActivityStore.getInstance(getApplicationContext());

                    // IF COMES FROM VIDEOLIST ACTIVITY
                    if (activityStore.getListItemList() != null && activityStore.getListItemList().size() > 0) {
                        Intent intent = new Intent(getApplicationContext(), VideoListActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    } else if (CheckInternet.isInternetAvailable(getApplicationContext())) {
                        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });


    }

    /**
     * Replaces the back container's handler with one that pops the form; onButtonClicked installs
     * it each time a form is pushed.
     */
    public void setBackButtonForSecondFragment() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The check runs before the pop is requested, so the frame still holds the form
                // and the list handler and header can be restored in the same click.
                currentFragment = getCurrentFragment();
                if (currentFragment instanceof ContestApplicationFragment) {
                    setBackButton();
                    mainHeaderText.setText("PROGRAMINI SEÇ");
                }

                // Pops even when the frame holds something other than the form; with an empty back
                // stack this does nothing.
                getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Whatever fragment currently occupies the main frame: the list, the form, or null before the
     * first commit.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.select_program_main_frame);
    }

    /**
     * Adapter callback: wraps the program id in the form's arguments, replaces the list with the
     * form, then switches the header and back handler to the form state.
     */
    @Override
    public void onButtonClicked(String selectProgramId) {

        Bundle bundle = new Bundle();
        bundle.putString("id",selectProgramId);
        Fragment applicationFragment = new ContestApplicationFragment();
        applicationFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes the list from the frame, and addToBackStack(null) records that step so a
        // later pop re-adds the list.
        fragmentManager.beginTransaction().replace(R.id.select_program_main_frame, applicationFragment).addToBackStack(null).commit();

        mainHeaderText.setText("Başvuru Formu");

        // SET THE BACK BUTTON
        setBackButtonForSecondFragment();

    }

}
