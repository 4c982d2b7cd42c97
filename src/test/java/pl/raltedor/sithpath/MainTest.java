/*
 * Runs Main under Robolectric with the first-run choices from AppTest and checks what the user
 * sees and hears. It covers the saber and character images, score text, ad, theme music and
 * options menu, then tap and shake casts with their 1200 ms cooldown. It also covers the mute,
 * music, lightsaber and crystal buttons, the menu intents and exit dialog, and that pause releases
 * every player, the sensor listener and the wake lock while resume rebuilds them. Shakes need a
 * shadow accelerometer registered by addAccelerometer before launch, because AccelerometerManager
 * registers only when a sensor exists.
 */
package pl.raltedor.sithpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

public class MainTest extends AppTest {

	/**
	 * A saber cast may use any of these clips, so tests look up the newest player for the three.
	 */
	private static final int[] SABER_HITS = {R.raw.lightsaber_hit, R.raw.lightsaber_swing, R.raw.lightsaber_wall1};

	/**
	 * Set by addAccelerometer and used by shake to tag its events. It stays null in tests that add
	 * no sensor.
	 */
	private Sensor accelerometer;

	@Test
	public void launcherStartsMainWithSaberScoreAdMusicAndMenu() {
		Main main = launchMain().get();
		// Runs the work queued on the main looper, so anything Main posts during start-up has
		// happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(R.drawable.vader_red, imageOf((ImageView) main.findViewById(R.id.wandImage)));
		assertEquals(R.drawable.vader_small, imageOf((ImageView) main.findViewById(R.id.selected_character)));
		TextView score = (TextView) main.findViewById(R.id.scoresTextView);
		assertEquals(Color.YELLOW, score.getCurrentTextColor());
		// Checks only that some custom typeface is set, not which one.
		assertNotEquals(Typeface.DEFAULT, score.getTypeface());
		LinearLayout layout = (LinearLayout) main.findViewById(R.id.mainLayout);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		MediaPlayer theme = player(R.raw.theme);
		assertEquals(State.STARTED, stateOf(theme));
		assertTrue(theme.isLooping());
		assertNotNull(main.getActionBar());
		// Six items, matching the six ids that menuOpensMarketHelpAboutAndExitDialog clicks.
		assertEquals(6, shadowOf(main).getOptionsMenu().size());
	}

	@Test
	public void tapCastsSaberSoundVibrationAndScoreOncePer1200ms() throws Exception {
		Main main = launchMain().get();
		ImageView wand = (ImageView) main.findViewById(R.id.wandImage);
		TextView score = (TextView) main.findViewById(R.id.scoresTextView);

		// The first click casts at once: a new effect player starts and the phone vibrates for 100
		// to 300 ms. The score stays 0 because ScoreManager counts only from the second hit of a
		// streak, as RulesTest shows.
		wand.performClick();
		MediaPlayer effect = lastPlayer();
		assertEquals(effect, player(SABER_HITS));
		assertEquals(State.STARTED, stateOf(effect));
		long vibration = shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds();
		assertTrue(vibration >= 100 && vibration <= 300);
		assertEquals("  Total Scores:0", score.getText().toString());

		int created = players.size();
		// A second click right away falls inside the 1200 ms cooldown, so no player is created.
		wand.performClick();
		assertEquals(created, players.size());

		// After 1300 ms the cooldown has passed, so exactly one new player appears. The test
		// accepts any score total from 0 to 14 for this second hit. No animation runs for a saber
		// cast, unlike the force cast in ChooserTest.
		Thread.sleep(1300);
		wand.performClick();
		assertEquals(created + 1, players.size());
		int total = Integer.parseInt(score.getText().toString().substring("  Total Scores:".length()));
		assertTrue(total >= 0 && total <= 14);
		assertNull(wand.getAnimation());
	}

	@Test
	public void fastShakeCastsThroughAccelerometerManager() throws Exception {
		addAccelerometer();
		Main main = launchMain().get();
		// Main registers on launch because a sensor now exists.
		assertTrue(AccelerometerManager.isListening());
		int created = players.size();

		// A single reading of (60, 60, 0) is enough to cast, with the same new player and
		// vibration as a tap.
		shake(60, 60, 0);

		assertEquals(created + 1, players.size());
		assertEquals(State.STARTED, stateOf(player(SABER_HITS)));
		assertTrue(shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds() >= 100);

		// Speed is the change since the previous reading: 0.5 over 200 ms is a shake, however
		// long ago the last cast was.
		Thread.sleep(1300);
		shake(60, 60, 0);
		Thread.sleep(200);
		// Only x changes, by 0.5. Whether that casts depends on the time between readings: 200 ms
		// here casts, while in the next test 1300 ms does not.
		shake(60.5f, 60, 0);
		assertEquals(created + 2, players.size());
	}

