/*
 * Browses the countries table in ten pages of twenty rows. Each page shows a country's name, flag,
 * rank, area, capital, another city and continent. IDJI holds one query per page, and the static
 * index n picks the current one. Nalozi reads that page through DBHelper and builds a table row
 * for each country. It then adds a row with next and previous buttons that move n with wrap-around
 * and rebuild the screen.
 */
package com.sollevio.flagsoftheworld;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class Activity_WIKI extends Activity {
    /**
     * Page queries in order: index 0 selects _id 1 to 20, and index 2 selects _id 41 to 60. They
     * are built anew in each onCreate, so this list holds exactly ten entries.
     */
    ArrayList<String> IDJI = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_activity_wiki);
        IDJI.add("SELECT * FROM countries WHERE _id>0 AND  _id<21;");
        IDJI.add("SELECT * FROM countries WHERE _id>20 AND  _id<41;");
        IDJI.add("SELECT * FROM countries WHERE _id>40 AND  _id<61;");
        IDJI.add("SELECT * FROM countries WHERE _id>60 AND  _id<81;");
        IDJI.add("SELECT * FROM countries WHERE _id>80 AND  _id<101;");
        IDJI.add("SELECT * FROM countries WHERE _id>100 AND  _id<121;");
        IDJI.add("SELECT * FROM countries WHERE _id>120 AND  _id<141;");
        IDJI.add("SELECT * FROM countries WHERE _id>140 AND  _id<161;");
        IDJI.add("SELECT * FROM countries WHERE _id>160 AND  _id<181;");
        IDJI.add("SELECT * FROM countries WHERE _id>180 AND  _id<201;");
        Button Close = (Button) findViewById(R.id.button_wiki_close);
        Close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity_WIKI.this.finish();
            }
        });
        Nalozi();
    }
    public static int getImageId(Context context, String imageName) {

        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
   /**
    * Being static, the page index outlives the activity, so opening the list again shows the page
    * last viewed.
    */
   static int n=0;

    /**
     * Row columns follow getAllFLAGS: 0 id (shown as rank), 1 country, 2 capital, 3 other city, 4
     * continent, 5 area, 6 drawable name of the flag.
     */
    public void Nalozi(){
        final DBHelper DBH = new DBHelper(this);
        DBH.createDatabase();
        DBH.openDataBase();
        String[][] Podatki = DBH.getAllFLAGS(IDJI.get(n));
        // The database is closed once the page is in memory; the rows are then built only from the
        // array.
        DBH.close();
        TableLayout table = (TableLayout) findViewById(R.id.table1);
        for (int i = 0; i < Podatki.length; i++) {
            LayoutInflater inflater = LayoutInflater.from(this);
            TableRow row = (TableRow) inflater.inflate(R.layout.myrow, null);
            TextView text = (TextView) row.findViewById(R.id.TextView_ROW_DRZAVA);
            text.setText(Podatki[i][1]);
            TextView text1 = (TextView) row.findViewById(R.id.TextView_ROW_AREA);
            text1.setText("Area: " + Podatki[i][5] + getResources().getString(R.string.km2));
            TextView text2 = (TextView) row.findViewById(R.id.TextView_ROW_CC);
            text2.setText("Capital city: " + Podatki[i][2]);
            TextView text3 = (TextView) row.findViewById(R.id.TextView_ROW_OC);
            text3.setText("Other city: " + Podatki[i][3]);
            TextView text4 = (TextView) row.findViewById(R.id.TextView_ROW_Continent);
            text4.setText(Podatki[i][4]);
            TextView text5 = (TextView) row.findViewById(R.id.TextView_ROW_RANK);
            text5.setText("Rank: " + Podatki[i][0]);
            ImageView image = (ImageView) row.findViewById(R.id.ImageView_ROW_SLIKA);
            // Column 6 names a drawable; a name with no matching drawable resolves to id 0.
            image.setImageResource(getImageId(this, Podatki[i][6]));
            table.addView(row);
        }
        // The navigation row is added after the country rows, so it appears at the bottom of the
        // table.
        LayoutInflater inflater2 = LayoutInflater.from(this);
        TableRow row2 = (TableRow) inflater2.inflate(R.layout.myrow_btn, null);
        table.addView(row2);
        Button naprej = (Button) row2.findViewById(R.id.button_row_naprej);
        naprej.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                n++;
                // Forward wraps round: from page 9, n goes to 10 and is reset to 0.
                if (n == 10) {
                    n = 0;
                }
                // Re-setting the layout gives a fresh, empty table; calling Nalozi without it
                // would append the next page under the current rows.
                setContentView(R.layout.activity_activity_wiki);
                Nalozi();
            }
        });
        final Button nazaj = (Button) row2.findViewById(R.id.button_row_nazaj);
        nazaj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                n--;
                // Backward wraps round: from page 0, n goes to -1 and is set to 9.
                if (n == -1) {
                    n = 9;
                }
                setContentView(R.layout.activity_activity_wiki);
                Nalozi();
            }
        });

        // The close listener is attached again because each setContentView makes a new button; the
        // one wired in onCreate belonged to the replaced views.
        Button Close = (Button) findViewById(R.id.button_wiki_close);
        Close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Activity_WIKI.this.finish();
            }
        });
    }
}
