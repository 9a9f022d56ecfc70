/*
 * Tests the main menu. On first run it seeds a ten-row score table in shared preferences. Its four
 * buttons start the game for a result, show the score table, open the about screen or quit. A
 * game's result opens the score screen only when the score would enter the table. Each test builds
 * the menu afresh, and game results are handed to it through its shadow rather than by playing.
 */
package sg.quamenex.watermelonsmash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WatermelonSmashTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication()
				.getSharedPreferences(WatermelonSmash.PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	private static WatermelonSmash startMenu() {
		return Robolectric.buildActivity(WatermelonSmash.class).setup().get();
	}

	@Test
	public void opensWithBackgroundAndSeedsTheTableOnFirstRun() {
		WatermelonSmash menu = startMenu();

		assertNotNull(menu.findViewById(R.id.widget32).getBackground());
		for (int rank = 1; rank <= 10; rank++) {
			// Keys run from Player01 to Player10, and rank r is seeded with score 11 - r, so
			// Player01 scores 10 and Player10 scores 1.
			String key = String.format("Player%02d", rank);
			assertTrue(prefs().getString(key, "").startsWith(key + "," + (11 - rank) + ","));
		}
	}

	@Test
	public void aLaterStartKeepsTheTable() {
		// A stored Player01 entry is enough for the menu to keep the table: the menu neither
		// overwrites that entry nor fills the missing rows.
		prefs().edit().putString("Player01", "Ann,50,60").commit();

		startMenu();

		assertEquals("Ann,50,60", prefs().getString("Player01", ""));
		assertNull(prefs().getString("Player10", null));
	}

	@Test
	public void startGameOpensTheGameForAResult() {
		WatermelonSmash menu = startMenu();

		menu.findViewById(R.id.StartGame).performClick();

		ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(WatermelonSmashGame.class.getName(), started.intent.getComponent().getClassName());
		// The game is started for a result with request code 12345, and its result comes back to
		// the menu under that code.
		assertEquals(12345, started.requestCode);
	}

	@Test
	public void highScoresShowsTheTableWithoutANewEntry() {
		WatermelonSmash menu = startMenu();

		menu.findViewById(R.id.HiScores).performClick();

		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(WatermelonSmashScore2.class.getName(), started.getComponent().getClassName());
		// Zero,0,0 tells the score screen to show the table without a new entry.
		assertEquals("Zero,0,0", started.getStringExtra("gamescore"));
	}

	@Test
	public void aboutOpensTheAboutScreen() {
		WatermelonSmash menu = startMenu();

		menu.findViewById(R.id.About).performClick();

		assertEquals(WatermelonSmashAbout.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void quitClosesTheMenu() {
		WatermelonSmash menu = startMenu();

		menu.findViewById(R.id.Quit).performClick();

		assertTrue(menu.isFinishing());
	}

	@Test
	public void aTopTenResultOpensTheScoreScreenWithTheNewEntry() {
		WatermelonSmash menu = startMenu();
		menu.findViewById(R.id.StartGame).performClick();
		Intent game = shadowOf(menu).getNextStartedActivity();

		// A score of 1 ties the seeded tenth row, and a new equal score ranks above it, so the
		// score screen opens with the row newName, score, timing.
		shadowOf(menu).receiveResult(game, Activity.RESULT_OK,
				new Intent().putExtra("gamescore", "1").putExtra("gametiming", "42"));

		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(WatermelonSmashScore2.class.getName(), started.getComponent().getClassName());
		assertEquals("newName,1,42", started.getStringExtra("gamescore"));
	}

	@Test
	public void aLowerScoreOrACancelledGameOpensNothing() {
		WatermelonSmash menu = startMenu();
		menu.findViewById(R.id.StartGame).performClick();
		Intent game = shadowOf(menu).getNextStartedActivity();

		// A score of 0 is below every seeded row and a cancelled game carries no result, so
		// neither one starts anything.
		shadowOf(menu).receiveResult(game, Activity.RESULT_OK,
				new Intent().putExtra("gamescore", "0").putExtra("gametiming", "42"));
		shadowOf(menu).receiveResult(game, Activity.RESULT_CANCELED, null);
		// A later game is measured against the table as it stands then.
		prefs().edit().putString("Player10", "Ann,2,60").commit();
		// With the tenth row raised to 2, a score of 1 no longer enters the table, so no activity
		// at all is started.
		shadowOf(menu).receiveResult(game, Activity.RESULT_OK,
				new Intent().putExtra("gamescore", "1").putExtra("gametiming", "42"));

		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
