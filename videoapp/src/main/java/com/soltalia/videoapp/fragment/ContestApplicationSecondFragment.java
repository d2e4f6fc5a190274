/*
 * Runs the second page of a contest application, which collects the parent's name, surname, email
 * and phone. It takes over the ContestForm passed from the first page. Empty fields stop the flow
 * with a toast. After that, the email and phone are each checked and marked with a tick or a false
 * mark. Only when both pass is page 2 stored in the form. The contest id then picks the next
 * application page, which receives the form and is placed on the back stack.
 */
package com.soltalia.videoapp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.item.ContestForm;

public class ContestApplicationSecondFragment extends Fragment {

    Button contest_save_button , parent_info;
    EditText contest_apply_parent_name, contest_apply_parent_surname, contest_apply_parent_email, contest_apply_parent_phone;
    public ContestForm myForm= new ContestForm();
    String contestId;
    String parentName, parentSurname, parentEmail, parentPhone;
    ImageView false_email,false_phone;

    public ContestApplicationSecondFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.contest_application_second_fragment, container, false);
        Bundle bundle = this.getArguments();
        // The caller must supply arguments holding a ContestForm under "form". It replaces the
        // field's initial empty form, so the page 1 data is carried forward.
        myForm= (ContestForm) bundle.getSerializable("form");
        contestId=myForm.contestId;
        setWidgets(view);
        setFonts();

        contest_save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEditText();
                setNextFragment();
            }
        });
        return view;
    }

    public void setWidgets(View view) {
        contest_apply_parent_name = view.findViewById(R.id.contest_apply_parent_name);
        contest_apply_parent_surname = view.findViewById(R.id.contest_apply_parent_surname);
        contest_apply_parent_email = view.findViewById(R.id.contest_apply_parent_email);
        contest_apply_parent_phone= view.findViewById(R.id.contest_apply_parent_phone);
        contest_save_button= view.findViewById(R.id.contest_save_button);
        parent_info= view.findViewById(R.id.parent_info);
        false_email= view.findViewById(R.id.false_email);
        false_phone= view.findViewById(R.id.false_phone);


    }

    public void setFonts() {
        Typeface cc = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic.otf");
        Typeface ccbold = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic-Bold.otf");
        contest_apply_parent_name.setTypeface(cc);
        contest_save_button.setTypeface(ccbold);
        contest_apply_parent_email.setTypeface(cc);
        contest_apply_parent_phone.setTypeface(cc);
        contest_apply_parent_surname.setTypeface(cc);
        parent_info.setTypeface(cc);

    }

    private boolean isEmail(String email) {
        // Empty text is rejected before the pattern check. Otherwise Android's
        // Patterns.EMAIL_ADDRESS decides.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isValidMobile(String phone) {
        // Only digits are allowed, 10 to 14 of them. For example, "05321234567" (11 digits)
        // passes, while "+905321234567" fails because of the plus sign.
        return (phone.matches("[0-9]+") && phone.length() >= 10 && phone.length()<=14);
    }

    public void getEditText() {
        parentName = contest_apply_parent_name.getText().toString();
        parentSurname = contest_apply_parent_surname.getText().toString();
        parentEmail = contest_apply_parent_email.getText().toString();
        parentPhone = contest_apply_parent_phone.getText().toString();
    }

    public void setNextFragment() {
        // The empty check runs first, and in that case the marker icons are left as they were.
        if (parentName.matches("") || parentSurname.matches("") || parentEmail.matches("")  || parentPhone.matches(""))
            Toast.makeText(getContext(), "L\u00fctfen t\u00fcm alanlar\u0131 doldurunuz!", Toast.LENGTH_LONG ).show();
        else{
            // The four branches cover both values invalid, only the phone invalid, only the email
            // invalid, and both valid. Each failing case shows both markers and a toast naming
            // what is wrong.
            if((isEmail(parentEmail)==false) && (isValidMobile(parentPhone)==false)) {
                false_email.setImageResource(R.drawable.false_mark);
                false_phone.setImageResource(R.drawable.false_mark);
                false_email.setVisibility(View.VISIBLE);
                false_phone.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Geçerli bir email adresi ve telefon numarası giriniz!", Toast.LENGTH_LONG ).show();
            }
            else if ((isValidMobile(parentPhone)==false) && (isEmail(parentEmail)==true)) {
                false_email.setImageResource(R.drawable.tic);
                false_phone.setImageResource(R.drawable.false_mark);
                false_email.setVisibility(View.VISIBLE);
                false_phone.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Geçerli bir telefon numarası giriniz!", Toast.LENGTH_LONG ).show();
            }

            else if ((isValidMobile(parentPhone)==true) && (isEmail(parentEmail)==false)) {
                false_email.setImageResource(R.drawable.false_mark);
                false_email.setVisibility(View.VISIBLE);
                false_phone.setImageResource(R.drawable.tic);
                false_phone.setVisibility(View.VISIBLE);
                Toast.makeText(getContext(), "Geçerli bir email adresi giriniz!", Toast.LENGTH_LONG ).show();
            }

            else {
                Bundle bundle = new Bundle();
                // setPage2 runs only once both checks pass, so the form carries parent data only
                // in its validated state.
                myForm.setPage2(parentName,parentSurname,parentEmail,parentPhone);
                bundle.putSerializable("form", myForm);

                // the contest id decides which application page follows
                Fragment fragment = null;
                // Three contest ids share the type-one page, while "hab2", "ruz2" and "ruz3" each
                // have their own page. Any other id leaves fragment null.
                if("tel".equals(contestId) || "hab1".equals(contestId) || "ruz1".equals(contestId)){
                    fragment = new ContestApplyTypeOneFragment();
                }
                else if("hab2".equals(contestId)){
                    fragment = new ContestApplyTypeTwoPageOneFragment();
                }
                else if("ruz2".equals(contestId)){
                    fragment = new ContestApplyTypeThreeFragment();
                }
                else if("ruz3".equals(contestId)){
                    fragment = new ContestApplyTypeFourFragment();
                }

                // With an unknown contest id, a toast is shown and the user stays on this page.
                if(fragment ==null)
                    Toast.makeText(getActivity(), "Ge\u00e7erli bir yar\u0131\u015fma se\u00e7iniz.", Toast.LENGTH_SHORT).show();
                else {
                    // The next page receives the same "form" bundle, now holding page 1 and page
                    // 2.
                    fragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.select_program_main_frame, fragment)
                            .addToBackStack(null)
                            .commit();
                }

            }



        }

    }

}
