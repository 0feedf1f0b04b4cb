/*
 * Gives access to the prebuilt flagsoftheworld.db that ships in the assets. createDatabase must
 * run first: it checks whether the file can be opened and copies it from the assets if not.
 * Callers then use openDataBase, run queries and call close. The query methods return whole
 * country rows as String[n][7] arrays in a fixed column order. Others pick one random country or
 * capital that differs from three given ones, for use as wrong answers. The schema comes only from
 * the copied file, since onCreate and onUpgrade do nothing.
 */
package com.sollevio.flagsoftheworld;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

class DBHelper extends SQLiteOpenHelper
{
    /**
     * Passed to the helper and stamped onto the file by DBExists, so both agree on the version.
     */
    private static final int SCHEMA_VERSION = 1;
    private static final String DATABASE_NAME = "flagsoftheworld.db";
    /**
     * The app's database folder, taken from the context (/data/data/<package>/databases/ on a
     * device).
     */
    private final String DATABASE_PATH;
    /**
     * Filled by openDataBase and closed by close(); stays null until openDataBase is called.
     */
    public SQLiteDatabase dbSqlite;
    private final Context myContext;
    public DBHelper(Context context)
    {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
        this.myContext = context;
        // Ends with "/" so the file name can be added directly.
        this.DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Copies only when the file cannot be opened; an existing file is kept, even if the asset
     * holds newer data.
     */
    public void createDatabase() {

        boolean dbExist = DBExists();

        if (!dbExist) {

            // Opening creates the databases folder and an empty file, so the copy below has a
            // folder to write into. The connection to that empty file is closed before the copy
            // overwrites it.
            this.getReadableDatabase();

            this.close();

            copyDBFromResource();

        }

    }

    /**
     * Returns true when the file opens read-write. On success it also sets the locale and version,
     * then closes the file. A SQLiteException, such as a missing file, is logged and gives false.
     */
    private boolean DBExists() {

        SQLiteDatabase db = null;

        try {

            String databasePath = DATABASE_PATH + DATABASE_NAME;

            db = SQLiteDatabase.openDatabase(databasePath, null,

                    SQLiteDatabase.OPEN_READWRITE);

            db.setLocale(Locale.getDefault());

            db.setVersion(SCHEMA_VERSION);

        } catch (SQLiteException e) {

            Log.e("SqlHelper", "database not found");

        }

        if (db != null) {

            db.close();

        }

        return db != null;

    }

    /**
     * Streams the asset into the database file in 1024-byte chunks until read returns no more
     * bytes.
     */
    private void copyDBFromResource() {

        InputStream is = null;

        OutputStream os = null;

        String dbFilePath = DATABASE_PATH + DATABASE_NAME;

        try {

            is = this.myContext.getAssets().open(DATABASE_NAME);

            os = new FileOutputStream(dbFilePath);

            byte[] buffer = new byte[1024];

            int length;

            while ((length = is.read(buffer)) > 0) {

                os.write(buffer, 0, length);

            }

            os.flush();

            os.close();

            is.close();

        } catch (IOException e) {

            // An IOException becomes an unchecked Error, so a failed copy ends the app instead of
            // going on with a partial file.
            throw new Error("Problem copy");
        }

    }

    /**
     * Reads column 1 of the cursor's current row, which must already be positioned.
     */
    public String getName(Cursor c) {
        return c.getString(1);
    }
    /**
     * Opens the file read-write into dbSqlite. The query methods below use getReadableDatabase
     * instead. close() closes both.
     */
    public void openDataBase() throws SQLException
    {
        String myPath = DATABASE_PATH + DATABASE_NAME;
        dbSqlite = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Closes the connection from openDataBase as well as the one the helper opens for the query
     * methods.
     */
    @Override
    public synchronized void close() {
        if (dbSqlite != null) {
            dbSqlite.close();
        }
        super.close();
    }

    /**
     * Returns every country of the given difficulty in random order. The array is sized from
     * getCount, so no matching row gives a zero-length array. The columns are 0 id, 1 country, 2
     * capital, 3 other city, 4 continent, 5 area and 6 image.
     */
    public String[][] getFLAGS(int _diff) {
        String SQL;
        SQL="SELECT * FROM countries WHERE diff="+_diff+" ORDER BY RANDOM();";
        Cursor cursor = this.getReadableDatabase().rawQuery(SQL, null);
        String[][] Podatki = new String[cursor.getCount()][7];
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                Podatki[i][0] = cursor.getString(cursor.getColumnIndex("_id"));//id
                Podatki[i][1] = cursor.getString(cursor.getColumnIndex("country"));//drzava
                Podatki[i][2] = cursor.getString(cursor.getColumnIndex("capital_city"));//cc
                Podatki[i][3] = cursor.getString(cursor.getColumnIndex("othercity"));//oc
                Podatki[i][4] = cursor.getString(cursor.getColumnIndex("continent"));//continent
                Podatki[i][5] = cursor.getString(cursor.getColumnIndex("area"));//area
                Podatki[i][6] = cursor.getString(cursor.getColumnIndex("image"));//slika
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Podatki;
    }

       /**
        * Picks one random country of the given difficulty that differs from the three given names,
        * as a wrong answer. LIMIT 1 means the loop runs at most once, and "" comes back when no
        * country is left. A null argument is passed as the text "null" by String.valueOf.
        */
       public String getFake(int _diff,String PO,String FODGOVOR1,String FODGOVOR2){
        String FakeOdgovor="";
        String SQL;
           SQL="SELECT country FROM countries WHERE diff="+_diff+" AND NOT country=? AND NOT country=? AND NOT country=? ORDER BY RANDOM() LIMIT 1;";
        Cursor cursor = this.getReadableDatabase().rawQuery(SQL, new String[]{String.valueOf(PO), String.valueOf(FODGOVOR1), String.valueOf(FODGOVOR2)});
        if (cursor.moveToFirst()) {
            do {
                FakeOdgovor = cursor.getString(cursor.getColumnIndex("country"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return FakeOdgovor;
    }
    /**
     * Same pick as getFake, but drawn from all difficulties.
     */
    public String getFakeR(String PO,String FODGOVOR1,String FODGOVOR2){
        String FakeOdgovor="";
        String SQL;
        SQL="SELECT country FROM countries WHERE NOT country=? AND NOT country=? AND NOT country=? ORDER BY RANDOM() LIMIT 1;";
        Cursor cursor = this.getReadableDatabase().rawQuery(SQL, new String[]{String.valueOf(PO), String.valueOf(FODGOVOR1), String.valueOf(FODGOVOR2)});
        if (cursor.moveToFirst()) {
            do {
                FakeOdgovor = cursor.getString(cursor.getColumnIndex("country"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return FakeOdgovor;
    }

    /**
     * Same as getFake, but it draws and excludes capital cities instead of country names; it
     * returns "" when none is left.
     */
    public String getFakeCC(int _diff,String PO,String FODGOVOR1,String FODGOVOR2){
        String FakeOdgovor="";
        String SQL;
        SQL="SELECT capital_city FROM countries WHERE diff="+_diff+" AND NOT capital_city=? AND NOT capital_city=? AND NOT capital_city=? ORDER BY RANDOM() LIMIT 1;";
        Cursor cursor = this.getReadableDatabase().rawQuery(SQL, new String[]{String.valueOf(PO), String.valueOf(FODGOVOR1), String.valueOf(FODGOVOR2)});
        if (cursor.moveToFirst()) {
            do {
                FakeOdgovor = cursor.getString(cursor.getColumnIndex("capital_city"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return FakeOdgovor;
    }

    /**
     * Capital-city pick drawn from all difficulties; it returns "" when none is left.
     */
    public String getFakeCCR(String PO,String FODGOVOR1,String FODGOVOR2){
        String FakeOdgovor="";
        String SQL;
        SQL="SELECT capital_city FROM countries WHERE NOT capital_city=? AND NOT capital_city=? AND NOT capital_city=? ORDER BY RANDOM() LIMIT 1;";
        Cursor cursor = this.getReadableDatabase().rawQuery(SQL, new String[]{String.valueOf(PO), String.valueOf(FODGOVOR1), String.valueOf(FODGOVOR2)});
        if (cursor.moveToFirst()) {
            do {
                FakeOdgovor = cursor.getString(cursor.getColumnIndex("capital_city"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return FakeOdgovor;
    }

    /**
     * Left empty because tables and data come from the copied asset file.
     */
    public void onCreate(SQLiteDatabase db) {

    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Runs the caller's SQL unchanged. The result must hold the columns _id, country,
     * capital_city, othercity, continent, area and image; otherwise getColumnIndex gives -1 and
     * reading that column fails.
     */
    public String[][] getAllFLAGS(String sql_) {
        Cursor cursor = this.getReadableDatabase().rawQuery(sql_, null);
        String[][] Podatki = new String[cursor.getCount()][7];
        int i = 0;
        if (cursor.moveToFirst()) {
            do {
                Podatki[i][0] = cursor.getString(cursor.getColumnIndex("_id"));//id
                Podatki[i][1] = cursor.getString(cursor.getColumnIndex("country"));//drzava
                Podatki[i][2] = cursor.getString(cursor.getColumnIndex("capital_city"));//cc
                Podatki[i][3] = cursor.getString(cursor.getColumnIndex("othercity"));//oc
                Podatki[i][4] = cursor.getString(cursor.getColumnIndex("continent"));//continent
                Podatki[i][5] = cursor.getString(cursor.getColumnIndex("area"));//area
                Podatki[i][6] = cursor.getString(cursor.getColumnIndex("image"));//slika
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return Podatki;
    }
}
