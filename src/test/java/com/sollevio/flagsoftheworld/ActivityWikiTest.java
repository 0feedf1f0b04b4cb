/*
 * Opens the country list from the start screen and checks one page of 20 rows, the fields of the
 * first row and its flag, paging in both directions, and Close. zacni resets Activity_WIKI.n, so
 * the list always opens at rank 1.
 */
package com.sollevio.flagsoftheworld;

import static com.sollevio.flagsoftheworld.Igralec.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityWikiTest {
    private static TableLayout table(Activity wiki) {
        return (TableLayout) wiki.findViewById(R.id.table1);
    }

    private static String row(Activity wiki, int index, int id) {
        return ((TextView) table(wiki).getChildAt(index).findViewById(id)).getText().toString();
    }

    /**
     * The table holds 21 children: 20 country rows, checked by consecutive ranks from firstRank,
     * plus one more.
     */
    private static void assertPage(Activity wiki, int firstRank) {
        assertEquals(21, table(wiki).getChildCount());
        for (int i = 0; i < 20; i++) {
            assertEquals("Rank: " + (firstRank + i), row(wiki, i, R.id.TextView_ROW_RANK));
        }
    }

    @Test
    public void wikiPagesTwentyCountriesWrappingRoundAndCloses() {
        Activity wiki = odpri(zacni(), R.id.button_2_WIKI);
        assertPage(wiki, 1);
        assertTrue(row(wiki, 0, R.id.TextView_ROW_DRZAVA).length() > 0);
        // The area is digits and dots followed directly by km² with no space.
        assertTrue(row(wiki, 0, R.id.TextView_ROW_AREA).matches("Area: [0-9.]+km²"));
        assertTrue(row(wiki, 0, R.id.TextView_ROW_CC).startsWith("Capital city: "));
        assertTrue(row(wiki, 0, R.id.TextView_ROW_OC).startsWith("Other city: "));
        assertTrue(row(wiki, 0, R.id.TextView_ROW_Continent).length() > 0);
        View flag = table(wiki).getChildAt(0).findViewById(R.id.ImageView_ROW_SLIKA);
        assertNotEquals(null, ((ImageView) flag).getDrawable());

        wiki.findViewById(R.id.button_row_naprej).performClick();
        assertPage(wiki, 21);
        // From ranks 21 to 40, the first back press returns to 1 to 20 and the second wraps to the
        // last page, ranks 181 to 200.
        wiki.findViewById(R.id.button_row_nazaj).performClick();
        wiki.findViewById(R.id.button_row_nazaj).performClick();
        assertPage(wiki, 181);
        // Forward from the last page wraps to rank 1.
        wiki.findViewById(R.id.button_row_naprej).performClick();
        assertPage(wiki, 1);

        wiki.findViewById(R.id.button_wiki_close).performClick();
        assertTrue(wiki.isFinishing());
    }
}
