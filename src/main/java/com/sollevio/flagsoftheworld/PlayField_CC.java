package com.sollevio.flagsoftheworld;

import android.widget.TextView;

/**
 * Game 5: shows a flag with its country and continent and asks for the capital city; the wrong
 * answers are other capitals. Saves as game 5.
 */
public class PlayField_CC extends PlayField_FLAGS {
	TextView TV_COUNTRY;
	TextView TV_CONTINENT;

	public PlayField_CC() {
		// The buttons answer with the capital city column.
		stolpec = 2;
	}
	@Override
	void NastaviPogled(){
		setContentView(R.layout.activity_play_field_capitalcities);
		TV_COUNTRY = (TextView)findViewById(R.id.textView_CC_Country);
		TV_CONTINENT = (TextView)findViewById(R.id.textView_CC_continent);
	}
	@Override
	void PokaziPodatke(){
		TV_COUNTRY.setText(Podatki_FLAGS[nn][1]);
		TV_CONTINENT.setText(Podatki_FLAGS[nn][4]);
	}
	@Override
	String dobiFake(DBHelper DBH, String PO, String FODGOVOR1, String FODGOVOR2){
		if(mode_ == 0)
			return DBH.getFakeCC(diff, PO, FODGOVOR1, FODGOVOR2);
		return DBH.getFakeCCR(PO, FODGOVOR1, FODGOVOR2);
	}
	@Override
	int dobiRekord(){
		return Activity_2.igrat5;
	}
	@Override
	void UpdateIgra(DBHelperS DBHS, int rezultat){
		DBHS.UpdateIgra5(rezultat);
	}
}
