/*
 * Shows the about screen: full screen with no title bar, an asset image as the background, three
 * looping two-frame splat animations, and an about image that is scaled and tilted. Each animation
 * is set as the background of an ImageView and started by a Runnable posted to that view. The
 * options menu offers only "Main Menu", which finishes the activity.
 */
package sg.quamenex.watermelonsmash;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class WatermelonSmashAbout extends Activity {
	
	String TAG = "WatermelonSmashAbout";	
	private static final int PREFERENCES_GROUP_ID = 0;

	private static final int ABOUT_OPTION = 0;
	private static final int EXIT_OPTION = 1;
	private static final int NEW_GAME = 2;
	AnimationDrawable splattAnimation;
	private AnimationDrawable splattAnimation1;
	private AnimationDrawable splattAnimation2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");

		// Window features must be requested before setContentView, which is why these calls come
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
		setContentView(R.layout.about);
		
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
		
		RelativeLayout rLayout = (RelativeLayout) findViewById(R.id.relLayoutAbout);
		/*
		 * Next, you will need to use a drawable object to associate the
		 * input stream to be loaded.
		 */
        rLayout.setBackgroundDrawable(Drawable.createFromStream(stream, "bkg")); 
        // The stream is closed once the background drawable has been decoded; close failures are
        // ignored.
        try {
        	if (stream != null) stream.close();
        } catch (IOException e) {
        }
		
		// Each view gets its own AnimationDrawable built from the same frames, since a drawable
		// reports to only one view at a time.
		splattAnimation = new AnimationDrawable();
	    splattAnimation.addFrame(getResources().getDrawable(R.drawable.hammersplatt0), 500);
	    splattAnimation.addFrame(getResources().getDrawable(R.drawable.hammersplatt), 400);
	    // Loops without end: hammersplatt0 shows for 500 ms and then hammersplatt for 400 ms, a
	    // 900 ms cycle.
	    splattAnimation.setOneShot(false);

	    splattAnimation1 = new AnimationDrawable();
	    splattAnimation1.addFrame(getResources().getDrawable(R.drawable.hammersplatt0), 500);
	    splattAnimation1.addFrame(getResources().getDrawable(R.drawable.hammersplatt), 400);
	    splattAnimation1.setOneShot(false);

	    splattAnimation2 = new AnimationDrawable();
	    splattAnimation2.addFrame(getResources().getDrawable(R.drawable.hammersplatt0), 500);
	    splattAnimation2.addFrame(getResources().getDrawable(R.drawable.hammersplatt), 400);
	    splattAnimation2.setOneShot(false);

	    ImageView splattImage = (ImageView) findViewById(R.id.ivsplattAnim);
	    splattImage.setBackgroundDrawable(splattAnimation);
	    // start is posted rather than called here because an AnimationDrawable may not run before
	    // its view is attached to the window.
	    splattImage.post(new Starter0());

	    ImageView splattImage1 = (ImageView) findViewById(R.id.ivsplattAnim1);
	    splattImage1.setBackgroundDrawable(splattAnimation1);
	    splattImage1.post(new Starter1());

	    ImageView splattImage2 = (ImageView) findViewById(R.id.ivsplattAnim2);
	    splattImage2.setBackgroundDrawable(splattAnimation2);
	    splattImage2.post(new Starter2());

	      //Load the about image...
	      Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(),
	        R.drawable.about);

	      int width = bitmapOrg.getWidth();
	      int height = bitmapOrg.getHeight();
	      int newWidth = 180;
	      int newHeight = 50;

	      // calculate the scale
	      float scaleWidth = ((float) newWidth) / width;
	      // These factors map the source size onto 180 by 50; a 360 by 100 source gives 0.5 for
	      // both, and unequal factors stretch the image. The rotation is applied after scaling, so
	      // createBitmap returns the bounding box of the tilted image, which is larger than 180 by
	      // 50.
	      float scaleHeight = ((float) newHeight) / height;

	      // createa matrix for the manipulation
	      Matrix matrix = new Matrix();
	      // resize the bit map
	      matrix.postScale(scaleWidth, scaleHeight);
	      //Rotation param is set here
	      matrix.postRotate(-20);

	      // recreate the new Bitmap
	      Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
	        width, height, matrix, true);

	      // make a Drawable from Bitmap to allow to set the BitMap
	      // to the ImageView, ImageButton or what ever
	      BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);

	      // set the Drawable on the ImageView
	      ((ImageView) findViewById(R.id.ivabout)).setImageDrawable(bmd);
	}
   
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one item, whose id EXIT_OPTION is what onOptionsItemSelected checks for.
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
			// Finishing returns to the main menu that started this screen.
			this.finish();
			break;

		default:
		}

		// Returns true for every item, handled or not.
		return true;
	}

	/**
	 * Each of the three starters starts one animation field, the one set on the view it was posted
	 * to in onCreate.
	 */
	class Starter0 implements Runnable
	{
	    public void run()
	    {
	    	splattAnimation.start();
	    }
	}

	class Starter1 implements Runnable
	{
	    public void run()
	    {
	    	splattAnimation1.start();
	    }
	}

	class Starter2 implements Runnable
	{
	    public void run()
	    {
	    	splattAnimation2.start();
	    }
	}

}
