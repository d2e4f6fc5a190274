package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltalia.videoapp.fragment.ApplyFormSentFragment;
import com.soltalia.videoapp.fragment.ContestApplicationFragment;
import com.soltalia.videoapp.fragment.ContestApplicationSecondFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeOneFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeTwoPageOneFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeTwoPageThreeFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeTwoPageTwoFragment;
import com.soltalia.videoapp.item.ListPairItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    private static final long DAY = 86400000L;

    @Before
    public void server() throws Exception {
        AppHost.server();
    }

    @Test
    public void telAliFormIsSentAndRecorded() throws Exception {
        Activity home = AppHost.runUntil(AppHost.launch(SplashActivity.class, new Intent()),
                a -> a instanceof VideoListActivity, 20000);
        SelectProgramActivity contests = openContestTab(home);

        RecyclerView cards = contests.findViewById(R.id.select_program_list);
        assertEquals(6, cards.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(contests).contains("Başvur"));

        int before = AppHost.server().forms().size();
        clickCard(contests, 0);
        fillChild(contests, "Ali", "Yılmaz", "Moda Cad. 5", 15, Calendar.MARCH, "İstanbul", "Kadıköy");
        fillParent(contests, "ayse@example.com");
        assertTrue(showing(contests) instanceof ContestApplyTypeOneFragment);
        assertTrue(AppHost.visibleTexts(contests).contains("BU FORMU DOLDURUP \"BAŞVUR\" DEDİĞİNİZDE TEL ALİ PROGRAMINA BAŞVURMUŞ OLACAKSINIZ."));

        contests.findViewById(R.id.contest_apply_button_final).performClick();
        assertSent(contests);

        Map<String, Object> form = onlyNewForm(before);
        assertEquals("telali-yarisma", form.get("programType"));
        assertEquals("15472a6e-e41d-44de-95b3-2f6457a6eb5a", form.get("programId"));
        assertEquals("Ali", form.get("firstName"));
        assertEquals("Yılmaz", form.get("lastName"));
        assertEquals("Moda Cad. 5", form.get("address"));
        assertEquals("34", form.get("cityId"));
        assertEquals("34-kadikoy", form.get("boroughId"));
        assertEquals("Ayşe", form.get("parentFirstName"));
        assertEquals("ayse@example.com", form.get("email"));
        assertEquals("05321234567", form.get("phone"));
        // the date picked in the dialog, 15 March, nine years ago
        assertEquals("15-3-" + (Calendar.getInstance().get(Calendar.YEAR) - 9), form.get("day") + "-" + form.get("month") + "-" + form.get("year"));
    }

    @Test
    public void newsFormAfterABadEmailGoesThroughThreePages() throws Exception {
        // Opened without a token, so the form's first list request enrolls on its own.
        SelectProgramActivity contests = openContestTab(AppHost.launch(VideoListActivity.class, new Intent()));

        int before = AppHost.server().forms().size();
        clickCard(contests, 2);
        fillChild(contests, "Can", "Demir", "Atatürk Bulvarı 1", 2, Calendar.JULY, "Ankara", "Çankaya");

        fillParent(contests, "ayse.example.com");
        assertTrue(showing(contests) instanceof ContestApplicationSecondFragment);
        assertEquals("Geçerli bir email adresi giriniz!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, contests.findViewById(R.id.false_email).getVisibility());

        fillParent(contests, "ayse@example.com");
        assertTrue(showing(contests) instanceof ContestApplyTypeTwoPageOneFragment);
        type(contests, R.id.contest_type2_frag1_editText1, "Okul bahçesi");
        type(contests, R.id.contest_type2_frag1_editText2, "Çankaya");
        next(contests, R.id.contest_type2_frag1_button, ContestApplyTypeTwoPageTwoFragment.class);
        type(contests, R.id.contest_type2_frag2_editText1, "Ağaç diktik");
        type(contests, R.id.contest_type2_frag2_editText2, "Gölge olsun");
        type(contests, R.id.contest_type2_frag2_editText3, "Dün");
        next(contests, R.id.contest_type2_frag2_button, ContestApplyTypeTwoPageThreeFragment.class);
        type(contests, R.id.contest_type2_frag3_editText, "Sınıfımız");
        contests.findViewById(R.id.contest_type2_frag3_button).performClick();
        assertSent(contests);

        Map<String, Object> form = onlyNewForm(before);
        assertEquals("haberinolsun-haberini-gonder", form.get("programType"));
        assertEquals("Can", form.get("firstName"));
        assertEquals("06-cankaya", form.get("boroughId"));
        assertEquals("ayse@example.com", form.get("email"));
        assertEquals("Okul bahçesi", form.get("what"));
        assertEquals("Çankaya", form.get("where"));
        assertEquals("Ağaç diktik", form.get("how"));
        assertEquals("Gölge olsun", form.get("why"));
        assertEquals("Dün", form.get("when"));
        assertEquals("Sınıfımız", form.get("who"));
    }

    private static SelectProgramActivity openContestTab(Activity home) {
        home.findViewById(R.id.bottom_tab_contest_btn).performClick();
        Activity next = AppHost.runUntil(home, a -> a instanceof SelectProgramActivity, 5000);
        assertTrue(next instanceof SelectProgramActivity);
        return (SelectProgramActivity) next;
    }

    private static void clickCard(SelectProgramActivity contests, int position) {
        RecyclerView cards = contests.findViewById(R.id.select_program_list);
        cards.scrollToPosition(position);
        AppHost.runUntil(contests, a -> cards.findViewHolderForAdapterPosition(position) != null, 2000);
        cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.response_button_click).performClick();
        AppHost.runUntil(contests, a -> showing(a) instanceof ContestApplicationFragment, 2000);
        assertTrue(showing(contests) instanceof ContestApplicationFragment);
    }

    /** Page 1: the child, a birth date picked in the dialog (day, month of year, nine years ago), a city and a county. */
    private static void fillChild(SelectProgramActivity contests, String name, String surname, String address,
                                  int day, int month, String city, String county) {
        type(contests, R.id.contest_apply_name, name);
        type(contests, R.id.contest_apply_surname, surname);
        type(contests, R.id.contest_apply_address, address);

        contests.findViewById(R.id.apply_form_birth_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the age rule: the child must be 7 to 13 years old
        Calendar youngest = Calendar.getInstance();
        youngest.add(Calendar.YEAR, -7);
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -13);
        assertTrue(Math.abs(dialog.getDatePicker().getMaxDate() - youngest.getTimeInMillis()) < 2 * DAY);
        assertTrue(Math.abs(dialog.getDatePicker().getMinDate() - oldest.getTimeInMillis()) < 2 * DAY);
        dialog.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 9, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(contests, a -> !dialog.isShowing(), 2000);
        assertEquals(day + "-" + (month + 1) + "-" + (Calendar.getInstance().get(Calendar.YEAR) - 9),
                ((EditText) contests.findViewById(R.id.apply_form_birth_date)).getText().toString());

        choose(contests, R.id.apply_form_city, city);
        choose(contests, R.id.apply_form_county, county);
        next(contests, R.id.contest_continue_button, ContestApplicationSecondFragment.class);
    }

    /** Page 2: the parent; the phone is always a good one. */
    private static void fillParent(SelectProgramActivity contests, String email) {
        type(contests, R.id.contest_apply_parent_name, "Ayşe");
        type(contests, R.id.contest_apply_parent_surname, "Yılmaz");
        type(contests, R.id.contest_apply_parent_email, email);
        type(contests, R.id.contest_apply_parent_phone, "05321234567");
        ShadowToast.reset();
        contests.findViewById(R.id.contest_save_button).performClick();
        AppHost.runUntil(contests, a -> !(showing(a) instanceof ContestApplicationSecondFragment) || ShadowToast.getLatestToast() != null, 2000);
    }

    /** Waits for the server's list to reach the spinner, then picks the entry with that name. */
    private static void choose(SelectProgramActivity contests, int spinnerId, String name) {
        AppHost.runUntil(contests, a -> ((Spinner) a.findViewById(spinnerId)).getCount() > 1, 10000);
        Spinner spinner = contests.findViewById(spinnerId);
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((ListPairItem) spinner.getItemAtPosition(i)).getName().equals(name)) {
                position = i;
            }
        }
        assertTrue(name + " offered", position > 0);
        spinner.setSelection(position);
        AppHost.runUntil(contests, a -> false, 300);
    }

    private static void next(SelectProgramActivity contests, int buttonId, Class<? extends Fragment> page) {
        contests.findViewById(buttonId).performClick();
        AppHost.runUntil(contests, a -> page.isInstance(showing(a)), 2000);
        assertTrue(page.getSimpleName(), page.isInstance(showing(contests)));
    }

    private static void assertSent(SelectProgramActivity contests) {
        AppHost.runUntil(contests, a -> showing(a) instanceof ApplyFormSentFragment, 10000);
        assertTrue(showing(contests) instanceof ApplyFormSentFragment);
        assertTrue(AppHost.visibleTexts(contests).contains("BAŞVURUN ALINDI!"));
        assertEquals(View.GONE, contests.findViewById(R.id.select_program_menu_back_container).getVisibility());
    }

    private static Map<String, Object> onlyNewForm(int before) throws Exception {
        List<Map<String, Object>> forms = AppHost.server().forms();
        assertEquals(before + 1, forms.size());
        return forms.get(before);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Fragment showing(Activity activity) {
        return ((SelectProgramActivity) activity).getCurrentFragment();
    }
}