	@Test
	public void shakeTooSoonOrTooSlowDoesNotCast() throws Exception {
		addAccelerometer();
		Main main = launchMain().get();
		((ImageView) main.findViewById(R.id.wandImage)).performClick();
		int created = players.size();

		shake(60, 60, 0);
		assertEquals(created, players.size());

		Thread.sleep(1300);
		// A change of 0.5 in x spread over 1300 ms is too slow to count as a shake, even though
		// the cooldown is over.
		shake(60.5f, 60, 0);
		assertEquals(created, players.size());
	}

	@Test
	public void muteButtonFlipsEffectsAndPausesEffectAndHum() {
		Main main = launchMain().get();
		ImageView mute = (ImageView) main.findViewById(R.id.mute_btn);
		MediaPlayer effect = player(SABER_HITS);
		// Launch already creates the effect player and the saber hum, because the saber starts
		// active.
		MediaPlayer hum = player(R.raw.lightsaber_ready);

		mute.performClick();
		assertFalse(Properties.getInstance().getSoundEnabled());
		assertEquals(R.drawable.mute_on, imageOf(mute));
		// Mute pauses these players rather than releasing them, so unmute restarts the same
		// instances.
		assertEquals(State.PAUSED, stateOf(effect));
		assertEquals(State.PAUSED, stateOf(hum));

		mute.performClick();
		assertTrue(Properties.getInstance().getSoundEnabled());
		assertEquals(R.drawable.mute_off, imageOf(mute));
		assertEquals(State.STARTED, stateOf(effect));
		assertEquals(State.STARTED, stateOf(hum));
	}

	@Test
	public void musicButtonFlipsMusicAndPausesTheme() {
		Main main = launchMain().get();
		ImageView music = (ImageView) main.findViewById(R.id.mute_music_btn);
		MediaPlayer theme = player(R.raw.theme);

		music.performClick();
		assertFalse(Properties.getInstance().getMusicEnabled());
		assertEquals(R.drawable.music_off, imageOf(music));
		// Music off pauses the theme rather than releasing it, so the second click restarts the
		// same player.
		assertEquals(State.PAUSED, stateOf(theme));

		music.performClick();
		assertTrue(Properties.getInstance().getMusicEnabled());
		assertEquals(R.drawable.music_on, imageOf(music));
		assertEquals(State.STARTED, stateOf(theme));
	}

	@Test
	public void lightsaberButtonTurnsSaberOnWithChosenSoundAndHum() {
		Properties.getInstance().setIsLightsaberActive(false);
		Properties.getInstance().setSelectedCharacter(Characters.DarthMaul);
		Properties.getInstance().setSelectedCrystalColor(CrystalColor.Green);
		Main main = launchMain().get();
		// With the saber off, the wand shows the icon of the stored force, Choke. The button then
		// switches it to Maul's green blade.
		assertEquals(R.drawable.choke_icon, imageOf((ImageView) main.findViewById(R.id.wandImage)));

		main.findViewById(R.id.lightsaber_chooser).performClick();

		assertTrue(Properties.getInstance().getIsLightsaberActive());
		assertEquals(R.drawable.maul_green, imageOf((ImageView) main.findViewById(R.id.wandImage)));
		assertEquals(State.STARTED, stateOf(player(R.raw.lightsaber_choosen)));
		MediaPlayer hum = player(R.raw.lightsaber_ready);
		assertEquals(State.STARTED, stateOf(hum));
		assertTrue(hum.isLooping());

		main.findViewById(R.id.lightsaber_chooser).performClick();
		// A second press releases the old hum (END) and starts a new one, so player() then finds
		// the new hum.
		assertEquals(State.END, stateOf(hum));
		assertEquals(State.STARTED, stateOf(player(R.raw.lightsaber_ready)));
	}

