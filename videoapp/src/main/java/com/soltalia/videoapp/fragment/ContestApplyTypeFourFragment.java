/*
 * Collects a typed answer and a chosen sub-contest for a contest form, then passes the form on to
 * ContestApplyTypeOneFragment for sending. onCreateView reads the serialized ContestForm from the
 * arguments, sets up views, fonts and the spinner, and looks up the contest by the form's
 * contestId to show its logo. Each spinner selection updates selectedContest and sub_type through
 * setSubType. The button reads the edit text into answerText and, if both values pass the check,
 * stores them with setType4 and swaps the main frame to the next fragment, keeping this one on the
 * back stack.
 */
package com.soltalia.videoapp.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.adapter.ContestPickTypeFourSpinnerAdapter;
import com.soltalia.videoapp.item.ContestForm;
import com.soltalia.videoapp.item.ContestListItem;
import com.soltalia.videoapp.utility.ContestPreferences;

public class ContestApplyTypeFourFragment extends Fragment {

    Button contest_type4_button;
    ImageView contest_type4_logo;
    EditText contest_type4_edit_text;
    Spinner contest_type4_spinner;

    /**
     * The default instance is replaced in onCreateView by the form passed in the arguments.
     */
    public ContestForm myForm = new ContestForm();
    /**
     * Null when ContestPreferences has no contest for contestId.
     */
    ContestListItem currentContest;
    ContestPickTypeFourSpinnerAdapter pickContestAdapter;


    /**
     * Spinner labels in display order; the first is a placeholder, and setSubType turns the others
     * into sub-type codes.
     */
    String[] contestList= new String[]{
            "YARIŞMA SEÇ",
            "TAHMİN ET",
            "ATASÖZLERİNİ TAHMİN ET",
            "HAYVANI TAHMİN ET",
            "YAZARI KİM?",
            "ŞİFRE ŞEHİR?"
    };

    String contestId;
    String answerText;
    /**
     * Set only from the spinner listener through setSubType, so it stays null until the spinner
     * reports a selection.
     */
    String sub_type;
    String selectedContest;

    String parentName;
    String parentSurname;
    String parentEmail;
    String parentPhone;

    String kidName;
    String kidSurname;
    String kidBirthDay;

    String kidAddress;
    String kidCity;
    String kidCounty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contest_apply_type_four_fragment, container, false);

        // getArguments() must be non-null and hold a ContestForm under "form", or this line
        // throws.
        myForm = (ContestForm) this.getArguments().getSerializable("form");
        contestId = myForm.contestId;
        setWidgets(v);
        setFonts();
        setPickContestAdapter();
        // A failed lookup only shows a toast: the view is still returned, the logo is left unset
        // and the button listener below is still attached.
        currentContest = ContestPreferences.getContest(contestId);
        if (currentContest == null ){
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
        }
        else{
            setImages(currentContest);
        }

        contest_type4_button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getEditText();
                // matches("") is true only for a zero-length string, so any typed text, even a
                // single space, passes the answer check.
                if(!answerText.matches("") && sub_type != "" && sub_type != "0"){

                    Bundle bundle = new Bundle();

                    // The same form object is filled in and serialized again, so the next fragment
                    // receives the original contestId together with these two fields.
                    myForm.setType4(answerText,sub_type);
                    bundle.putSerializable("form", myForm);

                    ContestApplyTypeOneFragment someFragment = new ContestApplyTypeOneFragment();
                    someFragment.setArguments(bundle);
                    // addToBackStack lets the user return here to change the answer before
                    // sending.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.select_program_main_frame, someFragment)
                            .addToBackStack(null)
                            .commit();
                }
                else{
                    Toast.makeText(getActivity(), "Lütfen tüm alanları doldurunuz!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return v;
    }


    public void setWidgets(View v){
        contest_type4_button = v.findViewById(R.id.contest_type4_button);
        contest_type4_logo = v.findViewById(R.id.contest_type4_logo);
        contest_type4_edit_text = v.findViewById(R.id.contest_type4_edit_text);
        contest_type4_spinner = v.findViewById(R.id.contest_type4_spinner);
    }

    public void setFonts(){
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/ClassicComic.otf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/ClassicComic-Bold.otf");
        contest_type4_button.setTypeface(typefaceBold);
        contest_type4_edit_text.setTypeface(typeface);

    }

    public void setImages(ContestListItem currentContest){
        String imageName = currentContest.getImageName();
        contest_type4_logo.setImageResource(getImageId(getActivity(),imageName));
    }

    private static int getImageId(Context context, String imageName) {
        // Looks up "drawable/<name>" in the app's own package, so an imageName of "logo" resolves
        // drawable/logo; a name with no matching resource gives 0.
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    public void getEditText(){
        answerText = contest_type4_edit_text.getText().toString();
    }

    public void setPickContestAdapter(){
        pickContestAdapter = new ContestPickTypeFourSpinnerAdapter(getContext(), contestList);
        contest_type4_spinner.setAdapter(pickContestAdapter);
        contest_type4_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips the white recoloring when no item view is passed to the
                // callback.
                if (view != null) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.colorTextWhite));
                }
                // The label is read back as text, so setSubType works on the label and not on its
                // position.
                selectedContest = contest_type4_spinner.getSelectedItem().toString();
                setSubType(selectedContest);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Each branch compares the label with one spinner literal and sets that entry's code, e.g.
     * "YAZARI KİM?" leads to "5"; the placeholder and any other text fall through to an empty
     * string.
     */
    public void setSubType(String contest){

        if(contest == "TAHMİN ET"){
            sub_type = "6";
        }
        else if(contest == "ATASÖZLERİNİ TAHMİN ET"){
            sub_type = "2";
        }
        else if(contest == "HAYVANI TAHMİN ET"){
            sub_type = "8";
        }
        else if(contest == "YAZARI KİM?"){
            sub_type = "5";
        }
        else if (contest == "ŞİFRE ŞEHİR?"){
            sub_type = "7";
        }
        else{
            sub_type = "";
        }
    }

}
