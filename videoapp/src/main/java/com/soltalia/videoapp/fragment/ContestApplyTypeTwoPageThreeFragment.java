/*
 * Last page of the three-page contest form, which sends the collected form to the server. It reads
 * the ContestForm from the "form" argument, shows the contest's logo and a line of text that names
 * the contest, and records one more text field with setType2Page3. Pressing the button opens a
 * progress dialog and starts FormService. FormService enrolls when no token is stored, submits the
 * form, and on a null reply enrolls once more and retries once. Its result goes back through the
 * formMessage field: non-null means the submission succeeded. On success the screen moves to
 * ApplyFormSentFragment with the contest id and asks the host activity to hide its back button.
 */
package com.soltalia.videoapp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import androidx.fragment.app.FragmentActivity;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.ContestForm;
import com.soltalia.videoapp.item.ContestListItem;
import com.soltalia.videoapp.utility.ContestPreferences;
import com.soltalia.videoapp.utility.IBackButtonVisibilty;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.ArrayList;

public class ContestApplyTypeTwoPageThreeFragment extends Fragment {

    public ContestForm myForm = new ContestForm();

    TextView contest_type2_frag3_textView1, contest_type2_frag3_textView2;
    Button contest_type2_frag3_button;
    ImageView contest_type2_frag3_logo;
    EditText contest_type2_frag3_editText;

    String newsEvent, newsReason, newsDate, newsTopic, newsPlace, contestId;
    /**
     * formMessage is written on the background thread in doInBackground and read in onPostExecute;
     * null there is treated as a failed submission.
     */
    String kidName, kidSurname, kidBirthDay, kidCounty, kidCity, kidAddress, parentName, parentSurname, parentPhone, parentEmail, contestName, textViewText, formMessage = null;
    ContestListItem currentContest;

