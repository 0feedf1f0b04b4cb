package com.sollevio.flagsoftheworld;

/**
 * Game 4: the flags game of PlayField_FLAGS with the flag alone, no hints; saves as game 4.
 */
public class PlayField_FLAGS2 extends PlayField_FLAGS {
	@Override
	void NastaviPogled(){
		setContentView(R.layout.ctivity_play_field_flags2);
	}
	@Override
	void PokaziPodatke(){
	}
	@Override
	int dobiRekord(){
		return Activity_2.igrat4;
	}
	@Override
	void UpdateIgra(DBHelperS DBHS, int rezultat){
		DBHS.UpdateIgra4(rezultat);
	}
}
