/*
 * Robolectric tests of the flag quiz screen across its modes, using the shared helpers imported
 * from Igralec. Each mode test runs igraj with a game number and the Podatki_FLAGS column that
 * holds the expected answer, then checks the labels that mode shows. The last test answers five
 * questions under each UpdateMode setting and compares the ranks of the answers shown.
 */
package com.sollevio.flagsoftheworld;

import static com.sollevio.flagsoftheworld.Igralec.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayFieldFlagsTest {
    /**
     * Button ids in answer order, so answer number n is at index n - 1.
     */
    private static final int[] ODG = {R.id.button_FLAGS_odg1, R.id.button_FLAGS_odg2, R.id.button_FLAGS_odg3,
            R.id.button_FLAGS_odg4};

    private static Button odg(PlayField_FLAGS game, int answer) {
        return (Button) game.findViewById(ODG[answer - 1]);
    }

    /**
     * A set collapses equal labels, so a size of 4 shows the buttons carry four different answers.
     */
    private static Set<String> odgovori(PlayField_FLAGS game) {
        Set<String> answers = new HashSet<String>();
        for (int answer = 1; answer <= 4; answer++) {
            answers.add(odg(game, answer).getText().toString());
        }
        return answers;
    }

    /**
     * Plays the game from the menu: four different answers with the right one on its button, a
     * wrong answer costs a life and locks that button, the right one moves on, and a loss at
     * question 2 stores 1 as this game's score alone.
     */
    private static PlayField_FLAGS igraj(int number, int stolpec) {
        PlayField_FLAGS game = (PlayField_FLAGS) igra(number);
        // stolpec picks the column of row nn that must be on the right button: the tests pass 1
        // for country names and 2 for capitals.
        String right = PlayField_FLAGS.Podatki_FLAGS[game.nn][stolpec];
        assertEquals(4, odgovori(game).size());
        assertEquals(right, odg(game, game.PravilniOdgovor).getText().toString());

        // PravilniOdgovor % 4 + 1 is the next button round the ring and is never the right one:
        // right answer 4 gives 1, right answer 2 gives 3.
        Button wrong = odg(game, game.PravilniOdgovor % 4 + 1);
        wrong.performClick();
        assertEquals("9/10", besedilo(game, R.id.textView_Flags_Life));
        assertFalse(wrong.isClickable());
        odg(game, game.PravilniOdgovor).performClick();
        pocakaj(2);
        assertEquals("2/199", besedilo(game, R.id.textView_Flags_Lvl));

        // With no lives left, the next wrong click ends the game at question 2, which the dialog
        // reports as score 1.
        game.Zivljenja = 0;
        odg(game, game.PravilniOdgovor % 4 + 1).performClick();
        pocakaj(2);
        assertScoreDialog(1);
        // stat() holds one score per game number, so game 3 sets index 2 and the other four stay
        // "0".
        String[] expected = {"0", "0", "0", "0", "0"};
        expected[number - 1] = "1";
        assertEquals(String.join(",", expected), String.join(",", stat()));
        return game;
    }

    @Test
    public void flagsWithHintsAsksForTheCountry() {
        PlayField_FLAGS game = igraj(3, 1);
        assertTrue(besedilo(game, R.id.textView_Flags_CAPCITY).startsWith("Capital city: "));
    }

    @Test
    public void flagsAsksForTheCountryByItsFlagAlone() {
        PlayField_FLAGS game = igraj(4, 1);
        assertEquals(null, game.findViewById(R.id.textView_Flags_CAPCITY));
    }

    @Test
    public void capitalCitiesAsksForTheCapital() {
        zacni();
        PlayField_FLAGS game = (PlayField_FLAGS) igra(5);
        assertEquals(PlayField_FLAGS.Podatki_FLAGS[game.nn][1], besedilo(game, R.id.textView_CC_Country));
        assertEquals(PlayField_FLAGS.Podatki_FLAGS[game.nn][4], besedilo(game, R.id.textView_CC_continent));
        game.finish();
        igraj(5, 2);
    }

    @Test
    public void levelsDrawsWrongAnswersFromTheLevelAndRandomFromAllCountries() {
        zacni();
        Map<String, Integer> rank = new HashMap<String, Integer>();
        // Maps each country name in column 1 to the number in column 0, used as its rank.
        for (String[] country : new DBHelper(app()).getAllFLAGS("SELECT * FROM countries;")) {
            rank.put(country[1], Integer.parseInt(country[0]));
        }
        for (int mode = 0; mode <= 1; mode++) {
            zacni();
            DBHelperS DBHS = new DBHelperS(app());
            DBHS.UpdateMode(mode);
            DBHS.close();
            PlayField_FLAGS game = (PlayField_FLAGS) igra(3);
            int largest = 0;
            for (int question = 0; question < 5; question++) {
                for (String answer : odgovori(game)) {
                    largest = Math.max(largest, rank.get(answer));
                }
                odg(game, game.PravilniOdgovor).performClick();
                pocakaj(2);
            }
            // Mode 0 must keep every label shown at rank 40 or below, and mode 1 must show at
            // least one above 40.
            assertEquals(mode == 1, largest > 40);
        }
    }
}
