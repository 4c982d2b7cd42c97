/*
 * Builds each text screen directly from an intent, then checks its texts and styling and that its
 * close control finishes it. Description reads the title, description and spellLayout extras. The
 * two description tests show it filling in texts from the extras and picking the character or
 * force layout. They also show it keeping the layout's own strings when an extra is empty or
 * missing.
 */
package pl.raltedor.sithpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends AppTest {

	@Test
	public void descriptionShowsIntentTextsInItsLayoutAndCloses() {
		Intent intent = new Intent().putExtra("title", "Darth Maul").putExtra("description", "A warrior.")
				.putExtra("spellLayout", false);
		Description description = Robolectric.buildActivity(Description.class, intent).setup().get();
		// spellLayout false selects the character layout, identified by description_character.
		assertNotNull(description.findViewById(R.id.description_character));
		TextView title = (TextView) description.findViewById(R.id.detailsTitle);
		assertEquals("Darth Maul", title.getText().toString());
		assertNotEquals(Typeface.DEFAULT, title.getTypeface());
		assertEquals("A warrior.", text(description, R.id.detailsText));
		// Description's close control uses the about_close id.
		assertClosesWith(description, R.id.about_close);
	}

	@Test
	public void descriptionKeepsLayoutTextsForEmptyOrMissingExtras() {
		// An empty title and a missing description both leave the layout's strings in place.
		// spellLayout true selects the force layout, so description_character is absent.
		Intent intent = new Intent().putExtra("title", "").putExtra("spellLayout", true);
		// DescriptionForce is assignable to Description, so it reads the same extras through the
		// same code path.
		Description description = Robolectric.buildActivity(DescriptionForce.class, intent).setup().get();
		assertNotNull(description.findViewById(R.id.description_force));
		assertNull(description.findViewById(R.id.description_character));
		assertEquals(description.getString(R.string.details_title), text(description, R.id.detailsTitle));
		assertEquals(description.getString(R.string.details_text), text(description, R.id.detailsText));
	}

	@Test
	public void helpShowsHelpTextAndCloses() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		assertEquals(help.getString(R.string.help_text), text(help, R.id.help_textView));
		assertClosesWith(help, R.id.help_close);
	}

	@Test
	public void aboutShowsThreeYellowTextsAndCloses() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		int[] texts = {R.id.copyrights_textView, R.id.authors_label_textView, R.id.authors_textView};
		int[] strings = {R.string.about_text, R.string.author_lb, R.string.author};
		for (int i = 0; i < texts.length; i++) {
			TextView view = (TextView) about.findViewById(texts[i]);
			assertEquals(about.getString(strings[i]), view.getText().toString());
			assertEquals(Color.YELLOW, view.getCurrentTextColor());
			// getTextSize is in pixels. At Robolectric's default density of 1, it equals the 13
			// set in the layout.
			assertEquals(13f, view.getTextSize(), 0.01f);
		}
		assertClosesWith(about, R.id.about_close);
	}

	@Test
	public void infoOpensByItsExplicitIntentAndCloses() {
		// An explicit intent that resolves shows that Info is declared in the manifest.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Info.class);
		assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
		Info info = Robolectric.buildActivity(Info.class, intent).setup().get();
		TextView text = (TextView) info.findViewById(R.id.info_textView);
		assertEquals(info.getString(R.string.info_details), text.getText().toString());
		assertEquals(Color.YELLOW, text.getCurrentTextColor());
		assertNotEquals(Typeface.DEFAULT, text.getTypeface());
		assertClosesWith(info, R.id.info_close);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertClosesWith(Activity activity, int closeId) {
		// The click must reach finish() at once. isFinishing is true after finish even before the
		// activity is destroyed.
		activity.findViewById(closeId).performClick();
		assertTrue(activity.isFinishing());
	}
}