    /**
     * Created on each valid button press and dismissed in onPostExecute once the task finishes.
     */
    ProgressDialog progress = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contest_apply_type_two_three_fragment, container, false);
        myForm = (ContestForm) this.getArguments().getSerializable("form");
        contestId = myForm.contestId;

        setWidgets(view);
        setFonts();
        currentContest = ContestPreferences.getContest(contestId);
        if (currentContest == null) {
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
        } else {
            // The text that names the contest and the logo are set only when the contest lookup
            // succeeds; otherwise an error toast is shown.
            setTextView(currentContest);
            setImages(currentContest);
        }

        contest_type2_frag3_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getEditText();
                // Validation runs on the form's who field after getEditText has passed the edit
                // text to setType2Page3.
                if (myForm.who.matches("")) {
                    Toast.makeText(getContext(), "Lütfen tüm alanları doldurunuz!", Toast.LENGTH_LONG).show();
                } else {
                    progress = new ProgressDialog(getContext(), R.style.AppCompatAlertDialogStyle);
                    progress.setTitle("Lütfen Bekleyiniz");
                    progress.setMessage("Haberiniz gönderiliyor...");
                    // A non-cancelable dialog cannot be dismissed with back or an outside touch,
                    // so the button cannot be pressed again while the submission runs.
                    progress.setCancelable(false);
                    progress.show();

                    new FormService().execute();

                }
            }
        });

        return view;
    }

    public void setWidgets(View view) {

        contest_type2_frag3_button = view.findViewById(R.id.contest_type2_frag3_button);
        contest_type2_frag3_textView1 = view.findViewById(R.id.contest_type2_frag3_textView1);
        contest_type2_frag3_logo = view.findViewById(R.id.contest_type2_frag3_logo);
        contest_type2_frag3_editText = view.findViewById(R.id.contest_type2_frag3_editText);
        contest_type2_frag3_textView2 = view.findViewById(R.id.contest_type2_frag3_textView2);
    }

    public void setFonts() {

        Typeface cc = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic.otf");
        Typeface ccb = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic-Bold.otf");
        contest_type2_frag3_editText.setTypeface(cc);
        contest_type2_frag3_button.setTypeface(ccb);
        contest_type2_frag3_textView2.setTypeface(cc);
        contest_type2_frag3_textView1.setTypeface(ccb);

    }

    public void setTextView(ContestListItem currentObject) {

        contestName = currentObject.getName();

        // The contest name is placed inside a fixed sentence, so contest "X" produces that
        // sentence with X in the middle.
        textViewText = "BU FORMU DOLDURUP \"BAŞVUR\" DEDİĞİNİZDE " + contestName + " PROGRAMINA HABERİNİZİ GÖNDERMİŞ OLACAKSINIZ.";
        contest_type2_frag3_textView2.setText(textViewText);
    }

    public void setImages(ContestListItem currentObject) {

        String nameImage = currentObject.getImageName();
        contest_type2_frag3_logo.setImageResource(getImageId(getActivity(), nameImage));
    }

    private static int getImageId(Context context, String name) {
        return context.getResources().getIdentifier("drawable/" + name, null, context.getPackageName());
    }

    public void getEditText() {

        // The edit text is written straight onto the form instead of a local field, so the form
        // carries it into the submission.
        myForm.setType2Page3(contest_type2_frag3_editText.getText().toString());
    }

    private class FormService extends AsyncTask<Void, Void, Void> {
        // Taken when the task is made, so the worker keeps a context if the fragment is detached.
        private final FragmentActivity host = getActivity();

        @Override
        protected Void doInBackground(Void... params) {

            String token = null;
            boolean operation = false;

            // The task runs on a worker thread, so every resource and preference lookup below goes
            // through host rather than the fragment.
            ServerConnection cn = new ServerConnection();
            token = SharedPreferencesTRT.getToken(host);
            ArrayList<String> aList = new ArrayList<>();

            if (token == null) {
                // Enrollment uses the base "url" string resource, while the form submission below
                // uses "urlV4"; the two calls go to different base addresses.
                operation = cn.enrollOperation(host.getResources().getString(R.string.url) + host.getResources().getString(R.string.enroll), host);
                if (!operation) {
                    // Toasts must be shown on the UI thread
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(host, "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            // token is not read again after enrolling, so a successful enrollment reaches
            // submission through operation. With a stored token, or with a fresh successful
            // enrollment, the form is sent. If enrollment failed, submission is skipped and
            // formMessage is left unchanged.
            if (token != null || operation) {

                String url = host.getResources().getString(R.string.urlV4) + host.getResources().getString(R.string.formAddClient);
                formMessage = cn.formAddClient(myForm, url, host);
                // A null reply counts as a failed submission. The code enrolls again and retries
                // exactly once; if that enrollment fails, an error toast is posted to the UI
                // thread.
                if (formMessage == null) {

                    // Re-enroll once and retry the submission
                    operation = cn.enrollOperation(host.getResources().getString(R.string.url) + host.getResources().getString(R.string.enroll), host);
                    if (operation) {
                        formMessage = cn.formAddClient(myForm, url, host);
                    } else {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(host, "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
            // The task returns nothing, and the outcome reaches onPostExecute only through
            // formMessage.
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            // A fragment whose activity was destroyed meanwhile has nothing left to show.
            if (!isAdded()) {
                return;
            }
            // The dialog is dismissed before either outcome is handled, so it also closes on
            // failure.
            progress.dismiss();
            if (formMessage == null) {
                Toast.makeText(host, "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                // Only the contest id is passed to the confirmation screen, not the form.
                bundle.putString("contestId", contestId);

                ApplyFormSentFragment formSent = new ApplyFormSentFragment();
                formSent.setArguments(bundle);

                // commitAllowingStateLoss avoids the exception that commit throws once the
                // activity has saved its state, which can happen while the task is running.
                host.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.select_program_main_frame, formSent)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();

                // The back button is hidden only when the host implements IBackButtonVisibilty;
                // any other host keeps it.
                if (host instanceof IBackButtonVisibilty) {

                    ((IBackButtonVisibilty) host).setBackButtonInvisible();
                }
            }
        }
    }
}
