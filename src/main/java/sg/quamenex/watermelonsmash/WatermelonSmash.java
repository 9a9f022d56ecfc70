/*
 * Runs the main menu. It sets an asset image as the background and seeds ten high-score entries on
 * first run, stored as "name,score,time" strings under the keys Player01 to Player10. Its buttons
 * open the game, score and about screens, or quit. When the game returns RESULT_OK, the entries
 * are reloaded through getPrefInfo and the returned score is compared with the tenth entry's
 * score. If it ties or beats that score, the score screen opens with the new entry.
 */
package sg.quamenex.watermelonsmash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WatermelonSmash extends Activity {
	
	public static final String PREFS_PRIVATE = "PREFS_WatermelonSmash";

	private SharedPreferences prefsPrivate;
	SharedPreferences.Editor prefsPrivateEditor;
	private String[] strAry;
	/**
	 * Request code given when the game starts and checked in onActivityResult, so only that
	 * launch's result is handled.
	 */
	private static final int gameRtn = 12345;	
	/**
	 * Parsed entries, each {name, score, time}, which getPrefInfo refills in key order.
	 */
	private ArrayList<String[]> alGameScores = new ArrayList<String[]>();
	private int tenthscore;
	/**
	 * The new entry as {name, score, time}; its starting values match the "Zero,0,0" string the
	 * High Scores button sends.
	 */
	private String[] staryNewEntry = new String[] {"Zero", "0", "0"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Resources r = this.getResources();
	    AssetManager assetManager = r.getAssets();
	    InputStream stream = null;
	    try
	    {
	        stream = assetManager.open("textures/watermelonbkg1.png");
	    }
		catch (IOException e)
	    {
	    	  Toast.makeText(this, "IOException", Toast.LENGTH_SHORT).show();
	    }    
		
		RelativeLayout rLayout = (RelativeLayout)findViewById(R.id.widget32);
		/*
		 * Next, you will need to use a drawable object to associate the
		 * input stream to be loaded.
		 */
        rLayout.setBackgroundDrawable(Drawable.createFromStream(stream, "bkg")); 
        // The stream is closed once the drawable has been decoded from it; a failure to close is
        // ignored.
        try {
        	if (stream != null) stream.close();
        } catch (IOException e) {
        }
        
        prefsPrivate = getSharedPreferences(PREFS_PRIVATE, MODE_PRIVATE);
		// Seeding runs only when Player01 is absent, so existing scores are not overwritten.
		// Scores fall from 10 at Player01 to 1 at Player10, which puts the lowest at index 9 once
		// loaded.
		if (!prefsPrivate.contains("Player01")) {	//first run init
			writePref("Player01", "Player01,10,200");
			writePref("Player02", "Player02,9,150");
			writePref("Player03", "Player03,8,100");
			writePref("Player04", "Player04,7,200");
			writePref("Player05", "Player05,6,150");
			writePref("Player06", "Player06,5,100");
			writePref("Player07", "Player07,4,200");
			writePref("Player08", "Player08,3,150");
			writePref("Player09", "Player09,2,100");
			writePref("Player10", "Player10,1,100");
		}
		
		// Listener for the Start Game button...
        ImageButton StartGameButton = (ImageButton) findViewById(R.id.StartGame);
        StartGameButton.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			Intent StartGameIntent = new Intent(WatermelonSmash.this, WatermelonSmashGame.class);
    			// The game is launched for a result with gameRtn, so its score comes back to
    			// onActivityResult.
    			startActivityForResult(StartGameIntent, gameRtn);
    		}
        });     

        // Listener for the High Scores button...
        ImageButton HiScoresButton = (ImageButton) findViewById(R.id.HiScores);
        HiScoresButton.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {   
    			Intent scoreIntent = new Intent(WatermelonSmash.this, WatermelonSmashScore2.class);
    			scoreIntent.putExtra("gamescore", "Zero,0,0");
    			startActivity(scoreIntent);
    		}
        });     

        // Listener for the About button...
        ImageButton AboutButton = (ImageButton) findViewById(R.id.About);
        AboutButton.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			Intent AboutIntent = new Intent(WatermelonSmash.this, WatermelonSmashAbout.class);
    			startActivity(AboutIntent);
    		}
        });     
		
        // Listener for the Quit button
        ImageButton QuitButton = (ImageButton) findViewById(R.id.Quit);
        QuitButton.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			doDestroy();
    		}
        });             

	}
	
	private void doDestroy() {
		super.onDestroy();
		finish();		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// The game sets RESULT_OK with gamescore and gametiming extras when it is left through the
		// back key or its Main Menu option; every other outcome is ignored.
		if ((requestCode == gameRtn) && (resultCode == RESULT_OK)) {
			getPrefInfo(prefsPrivate);
			// Index 9 is Player10 and field 1 is its score; with the seeded data that score is 1.
			strAry = alGameScores.get(9);
			tenthscore = Integer.parseInt(strAry[1]);
			// Both extras are decimal strings; parseInt throws NumberFormatException on anything
			// else.
			int intinputScore = Integer.parseInt(data.getStringExtra("gamescore"));
			int intinputTime = Integer.parseInt(data.getStringExtra("gametiming"));
			Log.d("WatermelonSmash:intinputScore",Integer.toString(intinputScore));
			Log.d("WatermelonSmash:tenthscore",Integer.toString(tenthscore));
			Log.d("WatermelonSmash:intinputTime",Integer.toString(intinputTime));
			// Uses >= so a tie also qualifies: with a tenth score of 1, a game score of 1 opens
			// the score screen and 0 does not.
			if(intinputScore >= tenthscore){
				// Top 10 score: pass the new entry on to the score screen
				staryNewEntry[0] = "newName";
				staryNewEntry[1] = Integer.toString(intinputScore);
				staryNewEntry[2] = Integer.toString(intinputTime);
				// A score of 25 and a time of 90 give "newName,25,90"; no name is asked for here.
				String sendString = staryNewEntry[0] + "," + staryNewEntry[1] + "," + staryNewEntry[2];
    			Intent intent = new Intent();
    			Bundle bun = new Bundle();
    			bun.putString("gamescore", sendString);		
				intent.setClass(this, WatermelonSmashScore2.class);
				intent.putExtras(bun);		
				Log.d("WatermelonSmash", "B4 startActivity(scoreIntent)");
				startActivity(intent);
			}
		}		
	}

	private void writePref(String id, String value) {
	
		// Each call opens its own editor and commits synchronously, so first-run seeding makes ten
		// separate writes.
		prefsPrivateEditor = prefsPrivate.edit();
		prefsPrivateEditor.putString(id, value);
		prefsPrivateEditor.commit();
	}		

	/**
	 * Rebuilds the list in key order, so index 0 is Player01 and index 9 is Player10. A missing key
	 * reads as "" and is stored as null.
	 */
	private void getPrefInfo(SharedPreferences prefsPrivate) {
		
		// The list is cleared first so that each load holds exactly ten items and index 9 stays
		// Player10.
		alGameScores.clear();
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player01","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player02","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player03","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player04","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player05","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player06","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player07","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player08","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player09","").toString()));
		alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player10","").toString()));
			
		return;
	}
	
	private String[] commaSeparatedStringToStringArray(String aString) {
		
		String[] splittArray = null;
		// Null or empty input gives null rather than an empty array. "Bob,12,30" gives
		// {"Bob","12","30"}, but split drops trailing empty fields, so "Bob,12," gives only two.
		if (aString != null && !aString.equalsIgnoreCase("")) {
			splittArray = aString.split(",");
		}
		return splittArray;
	}

	private int getTop10Location(int intinputScore)
	{
		int counter = 0;
		// Scans from index 9 down to 1 (index 0 is never checked) and returns the first index
		// whose score the input meets, or 0 if none. With seeded scores 10 to 1, an input of 7
		// meets index 9's score of 1 at once and returns 9. alGameScores must already be filled by
		// getPrefInfo.
		for(int count = 9, i = 0; count > i ; count--)
		{
			strAry = alGameScores.get(count);
			Log.d("WatermelonSmash:getTop10Location",strAry[0] + ":" + Integer.toString(count));
			if (intinputScore >= Integer.parseInt(strAry[1])) 
			{
				counter = count;
				break;
			}
		}
		return	counter;
	}

	private void dialogGetName()
	{
		// show returns at once, so staryNewEntry[0] is only set later, when a button is clicked.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
		alert.setTitle("WatermelonSmash");
		alert.setMessage("Congratulations!! You have a Top 10 score!!");
	
		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		alert.setView(input);
	
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				Editable value = input.getText();
				// Stores the typed text as it is, even when it is empty.
				staryNewEntry[0] = value.toString();
				return;
			}
		});

		// Cancel stores "NoName" in place of any typed text.
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Cancelled.
				staryNewEntry[0] = "NoName";	
				return;
			}
		});

		alert.show();
		
		return;
	}

}
