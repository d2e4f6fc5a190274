/*
 * Collects one written answer for the contest in the passed form and sends it to the server.
 * onCreateView loads the ContestForm from the arguments, sets up views and fonts, and fills in the
 * text and logo when the contest is found. The button copies the edit text into the form with
 * setType3 and, if the form's description is non-empty, shows a progress dialog and runs
 * FormService. FormService enrolls when no token is stored, posts the form, and on a null reply
 * enrolls again and retries once; onPostExecute then shows an error toast or moves to
 * ApplyFormSentFragment.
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

public class ContestApplyTypeThreeFragment extends Fragment {

    Button contest_apply_button_answer;
    TextView contest_text_apply_answer;
    ImageView contest_logo_apply_answer;
    EditText contest_answer_edit_text;
    TextView contest_text_cevap;

    /**
     * Replaced in onCreateView by the form from the arguments; the answer is written into it
     * before each send.
     */
    public ContestForm myForm = new ContestForm();
    ContestListItem currentContest;

    String contestId;
    String contestName;
    String textViewText;
    /**
     * Written by the worker thread and read in onPostExecute; null means no reply was obtained.
     */
    String formMessage = null;

    ProgressDialog progress = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contest_apply_type_three_fragment, container, false);


        // getArguments() must be non-null and hold a ContestForm under "form", or this line
        // throws.
        myForm = (ContestForm) this.getArguments().getSerializable("form");
        contestId = myForm.contestId;
        setWidgets(v);
        setFonts();
        currentContest = ContestPreferences.getContest(contestId);
        // Unlike the text and logo, the click listener below is attached even when this lookup
        // fails.
        if (currentContest == null){
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
        }
        else{
            setTextView(currentContest);
            setImages(currentContest);
        }

        contest_apply_button_answer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Copies the field into the form first, so the check below sees the latest typed
                // answer.
                getEditText();
                // description is read just after setType3 runs, so this empty check applies to the
                // answer only as far as setType3 stores it in that field; matches("") is true only
                // for a zero-length string.
                if (myForm.description.matches("")){
                    Toast.makeText(getContext(), "Lütfen tüm alanları doldurunuz!",Toast.LENGTH_LONG).show();
                }
                else {
                    // A new modal dialog per click, not cancelable, dismissed in onPostExecute
                    // once the request finishes.
                    progress = new ProgressDialog(getContext(),R.style.AppCompatAlertDialogStyle);
                    progress.setTitle("Lütfen Bekleyiniz");
                    progress.setMessage("Yarışma başvurunuz gönderiliyor...");
                    progress.setCancelable(false);
                    progress.show();

                    // Each click creates a new task, because an AsyncTask instance can be executed
                    // only once.
                    new FormService().execute();
                }
            }
        });

        return v;
    }

    public void setWidgets(View v){
        contest_apply_button_answer = v.findViewById(R.id.contest_apply_button_answer);
        contest_text_apply_answer = v.findViewById(R.id.contest_text_apply_answer);
        contest_logo_apply_answer = v.findViewById(R.id.contest_logo_apply_answer);
        contest_answer_edit_text = v.findViewById(R.id.contest_answer_edit_text);
        contest_text_cevap = v.findViewById(R.id.contest_text_cevap);
    }

    public void setFonts(){
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/ClassicComic.otf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/ClassicComic-Bold.otf");
        contest_text_apply_answer.setTypeface(typeface);
        contest_apply_button_answer.setTypeface(typefaceBold);
        contest_answer_edit_text.setTypeface(typeface);
        contest_text_cevap.setTypeface(typefaceBold);
    }

    public void setTextView(ContestListItem currentContest){
        contestName = currentContest.getName();
        // Confirmation sentence with the contest name inserted in the middle.
        textViewText = "BU FORMU DOLDURUP \"BAŞVUR\" DEDİĞİNİZDE " + contestName + " PROGRAMINA ATASÖZÜ GÖNDERMİŞ OLACAKSINIZ.";
        contest_text_apply_answer.setText(textViewText);
    }

    public void setImages(ContestListItem currentContest){
        String imageName = currentContest.getImageName();
        contest_logo_apply_answer.setImageResource(getImageId(getActivity(),imageName));
    }

    private static int getImageId(Context context, String imageName) {
        // Resolves "drawable/<name>" in the app's own package; a name with no matching resource
        // gives 0.
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    public void getEditText(){
        // Passes the raw text of the field to the form, without any check of its own.
        myForm.setType3(contest_answer_edit_text.getText().toString());
    }

    /**
     * An inner class, so it shares myForm, contestId, progress and formMessage with the fragment.
     */
    private class FormService extends AsyncTask<Void, Void, Void> {
        // Taken when the task is made, so the worker keeps a context if the fragment is detached.
        private final FragmentActivity host = getActivity();

        @Override
        protected void onPostExecute(Void aVoid) {
            // A fragment whose activity was destroyed meanwhile has nothing left to show.
            if (!isAdded()) {
                return;
            }
            progress.dismiss();
            // A null reply covers both a failed enrollment and a failed post after the retry; when
            // enrollment fails, the user also sees the toast posted from doInBackground.
            if(formMessage == null) {
                Toast.makeText(host, "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
            }
            else {
                Bundle bundle = new Bundle();
                // Only the contestId goes to the next screen; the form stays here.
                bundle.putString("contestId", contestId);

                ApplyFormSentFragment someFragment = new ApplyFormSentFragment();
                someFragment.setArguments(bundle);
                host.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.select_program_main_frame, someFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();

                // Only hosts that implement IBackButtonVisibilty hide their back button; other
                // hosts are left unchanged.
                if (host instanceof IBackButtonVisibilty){
                    ((IBackButtonVisibilty) host).setBackButtonInvisible();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a worker thread, which is why every toast here is posted through
            // runOnUiThread.
            ServerConnection sc = new ServerConnection();

            boolean enrollOperationResult = false;
            // A null token means nothing is stored yet, so enrollment runs before the form is
            // posted.
            String token = SharedPreferencesTRT.getToken(host);

            ArrayList<ContestForm> formResults = new ArrayList<>();
            if(token == null) {
                enrollOperationResult = sc.enrollOperation(host.getResources().getString(R.string.url) + host.getResources().getString(R.string.enroll), host);
                if (!enrollOperationResult) {
                    // Toasts must be shown on the UI thread
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(host, "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            // The form is posted only when a token was stored or enrollment just succeeded;
            // otherwise formMessage keeps its current value.
            if(token != null || enrollOperationResult) {
                String url = host.getResources().getString(R.string.urlV4) + host.getResources().getString(R.string.formAddClient);
                formMessage = sc.formAddClient(myForm,url, host);

                // A null reply triggers one fresh enrollment and one retry. Example: a token is
                // stored, the first post returns null, enrollment succeeds, and the second post's
                // reply becomes formMessage.
                if (formMessage == null) {
                    enrollOperationResult = sc.enrollOperation(host.getResources().getString(R.string.url) + host.getResources().getString(R.string.enroll), host);
                    if (enrollOperationResult) {
                        formMessage = sc.formAddClient(myForm, url, host);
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

            // The outcome is carried to onPostExecute in formMessage, not in this return value.
            return null;
        }
    }
}
