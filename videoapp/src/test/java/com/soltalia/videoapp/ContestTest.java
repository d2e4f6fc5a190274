/*
 * Tests the contest application flow under Robolectric against the replacement server. The contest
 * tab lists program cards, and a card's apply button opens the child page, then the parent page,
 * then pages that depend on the contest; the sent form is read back through the server's forms().
 * Helpers fill fields with setText, pick spinner entries once the server's lists offer them, and
 * use AppHost.runUntil to wait for the fragment that SelectProgramActivity reports as current. The
 * server is shared across tests, and the test that stops it starts a new one in finally.
 */
package com.soltalia.videoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltalia.videoapp.fragment.ApplyFormSentFragment;
import com.soltalia.videoapp.fragment.ContestApplicationFragment;
import com.soltalia.videoapp.fragment.ContestApplicationSecondFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeFourFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeOneFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeTwoPageOneFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeTwoPageThreeFragment;
import com.soltalia.videoapp.fragment.ContestApplyTypeTwoPageTwoFragment;
import com.soltalia.videoapp.fragment.SelectProgramFragment;
import com.soltalia.videoapp.item.ListPairItem;
import com.soltalia.videoapp.utility.SharedPreferencesTRT;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContestTest {
    /**
     * Milliseconds in a day; the date picker's bounds are compared with the test's own clock to
     * within two days.
     */
    private static final long DAY = 86400000L;

    @Before
    public void server() throws Exception {
        // Starts the shared server only if none is running, which also covers the test that
        // stopped it.
        AppHost.server();
    }

    @Test
    public void telAliFormIsSentAndRecorded() throws Exception {
        // Started from the splash screen and waited on until the home screen shows, without
        // AppHost.home's assert.
        Activity home = AppHost.runUntil(AppHost.launch(SplashActivity.class, new Intent()),
                a -> a instanceof VideoListActivity, 20000);
        SelectProgramActivity contests = openContestTab(home);

        RecyclerView cards = contests.findViewById(R.id.select_program_list);
        // Six contest cards are listed.
        assertEquals(6, cards.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(contests).contains("Başvur"));

        // The count taken before lets onlyNewForm check that exactly one form arrived, whatever
        // earlier tests sent.
        int before = AppHost.server().forms().size();
        clickCard(contests, 0);
        fillChild(contests, "Ali", "Yılmaz", "Moda Cad. 5", 15, Calendar.MARCH, "İstanbul", "Kadıköy");
        fillParent(contests, "ayse@example.com");
        // Card 0's contest goes from the parent page straight to its single final page.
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
        // The form holds the ids that the server's lists pair with the chosen city and county
        // names, not the names themselves.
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
        // Card 2 is the news contest, which has three pages of its own.
        clickCard(contests, 2);
        fillChild(contests, "Can", "Demir", "Atatürk Bulvarı 1", 2, Calendar.JULY, "Ankara", "Çankaya");

        // This address has no @ and is refused: the parent page stays, with a toast and the
        // false_email marker shown.
        fillParent(contests, "ayse.example.com");
        assertTrue(showing(contests) instanceof ContestApplicationSecondFragment);
        assertEquals("Geçerli bir email adresi giriniz!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, contests.findViewById(R.id.false_email).getVisibility());

        // The same page accepts the corrected address and moves on.
        fillParent(contests, "ayse@example.com");
        fillNews(contests);
        // The third page's button sends the form.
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

    @Test
    public void newsFormThatCannotEnrolAsItIsSentSaysSoAndClosesItsDialog() throws Exception {
        SelectProgramActivity contests = openContestTab(AppHost.launch(VideoListActivity.class, new Intent()));
        clickCard(contests, 2);
        fillChild(contests, "Can", "Demir", "Atatürk Bulvarı 1", 2, Calendar.JULY, "Ankara", "Çankaya");
        fillParent(contests, "ayse@example.com");
        fillNews(contests);

        // No token is stored and the server is gone as the form is sent.
        SharedPreferencesTRT.saveToken(contests, null);
        // With no token stored, the send has to enrol first, and that request cannot reach a
        // stopped server.
        AppHost.server().stop();
        // Clearing the static field makes AppHost.server() in finally start a fresh server instead
        // of returning the stopped one.
        AppHost.server = null;
        try {
            // Reset so the toast checked below comes from this send.
            ShadowToast.reset();
            contests.findViewById(R.id.contest_type2_frag3_button).performClick();
            // The dialog shown by the click is kept, since it must be closed once the send fails.
            Dialog sending = ShadowDialog.getLatestDialog();
            AppHost.runUntil(contests, a -> !sending.isShowing(), 10000);
            assertFalse(sending.isShowing());
            assertEquals("Bir hata oluştu. Lütfen işlemlere tekrardan başlayınız.", ShadowToast.getTextOfLatestToast());
            // The failed send leaves the third page showing.
            assertTrue(showing(contests) instanceof ContestApplyTypeTwoPageThreeFragment);
        } finally {
            // Runs in finally, so later tests get a server even when this one fails.
            AppHost.server();
        }
    }

    @Test
    public void contestListIsBuiltOnceBadgesOnlyLiveContestsAndTheBackKeyLeavesTheFormWhole() {
        // Built directly, without the home screen; recreate destroys the activity and rebuilds it
        // from its saved state.
        ActivityController<SelectProgramActivity> controller = Robolectric.buildActivity(SelectProgramActivity.class).setup();
        // Recreated, as on rotation: the list is restored, not added a second time.
        controller.recreate();
        SelectProgramActivity contests = controller.get();
        // Exactly one SelectProgramFragment must be in the fragment manager after recreation.
        int lists = 0;
        for (Fragment fragment : contests.getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof SelectProgramFragment ? 1 : 0;
        }
        assertEquals(1, lists);

        // A card that showed the live contest shows no live badge once bound to another.
        RecyclerView cards = contests.findViewById(R.id.select_program_list);
        AppHost.runUntil(contests, a -> cards.getAdapter() != null, 2000);
        RecyclerView.Adapter adapter = cards.getAdapter();
        // One holder is bound to position 1, the live contest, and then rebound to position 0,
        // which must hide the live badge.
        RecyclerView.ViewHolder card = adapter.createViewHolder(cards, adapter.getItemViewType(1));
        adapter.bindViewHolder(card, 1);
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.canli_yayin_text).getVisibility());
        adapter.bindViewHolder(card, 0);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.canli_yayin_text).getVisibility());

        // Opening a card changes the header; the back key returns to the card list and restores
        // its header.
        clickCard(contests, 0);
        TextView header = contests.findViewById(R.id.select_program_menu_main_header);
        assertEquals("Başvuru Formu", header.getText().toString());
        contests.onBackPressed();
        AppHost.runUntil(contests, a -> showing(a) instanceof SelectProgramFragment, 2000);
        assertEquals("PROGRAMINI SEÇ", header.getText().toString());
        // On the card list, the back container closes the screen.
        contests.findViewById(R.id.select_program_menu_back_container).performClick();
        assertTrue(contests.isFinishing());
    }

    @Test
    public void formRefusesTheCountyOfAnotherCityAndAnEmptyAnswer() {
        SelectProgramActivity contests = openContestTab(AppHost.launch(VideoListActivity.class, new Intent()));
        // Card 5 leads to the contest whose last page has a spinner and an answer.
        clickCard(contests, 5);
        type(contests, R.id.contest_apply_name, "Ela");
        type(contests, R.id.contest_apply_surname, "Kaya");
        type(contests, R.id.contest_apply_address, "Kızılay 3");
        // The birth date is typed into the field instead of being picked in the dialog.
        type(contests, R.id.apply_form_birth_date, "3-4-2017");
        choose(contests, R.id.apply_form_city, "İstanbul");
        choose(contests, R.id.apply_form_county, "Kadıköy");
        // Switching the city to Ankara leaves the Istanbul county chosen; the continue button
        // refuses this with a toast and page one stays.
        choose(contests, R.id.apply_form_city, "Ankara");
        ShadowToast.reset();
        contests.findViewById(R.id.contest_continue_button).performClick();
        assertEquals("Lütfen tüm alanları doldurunuz!", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(contests) instanceof ContestApplicationFragment);
        // A county of the new city is accepted, and the form moves to page two.
        choose(contests, R.id.apply_form_county, "Çankaya");
        next(contests, R.id.contest_continue_button, ContestApplicationSecondFragment.class);

        fillParent(contests, "ela@example.com");
        assertTrue(showing(contests) instanceof ContestApplyTypeFourFragment);

        // A contest picked, but no answer written.
        ((Spinner) contests.findViewById(R.id.contest_type4_spinner)).setSelection(1);
        // A predicate that never holds lets the app run the full 300 ms, so the selection is
        // handled.
        AppHost.runUntil(contests, a -> false, 300);
        ShadowToast.reset();
        contests.findViewById(R.id.contest_type4_button).performClick();
        assertEquals("Lütfen tüm alanları doldurunuz!", ShadowToast.getTextOfLatestToast());
        assertTrue(showing(contests) instanceof ContestApplyTypeFourFragment);
    }

    private static SelectProgramActivity openContestTab(Activity home) {
        home.findViewById(R.id.bottom_tab_contest_btn).performClick();
        // runUntil launches the SelectProgramActivity that the tab click started.
        Activity next = AppHost.runUntil(home, a -> a instanceof SelectProgramActivity, 5000);
        assertTrue(next instanceof SelectProgramActivity);
        return (SelectProgramActivity) next;
    }

    private static void clickCard(SelectProgramActivity contests, int position) {
        RecyclerView cards = contests.findViewById(R.id.select_program_list);
        // findViewHolderForAdapterPosition is null until the card is laid out, so the card is
        // scrolled into view and waited for before its apply button is clicked.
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
        // The click on the birth date field opens a DatePickerDialog, taken here as the latest
        // dialog shown.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the age rule: the child must be 7 to 13 years old
        Calendar youngest = Calendar.getInstance();
        youngest.add(Calendar.YEAR, -7);
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -13);
        // The latest allowed date is about now minus 7 years and the earliest about now minus 13,
        // each to within two days.
        assertTrue(Math.abs(dialog.getDatePicker().getMaxDate() - youngest.getTimeInMillis()) < 2 * DAY);
        assertTrue(Math.abs(dialog.getDatePicker().getMinDate() - oldest.getTimeInMillis()) < 2 * DAY);
        // Nine years back lies inside that range; updateDate takes a 0-based month.
        dialog.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 9, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.runUntil(contests, a -> !dialog.isShowing(), 2000);
        // The field reads day-month-year with a 1-based month, for example 15-3 and the year nine
        // back.
        assertEquals(day + "-" + (month + 1) + "-" + (Calendar.getInstance().get(Calendar.YEAR) - 9),
                ((EditText) contests.findViewById(R.id.apply_form_birth_date)).getText().toString());

        choose(contests, R.id.apply_form_city, city);
        choose(contests, R.id.apply_form_county, county);
        // Continue must show the parent page.
        next(contests, R.id.contest_continue_button, ContestApplicationSecondFragment.class);
    }

    /** Page 2: the parent; the phone is always a good one. */
    private static void fillParent(SelectProgramActivity contests, String email) {
        type(contests, R.id.contest_apply_parent_name, "Ayşe");
        type(contests, R.id.contest_apply_parent_surname, "Yılmaz");
        type(contests, R.id.contest_apply_parent_email, email);
        type(contests, R.id.contest_apply_parent_phone, "05321234567");
        // Reset so any toast found below comes from this click.
        ShadowToast.reset();
        contests.findViewById(R.id.contest_save_button).performClick();
        // The wait stops on either outcome: a page change for a good address, or a toast for a bad
        // one.
        AppHost.runUntil(contests, a -> !(showing(a) instanceof ContestApplicationSecondFragment) || ShadowToast.getLatestToast() != null, 2000);
    }

    /** Waits for the server's list to offer the entry with that name in the spinner, then picks it. */
    private static void choose(SelectProgramActivity contests, int spinnerId, String name) {
        // The entries come from the server, so the wait is up to 10 seconds; offered returns 0
        // when the name is absent, so both the wait and the assert need a position above 0.
        AppHost.runUntil(contests, a -> offered(a.findViewById(spinnerId), name) > 0, 10000);
        Spinner spinner = contests.findViewById(spinnerId);
        int position = offered(spinner, name);
        assertTrue(name + " offered", position > 0);
        spinner.setSelection(position);
        // Lets the selection be handled for 300 ms before the next step.
        AppHost.runUntil(contests, a -> false, 300);
    }

    private static int offered(Spinner spinner, String name) {
        // Returns the last matching position, or 0 when none matches, so choose never picks
        // position 0.
        int position = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((ListPairItem) spinner.getItemAtPosition(i)).getName().equals(name)) {
                position = i;
            }
        }
        return position;
    }

    /** The news contest's three pages, up to its send button. */
    private static void fillNews(SelectProgramActivity contests) {
        // Each page is filled, and its button must then show the next page.
        assertTrue(showing(contests) instanceof ContestApplyTypeTwoPageOneFragment);
        type(contests, R.id.contest_type2_frag1_editText1, "Okul bahçesi");
        type(contests, R.id.contest_type2_frag1_editText2, "Çankaya");
        next(contests, R.id.contest_type2_frag1_button, ContestApplyTypeTwoPageTwoFragment.class);
        type(contests, R.id.contest_type2_frag2_editText1, "Ağaç diktik");
        type(contests, R.id.contest_type2_frag2_editText2, "Gölge olsun");
        type(contests, R.id.contest_type2_frag2_editText3, "Dün");
        next(contests, R.id.contest_type2_frag2_button, ContestApplyTypeTwoPageThreeFragment.class);
        type(contests, R.id.contest_type2_frag3_editText, "Sınıfımız");
    }

    private static void next(SelectProgramActivity contests, int buttonId, Class<? extends Fragment> page) {
        contests.findViewById(buttonId).performClick();
        AppHost.runUntil(contests, a -> page.isInstance(showing(a)), 2000);
        assertTrue(page.getSimpleName(), page.isInstance(showing(contests)));
    }

    private static void assertSent(SelectProgramActivity contests) {
        // Up to 10 seconds for the server to take the form.
        AppHost.runUntil(contests, a -> showing(a) instanceof ApplyFormSentFragment, 10000);
        assertTrue(showing(contests) instanceof ApplyFormSentFragment);
        assertTrue(AppHost.visibleTexts(contests).contains("BAŞVURUN ALINDI!"));
        // Once the form is sent, the back container is hidden.
        assertEquals(View.GONE, contests.findViewById(R.id.select_program_menu_back_container).getVisibility());
    }

    private static Map<String, Object> onlyNewForm(int before) throws Exception {
        // There must be exactly one form more than before, and the new one is taken at index
        // before.
        List<Map<String, Object>> forms = AppHost.server().forms();
        assertEquals(before + 1, forms.size());
        return forms.get(before);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Fragment showing(Activity activity) {
        // Returns the fragment that SelectProgramActivity reports as current; the cast fails for
        // any other activity.
        return ((SelectProgramActivity) activity).getCurrentFragment();
    }
}
