/*
 * Shows a confirmation text and logo for the contest in the passed form and sends the form to the
 * server when the final button is pressed. onCreateView loads the ContestForm from the arguments
 * and looks up the contest; the text, the logo and the click handler are set only when that lookup
 * succeeds. A click shows a progress dialog that cannot be cancelled and starts FormService.
 * FormService enrolls for a token if none is stored, posts the form, and on a null reply enrolls
 * again and retries once. onPostExecute then dismisses the dialog and either shows an error toast
 * or replaces the main frame with ApplyFormSentFragment and hides the host's back button.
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

public class ContestApplyTypeOneFragment extends Fragment {

    Button contest_apply_button_final;
    TextView contest_text_apply_form;
    ImageView contest_logo_apply_form;

    /**
     * Replaced in onCreateView by the form from the arguments; FormService posts this object as it
     * stands.
     */
    public ContestForm myForm = new ContestForm();
    ContestListItem currentContest;


    String contestId;
    String contestName;
    String answerText;
    String textViewText;
    String sub_type;
    /**
     * Written by the worker thread and read in onPostExecute; null means no reply was obtained for
     * the form.
     */
    String formMessage = null;


    boolean isLocked = false;

    ProgressDialog progress = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.contest_apply_type_one_fragment, container, false);

        // getArguments() must be non-null and hold a ContestForm under "form", or this line
        // throws.
        myForm = (ContestForm) this.getArguments().getSerializable("form");
        contestId = myForm.contestId;
        setWidgets(v);
        setFonts();
        currentContest = ContestPreferences.getContest(contestId);
        // On a failed lookup the button gets no listener, so nothing can be sent from this screen.
        if (currentContest == null ){
            Toast.makeText(getActivity(), "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
        }
        else{
            setTextView(currentContest);
            setImages(currentContest);
            buttonClickToWebService();
        }

        return v;
    }

    public void buttonClickToWebService(){
        contest_apply_button_final.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A new dialog is made per click and dismissed in onPostExecute; being modal and
                // not cancelable, it stays up while the request runs.
                progress = new ProgressDialog(getContext(),R.style.AppCompatAlertDialogStyle);
                progress.setTitle("Lütfen Bekleyiniz");
                progress.setMessage("Yarışma başvurunuz gönderiliyor...");
                progress.setCancelable(false);
                progress.show();

                // Each click creates a new task, because an AsyncTask instance can be executed
                // only once.
                new FormService().execute();

            }
        });
    }

    public void setWidgets(View v){
        contest_apply_button_final = v.findViewById(R.id.contest_apply_button_final);
        contest_text_apply_form = v.findViewById(R.id.contest_text_apply_form);
        contest_logo_apply_form = v.findViewById(R.id.contest_logo_apply_form);

    }

    public void setFonts(){
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(),"fonts/ClassicComic.otf");
        Typeface typefaceBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/ClassicComic-Bold.otf");
        contest_text_apply_form.setTypeface(typeface);
        contest_apply_button_final.setTypeface(typefaceBold);
    }

    public void setTextView(ContestListItem currentContest){
        contestName = currentContest.getName();
        // Builds the confirmation sentence with the contest name placed in the middle.
        textViewText = "BU FORMU DOLDURUP \"BAŞVUR\" DEDİĞİNİZDE " + contestName + " PROGRAMINA BAŞVURMUŞ OLACAKSINIZ.";
        contest_text_apply_form.setText(textViewText);
    }

    public void setImages(ContestListItem currentContest){
        String imageName = currentContest.getImageName();
        contest_logo_apply_form.setImageResource(getImageId(getActivity(),imageName));
    }

    private static int getImageId(Context context, String imageName) {
        // Resolves "drawable/<name>" in the app's own package; a name with no matching resource
        // gives 0.
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * An inner class, so it reads and writes the fragment's myForm, contestId, progress and
     * formMessage directly.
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
            // enrollment fails, the user sees this toast in addition to the one posted from
            // doInBackground.
            if(formMessage == null) {
                Toast.makeText(host, "Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", Toast.LENGTH_SHORT).show();
            }
            else {
                Bundle bundle = new Bundle();
                // Only the contestId is passed on; the form itself is not handed to the next
                // screen.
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
            // A null token means no stored credential, so enrollment has to run before the form
            // can be posted.
            String token = SharedPreferencesTRT.getToken(host);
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

            // The outcome reaches onPostExecute through formMessage, not through this return
            // value.
            return null;
        }
    }
}
