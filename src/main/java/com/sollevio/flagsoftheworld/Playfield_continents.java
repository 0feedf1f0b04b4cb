/*
 * Runs a flag quiz: each round shows one country's flag, name, capital, area and rank, and the
 * player taps one of seven continent buttons. onStart draws a question through NastaviVprasanje,
 * which takes a random unused row index from a static list and refills that list at the next
 * difficulty once it runs out. A tap goes through PreveriOdgovor, and the fade animations then
 * draw the next question, end the stage at question 199, or, once lives are gone, save and show
 * the score. The question data, index list, question counter and back-button flags are static, so
 * they outlive one instance until PobrisiVseSpremenljivke resets them. Interstitial ads load only
 * when the settings database allows them.
 */
package com.sollevio.flagsoftheworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Random;

public class Playfield_continents extends Activity implements View.OnClickListener, AdListener{  
	private InterstitialAd interstitial;
	boolean reklama;
	/**
	 * Stays 0 until this instance first loads data, so ZacetekIgre calls dobiPodatke(1) at most
	 * once per game.
	 */
	int vprasanje = 0;
	int mode_ = 0;
	
	/**
	 * Holds 1 to 7, matching the number each button passes to PreveriOdgovor; it stays 0 when the
	 * continent text matches none of them, and no button sends 0.
	 */
	int PravilniOdgovor = 0;
	int nn = 0; //niz naključno izbranega vprašanja
	/**
	 * Rows from the country table; the columns read are 0 rank, 1 name, 2 capital, 4 continent, 5
	 * area and 6 drawable name.
	 */
	static String[][] Podatki_4_2;
	/**
	 * Row indices into Podatki_4_2 not yet asked; each question removes one, so no row repeats
	 * until the list is refilled.
	 */
	static ArrayList<Integer> PODATKI_4_2 = new ArrayList<Integer>();
	/**
	 * Set by onSaveInstanceState so the next onStart keeps the question already on screen instead
	 * of drawing another.
	 */
	static boolean jeShranjeno = false;
	/**
	 * Starts at 1 and rises by one each time every row of the current set has been asked.
	 */
	int diff = 1;
	/**
	 * Counts questions shown, including the one on screen, so a finished stage has 199 and a lost
	 * game scores one less.
	 */
	static int st_vprasanja = 0;
	/**
	 * Each wrong answer spends one life while any remain; a wrong answer at 0 ends the game.
	 */
	int Zivljenja = 10;
	/**
	 * quit_C and firstBack_C let onBackPressed call itself after the dialog's Yes and take the
	 * quitting branch on that second pass.
	 */
	static boolean quit_C = false;
	static boolean firstBack_C = true;
	/**
	 * Cleared when an ad is clicked so onDismissScreen stops loading new ads.
	 */
	boolean pokazi = true;
	
	TextView TV_COUNTRY;
	TextView TV_CAPCITY;
	TextView TV_AREA;
	TextView TV_RANK;
	TextView TV_LVL;
	TextView TV_LIVES;
	ImageView IV_FLAG;
	
	Button BTN_AFRICA;
	Button BTN_ASIA;
	Button BTN_AUSTRALIA;
	Button BTN_EUROPE;
	Button BTN_MIDDLEEAST;
	Button BTN_NAMERICA;
	Button BTN_SAMERICA;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		         
		
		// A new instance shows no question yet, so its first onStart draws one even after a save.
		jeShranjeno = false;

		requestWindowFeature(Window.FEATURE_NO_TITLE);		

		setContentView(R.layout.activity_play_field_continentns);
		
		BTN_AFRICA = (Button)findViewById(R.id.button_4_2_odg1);
		BTN_AFRICA.setOnClickListener(this);
		BTN_ASIA = (Button)findViewById(R.id.button_4_2_odg3);
		BTN_ASIA.setOnClickListener(this);
		BTN_MIDDLEEAST = (Button)findViewById(R.id.button_4_2_odg5);
		BTN_MIDDLEEAST.setOnClickListener(this);
		BTN_AUSTRALIA = (Button)findViewById(R.id.button_4_2_odg7);
		BTN_AUSTRALIA.setOnClickListener(this);
		BTN_NAMERICA = (Button)findViewById(R.id.button_4_2_odg2);
		BTN_NAMERICA.setOnClickListener(this);
		BTN_SAMERICA = (Button)findViewById(R.id.button_4_2_odg4);
		BTN_SAMERICA.setOnClickListener(this);
		BTN_EUROPE = (Button)findViewById(R.id.button_4_2_odg6);
		BTN_EUROPE.setOnClickListener(this);
				
