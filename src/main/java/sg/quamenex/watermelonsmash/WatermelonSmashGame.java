package sg.quamenex.watermelonsmash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.admob.android.ads.AdManager;
import com.stickycoding.rokon.RokonActivity;

/**
 * Rokon game screen. Hands its score and time back to the caller with RESULT_OK, which
 * WatermelonSmash checks for a top 10 entry.
 */
public class WatermelonSmashGame extends RokonActivity {

	String TAG = "WatermelonSmashGame";

	/**
	 * Editing these values allows you to change the resolution of the screen
	 * Your Rokon scenes will always be the same size, regardless of actual
	 * screen resolution
	 */
	public static final float GAME_WIDTH = 480f;
	/**
	 * The scene is always 480x320 units in landscape, and the engine scales it to the real screen.
	 */
	public static final float GAME_HEIGHT = 320f;

	private Object _rokonSurfaceView;
	private Activity _activity;
	private RelativeLayout rLayout, gLayout;
	private LayoutInflater inflator;
	public Context mContext;
	
	private static int gameScore;
	private GameScene gamescene;
	private static final int PREFERENCES_GROUP_ID = 0;
	private static final int ABOUT_OPTION = 0;
	private static final int EXIT_OPTION = 1;
	private static final int NEW_GAME = 2;

	@Override
	public void onCreate() {
		/* This is where you should create your game engine */
		
    	//Get whichever Context you want to use
		mContext = getApplicationContext();
    	
    	AdManager.setTestDevices(new String[] {"emulator"});
    	
        // Display mode, orientation and game size are set before createEngine, which builds the
        // surface from them.
        normalMode();
        forceFullscreen();
        forceLandscape();
        
        /* This will prepare the projection matrix and force a certain resolution
         * This will scale the screen size up or down depending on what the user's
         * hardware supports. This way we don't have to worry about working with
         * different screen resolutions, just this one. */
        forceGameSize(GAME_WIDTH, GAME_HEIGHT);
        setDrawPriority(0);

        /* We tell Rokon where to find our image files, and then create the engine */
        setGraphicsPath("textures/");
        createEngine(true);
        
        //Inflate the ad layout and add it to the interface
        View adView = inflator.from(this).inflate(R.layout.gamer, null);
        // The ad view is placed on the engine's interface layer, above the game surface.
        getInterface().addView(adView);
	}
	
	@Override
	public void onLoadComplete() {
		/* Load our textures into VRAM... */
		Textures.load();
		// Textures are loaded before the scene is created and set.
		gamescene = new GameScene();
		gamescene.gameContext = mContext;
		setScene(gamescene);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(PREFERENCES_GROUP_ID, EXIT_OPTION, 0, "Main Menu").setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case EXIT_OPTION:
			// Until onLoadComplete has set the scene there is no game, and it closes with no result.
			if (gamescene != null) {
				// The game is stopped before its score and time are read for the result.
				gamescene.setGameRunning(false);			
				Log.d("WatermelonSmashGame:EXIT_OPTION","EXIT_OPTION");
				Intent data = new Intent();
				// The score is sent as a decimal string because the menu reads it back with
				// Integer.parseInt.
				data.putExtra("gamescore", Integer.toString(gamescene.getScoring()));
				data.putExtra("gametiming", gamescene.getTiming());
				setResult(RESULT_OK, data);
			}
			finish();
			break;

		default:
		}

		return true;
	}
	
	public int getGameScore() {
		return gameScore;
	}

	public void setGameScore(int gameScore) {
		this.gameScore = gameScore;
	}

	@Override
	public void onBackPressed()
	{
		Log.d("WatermelonSmashGame:onBackPressed","onBackPressed");

	}
	
	@Override
	public void onDestroy() {
		// This part only called when Activity is really destroyed
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		Log.d("WatermelonSmashGame:onPause","onPause");
		// Leaving the screen ends the game. If no result was set first, the caller gets
		// RESULT_CANCELED and records no score.
		finish();
		super.onPause();
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.d("WatermelonSmashGame:onKeyDown","onKeyDown");
        boolean result = true;
    	// Only the first back press reports a result. Repeats from a held key fall through to
    	// super.
    	if ( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) ) 
    	{
			// Until onLoadComplete has set the scene there is no game, and it closes with no result.
			if (gamescene != null) {
				Intent data = new Intent();
				data.putExtra("gamescore", Integer.toString(gamescene.getScoring()));
				data.putExtra("gametiming", gamescene.getTiming());
 				setResult(RESULT_OK, data);
			}
 			finish();	        
        	result = true;
        }
        else 
        {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
