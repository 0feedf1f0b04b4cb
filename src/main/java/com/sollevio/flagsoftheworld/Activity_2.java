/*
 * Home screen of the quiz: it shows how far the player has got in each of five games and lets them
 * start playing, browse the country list, pick how questions are generated, or reset their
 * progress. On creation it makes sure both databases exist, reads five counts from DBHelperS, and
 * shows each against its total (7 for the first game, 199 for the others). A coloured star marks a
 * game whose count equals its total. It also places an ad banner in the Oglas layout. The options
 * menu opens dialogs that write the question mode or clear the statistics through DBHelperS.
 */
package com.sollevio.flagsoftheworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Activity_2 extends Activity implements View.OnClickListener {
    Button PLAY, WIKI;
    ImageView Z1,Z2,Z3,Z4,Z5;
    TextView IGRA1,IGRA2,IGRA3,IGRA4,IGRA5;
    /**
     * Progress counts parsed from the statistics on each onCreate; being static, they keep the
     * last loaded values after this activity is gone.
     */
    static int igrat1,igrat2,igrat3,igrat4,igrat5;
    AlertDialog levelDialog;
    static boolean pokazireklame=true;
    LinearLayout layout;
    private com.google.ads.AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_activity_2);
        // Both helpers are created and their databases ensured before anything is read; for
        // DBHelper this copies the bundled file out of the assets when none exists yet.
        final DBHelper DBH = new DBHelper(this);
        DBH.createDatabase();
        final DBHelperS DBHS = new DBHelperS(this);
        DBHS.createDatabase();
//------------------------------------
        Toast.makeText(this, "Loading database.", Toast.LENGTH_SHORT).show();
//----------------------------------------------------------------------------------------------------------------baza
        pokazireklame=DBHS.getDatum();
        //------------------------------------------------------------------------------------------------------------------oglasi
        adView = new com.google.ads.AdView(this, com.google.ads.AdSize.BANNER, "ca-app-pub-0000000000000000/0000000000");
        com.google.ads.AdListener adListener = new com.google.ads.AdListener() {
            public void onDismissScreen(com.google.ads.Ad arg0) {
            }
            public void onFailedToReceiveAd(com.google.ads.Ad arg0, com.google.ads.AdRequest.ErrorCode arg1) {
            }

            public void onLeaveApplication(com.google.ads.Ad arg0) {
            }

            public void onPresentScreen(com.google.ads.Ad arg0) {

            }
            public void onReceiveAd(com.google.ads.Ad arg0) {
            }
        };
        adView.setAdListener(adListener);
        layout = (LinearLayout)findViewById(R.id.Oglas);
        // The banner is added to the Oglas container before loadAd, so the ad has a place on
        // screen when it arrives.
        layout.addView(adView);
        com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
        adView.loadAd(adRequest);
//---------------------------------------------------------------------------------------------------------------------PLAY,WIKI

        PLAY = (Button)findViewById(R.id.button_2_PLAY);
        PLAY.setOnClickListener(this);
        WIKI = (Button)findViewById(R.id.button_2_WIKI);
        WIKI.setOnClickListener(this);
//-------------------------------------------------
        IGRA1 = (TextView)findViewById(R.id.textView_2_12);
        IGRA2 = (TextView)findViewById(R.id.textView_2_22);
        IGRA3 = (TextView)findViewById(R.id.textView_2_32);
        IGRA4 = (TextView)findViewById(R.id.textView_2_42);
        IGRA5 = (TextView)findViewById(R.id.textView_2_52);

        Z1= (ImageView)findViewById(R.id.imageView_2_1star);
        Z2= (ImageView)findViewById(R.id.imageView_2_2star);
        Z3= (ImageView)findViewById(R.id.imageView_2_3star);
        Z4= (ImageView)findViewById(R.id.imageView_2_4star);
        Z5= (ImageView)findViewById(R.id.imageView_2_5star);