		TV_COUNTRY = (TextView)findViewById(R.id.textView_Continents_Country);
		TV_CAPCITY = (TextView)findViewById(R.id.textView_Continents_CAPCITY);
		TV_AREA = (TextView)findViewById(R.id.textView_Continents__AREA);
		TV_RANK = (TextView)findViewById(R.id.textView_Continents_RANK);
		TV_LVL = (TextView)findViewById(R.id.textView_Continents_Lvl);
		TV_LIVES = (TextView)findViewById(R.id.textView_Continents_Life);
		IV_FLAG = (ImageView)findViewById(R.id.imageView_Continents_Slika);
		
		DBHelperS DBHS = new DBHelperS(this);
        //Ustvarim bazo
		DBHS.createDatabase();
		//Odprem bazo
		DBHS.openDataBase();
		reklama = DBHS.getDatum();
		// 0 loads flags by difficulty; any other value loads every country regardless of
		// difficulty.
		mode_ = Integer.parseInt(DBHS.getMode());
		DBHS.close();
		
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		
		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		
		// Ads load only when the stored setting allows them; the listener is attached only in that
		// case.
		if(reklama)
		{
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(this);	
		}
		else
		{
			Toast.makeText(this, "No ads =)", Toast.LENGTH_SHORT).show();
		}
	}
 	@Override    
 	protected void onStart() {
 		super.onStart();        
        ZacetekIgre();        
 	}
	/**
	 * Appends the indices 0 to length-1 of the newly loaded array without clearing the list, so
	 * any entries still in it stay. For example, a 40-row set adds 0 to 39.
	 */
	private void dobiPodatke(int diff){
		DBHelper DBH = new DBHelper(this);
		//Odprem bazo
		DBH.openDataBase();
		if(mode_ == 0)
			Podatki_4_2 = DBH.getFLAGS(diff);
		else
			Podatki_4_2 = DBH.getAllFLAGS("SELECT * FROM countries;");
		DBH.close();
		for(int i = 0; i<Podatki_4_2.length; i++)
		{
			PODATKI_4_2.add(i);
		}
	}
	private void ZacetekIgre(){
		if(jeShranjeno)
			jeShranjeno=false;
		else{
			if(vprasanje==0){
				vprasanje++;
				dobiPodatke(1);
			}			
			// Runs on the first start and on any restart where no state was saved, drawing a fresh
			// question each time.
			NastaviVprasanje();
		}
	}
	private void NastaviVprasanje(){
		OmogociGumbe();
		Random rand = new Random(); 
		// nextInt throws if the list is empty, so the refill below must have run after the
		// previous draw.
		int n = rand.nextInt(PODATKI_4_2.size()); 
		nn = PODATKI_4_2.get(n);
		// Removing by int position, not by value, drops the drawn entry.
		PODATKI_4_2.remove(n);
		
		TV_COUNTRY.setText(Podatki_4_2[nn][1]);
		TV_CAPCITY.setText("Capital city: " + Podatki_4_2[nn][2]);
		TV_AREA.setText("Area: " + Podatki_4_2[nn][5]+ " " + getResources().getString(R.string.km2));
		TV_RANK.setText("Rank: " + Podatki_4_2[nn][0]);
		IV_FLAG.setImageResource(getImageId(this, Podatki_4_2[nn][6]));
		
		// The checks run in this order and the first match wins; a continent field containing
		// "Europe" gives 6, which is the number the odg6 button sends.
		PravilniOdgovor = 0;
		if(Podatki_4_2[nn][4].contains("Africa"))
			PravilniOdgovor = 1;
		else if(Podatki_4_2[nn][4].contains("North America"))
			PravilniOdgovor = 2;
		else if(Podatki_4_2[nn][4].contains("Asia"))
			PravilniOdgovor = 3;
		else if(Podatki_4_2[nn][4].contains("South America"))
			PravilniOdgovor = 4;
		else if(Podatki_4_2[nn][4].contains("Middle East"))
			PravilniOdgovor = 5;
		else if(Podatki_4_2[nn][4].contains("Europe"))
			PravilniOdgovor = 6;
		else if(Podatki_4_2[nn][4].contains("Australia, Oceania"))
			PravilniOdgovor = 7;
		
		// The refill comes after the texts and the answer are set, because it replaces Podatki_4_2
		// and nn indexes the old array.
		if(PODATKI_4_2.size()==0)
		{
			diff++;
			dobiPodatke(diff);
		}
		st_vprasanja++;
		
		// Shows an ad on question 2 and on every sixth question (6, 12, 18 and so on) while ads
		// are allowed.
		if((st_vprasanja%6)==0 && reklama)
			interstitial.show();
		if(st_vprasanja==2 && reklama)
			interstitial.show();
		
			
		TV_LVL.setText(st_vprasanja + "/199");
		TV_LIVES.setText(Zivljenja+ "/10");
	}	
	public static int getImageId(Context context, String imageName)
    {
       // getIdentifier returns 0 when no drawable has that name.
       return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }
	/**
	 * A correct tap, or a wrong one with no lives left, locks every button before the animation so
	 * no further taps count; a wrong tap with lives left only disables that one button.
	 */
	public void PreveriOdgovor(int st_odgovora)
	{	    
		if(st_odgovora == PravilniOdgovor)
		{
			OnemogociGumbe();
			AnimacijaOdgovora(true);
		}
		else
		{
			if(Zivljenja>0)
				PorabiZivljenje(st_odgovora);
			else
			{
				OnemogociGumbe();
				AnimacijaOdgovora(false);
			}
		}
	}
	/**
	 * Marks the chosen button red and unclickable so the same wrong answer cannot cost a second
	 * life; OmogociGumbe restores it on the next question.
	 */
	public void PorabiZivljenje(int stevilkaODG){
		
		Zivljenja--;
		
		if (stevilkaODG==1)
		{
			BTN_AFRICA.setTextColor(Color.RED);
			BTN_AFRICA.setClickable(false);
		}
		else if (stevilkaODG==2)
		{
			BTN_NAMERICA.setTextColor(Color.RED);
			BTN_NAMERICA.setClickable(false);
		}
		else if (stevilkaODG==3)
		{
			BTN_ASIA.setTextColor(Color.RED);
			BTN_ASIA.setClickable(false);
		}
		else if (stevilkaODG==4)
		{
			BTN_SAMERICA.setTextColor(Color.RED);
			BTN_SAMERICA.setClickable(false);
		}
		else if (stevilkaODG==5)
		{
			BTN_MIDDLEEAST.setTextColor(Color.RED);
			BTN_MIDDLEEAST.setClickable(false);
		}
		else if (stevilkaODG==6)
		{
			BTN_EUROPE.setTextColor(Color.RED);
			BTN_EUROPE.setClickable(false);
		}
		else if (stevilkaODG==7)
		{
			BTN_AUSTRALIA.setTextColor(Color.RED);
			BTN_AUSTRALIA.setClickable(false);
		}
		TV_LIVES.setText(Zivljenja+ "/10");
	}
	/**
	 * Fades the flag out over 400 ms, swaps in the correct or wrong image, then fades in over 500
	 * ms; the next step runs only when the fade-in ends.
	 */
	private void AnimacijaOdgovora(final boolean pravnarobe) {
        
		final AlphaAnimation animvhod = new AlphaAnimation(0.0f,1.0f);
		animvhod.setInterpolator(new LinearInterpolator());		
		animvhod.setRepeatCount(0);			       
		animvhod.setDuration(500);
		animvhod.setAnimationListener(new AnimationListener() {                		
      		@Override
      		public void onAnimationStart(Animation animation) {
      		}
      		@Override
      		public void onAnimationRepeat(Animation animation) {
      		}
      		@Override
      		public void onAnimationEnd(Animation animation) {  
      			if(pravnarobe)
      			{
      				// A correct answer on question 199 ends the stage; any earlier one draws the
      				// next question.
      				if(st_vprasanja == 199) //KONEC IGRE
      				{
      					//V bazo shranim, da je igra opravljena
      					SHRANI(true);
      					AnimacijaKonca();
      				}
      				else
      				{
      					NastaviVprasanje();
      				}
      			}
      			else
      			{
      				// Saves before resetting because SHRANI reads st_vprasanja, which
      				// PobrisiVseSpremenljivke sets to 0.
      				SHRANI(false);
      				PokaziVrednosti();
      				PobrisiVseSpremenljivke();
      			}
      		} 
      	});	         	
		final ImageView splash = (ImageView)findViewById(R.id.imageView_Continents_Slika);       
		
		AlphaAnimation animizhod = new AlphaAnimation(1.0f,0.0f);
		animizhod.setInterpolator(new LinearInterpolator());		
		animizhod.setRepeatCount(0);			       
		animizhod.setDuration(400);
		animizhod.setAnimationListener(new AnimationListener() {                		
      		@Override
      		public void onAnimationStart(Animation animation) {
      		}
      		@Override
      		public void onAnimationRepeat(Animation animation) {
      		}
      		@Override
      		public void onAnimationEnd(Animation animation) { 
      			if(pravnarobe)
      			{
      				splash.setImageResource(PlayField_FLAGS.getImageId(Playfield_continents.this, "correct"));
      			}
      			else
      			{
      				splash.setImageResource(PlayField_FLAGS.getImageId(Playfield_continents.this, "wrong"));
      			}      			
      			splash.startAnimation(animvhod);
      		} 
      	});	         

        splash.startAnimation(animizhod);
	}
	private void OnemogociGumbe(){
		BTN_AFRICA.setClickable(false);
		BTN_ASIA.setClickable(false);
		BTN_AUSTRALIA.setClickable(false);
		BTN_EUROPE.setClickable(false);
		BTN_MIDDLEEAST.setClickable(false);
		BTN_NAMERICA.setClickable(false);
		BTN_SAMERICA.setClickable(false);		
	}
	/**
	 * Undoes both the locks from OnemogociGumbe and the red marks from PorabiZivljenje before each
	 * question.
	 */
	private void OmogociGumbe(){
		BTN_AFRICA.setClickable(true);
		BTN_ASIA.setClickable(true);
		BTN_AUSTRALIA.setClickable(true);
		BTN_EUROPE.setClickable(true);
		BTN_MIDDLEEAST.setClickable(true);
		BTN_NAMERICA.setClickable(true);
		BTN_SAMERICA.setClickable(true);
		
		BTN_AFRICA.setTextColor(Color.WHITE);
		BTN_ASIA.setTextColor(Color.WHITE);
		BTN_AUSTRALIA.setTextColor(Color.WHITE);
		BTN_EUROPE.setTextColor(Color.WHITE);
		BTN_MIDDLEEAST.setTextColor(Color.WHITE);
		BTN_NAMERICA.setTextColor(Color.WHITE);
		BTN_SAMERICA.setTextColor(Color.WHITE);
	}
	/**
	 * Fades the flag out over 500 ms, shows the stage-completed image for a 5000 ms fade-in, then
	 * clears the game state and closes the activity.
	 */
	private void AnimacijaKonca() {
        
		final AlphaAnimation animvhod = new AlphaAnimation(0.0f,1.0f);
		animvhod.setInterpolator(new LinearInterpolator());		
		animvhod.setRepeatCount(0);			       
		animvhod.setDuration(5000);
		animvhod.setAnimationListener(new AnimationListener() {                		
      		@Override
      		public void onAnimationStart(Animation animation) {
      		}
      		@Override
      		public void onAnimationRepeat(Animation animation) {
      		}
      		@Override
      		public void onAnimationEnd(Animation animation) {       			     				      					
  				PobrisiVseSpremenljivke();      
  				finish();      	
      		} 
      	});	     	         
		final ImageView splash = (ImageView)findViewById(R.id.imageView_Continents_Slika);       
		
		AlphaAnimation animizhod = new AlphaAnimation(1.0f,0.0f);
		animizhod.setInterpolator(new LinearInterpolator());		
		animizhod.setRepeatCount(0);			       
		animizhod.setDuration(500);
		animizhod.setAnimationListener(new AnimationListener() {                		
      		@Override
      		public void onAnimationStart(Animation animation) {
      		}
      		@Override
      		public void onAnimationRepeat(Animation animation) {
      		}
      		@Override
      		public void onAnimationEnd(Animation animation) {       
      			splash.setImageResource(PlayField_FLAGS.getImageId(Playfield_continents.this, "stagecompleted"));
      			splash.startAnimation(animvhod);
      		} 
      	});	         
        splash.startAnimation(animizhod);        
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs before the activity stops, so the onStart that follows a restart of the same
		// instance skips drawing a new question.
		jeShranjeno = true;
	}
	/**
	 * Resets the static state too, so the next instance starts a new game from difficulty 1.
	 */
	public void PobrisiVseSpremenljivke(){
		 Podatki_4_2=null;
		 PODATKI_4_2.clear();
		 jeShranjeno = false;
		 vprasanje = 0;
		 st_vprasanja = 0;
		 
		 PravilniOdgovor = 0;
		 nn = 0; //niz naključno izbranega vprašanja
		 diff = 1;
		 Zivljenja = 5;
		 quit_C = false;
		 firstBack_C = true;		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.button_4_2_odg1:
			{
				PreveriOdgovor(1);
				break;
			}
			case R.id.button_4_2_odg2:
			{
				PreveriOdgovor(2);
				break;
			}
			case R.id.button_4_2_odg3:
			{
				PreveriOdgovor(3);
				break;
			}
			case R.id.button_4_2_odg4:
			{
				PreveriOdgovor(4);
				break;
			}
			case R.id.button_4_2_odg5:
			{
				PreveriOdgovor(5);
				break;
			}
			case R.id.button_4_2_odg6:
			{
				PreveriOdgovor(6);
				break;
			}
			case R.id.button_4_2_odg7:
			{
				PreveriOdgovor(7);
				break;
			}

		}
	}
	@Override
    public void onBackPressed() {
        // The first press only shows the dialog; Yes sets quit_C and calls this method again,
        // which then skips the dialog and leaves.
        if(firstBack_C)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(Playfield_continents.this);               
            builder.setMessage("Are you sure you want to quit the game?")
                   .setCancelable(false)
                   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                              quit_C = true;
                              firstBack_C = false;
                              onBackPressed();
                       }
                   })
                   .setNegativeButton("No", new DialogInterface.OnClickListener() {
                       public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            quit_C = false;
                            firstBack_C = true;
                       }
                   });
            AlertDialog alert = builder.create();
            alert.show();
       	}
        if(quit_C){
        	quit_C = false;
        	firstBack_C = true;
        	// Clears the game before super.onBackPressed closes the activity.
        	PobrisiVseSpremenljivke();
        	super.onBackPressed();
        }
    }
	private void SHRANI(boolean finish){
		// Writes only when the score saved below beats the stored value. For example, with
		// igrat2 = 50 and st_vprasanja = 52, 51 is saved on a loss or 52 on a finish.
		if(Activity_2.igrat2<(finish ? st_vprasanja : st_vprasanja-1)){
			DBHelperS DBHS = new DBHelperS(this);
			//Odprem bazo
			DBHS.openDataBase();
			if(finish)
				DBHS.UpdateIgra2(st_vprasanja);
			else
				DBHS.UpdateIgra2(st_vprasanja-1);
		
			//Zatvorim bazo
			DBHS.close();
		}
	}
	@Override
	public void onDismissScreen(Ad arg0) {
		// Loads a fresh ad after each one closes unless an ad was clicked in this instance.
		if(pokazi)
		{
			interstitial.loadAd(new AdRequest());
			Toast.makeText(this, "Click on ads to disable it!", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		// A click on an ad is recorded in the settings database, and reklama turns off the
		// remaining show calls in this instance.
		DBHelperS DBHS = new DBHelperS(this);
        //Ustvarim bazo
		DBHS.createDatabase();
		//Odprem bazo
		DBHS.openDataBase();
		DBHS.UpdateDatum();
		DBHS.close();
		reklama = false;
		pokazi = false;
		Toast.makeText(this, "No more ads for today :)", Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
	@Override
	public void onReceiveAd(Ad arg0) {
		
	}
	private void PokaziVrednosti(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Statistics:");
		// The question on screen was not answered, so the score is one less; losing on question 52
		// shows 51.
		builder.setMessage("Your score: " + (st_vprasanja-1)).
        		setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id){      
        	Playfield_continents.this.finish();
        }});
        AlertDialog alert = builder.create();
        alert.show();
		
	}
}
