/*
 * Runs the first page of a contest application, which collects the child's name, surname, address,
 * birth date, city and county. The birth date comes from a date picker that only allows dates
 * between about 13 and about 7 years ago. ListPairsService fills the city spinner in the
 * background, using the fixed TURKEY_ID as parent. Picking a real city starts another run with
 * that city's id, which fills the county spinner. The continue button reads the text fields and
 * checks that every value is present. It then stores page 1 in the shared ContestForm and replaces
 * the frame with ContestApplicationSecondFragment on the back stack.
 */
package com.soltalia.videoapp.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soltalia.videoapp.R;
import com.soltalia.videoapp.adapter.ApplyFormCitySpinnerAdapter;
import com.soltalia.videoapp.adapter.ApplyFormCountySpinnerAdapter;
import com.soltalia.videoapp.connection.ServerConnection;
import com.soltalia.videoapp.item.ContestForm;
import com.soltalia.videoapp.item.ContestListItem;
import com.soltalia.videoapp.item.ListPairItem;
import com.soltalia.videoapp.utility.ContestPreferences;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import java.util.ArrayList;
import java.util.Calendar;

public class ContestApplicationFragment extends Fragment {

    Button personalbutton, continuebutton;
    EditText contest_apply_surname, contest_apply_name, contest_apply_address, apply_form_birth_date;
    /**
     * These lists outlive the fragment's view, so coming back from the back stack reuses them.
     * Index 0 is always a placeholder with id "0". ListPairsService swaps in a new list rather
     * than editing the old one.
     */
    public ArrayList<ListPairItem> cityList = new ArrayList<>();
    public ArrayList<ListPairItem> countyList = new ArrayList<>();
    Spinner apply_form_city, apply_form_county;
    /**
     * This parent id is sent to fetch cities. onPostExecute compares against it to tell a city
     * result from a county result.
     */
    public static final String TURKEY_ID= "ad752c38-9bef-48a1-a0af-b74a5243ce02";
    private int mYear, mMonth, mDay;
    String contestId;
    ApplyFormCitySpinnerAdapter cityAdapter;
    ApplyFormCountySpinnerAdapter countyAdapter;

    Calendar myCalendar;
    DatePickerDialog datePickerDialog;
    public ContestListItem contest;
    private Activity activity;
    /**
     * The picker stores the birth date here, and the continue button adds the page 1 values. The
     * whole form is then handed to the next page.
     */
    public ContestForm myForm = new ContestForm();

    /**
     * city and county hold the ids of the chosen spinner items. They stay null until a real item
     * is picked.
     */
    String city, county, name, surname, address,birthday;

    int artikYil7=0,artikYil13=0;

