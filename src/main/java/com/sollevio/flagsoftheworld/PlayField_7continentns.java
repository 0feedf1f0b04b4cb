package com.sollevio.flagsoftheworld;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Game 1: shows each of the seven continents once, in random order, and asks which of seven
 * buttons names it. There are no lives: the first wrong answer ends the game.
 */
public class PlayField_7continentns extends Activity implements View.OnClickListener {
	/**
	 * Continent images; image i is answered by button odg(i+1), the codes Playfield_continents
	 * uses.
	 */
	static final String[] SLIKE = {"africa", "namerica", "asia", "samerica", "meast", "europe", "oceania"};
	int vprasanje = 0;

	int PravilniOdgovor = 0;
	/**
	 * Indices into SLIKE that have not been asked yet, drained one index per question.
	 */
	static ArrayList<Integer> PODATKI_4_1 = new ArrayList<Integer>();
	static boolean jeShranjeno = false;
	static int st_vprasanja = 0;

	TextView TV_LVL;
	ImageView IV_SLIKA;
	Button[] BTN_ODG = new Button[7];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A new instance shows no question yet, so its first onStart draws one even after a save.
		jeShranjeno = false;

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_play_field_7continentns);

		BTN_ODG[0] = (Button)findViewById(R.id.button_4_1_odg1);
		BTN_ODG[1] = (Button)findViewById(R.id.button_4_1_odg2);
		BTN_ODG[2] = (Button)findViewById(R.id.button_4_1_odg3);
		BTN_ODG[3] = (Button)findViewById(R.id.button_4_1_odg4);
		BTN_ODG[4] = (Button)findViewById(R.id.button_4_1_odg5);
		BTN_ODG[5] = (Button)findViewById(R.id.button_4_1_odg6);
		BTN_ODG[6] = (Button)findViewById(R.id.button_4_1_odg7);
		for(Button BTN : BTN_ODG)
			BTN.setOnClickListener(this);

		TV_LVL = (TextView)findViewById(R.id.textView_4_1_Lvl);
		IV_SLIKA = (ImageView)findViewById(R.id.imageView_4_1_Slika);
	}
	@Override
	protected void onStart() {
		super.onStart();
		ZacetekIgre();
	}
	private void dobiPodatke(){
		for(int i = 0; i<SLIKE.length; i++)
		{
			PODATKI_4_1.add(i);
		}
	}
	private void ZacetekIgre(){
		if(jeShranjeno)
			jeShranjeno=false;
		else{
			// The seven continents are dealt only for the first question of this instance.
			if(vprasanje==0){
				vprasanje++;
				dobiPodatke();
			}
			NastaviVprasanje();
		}
	}
	private void NastaviVprasanje(){
		PlayField_FLAGS.OmogociGumbe(BTN_ODG);
		Random rand = new Random();
		int n = rand.nextInt(PODATKI_4_1.size());
		int nn = PODATKI_4_1.get(n);
		PODATKI_4_1.remove(n);

		IV_SLIKA.setImageResource(PlayField_FLAGS.getImageId(this, SLIKE[nn]));
		PravilniOdgovor = nn + 1;
		st_vprasanja++;

		TV_LVL.setText(st_vprasanja + "/7");
	}
	/**
	 * Any answer locks the buttons; a wrong one ends the game after the fade.
	 */
	public void PreveriOdgovor(int st_odgovora)
	{
		PlayField_FLAGS.OnemogociGumbe(BTN_ODG);
		AnimacijaOdgovora(st_odgovora == PravilniOdgovor);
	}
	private void AnimacijaOdgovora(final boolean pravnarobe) {
		PlayField_FLAGS.Zamenjaj(IV_SLIKA, pravnarobe ? "correct" : "wrong", 400, 500, new Runnable() {
			public void run() {
				if(pravnarobe)
				{
					if(st_vprasanja == 7) //KONEC IGRE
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
					PlayField_FLAGS.PokaziRezultat(PlayField_7continentns.this, st_vprasanja-1);
					PobrisiVseSpremenljivke();
				}
			}
		});
	}
	private void AnimacijaKonca() {
		PlayField_FLAGS.Zamenjaj(IV_SLIKA, "stagecompleted", 500, 5000, new Runnable() {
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
		PODATKI_4_1.clear();
		jeShranjeno = false;
		vprasanje = 0;
		st_vprasanja = 0;
		PravilniOdgovor = 0;
	}

	@Override
	public void onClick(View v) {
		for(int i = 0; i < BTN_ODG.length; i++)
			if(v == BTN_ODG[i])
				PreveriOdgovor(i + 1);
	}
	@Override
	public void onBackPressed() {
		PlayField_FLAGS.VprasajZaIzhod(this, new Runnable() {
			public void run() {
				PobrisiVseSpremenljivke();
				finish();
			}
		});
	}
	/**
	 * Writes only when this run beats the stored best: 7 on a finish, st_vprasanja-1 on a loss.
	 */
	private void SHRANI(boolean finish){
		int rezultat = finish ? st_vprasanja : st_vprasanja-1;
		if(Activity_2.igrat1<rezultat){
			DBHelperS DBHS = new DBHelperS(this);
			DBHS.UpdateIgra1(rezultat);
			//Zatvorim bazo
			DBHS.close();
		}
	}
}
