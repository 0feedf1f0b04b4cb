package com.sollevio.flagsoftheworld;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Statistics and settings, kept in the same bundled database as the countries: table stats holds
 * one best score per game (_id 1 to 5), table settings one row with the question mode (0 Levels,
 * 1 Random) and the date of the last ad click-through.
 */
class DBHelperS extends DBHelper
{
    public DBHelperS(Context context)
    {
        super(context);
    }

    private static String danes() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private String getSetting(String stolpec) {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT " + stolpec + " FROM settings WHERE _id=1;", null);
        String vrednost = "";
        if (cursor.moveToFirst()) {
            vrednost = cursor.getString(0);
        }
        cursor.close();
        return vrednost;
    }

    private void UpdateSetting(String stolpec, String vrednost) {
        this.getWritableDatabase().execSQL("UPDATE settings SET " + stolpec + "=? WHERE _id=1;", new Object[]{vrednost});
    }

    /**
     * True, show ads, unless an ad was clicked through today.
     */
    public boolean getDatum() {
        return !danes().equals(getSetting("datum"));
    }

    public void UpdateDatum() {
        UpdateSetting("datum", danes());
    }

    /**
     * Returns "0" for Levels or "1" for Random.
     */
    public String getMode() {
        return getSetting("mode");
    }

    public void UpdateMode(int mode) {
        UpdateSetting("mode", String.valueOf(mode));
    }

    /**
     * The five best scores as strings, games 1 to 5 in order.
     */
    public String[] getStat() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT score FROM stats ORDER BY _id;", null);
        String[] stat = new String[cursor.getCount()];
        int i = 0;
        while (cursor.moveToNext()) {
            stat[i++] = cursor.getString(0);
        }
        cursor.close();
        return stat;
    }

    public void RESET() {
        this.getWritableDatabase().execSQL("UPDATE stats SET score=0;");
    }

    private void UpdateIgra(int igra, int score) {
        this.getWritableDatabase().execSQL("UPDATE stats SET score=? WHERE _id=?;", new Object[]{score, igra});
    }

    public void UpdateIgra1(int score) {
        UpdateIgra(1, score);
    }

    public void UpdateIgra2(int score) {
        UpdateIgra(2, score);
    }

    public void UpdateIgra3(int score) {
        UpdateIgra(3, score);
    }

    public void UpdateIgra4(int score) {
        UpdateIgra(4, score);
    }

    public void UpdateIgra5(int score) {
        UpdateIgra(5, score);
    }
}
