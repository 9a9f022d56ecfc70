/*
 * Checks the top-ten score screen against the table the menu seeds in shared preferences, where
 * keys Player01 to Player10 each hold name, score and time separated by commas. The screen is
 * opened with a gamescore extra: Zero,0,0 only shows the table, while a newName row asks for a
 * name in a dialog and inserts the entry. Helpers read a displayed row's three cells, fill in and
 * confirm the dialog, and test whether a row is painted red.
 */
package sg.quamenex.watermelonsmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermelonSmashScore2Test {

	/**
	 * Text view ids of the rank, name and score cells of the ten rows, in rank order, so ROWS[rank
	 * - 1] gives a rank's row.
	 */
	private static final int[][] ROWS = {
			{ R.id.t11, R.id.t12, R.id.t13 }, { R.id.t21, R.id.t22, R.id.t23 }, { R.id.t31, R.id.t32, R.id.t33 },
			{ R.id.t41, R.id.t42, R.id.t43 }, { R.id.t51, R.id.t52, R.id.t53 }, { R.id.t61, R.id.t62, R.id.t63 },
			{ R.id.t71, R.id.t72, R.id.t73 }, { R.id.t81, R.id.t82, R.id.t83 }, { R.id.t91, R.id.t92, R.id.t93 },
			{ R.id.t101, R.id.t102, R.id.t103 } };

	@Before
	public void seedTheTableAsTheMenuDoes() {
		// Building the menu seeds the ten default rows before each test, with Player01 scoring 10
		// down to Player10 scoring 1.
		Robolectric.buildActivity(WatermelonSmash.class).setup();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(WatermelonSmashScore2.PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	private static WatermelonSmashScore2 open(String gamescore) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatermelonSmashScore2.class)
				.putExtra("gamescore", gamescore);
		return Robolectric.buildActivity(WatermelonSmashScore2.class, intent).setup().get();
	}

	private static String row(WatermelonSmashScore2 screen, int rank) {
		StringBuilder text = new StringBuilder();
		for (int id : ROWS[rank - 1])
			text.append(((TextView) screen.findViewById(id)).getText()).append(' ');
		return text.toString().trim();
	}

	private static void enterName(String name) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs any work the button click posted, so the table has been saved and shown
		// before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean highlighted(WatermelonSmashScore2 screen, int rank) {
		for (int id : ROWS[rank - 1]) {
			Object background = screen.findViewById(id).getBackground();
			// A row is highlighted only if every one of its cells has a plain red colour
			// background.
			if (!(background instanceof ColorDrawable) || ((ColorDrawable) background).getColor() != Color.RED)
				return false;
		}
		return true;
	}

	@Test
	public void showsTheTenRowsUnderTheTiltedHeaderWithoutAskingAName() {
		WatermelonSmashScore2 screen = open("Zero,0,0");

		assertEquals("1. Player01 10", row(screen, 1));
		assertEquals("10. Player10 1", row(screen, 10));
		BitmapDrawable header = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivtop10scores)).getDrawable();
		// 360x100 scaled to 180x50, then tilted -20 degrees: its bounding box.
		assertEquals(186, header.getBitmap().getWidth());
		assertEquals(109, header.getBitmap().getHeight());
		// Zero,0,0 is not a new entry, so no name is asked for.
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void aTopTenEntryIsNamedAndRanksAboveAnEqualScore() {
		// A score of 5 ties the seeded Player06 row. The new entry takes rank 6 above it, every
		// row below moves down one, and the old tenth row drops out, while rank 5 stays as it was.
		WatermelonSmashScore2 screen = open("newName,5,30");

		enterName("Ann");

		assertEquals("6. Ann 5", row(screen, 6));
		assertEquals("7. Player06 5", row(screen, 7));
		assertEquals("10. Player09 2", row(screen, 10));
		assertEquals("Ann,5,30", prefs().getString("Player06", ""));
		assertEquals("Player09,2,100", prefs().getString("Player10", ""));
		assertEquals("Player05,6,150", prefs().getString("Player05", ""));
		assertTrue(highlighted(screen, 6));
		assertTrue(!highlighted(screen, 7));

		// A comma in the name would split the stored row, so the name is kept without it.
		screen = open("newName,7,40");
		enterName("Lee, Jo");
		assertEquals("Lee Jo,7,40", prefs().getString("Player04", ""));
		assertEquals("4. Lee Jo 7", row(screen, 4));
	}

	@Test
	public void aBestScoreMovesEveryRowDownAndATenthReplacesTheLastOnly() {
		// A score of 99 beats every row, so it becomes Player01, each old row shifts one key down,
		// and Player09 lands in Player10.
		open("newName,99,10");
		enterName("Top");
		assertEquals("Top,99,10", prefs().getString("Player01", ""));
		assertEquals("Player01,10,200", prefs().getString("Player02", ""));
		assertEquals("Player09,2,100", prefs().getString("Player10", ""));

		// A score of 2 ties the new tenth row (Player09 with 2) and so replaces only that row;
		// Player08 moves to rank 9 unchanged.
		WatermelonSmashScore2 screen = open("newName,2,20");
		enterName("Low");
		assertEquals("Low,2,20", prefs().getString("Player10", ""));
		assertEquals("Player08,3,150", prefs().getString("Player09", ""));
		assertTrue(highlighted(screen, 10));
	}

	@Test
	public void aScoreBelowTheTenthAsksNothingAndChangesNothing() {
		// The tenth row is raised to 3 so that a score of 2 falls below it: no dialog opens, and
		// ranks 9 and 10 stay as stored.
		prefs().edit().putString("Player10", "Player10,3,100").commit();

		WatermelonSmashScore2 screen = open("newName,2,20");

		assertNull(ShadowAlertDialog.getLatestDialog());
		assertEquals("10. Player10 3", row(screen, 10));
		assertEquals("Player09,2,100", prefs().getString("Player09", ""));
	}

	@Test
	public void mainMenuClosesTheScoreScreen() {
		WatermelonSmashScore2 screen = open("Zero,0,0");

		// Menu item id 1 must close the score screen.
		shadowOf(screen).clickMenuItem(1);

		assertTrue(screen.isFinishing());
	}
}
