/*
 * Shows a top-ten score table kept in private shared preferences and, when the score passed in by
 * the launching intent reaches tenth place, asks for a name and inserts that entry. onCreate reads
 * the "gamescore" extra, loads ten comma-separated rows stored under keys Player01 to Player10
 * into alGameScores, and fills a ten-by-three grid of text views. The name dialog's OK handler
 * computes the rank, rewrites the shifted rows to preferences, reloads and redraws the table, then
 * paints the new row red. These steps share alGameScores, strAry and top10loc, so the rank must be
 * computed before the write, and the grid must be bound before the highlight.
 */
package sg.quamenex.watermelonsmash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WatermelonSmashScore2 extends Activity {
	
	//Debug
	String TAG = "WatermelonSmashScore";
	
	//TextViews
	private TextView t11, t12, t13, 
					 t21, t22, t23,
					 t31, t32, t33,
					 t41, t42, t43,
					 t51, t52, t53,
					 t61, t62, t63,
					 t71, t72, t73,
					 t81, t82, t83,
					 t91, t92, t93,
					 t101, t102, t103;
	
	//Options Menu
	private static final int	ABOUT_OPTION = 0;
	/**
	 * Item id of the "Main Menu" entry; onCreateOptionsMenu and onOptionsItemSelected must use the
	 * same value.
	 */
	private static final int	EXIT_OPTION = 1;
	private static final int 	PREFERENCES_GROUP_ID = 0;
	private static final int 	NEW_GAME = 2;
	
	//GameReturnFunctions
	private static final int gameRtn = 12345;
	
	//Scores
	private boolean highscore;
	/**
	 * Score of the tenth stored row, the lowest score that still enters the table.
	 */
	private int	tenthscore;
	/**
	 * Rank of the inserted entry: it holds a 0-based index after getTop10Location, becomes 1-based
	 * inside writeNewPrefTop10, and that 1-based value selects the row hilightEntry paints; 0
	 * means nothing to highlight.
	 */
	private int top10loc = 0;
	
	//Score Array String
//	Array holding scores
	private ArrayList<String[]> alGameScores = new ArrayList<String[]>();
//	== Array to hold individual records
	private String[] strAry;
//	== Array to hold received records
	private String[] staryNewEntry ={ "Zero","One","Two" };
	/**
	 * Array that replaces staryNewEntry when the received score does not reach the table.
	 */
	private String[] staryNewEntry1 ={ "Zero","One","Two" };

	
//	Getting and Storing of SCOREs
	public static final String PREFS_PRIVATE="PREFS_WatermelonSmash";
	/**
	 * Preferences file holding the ten rows, opened in onCreate before any read or write.
	 */
	private SharedPreferences prefsPrivate;
	/**
	 * Reassigned by every writePref call, so each write gets its own editor.
	 */
	SharedPreferences.Editor prefsPrivateEditor;
		
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        					 WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.score);
        
//        Get bkg pic to set
        Resources r = getResources();
        AssetManager assetManager = r.getAssets();
        InputStream stream = null;
        try { 
             // If the asset cannot be opened, a toast is shown and stream stays null.
             stream = assetManager.open("textures/watermelonbkg1.png");
        }
        catch (IOException e) {
        	Toast.makeText(this, "IOException", Toast.LENGTH_SHORT).show();
        }
        
//        Set bkg pic to relativelayout
        RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.relLayout);
        rLayout.setBackgroundDrawable(Drawable.createFromStream(stream, "bkg"));
        try {
        	// The stream is closed only after the drawable has been built from it.
        	if (stream != null) stream.close();
        } catch (IOException e) {
        }
        
//        Set top10scores picture to header bar
        Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), 
        		                                        R.drawable.top10scores);
        // get the width and height of the source bitmap.
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        // Target size of the header image before it is rotated.
        int newWidth = 180;
        int newHeight = 50;
        // calculate the scale
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // rotate the Bitmap
        matrix.postRotate(-20);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, 
        										   width, height, matrix, true);

        // make a Drawable from Bitmap to allow to set the BitMap
        // to the ImageView, ImageButton or what ever
        BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
        // The scaled and rotated bitmap is wrapped in a drawable so it can be set on the header
        // ImageView.
        ImageView imageView = (ImageView) findViewById(R.id.ivtop10scores);
        imageView.setImageDrawable(bmd);
        
//        Get New Score
        prefsPrivate = getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
              
        // The extra "gamescore" is a comma-separated entry whose second field must parse as an
        // integer score.
        Bundle extras = getIntent().getExtras(); // Get the sent info in Bundle
        if(extras !=null)
        {
        	staryNewEntry = commaSeparatedStringToStringArray(extras.getString("gamescore"));
        }

