/*
 * Base for the Robolectric tests. Before each test it gives every MediaPlayer source a 1000 ms
 * duration with no preparation delay, and records each player the app creates, in creation order.
 * It also resets the Properties singleton to Vader, Choke, a red crystal, an active saber, and
 * sound and music on. Subclasses start Main through launchMain and inspect the recorded players
 * with player, lastPlayer and stateOf.
 */
package pl.raltedor.sithpath;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * The phone's part for every test: media that decodes, a record of each player the app creates,
 * and the stored choices of a first run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUpPhone() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Properties properties = Properties.getInstance();
		properties.setSelectedCharacter(Characters.LordVader);
		properties.setSelectedForce(Forces.Choke);
		properties.setSelectedCrystalColor(CrystalColor.Red);
		properties.setIsLightsaberActive(true);
		properties.setSoundEnabled(true);
		properties.setMusicEnabled(true);
	}

	/** Main as the launcher starts it: the package's launch intent, resolved from the manifest. */
	protected ActivityController<Main> launchMain() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("pl.raltedor.sithpath");
		return Robolectric.buildActivity(Main.class, launch).setup();
	}

	/** The newest player created for one of the raw resources, or null. */
	protected MediaPlayer player(int... rawIds) {
		// Scans from newest to oldest, so when several players share the same clips the latest one
		// wins. For example, after a resume creates a new theme player, that new player is
		// returned.
		for (int i = players.size() - 1; i >= 0; i--) {
			for (int rawId : rawIds) {
				if (shadowOf(players.get(i)).getSourceResId() == rawId) {
					return players.get(i);
				}
			}
		}
		return null;
	}

	protected MediaPlayer lastPlayer() {
		// Throws IndexOutOfBoundsException if the app has created no player yet.
		return players.get(players.size() - 1);
	}

	protected static State stateOf(MediaPlayer player) {
		return shadowOf(player).getState();
	}

	protected static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
