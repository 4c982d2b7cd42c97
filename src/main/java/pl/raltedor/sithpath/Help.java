/*
 * Inflates the help layout and finishes the activity when the help_close image is clicked.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Static help screen. The close icon finishes it.
 */
public class Help extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);

		// The cast assumes that help_close in R.layout.help is an ImageView.
		ImageView close=(ImageView)findViewById(R.id.help_close);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