	@Test
	public void crystalChooserStoresEachColourAndMainShowsIt() {
		ActivityController<Main> controller = launchMain();
		Main main = controller.get();
		main.findViewById(R.id.crystal_btn).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(CrystalChooser.class.getName(), opened.getComponent().getClassName());

		int[] ids = {R.id.crystal_red, R.id.crystal_blue, R.id.crystal_green, R.id.crystal_yellow, R.id.crystal_purple};
		// Each colour gets a fresh chooser built from the same intent. ids is indexed by ordinal,
		// so it must follow the CrystalColor declaration order.
		for (CrystalColor colour : CrystalColor.values()) {
			CrystalChooser chooser = Robolectric.buildActivity(CrystalChooser.class, opened).setup().get();
			chooser.findViewById(ids[colour.ordinal()]).performClick();
			assertEquals(colour, Properties.getInstance().getSelectedCrystalColor());
			assertTrue(chooser.isFinishing());
		}

		CrystalChooser chooser = Robolectric.buildActivity(CrystalChooser.class, opened).setup().get();
		// Back finishes without storing anything, so the last colour clicked in the loop, Purple,
		// stays.
		chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		chooser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(chooser.isFinishing());
		assertEquals(CrystalColor.Purple, Properties.getInstance().getSelectedCrystalColor());

		// Set directly, without the chooser, to show that Main takes the colour from Properties on
		// resume.
		Properties.getInstance().setSelectedCrystalColor(CrystalColor.Blue);
		controller.pause().resume();
		assertEquals(R.drawable.vader_blue, imageOf((ImageView) main.findViewById(R.id.wandImage)));
	}

	@Test
	public void menuOpensMarketHelpAboutAndExitDialog() {
		Main main = launchMain().get();
		assertEquals("market://details?id=com.example.jedipath", menu(main, R.id.rate_item).getDataString());
		assertEquals("market://details?id=com.example.jedipath", menu(main, R.id.jedi_path_item).getDataString());
		Intent moreApps = menu(main, R.id.more_apps_item);
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals("market://search?q=exampleteam", moreApps.getDataString());
		Intent help = menu(main, R.id.help_item);
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		assertNotNull(main.getPackageManager().resolveActivity(help, 0));
		Intent about = menu(main, R.id.about_item);
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		assertNotNull(main.getPackageManager().resolveActivity(about, 0));

		shadowOf(main).clickMenuItem(R.id.exit_item);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.exit), shadowOf(dialog).getMessage().toString());
		// Negative only dismisses the dialog. The looper idle lets the dismissal run before
		// isShowing is checked. Positive then moves the task to the back rather than finishing.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(shadowOf(main).isTaskMovedToBack());
		shadowOf(main).clickMenuItem(R.id.exit_item);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(main).isTaskMovedToBack());
	}

	@Test
	public void pauseReleasesEverythingAndResumeRebuildsIt() {
		addAccelerometer();
		ActivityController<Main> controller = launchMain();
		Main main = controller.get();
		// Copied now, because resume adds new players to the same recording list.
		List<MediaPlayer> before = new ArrayList<>(players);

		controller.pause();
		for (MediaPlayer player : before) {
			// Every player from launch is released, not just paused.
			assertEquals(State.END, stateOf(player));
		}
		assertFalse(AccelerometerManager.isListening());
		SensorManager sensors = main.getSystemService(SensorManager.class);
		// Checks the sensor service's listener list as well as the flag, so the unregistration
		// itself is confirmed.
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		Properties.getInstance().setSelectedCharacter(Characters.DarthSidious);
		Properties.getInstance().setSelectedCrystalColor(CrystalColor.Purple);
		controller.resume();
		assertEquals(State.STARTED, stateOf(player(SABER_HITS)));
		assertEquals(State.STARTED, stateOf(player(R.raw.lightsaber_ready)));
		assertEquals(State.STARTED, stateOf(player(R.raw.theme)));
		// The theme after resume is a new player, not the paused one restarted.
		assertFalse(before.contains(player(R.raw.theme)));
		assertTrue(AccelerometerManager.isListening());
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		// The wake lock is held while resumed and released on the next pause.
		assertTrue(wakeLock.isHeld());
		assertEquals(R.drawable.sidious_purple, imageOf((ImageView) main.findViewById(R.id.wandImage)));
		assertEquals(R.drawable.sidious_small, imageOf((ImageView) main.findViewById(R.id.selected_character)));

		controller.pause();
		assertFalse(wakeLock.isHeld());
	}

	/**
	 * Clicks the item and returns the intent it started, or null if it started none.
	 */
	private static Intent menu(Main main, int itemId) {
		shadowOf(main).clickMenuItem(itemId);
		return shadowOf(main).getNextStartedActivity();
	}

	private void addAccelerometer() {
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(accelerometer);
	}

	/**
	 * Delivers one event to every listener the shadow SensorManager holds; this is how readings
	 * reach AccelerometerManager.
	 */
	private void shake(float x, float y, float z) {
		SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, z}).build());
	}
}
