/*
 * Plays game 1 through its seven answer buttons: one test loses on the first question, the other
 * answers all seven and checks the stored score and the start screen.
 */
package com.sollevio.flagsoftheworld;

import static com.sollevio.flagsoftheworld.Igralec.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayField7continentnsTest {
    private static final int[] ODG = {R.id.button_4_1_odg1, R.id.button_4_1_odg2, R.id.button_4_1_odg3,
            R.id.button_4_1_odg4, R.id.button_4_1_odg5, R.id.button_4_1_odg6, R.id.button_4_1_odg7};

    @Test
    public void wrongFirstAnswerEndsWithScoreZero() {
        PlayField_7continentns game = (PlayField_7continentns) igra(1);
        assertEquals("1/7", besedilo(game, R.id.textView_4_1_Lvl));
        // PravilniOdgovor % 7 indexes the button after the right one and wraps 7 to button 1, so
        // it is always wrong; for example, right 3 gives index 3, which is button 4.
        game.findViewById(ODG[game.PravilniOdgovor % 7]).performClick();
        // Two seconds cover the 400 ms fade out and the 500 ms fade in before the score dialog.
        pocakaj(2);
        assertScoreDialog(0);
        // A score of 0 does not beat the stored 0, so nothing is written.
        assertEquals("0", stat()[0]);
    }

    @Test
    public void sevenRightAnswersSaveSevenAndStarTheStartScreen() {
        PlayField_7continentns game = (PlayField_7continentns) igra(1);
        java.util.Set<Integer> asked = new java.util.HashSet<Integer>();
        for (int i = 1; i <= 7; i++) {
            assertEquals(i + "/7", besedilo(game, R.id.textView_4_1_Lvl));
            asked.add(game.PravilniOdgovor);
            game.findViewById(ODG[game.PravilniOdgovor - 1]).performClick();
            pocakaj(2);
        }
        // Seven different right buttons mean each continent was asked once.
        assertEquals(7, asked.size());
        // Six seconds cover the stagecompleted fade of 500 and 5000 ms before finish.
        pocakaj(6);
        assertTrue(game.isFinishing());
        assertArrayEquals(new String[]{"7", "0", "0", "0", "0"}, stat());
        Activity_2 start = zacni();
        assertEquals("7/7", besedilo(start, R.id.textView_2_12));
    }
}
