package com.sollevio.flagsoftheworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * Plays the app as a user does: starts it from the launcher, taps, and lets the fades run.
 */
final class Igralec {
    private Igralec() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity that the manifest names, with the games' static state cleared. */
    static Activity_2 zacni() {
        Playfield_continents.PODATKI_4_2.clear();
        Playfield_continents.st_vprasanja = 0;
        Playfield_continents.firstBack_C = true;
        PlayField_FLAGS.PODATKI_FLAGS.clear();
        PlayField_FLAGS.st_vprasanja = 0;
        PlayField_7continentns.PODATKI_4_1.clear();
        PlayField_7continentns.st_vprasanja = 0;
        Activity_WIKI.n = 0;
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return (Activity_2) Robolectric.buildActivity(Activity_2.class, intent).setup().get();
    }

    /** Taps the view and starts the activity that the tap asked for. */
    static Activity odpri(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts game 1 to 5 from the game menu. */
    static Activity igra(int game) {
        int[] buttons = {R.id.button_3_Continents, R.id.button_3_Countriesandcontinents,
                R.id.button_3_Flagsw, R.id.button_3_Flags, R.id.button_3_Capitalcities};
        return odpri(odpri(zacni(), R.id.button_2_PLAY), buttons[game - 1]);
    }

    /** Starts the screen and recreates it, as turning the device does. */
    static <T extends Activity> T obrni(Class<T> screen) {
        zacni();
        return Robolectric.buildActivity(screen).setup().recreate().get();
    }

    static void pocakaj(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String besedilo(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The five stored best scores, as the start screen reads them. */
    static String[] stat() {
        DBHelperS DBHS = new DBHelperS(app());
        DBHS.createDatabase();
        String[] stat = DBHS.getStat();
        DBHS.close();
        return stat;
    }

    static void shrani(int game, int score) {
        DBHelperS DBHS = new DBHelperS(app());
        DBHS.createDatabase();
        DBHS.getWritableDatabase().execSQL("UPDATE stats SET score=? WHERE _id=?", new Object[]{score, game});
        DBHS.close();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void assertScoreDialog(int score) {
        AlertDialog dialog = dialog();
        assertEquals("Your score: " + score, shadowOf(dialog).getMessage().toString());
    }
}