    public ContestApplicationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.contest_application_fragment, container, false);
        Bundle bundle = this.getArguments();
        contestId=bundle.getString("id");
        contest = ContestPreferences.getContest(contestId);

        setWidgets(view);
        setFonts();
        getDateFromEditText();

        // An empty city list means this is the first creation. Placeholders keep both spinners
        // usable until the fetch returns. The county spinner shows only its placeholder until a
        // city is chosen. Otherwise the view was rebuilt, so the loaded lists are bound to the new
        // spinners.
        if(cityList.size()==0)
        {
            cityList.add(new ListPairItem("0", "Şehir"));
            // The fetch is asynchronous, and the city adapter is set in onPostExecute once the
            // data arrives.
            new ListPairsService(TURKEY_ID).execute();

            countyList.add(new ListPairItem("0", "İlçe"));
            setCountyAdapter(countyList);

        } else{
            setCityAdapter(cityList);
            setCountyAdapter(countyList);
        }

        continuebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getEditText must fill name, surname, address and birthday before setNextFragment
                // reads them.
                getEditText();
                setNextFragment();
            }
        });

        return view;
    }

    public void setWidgets(View view) {

        personalbutton = view.findViewById(R.id.personal_info);
        continuebutton = view.findViewById(R.id.contest_continue_button);
        contest_apply_surname = view.findViewById(R.id.contest_apply_surname);
        contest_apply_name = view.findViewById(R.id.contest_apply_name);
        contest_apply_address = view.findViewById(R.id.contest_apply_address);
        apply_form_county = view.findViewById(R.id.apply_form_county);
        apply_form_birth_date = view.findViewById(R.id.apply_form_birth_date);
        apply_form_city = view.findViewById(R.id.apply_form_city);

    }

    public void setFonts() {
        Typeface cc = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic.otf");
        Typeface ccbold = Typeface.createFromAsset(getContext().getAssets(), "fonts/ClassicComic-Bold.otf");
        personalbutton.setTypeface(cc);
        continuebutton.setTypeface(ccbold);
        contest_apply_name.setTypeface(cc);
        contest_apply_surname.setTypeface(cc);
        contest_apply_address.setTypeface(cc);
        apply_form_birth_date.setTypeface(cc);
    }

    public void getDateFromEditText(){

        // myCalendar takes the picked date, while currentCal supplies today's year, month and day.
        // The picker opens on those values.
        myCalendar = Calendar.getInstance();
        final Calendar currentCal = Calendar.getInstance();
        mYear= currentCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same as DatePickerDialog expects.
        mMonth= currentCal.get(Calendar.MONTH);
        mDay = currentCal.get(Calendar.DATE);

        final long date= myCalendar.getTimeInMillis(); //returns current time in mils
        final long miliSec7year= 220752000000l; //7 years of 365 days in milliseconds
        final long miliSec13year= 409968000000l; //13 years of 365 days in milliseconds

        // leap days are counted anew each time the view is created
        artikYil7=0;
        artikYil13=0;
        for(int i=mYear-6; i<=mYear; i++ ){
            if(i%4==0) artikYil7++;
        }
        for(int i=mYear-12; i<=mYear; i++){
            if(i%4==0) artikYil13++;
        }
        // Worked example: miliSec7year is 7 × 365 × 86,400,000 ms and miliSec13year is 13 × 365 ×
        // 86,400,000 ms. One more day is taken off for each year divisible by 4 among the 7 (or 13)
        // years that end with the current one, the years those spans go back over. In 2027 the 7
        // years hold 1 such year and the 13 years hold 3. maxDate is the latest allowed birth
        // date, about 7 years ago, and minDate the earliest, about 13 years ago.
        final long maxDate= date-miliSec7year-(artikYil7*DateUtils.DAY_IN_MILLIS);
        final long minDate = date-miliSec13year-(artikYil13*DateUtils.DAY_IN_MILLIS);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only myForm and the text field are read later; myCalendar's updated fields are
                // not used elsewhere in this class.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months are zero-based: the form and the text both get it plus 1.
                myForm.setDate(dayOfMonth, monthOfYear + 1,year);
                apply_form_birth_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
            }

        };

        // The dialog is created once per view. The date limits are applied on each click, just
        // before it is shown.
        datePickerDialog=new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, mYear, mMonth, mDay);
        apply_form_birth_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // minDate (about 13 years back) always lies before maxDate (about 7 years back),
                // so the allowed range is never empty.
                datePickerDialog.getDatePicker().setMinDate(minDate);
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
                datePickerDialog.show();
            }
        });
    }

    /**
     * Fetches the child items of selectedId. TURKEY_ID yields the city list, and any other id is a
     * city whose counties are fetched. doInBackground replaces the matching list field, and
     * onPostExecute binds it to its spinner on the UI thread.
     */
    private class ListPairsService extends AsyncTask<Void, Void, Void> {
        private String selectedId;

        public ListPairsService(String selectedId) {
            this.selectedId= selectedId;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The same id test as in doInBackground picks the adapter. If the fetch produced
            // nothing, the list field was not replaced, so the adapter is rebuilt with the earlier
            // contents.
            if(selectedId.equalsIgnoreCase(TURKEY_ID)) setCityAdapter(cityList);
            else setCountyAdapter(countyList);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            ServerConnection serverConnection = new ServerConnection();
            // If no token is stored, enrollOperation is tried first. The list request is sent only
            // when a token already existed or enrolling succeeded.
            String token= SharedPreferencesTRT.getToken(activity);

            ArrayList<ListPairItem> listPairItemList= new ArrayList<ListPairItem>();
            boolean resultTokenUpdate = false;
            if(token == null){
                String url= activity.getResources().getString(R.string.url)+activity.getResources().getString(R.string.enroll);
                resultTokenUpdate = serverConnection.enrollOperation(url,activity);
                if(resultTokenUpdate == false){
                    activity.getFragmentManager().popBackStack();
                }
            }

            if(token != null || resultTokenUpdate ) {
                String url= activity.getResources().getString(R.string.urlV4)+ activity.getResources().getString(R.string.listPairs);
                listPairItemList= serverConnection.getListPairs(selectedId, url, activity);
                // A null result leads to one new enroll and one retry. If the retry also yields
                // null, the list field keeps its earlier contents.
                if(listPairItemList==null){
                    String urlEnroll= activity.getResources().getString(R.string.url)+activity.getResources().getString(R.string.enroll);
                    boolean resultTokenEnroll = serverConnection.enrollOperation(urlEnroll, activity);

                    if (resultTokenEnroll == true) listPairItemList= serverConnection.getListPairs(selectedId, url, activity);
                    else{
                        activity.getFragmentManager().popBackStack();
                    }
                }
                // veri geldi ise parse et
                if (listPairItemList != null) {
                    // The placeholder with id "0" goes first, so the spinner's position 0 stays a
                    // non-choice.
                    if(selectedId.equalsIgnoreCase(TURKEY_ID))
                    {
                        cityList= new ArrayList<>();
                        cityList.add(new ListPairItem("0", "Şehir"));
                        cityList.addAll(listPairItemList);
                    }
                    else
                    {
                        countyList= new ArrayList<>();
                        countyList.add(new ListPairItem("0", "İlçe"));
                        countyList.addAll(listPairItemList);
                    }
                }

            }

            return null;
        }
    }

    /**
     * Rebuilds the city spinner from the given list. The context check covers a call from
     * onPostExecute after the fragment has lost its context; in that case nothing is bound.
     */
    public void setCityAdapter(ArrayList<ListPairItem> cityList){

        if(this.getContext() != null){
            cityAdapter = new ApplyFormCitySpinnerAdapter(this.getContext(), cityList);
            apply_form_city.setAdapter(cityAdapter);

            apply_form_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    ListPairItem selectedItem = (ListPairItem)apply_form_city.getSelectedItem();
                    // Selecting the placeholder changes nothing: no color, no city and no county
                    // fetch.
                    if(!selectedItem.getId().equalsIgnoreCase("0")){

                        if ( view != null ) ( (TextView) view ).setTextColor(getResources().getColor(R.color.colorTextBlack));
                        // Setting a new city clears county, so the form cannot go on until a
                        // county of this city is picked.
                        city=selectedItem.getId();
                        // A county of the previous city no longer counts.
                        county=null;
                        // Each real city choice starts its own fetch. Its result rebuilds the
                        // county spinner through onPostExecute.
                        new ListPairsService(city).execute();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Same pattern as setCityAdapter, but a selection only records the county id and starts no
     * fetch.
     */
    public void setCountyAdapter(ArrayList<ListPairItem> countyList){
        if(this.getContext() != null) {
            countyAdapter = new ApplyFormCountySpinnerAdapter(this.getContext(), countyList);
            apply_form_county.setAdapter(countyAdapter);

            apply_form_county.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    ListPairItem selectedItem = (ListPairItem)apply_form_county.getSelectedItem();
                    if(!selectedItem.getId().equalsIgnoreCase("0")){

                        if ( view != null ) ( (TextView) view ).setTextColor(getResources().getColor(R.color.colorTextBlack));
                        county=selectedItem.getId();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * birthday is the text the date picker wrote, for example "5-3-2015". It stays empty until a
     * date has been picked.
     */
    public void getEditText() {
        name = contest_apply_name.getText().toString();
        surname = contest_apply_surname.getText().toString();
        address = contest_apply_address.getText().toString();
        birthday= apply_form_birth_date.getText().toString();
    }

    public void setNextFragment() {
        // The form goes on only with a city and county chosen and all four text values non-empty;
        // matches("") is true only for an empty string. Otherwise a toast is shown and the page
        // stays.
        if(county==null || city==null || county=="0" || city=="0" || name.matches("") || surname.matches("") || address.matches("")  || birthday.matches("")){
           Toast.makeText(getContext(), "Lütfen tüm alanları doldurunuz!", Toast.LENGTH_LONG ).show();
        }
        else{
            Bundle bundle = new Bundle();
            // The program id comes from the contest found in onCreateView. contestId and
            // programType are set directly on the form so later pages can read them.
            myForm.setPage1(contest.getProgramId(), name, surname, address,city,county);
            myForm.contestId= contestId;
            myForm.programType = contest.getProgramType();
            // The key "form" is the one ContestApplicationSecondFragment reads.
            bundle.putSerializable("form", myForm);
            ContestApplicationSecondFragment contestSecondFragment= new ContestApplicationSecondFragment();
            contestSecondFragment.setArguments(bundle);
            // Because of addToBackStack, Back returns to this same instance with its lists still
            // filled, so the cities are not fetched again.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.select_program_main_frame, contestSecondFragment)
                    .addToBackStack(null)
                    .commit();


        }
    }

    /**
     * ListPairsService uses the stored activity for resources, the token and the server calls. The
     * field stays null if the context is not an Activity.
     */
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // validate that the context is the right type of activity
        if (context instanceof Activity){
            this.activity=(Activity) context;
        }
    }

}
