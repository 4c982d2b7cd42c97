/*
 * Shows a static info screen whose text uses the jedi.ttf asset font in yellow at size 13, with a
 * close image that finishes the activity.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Info extends Activity {

	@Override
	public void onCreate(Bundle SavedInstanceState) {
		
		super.onCreate(SavedInstanceState);
				
		setContentView(R.layout.info);
		
		
		// This is the same asset font that Description and Main load, and here it is applied only
		// to the info text.
		Typeface harryPotterFont=Typeface.createFromAsset(getAssets(),"jedi.ttf");
		TextView infoTextView=(TextView)findViewById(R.id.info_textView);
		infoTextView.setTypeface(harryPotterFont);
		infoTextView.setTextSize(13);
		infoTextView.setTextColor(Color.YELLOW);
		
		ImageView close=(ImageView)findViewById(R.id.info_close);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
	}
	
	
}
