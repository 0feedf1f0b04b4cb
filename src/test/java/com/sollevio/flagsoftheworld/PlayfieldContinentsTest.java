/*
 * Robolectric tests of the continents quiz screen, which has seven answer buttons. They cover
 * answering, losing lives, keeping the best score, drawing a question after recreation, and
 * turning ads off once an ad is left. odgovori clicks either the right button or the next one
 * round and then waits, so one call advances or fails a question.
 */
package com.sollevio.flagsoftheworld;

import static com.sollevio.flagsoftheworld.Igralec.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayfieldContinentsTest {
    /**
     * Seven ids in answer order, so answer n is at index n - 1.
     */
    private static final int[] ODG = {R.id.button_4_2_odg1, R.id.button_4_2_odg2, R.id.button_4_2_odg3,
            R.id.button_4_2_odg4, R.id.button_4_2_odg5, R.id.button_4_2_odg6, R.id.button_4_2_odg7};

    private static Button odg(Playfield_continents game, int answer) {
        return (Button) game.findViewById(ODG[answer - 1]);
    }

    private static void odgovori(Playfield_continents game, boolean right) {
        // PravilniOdgovor % 7 + 1 wraps round, so right answer 7 gives 1 and the false branch
        // never clicks the right button.
        odg(game, right ? game.PravilniOdgovor : game.PravilniOdgovor % 7 + 1).performClick();
        pocakaj(2);
    }

    @Test
    public void rightAnswerMovesOnAndWrongCostsALifeAndLocksTheButton() {
        Playfield_continents game = (Playfield_continents) igra(2);
        assertEquals(40, Playfield_continents.Podatki_4_2.length);
        assertEquals("1/199", besedilo(game, R.id.textView_Continents_Lvl));
        Button wrong = odg(game, game.PravilniOdgovor % 7 + 1);
        wrong.performClick();
        assertEquals("9/10", besedilo(game, R.id.textView_Continents_Life));
        assertFalse(wrong.isClickable());
        assertEquals(Color.RED, wrong.getCurrentTextColor());

        odgovori(game, true);
        assertEquals("2/199", besedilo(game, R.id.textView_Continents_Lvl));
        // Moving to the next question unlocks the button that the earlier wrong answer locked.
        assertTrue(wrong.isClickable());
    }

    @Test
    public void losingSavesTheScoreOnlyWhenItBeatsTheStoredOne() {
        zacni();
        // A stored 1 for game 2 sets up both cases: the first loss at 2 beats it and is saved, and
        // the second loss at 1 leaves "2".
        shrani(2, 1);
        Playfield_continents game = (Playfield_continents) igra(2);
        odgovori(game, true);
        odgovori(game, true);
        // Zero lives make the following wrong answer end the game.
        game.Zivljenja = 0;
        odgovori(game, false);
        assertScoreDialog(2);
        assertEquals("2", stat()[1]);

        game = (Playfield_continents) igra(2);
        odgovori(game, true);
        game.Zivljenja = 0;
        odgovori(game, false);
        assertScoreDialog(1);
        assertEquals("2", stat()[1]);
    }

    @Test
    public void recreatedGameScreensDrawAQuestion() {
        // A nonzero PravilniOdgovor on each of the three screen classes shows a question was
        // drawn, not left at the field's default.
        Playfield_continents game = obrni(Playfield_continents.class);
        assertNotEquals("", besedilo(game, R.id.textView_Continents_Country));
        assertNotEquals(0, game.PravilniOdgovor);
        assertNotEquals(0, obrni(PlayField_FLAGS.class).PravilniOdgovor);
        assertNotEquals(0, obrni(PlayField_7continentns.class).PravilniOdgovor);
    }

    @Test
    public void clickingThroughAnAdTurnsAdsOffForToday() {
        Playfield_continents game = (Playfield_continents) igra(2);
        assertTrue(game.reklama);
        // Calling the leave callback directly, as a click through an ad would, clears reklama.
        game.onLeaveApplication(null);
        assertFalse(game.reklama);

        // A game opened afterwards starts with reklama already false and shows the toast, so the
        // setting outlives the first screen.
        Playfield_continents next = (Playfield_continents) igra(2);
        assertFalse(next.reklama);
        assertEquals("No ads =)", ShadowToast.getTextOfLatestToast());
    }
}
