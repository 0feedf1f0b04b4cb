/*
 * Game-selection menu: each of its buttons opens one of five quiz screens. The three continent and
 * capital-city games and the two flag games each get their own activity. The menu finishes itself
 * as soon as a game starts. onCreate wires the buttons to this activity's onClick, which picks the
 * game screen from the clicked view's id.
 */
package com.sollevio.flagsoftheworld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class Activity_3 extends Activity implements View.OnClickListener {
    Button CONTINENTS, COUNTRIESANDCONTINENTS, FLAGSW, FLAGS, CC;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_activity_3);
        CONTINENTS = (Button) findViewById(R.id.button_3_Continents);
        CONTINENTS.setOnClickListener(this);
        COUNTRIESANDCONTINENTS = (Button) findViewById(R.id.button_3_Countriesandcontinents);
        COUNTRIESANDCONTINENTS.setOnClickListener(this);
        FLAGSW = (Button) findViewById(R.id.button_3_Flagsw);
        FLAGSW.setOnClickListener(this);
        // The field FLAGSW now points to the button_3_Flags view; the earlier button still keeps
        // the listener set on it just above.
        FLAGSW = (Button) findViewById(R.id.button_3_Flags);
        FLAGSW.setOnClickListener(this);
        CC = (Button) findViewById(R.id.button_3_Capitalcities);
        CC.setOnClickListener(this);
    }
    /**
     * Each branch starts its game and calls finish(), which takes this menu off the back stack.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_3_Continents:
                Intent intent = new Intent(this, PlayField_7continentns.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.button_3_Countriesandcontinents:
                Intent intent2 = new Intent(this, Playfield_continents.class);
                startActivity(intent2);
                this.finish();
                break;
            case R.id.button_3_Flagsw:
                Intent intent3 = new Intent(this, PlayField_FLAGS.class);
                startActivity(intent3);
                this.finish();
                break;
            case R.id.button_3_Flags:
                Intent intent4 = new Intent(this, PlayField_FLAGS2.class);
                startActivity(intent4);
                this.finish();
                break;
            case R.id.button_3_Capitalcities:
                Intent intent5 = new Intent(this, PlayField_CC.class);
                startActivity(intent5);
                this.finish();
                break;
        }
    }
}