//---------------------------------------------------Stat
        DBHS.openDataBase();
        // At least five entries are expected here, each a decimal number; Integer.parseInt below
        // throws NumberFormatException on anything else.
        String[] stat = DBHS.getStat();
        IGRA1.setText(stat[0]+"/7");
        IGRA2.setText(stat[1]+"/199");
        IGRA3.setText(stat[2]+"/199");
        IGRA4.setText(stat[3]+"/199");
        IGRA5.setText(stat[4]+"/199");
        igrat1=Integer.parseInt(stat[0]);
        igrat2=Integer.parseInt(stat[1]);
        igrat3=Integer.parseInt(stat[2]);
        igrat4=Integer.parseInt(stat[3]);
        igrat5=Integer.parseInt(stat[4]);
        // The statistics are fully read into local values before the close, so the star checks
        // below no longer need the database.
        DBHS.close();
//---------------------------------------------------zvezdice
        if(Integer.parseInt(stat[0])==7)
        {Z1.setImageResource(getImageId(this,"star_cl"));}
        else
        {Z1.setImageResource(getImageId(this,"star_bw"));}
        if(Integer.parseInt(stat[1])==199)
        {Z2.setImageResource(getImageId(this,"star_cl"));}
        else
        {Z2.setImageResource(getImageId(this,"star_bw"));}
        if(Integer.parseInt(stat[2])==199)
        {Z3.setImageResource(getImageId(this,"star_cl"));}
        else
        {Z3.setImageResource(getImageId(this,"star_bw"));}
        if(Integer.parseInt(stat[3])==199)
        {Z4.setImageResource(getImageId(this,"star_cl"));}
        else
        {Z4.setImageResource(getImageId(this,"star_bw"));}
        if(Integer.parseInt(stat[4])==199)
        {Z5.setImageResource(getImageId(this,"star_cl"));}
        else
        {Z5.setImageResource(getImageId(this,"star_bw"));}
    }
    /**
     * Looks a drawable up by its file name at run time; getIdentifier returns 0 when no drawable
     * of that name exists.
     */
    public static int getImageId(Context context, String imageName) {

        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_2, menu);
        return true;
    }
    /**
     * Dispatches on the view id; a click from a view with any other id does nothing.
     */
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.button_2_PLAY:
                Play();
                break;
            case R.id.button_2_WIKI:
                Wiki();
                break;
        }
    }
    private void Play()
    {
        // finish() after starting the next screen takes this one off the back stack.
        Intent intent = new Intent(this, Activity_3.class);
        startActivity(intent);
        this.finish();
    }
    private void Wiki()
    {
        Intent intent = new Intent(this, Activity_WIKI.class);
        startActivity(intent);
        this.finish();
    }
    protected void onDestroy()
    {
        // The banner is destroyed before super.onDestroy so it stops loading once the screen goes
        // away.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    /**
     * Returns true for the two items handled here; any other item goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                IzberiGeneriranje();
                break;
            case R.id.action_reset:
                Resetiranje();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    private void IzberiGeneriranje()
    {
        // A fresh helper is used here and kept by the dialog listener, which writes the mode back
        // through it when a choice is made.
        final DBHelperS DBHS = new DBHelperS(this);
        DBHS.createDatabase();
        DBHS.openDataBase();
        // The stored mode becomes the preselected index, so 0 checks " Levels " and 1 checks "
        // Random ", matching the order of items.
        int iM = Integer.parseInt(DBHS.getMode());
        DBHS.close();
        final CharSequence[] items = {" Levels "," Random "};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Question Generator");
        builder.setSingleChoiceItems(items,iM, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch(item)
                {
                    case 0:
                        DBHS.UpdateMode(0);
                        break;
                    case 1:
                        DBHS.UpdateMode(1);
                        break;
                }
                // The database is closed while the dialog is shown; UpdateMode opens it again, so
                // it is closed once more after a choice is made.
                levelDialog.dismiss();
                DBHS.close();
            }
        });
        // The dialog is kept in a field so that the item listener above, which runs later, can
        // dismiss it.
        levelDialog = builder.create();
        levelDialog.show();
    }
    //--------------------------------------------------------------------------------------------------------------reset
    private void Resetiranje()
    {
        // A confirmation step before the statistics are wiped; setCancelable(false) means Back or
        // a touch outside the dialog won't close it, so only Yes or No can.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to reset statistics?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alert();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Clears the statistics through DBHelperS, then finishes this screen so the old counts and
     * stars are no longer shown.
     */
    private void alert()
    {
        final DBHelperS DBHS = new DBHelperS(this);
        DBHS.createDatabase();
        DBHS.openDataBase();
        DBHS.RESET();
        DBHS.close();
        this.finish();
    }

}
