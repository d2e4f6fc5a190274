/*
 * Second page of the three-page contest form. It takes the ContestForm passed in under "form" and
 * shows the logo of the contest named by the form's contestId. It collects three text fields. When
 * all three are non-empty it records them with setType2Page2 and passes the same form to
 * ContestApplyTypeTwoPageThreeFragment, replacing the main frame and adding a back-stack entry.
 * Together with the first and third pages it forms a chain in which each page adds its fields to
 * one form object.
 */
package com.soltalia.videoapp.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ContestForm;
import com.soltalia.videoapp.item.ContestListItem;
import com.soltalia.videoapp.utility.ContestPreferences;

public class ContestApplyTypeTwoPageTwoFragment extends Fragment {

    /**
     * Holds the form received from page one after onCreateView runs, and carries the earlier
     * pages' values along with this page's.
     */
    public ContestForm myForm = new ContestForm();
    TextView contest_type2_frag2_textView1, contest_type2_frag2_textView2, contest_type2_frag2_textView3;
    Button contest_type2_frag2_button;
    ImageView contest_type2_frag2_logo;
    EditText contest_type2_frag2_editText1, contest_type2_frag2_editText2, contest_type2_frag2_editText3;

    /**
     * Filled by getEditText on each button press, just before the emptiness check reads them.
     */
    String contestId, newsEvent, newsReason, newsDate;
    ContestListItem currentContest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contest_apply_type_two_page_two_fragment, container, false);
        // The arguments must hold the serialized form under "form", as set by the first page; the
        // contest id used for the lookup comes from it.
        myForm = (ContestForm) this.getArguments().getSerializable("form");
        contestId = myForm.contestId;

        // setWidgets has to run before setFonts and the listener, because both use the widget
        // fields it assigns.
        setWidgets(view);
        setFonts();
        currentContest = ContestPreferences.getContest(contestId);
        // When the contest is not found, only the logo is skipped and an error toast is shown; the
        // rest of the page still works.
        if (currentContest == null) {
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
        } else {
            setImages(currentContest);
        }

        contest_type2_frag2_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getEditText();
                // All three fields must be exactly non-empty; matches("") rejects "" but accepts
                // whitespace such as "  ", so a blank-looking date still passes.
                if (newsEvent.matches("") || newsReason.matches("")  || newsDate.matches("")) {
                    Toast.makeText(getContext(), "Lütfen tüm alanları doldurunuz!", Toast.LENGTH_LONG).show();
                } else {

                    Bundle bundle = new Bundle();
                    // The values are written onto the incoming form, which is then serialized into
                    // a new bundle under the same key that the third page reads.
                    myForm.setType2Page2(newsEvent, newsReason, newsDate);
                    bundle.putSerializable("form", myForm);

                    ContestApplyTypeTwoPageThreeFragment formFrag3 = new ContestApplyTypeTwoPageThreeFragment();
                    formFrag3.setArguments(bundle);

                    // The back-stack entry lets the user return here from page three with the
                    // previous screen restored.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.select_program_main_frame, formFrag3)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });

        return view;
    }

    public void setWidgets(View view) {

        contest_type2_frag2_button = view.findViewById(R.id.contest_type2_frag2_button);
        contest_type2_frag2_textView1 = view.findViewById(R.id.contest_type2_frag2_textView1);
        contest_type2_frag2_textView2 = view.findViewById(R.id.contest_type2_frag2_textView2);
        contest_type2_frag2_textView3 = view.findViewById(R.id.contest_type2_frag2_textView3);
        contest_type2_frag2_logo = view.findViewById(R.id.contest_type2_frag2_logo);
        contest_type2_frag2_editText1 = view.findViewById(R.id.contest_type2_frag2_editText1);
        contest_type2_frag2_editText2 = view.findViewById(R.id.contest_type2_frag2_editText2);
        contest_type2_frag2_editText3 = view.findViewById(R.id.contest_type2_frag2_editText3);
    }

    public void setFonts() {

        // The regular face is used for the inputs and the bold face for the button and the three
        // labels; both are loaded from assets on every call.
        Typeface cc = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic.otf");
        Typeface ccb = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic-Bold.otf");
        contest_type2_frag2_button.setTypeface(ccb);
        contest_type2_frag2_editText1.setTypeface(cc);
        contest_type2_frag2_editText2.setTypeface(cc);
        contest_type2_frag2_editText3.setTypeface(cc);
        contest_type2_frag2_textView1.setTypeface(ccb);
        contest_type2_frag2_textView2.setTypeface(ccb);
        contest_type2_frag2_textView3.setTypeface(ccb);
    }

    public void setImages(ContestListItem currentObject) {

        String nameImage = currentObject.getImageName();
        contest_type2_frag2_logo.setImageResource(getImageId(getActivity(), nameImage));
    }

    /**
     * Looks up the drawable whose name the contest supplies; for example "abc" becomes
     * "drawable/abc" in this package, and 0 is returned if it does not exist.
     */
    private static int getImageId(Context context, String name) {
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    public void getEditText() {

        newsEvent = contest_type2_frag2_editText1.getText().toString();
        newsReason = contest_type2_frag2_editText2.getText().toString();
        newsDate = contest_type2_frag2_editText3.getText().toString();
    }
}