//        Get preferences info
        getPrefInfo(prefsPrivate);

        // Row 9 is the tenth place; its second field gives the entry threshold.
        strAry = alGameScores.get(9);
        tenthscore = Integer.parseInt(strAry[1]);
        // The table is drawn before the dialog so the current scores are visible behind it.
        doPreftoDisplay();
//        Check if new score is high score
        if(Integer.parseInt(staryNewEntry[1])>=tenthscore)
        {
//        	Get name
        	highscore = true;
        	// The dialog does not block; onCreate returns right away, and the insert and redraw
        	// happen later in the OK handler.
        	dialogGetName();
        }
        else
        {
        	// Below the threshold, for example 30 against a tenth score of 40, nothing is written
        	// and the received entry is dropped.
        	staryNewEntry = staryNewEntry1;
        }
    }
    
    /**
     * Binds all thirty grid text views to their fields: a rank label, the name from field 0 and
     * the score from field 1 of each row. hilightEntry relies on these fields, so this must run
     * first.
     */
    private void doPreftoDisplay ()
    {
//    	Set displays from top10 scores
    	t11 = (TextView)findViewById(R.id.t11);
    	t11.setText("1."); 
    	t12 = (TextView)findViewById(R.id.t12);
    	strAry = alGameScores.get(0);
    	t12.setText(strAry[0]);
    	t13 = (TextView)findViewById(R.id.t13);
    	strAry = alGameScores.get(0);
    	t13.setText(strAry[1]);

    	
    	t21 = (TextView)findViewById(R.id.t21);
    	t21.setText("2.");
    	t22 = (TextView)findViewById(R.id.t22);
    	strAry = alGameScores.get(1);
    	t22.setText(strAry[0]);
    	t23 = (TextView)findViewById(R.id.t23);
    	strAry = alGameScores.get(1);
    	t23.setText(strAry[1]);
    	
    	t31 = (TextView)findViewById(R.id.t31);
    	t31.setText("3.");
    	t32 = (TextView)findViewById(R.id.t32);
    	strAry = alGameScores.get(2);
    	t32.setText(strAry[0]);
    	t33 = (TextView)findViewById(R.id.t33);
    	strAry = alGameScores.get(2);
    	t33.setText(strAry[1]);
    	
    	t41 = (TextView)findViewById(R.id.t41);
    	t41.setText("4.");
    	t42 = (TextView)findViewById(R.id.t42);
    	strAry = alGameScores.get(3);
    	t42.setText(strAry[0]);
    	t43 = (TextView)findViewById(R.id.t43);
    	strAry = alGameScores.get(3);
    	t43.setText(strAry[1]);
    	
    	t51 = (TextView)findViewById(R.id.t51);
    	t51.setText("5.");
    	t52 = (TextView)findViewById(R.id.t52);
    	strAry = alGameScores.get(4);
    	t52.setText(strAry[0]);
    	t53 = (TextView)findViewById(R.id.t53);
    	strAry = alGameScores.get(4);
    	t53.setText(strAry[1]);
    	
    	t61 = (TextView)findViewById(R.id.t61);
    	t61.setText("6.");
    	t62 = (TextView)findViewById(R.id.t62);
    	strAry = alGameScores.get(5);
    	t62.setText(strAry[0]);
    	t63 = (TextView)findViewById(R.id.t63);
    	strAry = alGameScores.get(5);
    	t63.setText(strAry[1]);
    	
    	t71 = (TextView)findViewById(R.id.t71);
    	t71.setText("7.");
    	t72 = (TextView)findViewById(R.id.t72);
    	strAry = alGameScores.get(6);
    	t72.setText(strAry[0]);
    	t73 = (TextView)findViewById(R.id.t73);
    	strAry = alGameScores.get(6);
    	t73.setText(strAry[1]);
    	
    	t81 = (TextView)findViewById(R.id.t81);
    	t81.setText("8.");
    	t82 = (TextView)findViewById(R.id.t82);
    	strAry = alGameScores.get(7);
    	t82.setText(strAry[0]);
    	t83 = (TextView)findViewById(R.id.t83);
    	strAry = alGameScores.get(7);
    	t83.setText(strAry[1]);
    	
    	t91 = (TextView)findViewById(R.id.t91);
    	t91.setText("9.");
    	t92 = (TextView)findViewById(R.id.t92);
    	strAry = alGameScores.get(8);
    	t92.setText(strAry[0]);
    	t93 = (TextView)findViewById(R.id.t93);
    	strAry = alGameScores.get(8);
    	t93.setText(strAry[1]);
    	
    	t101 = (TextView)findViewById(R.id.t101);
    	t101.setText("10.");    	
    	t102 = (TextView)findViewById(R.id.t102);
    	strAry = alGameScores.get(9);
    	t102.setText(strAry[0]);
    	t103 = (TextView)findViewById(R.id.t103);
    	strAry = alGameScores.get(9);
    	t103.setText(strAry[1]);

    }
    
    /**
     * Inserts staryNewEntry at 1-based rank top10loc and moves each lower row down one key. Rows
     * are copied from the list loaded before the write, so overwriting a key does not disturb the
     * rows still to be copied.
     */
    private void writeNewPrefTop10 ()
    {
    	// Changes the 0-based index from getTop10Location into a 1-based rank; index 3 becomes
    	// rank 4.
    	top10loc = top10loc + 1;
    	// For rank n, keys Player10 down to Player(n+1) get old rows 8 down to n-1, Player(n) gets
    	// the new entry, and the old tenth row is no longer stored. Example: rank 4 stores old
    	// rows 8..3 under Player10..Player05 and the new entry under Player04.
    	switch (top10loc) {
    	case 1:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(5);
    		writePref("Player07", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(4);
    		writePref("Player06", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(3);
    		writePref("Player05", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(2);
    		writePref("Player04", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(1);
    		writePref("Player03", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(0);
    		writePref("Player02", strAry[0]+","+strAry[1]+","+strAry[2]);
    		
    		// Every stored row has moved down one place, so the new entry takes first place.
    		writePref("Player01", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 2:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(5);
    		writePref("Player07", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(4);
    		writePref("Player06", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(3);
    		writePref("Player05", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(2);
    		writePref("Player04", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(1);    		
    		writePref("Player03", strAry[0]+","+strAry[1]+","+strAry[2]);

    		writePref("Player02", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 3:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(5);
    		writePref("Player07", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(4);
    		writePref("Player06", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(3);
    		writePref("Player05", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(2);

    		writePref("Player04", strAry[0]+","+strAry[1]+","+strAry[2]);
    		writePref("Player03", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 4:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(5);
    		writePref("Player07", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(4);

    		writePref("Player06", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(3);
    		writePref("Player05", strAry[0]+","+strAry[1]+","+strAry[2]);
    		writePref("Player04", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 5:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(5);
    		writePref("Player07", strAry[0]+","+strAry[1]+","+strAry[2]);

    		strAry = alGameScores.get(4);
    		writePref("Player06", strAry[0]+","+strAry[1]+","+strAry[2]);
    		writePref("Player05", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 6:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(5);

    		writePref("Player07", strAry[0]+","+strAry[1]+","+strAry[2]);
    		writePref("Player06",staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2] );
    		break;
    	case 7:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(6);
    		writePref("Player08", strAry[0]+","+strAry[1]+","+strAry[2]);

    		writePref("Player07",  staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 8:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		strAry = alGameScores.get(7);
    		writePref("Player09", strAry[0]+","+strAry[1]+","+strAry[2]);
    		writePref("Player08", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 9:
    		strAry = alGameScores.get(8);
    		writePref("Player10", strAry[0]+","+strAry[1]+","+strAry[2]);
    		writePref("Player09", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	case 10:
    		// At rank 10 only the last row is replaced and no row moves.
    		writePref("Player10", staryNewEntry[0]+","+staryNewEntry[1]+","+staryNewEntry[2]);
    		break;
    	}
    }
    
//    ====================== Options Menu ======================
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);    	
    	// Adds one item, grouped under PREFERENCES_GROUP_ID, to return to the main menu.
    	menu.add(PREFERENCES_GROUP_ID, EXIT_OPTION, 0, "Main Menu").setIcon(android.R.drawable.ic_menu_close_clear_cancel);
    	return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) 
	{
    	switch (item.getItemId()) {
    	case EXIT_OPTION:
    		// Closing this activity returns to the one below it on the back stack.
    		finish();
    	break;
    	}

    	// Every selection is reported as handled, including ids that match no case.
    	return true;
	}
	
// Write to Preference
private void writePref(String prefNum, String writeString)
{
	// Each call commits on its own, synchronously, so rank 1 results in ten separate commits.
	prefsPrivateEditor = prefsPrivate.edit();
	prefsPrivateEditor.putString(prefNum, writeString);
	prefsPrivateEditor.commit();
}

// Read from Preference
private String readPref(String prefNum)
{
	// Returns an empty string when the key has never been written.
	return prefsPrivate.getString(prefNum, "");
}

private void getScoresfromPref()
{
}

/**
 * Rebuilds the list from preferences so that index i holds key Player(i+1). Clearing first keeps
 * the list at ten rows when it is reloaded after an insert.
 */
private void getPrefInfo(SharedPreferences prefsPrivate )
{
    alGameScores.clear();
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player01", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player02", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player03", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player04", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player05", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player06", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player07", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player08", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player09", "").toString()));
    
    alGameScores.add(commaSeparatedStringToStringArray(prefsPrivate.getString("Player10", "").toString()));
}

/**
 * Splits a stored or received entry on commas. It returns null for null or empty input, so a key
 * that is missing turns into a null row in the list.
 */
private String[] commaSeparatedStringToStringArray(String aString)
{
	String[] splittArray = null;
	if(aString == null || aString.equalsIgnoreCase(""))
	{
		// nothing to split, result stays null
	}
	else
	{
		splittArray = aString.split(",");
	}
	return splittArray;
}

/**
 * Returns the 0-based index of the first row whose score is at or below the given score. Example:
 * rows 100, 80, 60, 40, ... and an input of 50 stop at index 3. The dialog is reached only when
 * the score is at least the tenth score, so one of the ten rows matches.
 */
private int getTop10Location (int intinputScore)
{
	int counter = 0;
	for(int count = 0; count < 10 ; count++)
	{
		strAry = alGameScores.get(count);
		// With >=, a tie goes above the existing entry: an input of 60 against the rows above
		// gives index 2.
		if(intinputScore >= Integer.parseInt(strAry[1]))
		{
			counter = count;
			break;
		}
	}
	return counter;
}

private void listRefresh ()
{
}

/**
 * Asks for a player name in an AlertDialog with an EditText. Pressing OK stores the new entry,
 * reloads the table and highlights the row.
 */
private void dialogGetName ()
{
	final AlertDialog.Builder alert = new AlertDialog.Builder(this);

	alert.setTitle("WatermelonSmash");
	alert.setMessage("Great!! A Top 10 score!! Name pls...");

	// Set an EditText view to get user input 
	final EditText input = new EditText(this);
	alert.setView(input);

	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
	{
		public void onClick(DialogInterface dialog, int whichButton)   
		{
			Editable value = input.getText();
			// The typed name replaces the first field of the received entry; the score and third
			// field are kept. Commas separate the stored fields, so the name is kept without them.
			staryNewEntry[0] = value.toString().replace(",", ""); 
			// The rank is found against the list loaded in onCreate, before any key is rewritten.
			top10loc = getTop10Location(Integer.parseInt(staryNewEntry[1]));
			writeNewPrefTop10();
			Log.d("WatermelonSmashScore2:top10loc", Integer.toString(top10loc));
			// Reading the keys again picks up the shifted rows, so the redraw shows the stored
			// table.
			getPrefInfo(prefsPrivate);
			doPreftoDisplay();
			// This runs after doPreftoDisplay, so the grid text views have already been looked up.
			hilightEntry();
		} 
	});
	alert.show();
}

/**
 * Paints the three cells of row top10loc red, counting rows from 1; any value outside 1 to 10
 * leaves the grid unchanged.
 */
private void hilightEntry()
{
	if (top10loc != 0)
	{
		switch (top10loc) {
    	case 1:
        	t11.setBackgroundColor(Color.RED);
        	t12.setBackgroundColor(Color.RED);
        	t13.setBackgroundColor(Color.RED);
    		break;
    	case 2:
        	t21.setBackgroundColor(Color.RED);
        	t22.setBackgroundColor(Color.RED);
        	t23.setBackgroundColor(Color.RED);
    		break;
    	case 3:
        	t31.setBackgroundColor(Color.RED);
        	t32.setBackgroundColor(Color.RED);
        	t33.setBackgroundColor(Color.RED);
    		break;
    	case 4:
        	t41.setBackgroundColor(Color.RED);
        	t42.setBackgroundColor(Color.RED);
        	t43.setBackgroundColor(Color.RED);
    		break;
    	case 5:
        	t51.setBackgroundColor(Color.RED);
        	t52.setBackgroundColor(Color.RED);
        	t53.setBackgroundColor(Color.RED);
    		break;
    	case 6:
        	t61.setBackgroundColor(Color.RED);
        	t62.setBackgroundColor(Color.RED);
        	t63.setBackgroundColor(Color.RED);
    		break;
    	case 7:
        	t71.setBackgroundColor(Color.RED);
        	t72.setBackgroundColor(Color.RED);
        	t73.setBackgroundColor(Color.RED);
    		break;
    	case 8:
        	t81.setBackgroundColor(Color.RED);
        	t82.setBackgroundColor(Color.RED);
        	t83.setBackgroundColor(Color.RED);
    		break;
    	case 9:
        	t91.setBackgroundColor(Color.RED);
        	t92.setBackgroundColor(Color.RED);
        	t93.setBackgroundColor(Color.RED);
    		break;
    	case 10:
        	t101.setBackgroundColor(Color.RED);
        	t102.setBackgroundColor(Color.RED);
        	t103.setBackgroundColor(Color.RED);
    		break;
		}
	}
}

}
