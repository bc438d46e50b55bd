/*
 * Drives Home under Robolectric against the 20-row word databases and checks what a user would
 * see: the rows, prefix search, the contribute bar on a miss, switching direction with the
 * language bar, opening a word, the banner and the menu. Each test starts from a fresh Home built
 * in startHome. The list filter answers on a worker thread and posts its result to the main
 * looper, which Robolectric runs only when idled. So every check after typing goes through search,
 * which sleeps and idles until the count settles.
 */
package com.welnefen.AfaanOromoo.English.Oromo.Dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Row count of both test databases, the full list expected in either direction.
     */
    private static final int ROWS = 20;
    private Home home;
    private ListView list;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(Home.class).setup().get();
        list = home.findViewById(R.id.listView1);
        // Runs the tasks Home posted during setup, so the first assertion sees their result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the search box, then lets the filter threads answer until the list holds rows. */
    private void search(String text, int rows) throws InterruptedException {
        ((EditText) home.findViewById(R.id.myFilter)).setText(text);
        // Polls for up to about 5 s (500 × 10 ms) and stops as soon as the list holds the wanted
        // count, e.g. 5 rows for "B".
        for (int i = 0; i < 500 && list.getCount() != rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lets the other direction's filter answer too, had it been started.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Checked again after that extra wait, so a late result from another filter that changed
        // the list fails here.
        assertEquals(rows, list.getCount());
    }

    private List<String> words() {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // getItemAtPosition returns the adapter's cursor moved to row i, so each word is read
            // before the next move.
            Cursor row = (Cursor) list.getItemAtPosition(i);
            words.add(row.getString(row.getColumnIndexOrThrow("word1")));
        }
        return words;
    }

    private void switchDirection() {
        // The language bar tttw switches direction; idling runs whatever Home posts on the click
        // before the test asserts.
        home.findViewById(R.id.tttw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEveryOromoRowWithItsMeaningAndType() {
        assertEquals(ROWS, list.getCount());
        // Row views bind word1 to code, word2 to name and type to sdw2.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("aduu", ((TextView) first.findViewById(R.id.code)).getText().toString());
        assertEquals("sun", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("noun", ((TextView) first.findViewById(R.id.sdw2)).getText().toString());
    }

    @Test
    public void searchNarrowsToWordsStartingWithTheText() throws InterruptedException {
        // "B" finds lowercase words because SQLite's LIKE ignores ASCII case, and the matches come
        // back sorted by word1.
        search("B", 5);
        assertEquals(List.of("bara", "barataa", "barsiisaa", "bishaan", "biyya"), words());
        // The apostrophe goes in as a bound argument, so "ji'a" is a plain prefix.
        search("ji'a", 1);
        search("", ROWS);
    }

    @Test
    public void noMatchShowsTheContributeBarUntilALaterMatch() throws InterruptedException {
        View bar = home.findViewById(R.id.tttw22);
        search("zz", 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // FirebaseAnalytics in this build logs each event with its bundle, so the missed search
        // shows up as AfaanOromooToEnglish=zz in a log line.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(item -> item.msg.contains("AfaanOromooToEnglish=zz")));
        bar.performClick();
        assertEquals(Word_Contribute.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        search("m", 1);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** Checks the shown direction: its first row, its labels, the bar's colour, and a search. */
    private void assertDirection(String firstWord, int barLabel, String fullLabel, int colour,
                                 String match) throws InterruptedException {
        assertEquals(ROWS, list.getCount());
        assertEquals(firstWord, words().get(0));
        assertEquals(home.getString(barLabel), text(R.id.lang_bol));
        assertEquals(fullLabel, text(R.id.lang_full_pack1));
        // The colour is checked by the drawable resource the bar's background was inflated from.
        assertEquals(colour,
                shadowOf(home.findViewById(R.id.tttw).getBackground()).getCreatedFromResId());
        // Only the shown direction's watcher is on the search box; it alone answers for the bar.
        assertEquals(1, shadowOf((TextView) home.findViewById(R.id.myFilter)).getWatchers().size());
        search(match, 1);
        assertEquals(View.GONE, home.findViewById(R.id.tttw22).getVisibility());
    }

    @Test
    public void languageBarSwitchesDirectionAndBack() throws InterruptedException {
        // Starts from a miss so the switch can be seen clearing the box and hiding the bar.
        search("zz", 0);
        switchDirection();
        assertEquals("", text(R.id.myFilter));
        assertEquals(View.GONE, home.findViewById(R.id.tttw22).getVisibility());
        // While English is searched, the first row is big, the bar lang_bol names Afaan Oromoo
        // (lang_name_1) and the background is customwww1. The reverse holds after the second
        // switch.
        assertDirection("big", R.string.lang_name_1, "English ⇒ Afaan Oromoo", R.drawable.customwww1,
                "wa");

        switchDirection();
        assertDirection("aduu", R.string.lang_name_2, "Afaan Oromoo ⇒ English", R.drawable.customwww2,
                "bishaan");
    }

    /**
     * Taps a row, checks which display screen Home started, then builds that screen from the same
     * intent so it shows the extras Home packed.
     */
    private void opensWord(int position, Class<? extends Word_display_ONE> screen, String label,
                           String word, String meaning, String type) {
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Word_display_ONE shown = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(label, ((TextView) shown.findViewById(R.id.label_1)).getText().toString());
        assertEquals(word, ((TextView) shown.findViewById(R.id.tv_word_1)).getText().toString());
        assertEquals(meaning, ((TextView) shown.findViewById(R.id.tv_word_2)).getText().toString());
        assertEquals(type, ((TextView) shown.findViewById(R.id.type)).getText().toString());
    }

    @Test
    public void tappingARowOpensItsWordInTheShownDirection() {
        // Row 1 of the Oromo list is bara, after aduu. After the switch, row 0 is big, shown by
        // Word_display_TWO under the English label.
        opensWord(1, Word_display_ONE.class, "Afaan Oromoo", "bara", "year", "noun");
        switchDirection();
        opensWord(0, Word_display_TWO.class, "English", "big", "guddaa", "adjective");
    }

    @Test
    public void bannerIsBuiltInItsContainerAfterLayout() {
        FrameLayout container = home.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void menuItemsOpenTheirPagesAndExitCloses() {
        String store = "https://play.google.com/store/apps/";
        String developer = store + "developer?id=Example+Developer";
        String app = store + "details?id=" + home.getPackageName();
        // moreapp, aboutmenu and topinfo all open the developer page; rateapp opens this app's own
        // page, built from the package name.
        int[] views = {R.id.moreapp, R.id.aboutmenu, R.id.topinfo, R.id.rateapp};
        String[] pages = {developer, developer, developer, app};
        for (int i = 0; i < views.length; i++) {
            home.onOptionsItemSelected(new RoboMenuItem(views[i]));
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
        home.onOptionsItemSelected(new RoboMenuItem(R.id.shareapp));
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.conta));
        assertEquals(Word_Contribute.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.exitmenu));
        assertTrue(home.isFinishing());
    }
}
