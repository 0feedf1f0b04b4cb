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

import java.util.ArrayList;
import java.util.Random;

/**
 * Quiz screen that shows a country's flag with its capital, area and rank, and asks which of four
 * names is the country. The player has lives, and the game ends after 199 questions. Games 4 and 5
 * are subclasses that change what is shown, what is asked and where the score is saved.
 */
public class PlayField_FLAGS extends Activity implements View.OnClickListener {
	int vprasanje = 0;
	int mode_ = 0;

	int PravilniOdgovor = 0;
	int nn = 0; //niz naključno izbranega vprašanja
	static String[][] Podatki_FLAGS;
	/**
	 * Indices into Podatki_FLAGS that have not been asked yet, drained one index per question.
	 * Static like in Playfield_continents; the subclasses share it, and each game clears it when
	 * it ends.
	 */
	static ArrayList<Integer> PODATKI_FLAGS = new ArrayList<Integer>();
	static boolean jeShranjeno = false;
	int diff = 1;
	static int st_vprasanja = 0;
	int Zivljenja = 10;
	/**
	 * Column of Podatki_FLAGS that the buttons answer with: 1 country, 2 capital city.
	 */
	int stolpec = 1;

	TextView TV_CAPCITY;
	TextView TV_AREA;
	TextView TV_RANK;
	TextView TV_LVL;
	TextView TV_LIVES;
	ImageView IV_FLAG;
	Button[] BTN_ODG = new Button[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A new instance shows no question yet, so its first onStart draws one even after a save.
		jeShranjeno = false;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		NastaviPogled();

		BTN_ODG[0] = (Button)findViewById(R.id.button_FLAGS_odg1);
		BTN_ODG[1] = (Button)findViewById(R.id.button_FLAGS_odg2);
		BTN_ODG[2] = (Button)findViewById(R.id.button_FLAGS_odg3);
		BTN_ODG[3] = (Button)findViewById(R.id.button_FLAGS_odg4);
		for(Button BTN : BTN_ODG)
			BTN.setOnClickListener(this);

		TV_LVL = (TextView)findViewById(R.id.textView_Flags_Lvl);
		TV_LIVES = (TextView)findViewById(R.id.textView_Flags_Life);
		IV_FLAG = (ImageView)findViewById(R.id.imageView_FLAGS_Slika);

		DBHelperS DBHS = new DBHelperS(this);
		//Ustvarim bazo
		DBHS.createDatabase();
		// Mode 0 loads flags by difficulty, and any other value loads all countries.
		mode_ = Integer.parseInt(DBHS.getMode());
		DBHS.close();
	}
	/**
	 * Sets this game's layout and finds the views that only it shows.
	 */
	void NastaviPogled(){
		setContentView(R.layout.ctivity_play_field_flags);
		TV_CAPCITY = (TextView)findViewById(R.id.textView_Flags_CAPCITY);
		TV_AREA = (TextView)findViewById(R.id.textView_Flags_AREA);
		TV_RANK = (TextView)findViewById(R.id.textView_Flags_RANK);
	}
	/**
	 * Shows the hints for country nn beside its flag.
	 */
	void PokaziPodatke(){
		TV_CAPCITY.setText("Capital city: " + Podatki_FLAGS[nn][2]);
		TV_AREA.setText("Area: " + Podatki_FLAGS[nn][5]+ " " + getResources().getString(R.string.km2));
		TV_RANK.setText("Rank: " + Podatki_FLAGS[nn][0]);
	}
	/**
	 * One wrong answer that differs from the right one and the two given.
	 */
	String dobiFake(DBHelper DBH, String PO, String FODGOVOR1, String FODGOVOR2){
		if(mode_ == 0)
			return DBH.getFake(diff, PO, FODGOVOR1, FODGOVOR2);
		return DBH.getFakeR(PO, FODGOVOR1, FODGOVOR2);
	}
	/**
	 * The best score stored for this game, as Activity_2 last loaded it.
	 */
	int dobiRekord(){
		return Activity_2.igrat3;
	}
	void UpdateIgra(DBHelperS DBHS, int rezultat){
		DBHS.UpdateIgra3(rezultat);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ZacetekIgre();
	}
	private void dobiPodatke(int diff){
		DBHelper DBH = new DBHelper(this);
		if(mode_ == 0)
			Podatki_FLAGS = DBH.getFLAGS(diff);
		else
			Podatki_FLAGS = DBH.getAllFLAGS("SELECT * FROM countries;");
		DBH.close();
		for(int i = 0; i<Podatki_FLAGS.length; i++)
		{
			PODATKI_FLAGS.add(i);
		}
	}
	private void ZacetekIgre(){
		if(jeShranjeno)
			jeShranjeno=false;
		else{
			// Data is loaded only for the first question of this instance.
			if(vprasanje==0){
				vprasanje++;
				dobiPodatke(1);
			}
			NastaviVprasanje();
		}
	}
	private void NastaviVprasanje(){
		OmogociGumbe(BTN_ODG);
		Random rand = new Random();
		int n = rand.nextInt(PODATKI_FLAGS.size());
		nn = PODATKI_FLAGS.get(n);
		PODATKI_FLAGS.remove(n);

		IV_FLAG.setImageResource(getImageId(this, Podatki_FLAGS[nn][6]));
		PokaziPodatke();

		// The right answer goes on a random button and the others get three different wrong ones,
		// drawn from the same difficulty before the refill below can raise it.
		String PO = Podatki_FLAGS[nn][stolpec];
		DBHelper DBH = new DBHelper(this);
		String FODGOVOR1 = dobiFake(DBH, PO, PO, PO);
		String FODGOVOR2 = dobiFake(DBH, PO, FODGOVOR1, FODGOVOR1);
		String FODGOVOR3 = dobiFake(DBH, PO, FODGOVOR1, FODGOVOR2);
		DBH.close();
		PravilniOdgovor = rand.nextInt(4) + 1;
		String[] FAKE = {FODGOVOR1, FODGOVOR2, FODGOVOR3};
		for(int i = 0, f = 0; i < 4; i++)
			BTN_ODG[i].setText(i + 1 == PravilniOdgovor ? PO : FAKE[f++]);

		// In mode 0 each refill loads the next difficulty. Otherwise it reloads every country.
		if(PODATKI_FLAGS.size()==0)
		{
			diff++;
			dobiPodatke(diff);
		}
		st_vprasanja++;

		TV_LVL.setText(st_vprasanja + "/199");
		TV_LIVES.setText(Zivljenja+ "/10");
	}
	public static int getImageId(Context context, String imageName)
	{
		// getIdentifier returns 0 when no drawable has that name.
		return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
	}
	/**
	 * A correct answer locks all buttons and animates on to the next step. A wrong one costs a
	 * life and disables only that button. A wrong answer with no lives left ends the game.
	 */
	public void PreveriOdgovor(int st_odgovora)
	{
		if(st_odgovora == PravilniOdgovor)
		{
			OnemogociGumbe(BTN_ODG);
			AnimacijaOdgovora(true);
		}
		else
		{
			if(Zivljenja>0)
				PorabiZivljenje(st_odgovora);
			else
			{
				OnemogociGumbe(BTN_ODG);
				AnimacijaOdgovora(false);
			}
		}
	}
	public void PorabiZivljenje(int stevilkaODG){
		Zivljenja--;
		BTN_ODG[stevilkaODG-1].setTextColor(Color.RED);
		BTN_ODG[stevilkaODG-1].setClickable(false);
		TV_LIVES.setText(Zivljenja+ "/10");
	}
	/**
	 * A linear fade between two alphas that runs konec when it ends.
	 */
	static AlphaAnimation Prelivanje(float od, float doo, int trajanje, final Runnable konec){
		AlphaAnimation anim = new AlphaAnimation(od, doo);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(0);
		anim.setDuration(trajanje);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				konec.run();
			}
		});
		return anim;
	}
	/**
	 * Fades splash out over izhod ms, swaps in the drawable slika, fades it in over vhod ms and
	 * then runs konec. Game 1 uses it too.
	 */
	static void Zamenjaj(final ImageView splash, final String slika, int izhod, final int vhod, final Runnable konec){
		splash.startAnimation(Prelivanje(1.0f, 0.0f, izhod, new Runnable() {
			public void run() {
				splash.setImageResource(getImageId(splash.getContext(), slika));
				splash.startAnimation(Prelivanje(0.0f, 1.0f, vhod, konec));
			}
		}));
	}
	/**
	 * Shows correct or wrong in place of the flag; the next question or the end starts about
	 * 900 ms after the answer.
	 */
	private void AnimacijaOdgovora(final boolean pravnarobe) {
		Zamenjaj(IV_FLAG, pravnarobe ? "correct" : "wrong", 400, 500, new Runnable() {
			public void run() {
				if(pravnarobe)
				{
					if(st_vprasanja == 199) //KONEC IGRE
					{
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
					SHRANI(false);
					PokaziVrednosti();
					PobrisiVseSpremenljivke();
				}
			}
		});
	}
	/**
	 * Locks the answer buttons while an answer fades. Game 1 uses it too.
	 */
	static void OnemogociGumbe(Button[] gumbi){
		for(Button BTN : gumbi)
			BTN.setClickable(false);
	}
	/**
	 * Unlocks the answer buttons for a new question and clears the red of wrong answers. Game 1
	 * uses it too.
	 */
	static void OmogociGumbe(Button[] gumbi){
		for(Button BTN : gumbi)
		{
			BTN.setClickable(true);
			BTN.setTextColor(Color.WHITE);
		}
	}
	private void AnimacijaKonca() {
		Zamenjaj(IV_FLAG, "stagecompleted", 500, 5000, new Runnable() {
			public void run() {
				PobrisiVseSpremenljivke();
				finish();
			}
		});
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		jeShranjeno = true;
	}
	public void PobrisiVseSpremenljivke(){
		Podatki_FLAGS=null;
		PODATKI_FLAGS.clear();
		jeShranjeno = false;
		vprasanje = 0;
		st_vprasanja = 0;

		PravilniOdgovor = 0;
		nn = 0;
		diff = 1;
	}

	@Override
	public void onClick(View v) {
		for(int i = 0; i < BTN_ODG.length; i++)
			if(v == BTN_ODG[i])
				PreveriOdgovor(i + 1);
	}
	@Override
	public void onBackPressed() {
		VprasajZaIzhod(this, new Runnable() {
			public void run() {
				PobrisiVseSpremenljivke();
				finish();
			}
		});
	}
	/**
	 * The quit dialog of the game screens: Yes runs izhod, No keeps playing. Game 1 uses it too.
	 */
	static void VprasajZaIzhod(Activity activity, final Runnable izhod){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Are you sure you want to quit the game?")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						izhod.run();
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
	 * Writes only when this run beats the stored best: st_vprasanja on a finish, st_vprasanja-1
	 * on a loss, because the current question was not answered.
	 */
	private void SHRANI(boolean finish){
		int rezultat = finish ? st_vprasanja : st_vprasanja-1;
		if(dobiRekord()<rezultat){
			DBHelperS DBHS = new DBHelperS(this);
			UpdateIgra(DBHS, rezultat);
			//Zatvorim bazo
			DBHS.close();
		}
	}
	private void PokaziVrednosti(){
		PokaziRezultat(this, st_vprasanja-1);
	}
	/**
	 * The score dialog at the end of a lost game; OK closes the game screen. Game 1 uses it too.
	 */
	static void PokaziRezultat(final Activity activity, int rezultat){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Statistics:");
		builder.setMessage("Your score: " + rezultat).
				setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id){
				activity.finish();
			}});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
