/*
 * First page of a three-page contest form. It reads the shared ContestForm from the fragment
 * arguments under the "form" key. It looks up the contest by the form's contestId to show that
 * contest's logo. On button press it requires two non-empty fields, stores them on the form with
 * setType2Page1, and hands the same form to ContestApplyTypeTwoPageTwoFragment under that same
 * key. The form object carries every page's input forward until the last page submits it.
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

public class ContestApplyTypeTwoPageOneFragment extends Fragment {

    /**
     * Replaced in onCreateView by the form taken from the arguments, so the empty instance created
     * here is only a placeholder until then.
     */
    public ContestForm myForm = new ContestForm();
    TextView contest_type2_frag1_text, contest_type2_frag1_textView1, contest_type2_frag1_textView2;
    Button contest_type2_frag1_button;
    ImageView contest_type2_frag1_logo;
    EditText contest_type2_frag1_editText1, contest_type2_frag1_editText2;

    /**
     * Filled by getEditText just before validation and read straight after, so they hold the
     * values from the latest button press.
     */
    String newsTopic, newsPlace, contestId;
    ContestListItem currentContest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contest_apply_type_two_page_one_fragment, container, false);
        // The arguments must contain a ContestForm under "form"; the previous screen supplies it,
        // and the contest id is read from it right away.
        myForm = (ContestForm) this.getArguments().getSerializable("form");
        contestId = myForm.contestId;

        // The widgets must be looked up before setFonts and the click listener use the fields, so
        // this call has to come first.
        setWidgets(view);
        setFonts();
        currentContest = ContestPreferences.getContest(contestId);
        // A missing contest only skips the logo and shows an error toast; the page stays usable
        // and the button still works.
        if (currentContest == null) {
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
        } else {
            setImages(currentContest);
        }

        contest_type2_frag1_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getEditText();
                // matches("") is true only for an exactly empty string, so a field holding only
                // spaces, such as " ", passes this check.
                if (newsPlace.matches("") || newsTopic.matches("")) {
                    Toast.makeText(getContext(), "Lütfen tüm alanları doldurunuz!", Toast.LENGTH_LONG).show();
                } else {

                    Bundle bundle = new Bundle();
                    // The page-one values are written onto the same form object that came in,
                    // which is then serialized into a fresh bundle for the next page.
                    myForm.setType2Page1(newsTopic, newsPlace);
                    bundle.putSerializable("form", myForm);

                    ContestApplyTypeTwoPageTwoFragment formFrag2 = new ContestApplyTypeTwoPageTwoFragment();
                    formFrag2.setArguments(bundle);

                    // Replacing the main frame and adding to the back stack lets the back button
                    // return to this page.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.select_program_main_frame, formFrag2)
                            .addToBackStack(null)
                            .commit();
                }
            }
        });

        return view;
    }

    public void setWidgets(View view) {

        contest_type2_frag1_button = view.findViewById(R.id.contest_type2_frag1_button);
        contest_type2_frag1_text = view.findViewById(R.id.contest_type2_frag1_text);
        contest_type2_frag1_textView1 = view.findViewById(R.id.contest_type2_frag1_textView1);
        contest_type2_frag1_textView2 = view.findViewById(R.id.contest_type2_frag1_textView2);
        contest_type2_frag1_logo = view.findViewById(R.id.contest_type2_frag1_logo);
        contest_type2_frag1_editText1 = view.findViewById(R.id.contest_type2_frag1_editText1);
        contest_type2_frag1_editText2 = view.findViewById(R.id.contest_type2_frag1_editText2);
    }

    public void setFonts() {

        // Both typefaces are loaded from assets on each call: the regular face for body text and
        // inputs, the bold face for the button and labels.
        Typeface cc = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic.otf");
        Typeface ccb = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic-Bold.otf");
        contest_type2_frag1_button.setTypeface(ccb);
        contest_type2_frag1_text.setTypeface(cc);
        contest_type2_frag1_editText1.setTypeface(cc);
        contest_type2_frag1_editText2.setTypeface(cc);
        contest_type2_frag1_textView1.setTypeface(ccb);
        contest_type2_frag1_textView2.setTypeface(ccb);

    }

    public void setImages(ContestListItem currentObject) {

        String nameImage = currentObject.getImageName();
        contest_type2_frag1_logo.setImageResource(getImageId(getActivity(), nameImage));
    }

    /**
     * Resolves a drawable by name at run time; for example "abc" is looked up as "drawable/abc" in
     * this app's package, and 0 comes back when no such drawable exists.
     */
    private static int getImageId(Context context, String name) {
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    public void getEditText() {

        newsTopic = contest_type2_frag1_editText1.getText().toString();
        newsPlace = contest_type2_frag1_editText2.getText().toString();
    }
}
