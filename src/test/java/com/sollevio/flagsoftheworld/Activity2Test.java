/*
 * Robolectric tests of the start screen Activity_2: score labels and stars, the ad banner, the
 * PLAY menu leading to the five games, the question mode dialog and the reset dialog. Each test
 * first calls Igralec.zacni, which clears the games' static state and launches from the launcher
 * intent. When a test seeds scores, Igralec.shrani writes them straight into the stats table and a
 * second zacni launches a new start screen that reads them.
 */
package com.sollevio.flagsoftheworld;

import static com.sollevio.flagsoftheworld.Igralec.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Activity2Test {
    /**
     * Both arrays are indexed by game number minus one, games 1 to 5 in the order getStat returns
     * them.
     */
    private static final int[] SCORES = {R.id.textView_2_12, R.id.textView_2_22, R.id.textView_2_32,
            R.id.textView_2_42, R.id.textView_2_52};
    private static final int[] STARS = {R.id.imageView_2_1star, R.id.imageView_2_2star, R.id.imageView_2_3star,
            R.id.imageView_2_4star, R.id.imageView_2_5star};

    /**
     * Returns the resource id the star's drawable was made from, read through its Robolectric
     * shadow, so it can be compared with R.drawable ids.
     */
    private static int star(Activity activity, int game) {
        ImageView star = (ImageView) activity.findViewById(STARS[game - 1]);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstStartShowsEmptyScoresGreyStarsAndBanner() {
        Activity_2 start = zacni();
        // Game 1 is scored out of 7 and the other four out of 199.
        String[] expected = {"0/7", "0/199", "0/199", "0/199", "0/199"};
        for (int game = 1; game <= 5; game++) {
            assertEquals(expected[game - 1], besedilo(start, SCORES[game - 1]));
            assertEquals(R.drawable.star_bw, star(start, game));
        }
        LinearLayout oglas = (LinearLayout) start.findViewById(R.id.Oglas);
        // The banner is expected as the last child of the Oglas layout.
        assertTrue(oglas.getChildAt(oglas.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void fullScoresGetColouredStars() {
        zacni();
        shrani(1, 7);
        shrani(3, 199);
        shrani(4, 198);
        Activity_2 start = zacni();
        assertEquals("7/7", besedilo(start, SCORES[0]));
        assertEquals("199/199", besedilo(start, SCORES[2]));
        assertEquals("198/199", besedilo(start, SCORES[3]));
        // Only a full score gets star_cl: 7/7 and 199/199 are coloured, while 198/199 stays grey
        // like the unplayed games.
        int[] expected = {R.drawable.star_cl, R.drawable.star_bw, R.drawable.star_cl, R.drawable.star_bw,
                R.drawable.star_bw};
        for (int game = 1; game <= 5; game++) {
            assertEquals(expected[game - 1], star(start, game));
        }
    }

    @Test
    public void playOpensTheGameMenuWhoseButtonsOpenTheFiveGames() {
        // Class i-1 is the screen that Igralec.igra(i) opens, in the order of the menu buttons.
        Class<?>[] screens = {PlayField_7continentns.class, Playfield_continents.class, PlayField_FLAGS.class,
                PlayField_FLAGS2.class, PlayField_CC.class};
        for (int game = 1; game <= 5; game++) {
            Activity screen = igra(game);
            assertEquals(screens[game - 1], screen.getClass());
        }
        Activity_2 start = zacni();
        Activity menu = odpri(start, R.id.button_2_PLAY);
        assertTrue(menu instanceof Activity_3);
        // Opening the menu finishes the start screen, and choosing a game finishes the menu.
        assertTrue(start.isFinishing());
        menu.findViewById(R.id.button_3_Flags).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void questionModeShowsStoredModeAndSavesTheChoice() {
        Activity_2 start = zacni();
        shadowOf(start).clickMenuItem(R.id.action_settings);
        AlertDialog dialog = dialog();
        // Item 0 (Levels) is checked on first open; tapping item 1 closes the dialog and stores
        // "1".
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        assertFalse(dialog.isShowing());
        DBHelperS DBHS = new DBHelperS(start);
        assertEquals("1", DBHS.getMode());
        DBHS.close();

        shadowOf(start).clickMenuItem(R.id.action_settings);
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        igra(2);
        // In mode 1 the test expects game 2 to load 200 rows instead of one difficulty's share.
        assertEquals(200, Playfield_continents.Podatki_4_2.length);
    }

    @Test
    public void resetAsksAndOnlyYesZeroesTheScores() {
        zacni();
        shrani(2, 50);
        shrani(5, 3);
        Activity_2 start = zacni();
        shadowOf(start).clickMenuItem(R.id.action_reset);
        // pocakaj(1) lets posted work run before checking that No leaves the screen open and every
        // score unchanged.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pocakaj(1);
        assertFalse(start.isFinishing());
        assertArrayEquals(new String[]{"0", "50", "0", "0", "3"}, stat());

        shadowOf(start).clickMenuItem(R.id.action_reset);
        // Yes finishes the start screen and sets all five scores to 0.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pocakaj(1);
        assertTrue(start.isFinishing());
        assertArrayEquals(new String[]{"0", "0", "0", "0", "0"}, stat());
    }
}
