/*
 * Drives the character and force choosers as a user would: it opens them from Main, flings
 * vertically to step through items, taps to choose, then resumes Main to check that it shows the
 * stored choice. fling and tap feed synthetic MotionEvent sequences to dispatchTouchEvent.
 * assertShows checks the chooser's picture and that one of the item's clips is playing. The last
 * test calls ChangeItem directly to check wrap-around at both ends.
 */
package pl.raltedor.sithpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class ChooserTest extends AppTest {

	@Test
	public void characterChooserBrowsesWrapsDescribesAndStoresTheCharacter() {
		Properties.getInstance().setSelectedCharacter(Characters.CountDooku);
		ActivityController<Main> controller = launchMain();
		Main main = controller.get();
		// Both the portrait and the character_chooser button must open ChooserCharacter.
		// getNextStartedActivity consumes the first intent, so the second check sees only the
		// button's intent.
		main.findViewById(R.id.selected_character).performClick();
		assertEquals(ChooserCharacter.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.character_chooser).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ChooserCharacter.class.getName(), opened.getComponent().getClassName());

		// Built from the intent Main fired, the chooser opens on the stored character, Dooku.
		ChooserCharacter chooser = Robolectric.buildActivity(ChooserCharacter.class, opened).setup().get();
		assertShows(chooser, R.drawable.dooku, R.raw.dooku_1, R.raw.dooku_2);
		LinearLayout layout = (LinearLayout) chooser.findViewById(R.id.characterLayout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);

		// Kept so the test can check that the old clip's player is released (END) once the chooser
		// moves on.
		MediaPlayer opening = player(R.raw.dooku_1, R.raw.dooku_2);
		// A downward fling (y 150 to 350) moves from Dooku to Maul. Upward flings move the other
		// way: two of them reach Vader and a third reaches Ventress.
		fling(chooser, 150, 350);
		assertShows(chooser, R.drawable.maul, R.raw.maul_1, R.raw.maul_2);
		assertEquals(State.END, stateOf(opening));
		fling(chooser, 350, 150);
		fling(chooser, 350, 150);
		assertShows(chooser, R.drawable.vader, R.raw.vader_1, R.raw.vader_2, R.raw.vader_3);
		fling(chooser, 350, 150);
		assertShows(chooser, R.drawable.vantress, R.raw.vertressa_1, R.raw.vertressa_2, R.raw.vertressa_3);

		// Details opens Description with the current item's title and text. The default of true in
		// getBooleanExtra makes the check fail if the spellLayout extra is missing.
		chooser.findViewById(R.id.details_chooser).performClick();
		Intent details = shadowOf(chooser).getNextStartedActivity();
		assertEquals(Description.class.getName(), details.getComponent().getClassName());
		assertEquals(chooser.getString(R.string.asajjventress_title), details.getStringExtra("title"));
		assertEquals(chooser.getString(R.string.asajjventress_description), details.getStringExtra("description"));
		assertFalse(details.getBooleanExtra("spellLayout", true));

		// A tap at y 250 with no movement chooses the item shown, stores Ventress and finishes the
		// chooser.
		tap(chooser);
		assertEquals(Characters.AsajjVentress, Properties.getInstance().getSelectedCharacter());
		assertTrue(chooser.isFinishing());
		// Pausing and resuming Main makes it read Properties again. So both the small portrait and
		// the saber image change, the saber being Ventress with the red crystal from setUpPhone.
		controller.pause().resume();
		assertEquals(R.drawable.vantress_small, imageOf((ImageView) main.findViewById(R.id.selected_character)));
		assertEquals(R.drawable.asaji_red, imageOf((ImageView) main.findViewById(R.id.wandImage)));
	}

	@Test
	public void forceChooserBrowsesWithMusicAndStoresTheForceForMain() {
		Properties.getInstance().setSelectedForce(Forces.Crush);
		ActivityController<Main> controller = launchMain();
		Main main = controller.get();
		main.findViewById(R.id.spells_chooser).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ChooserForce.class.getName(), opened.getComponent().getClassName());

		ChooserForce chooser = Robolectric.buildActivity(ChooserForce.class, opened).setup().get();
		TextView title = (TextView) chooser.findViewById(R.id.force_title);
		assertEquals(chooser.getString(R.string.force_crush_title), title.getText().toString());
		assertShows(chooser, R.drawable.force_crush, R.raw.crush);
		// Besides the item clip, the force chooser loops the description music.
		assertEquals(State.STARTED, stateOf(player(R.raw.description)));
		assertTrue(player(R.raw.description).isLooping());
		LinearLayout layout = (LinearLayout) chooser.findViewById(R.id.chooseForceLayout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);

		fling(chooser, 150, 350);
		assertEquals(chooser.getString(R.string.force_whirlwind_title), title.getText().toString());
		assertShows(chooser, R.drawable.force_whirlwind, R.raw.whirlwind);

		chooser.findViewById(R.id.details_chooser).performClick();
		Intent details = shadowOf(chooser).getNextStartedActivity();
		assertEquals(DescriptionForce.class.getName(), details.getComponent().getClassName());
		assertEquals(chooser.getString(R.string.force_whirlwind_title), details.getStringExtra("title"));
		// Here the default is false, so a missing spellLayout extra fails the check.
		assertTrue(details.getBooleanExtra("spellLayout", false));

		// Choosing a force also turns the lightsaber off. After resume, Main's wand therefore
		// shows the force icon, and a click plays the force sound and starts an animation.
		tap(chooser);
		assertEquals(Forces.Whirlwind, Properties.getInstance().getSelectedForce());
		assertFalse(Properties.getInstance().getIsLightsaberActive());
		controller.pause().resume();
		ImageView wand = (ImageView) main.findViewById(R.id.wandImage);
		assertEquals(R.drawable.whirlwind_icon, imageOf(wand));
		wand.performClick();
		assertEquals(R.raw.whirlwind, shadowOf(lastPlayer()).getSourceResId());
		assertEquals(State.STARTED, stateOf(lastPlayer()));
		assertNotNull(wand.getAnimation());
	}

	@Test
	public void chooserWrapsAtBothEnds() {
		// Built without setup, so only construction has run. ChangeItem(-1) lands on the last
		// index of Forces.values(), and ChangeItem(1) from there wraps to 0.
		ChooserForce chooser = Robolectric.buildActivity(ChooserForce.class).get();
		chooser.ChangeItem(-1);
		assertEquals(Forces.values().length - 1, chooser.selectedItem);
		chooser.ChangeItem(1);
		assertEquals(0, chooser.selectedItem);
	}

	private void assertShows(Activity chooser, int image, int... clips) {
		// player(clips) takes the newest player for any of the item's clips, so any one of them
		// may be the one playing.
		assertEquals(image, imageOf((ImageView) chooser.findViewById(R.id.imageView1)));
		assertEquals(State.STARTED, stateOf(player(clips)));
	}

	private static void fling(Activity chooser, float fromY, float toY) {
		// Down, one move at the midpoint, then up within 20 ms. The 200 px vertical travel at a
		// fixed x of 160 is what the chooser has to read as a fling.
		long time = SystemClock.uptimeMillis();
		chooser.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 160, fromY, 0));
		chooser.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 160, (fromY + toY) / 2, 0));
		chooser.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 160, toY, 0));
	}

	private static void tap(Activity chooser) {
		long time = SystemClock.uptimeMillis();
		// Down and up at the same point 10 ms apart, with no move in between.
		chooser.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 160, 250, 0));
		chooser.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 160, 250, 0));
	}
}
