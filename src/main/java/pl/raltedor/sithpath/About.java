/*
 * Shows the about screen: once the about layout is inflated, three text views get the same small
 * yellow styling, and tapping the close image ends the activity and returns to the screen that
 * started it.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends Activity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about);
		
		TextView title = (TextView)findViewById(R.id.copyrights_textView);
		// The single-argument setTextSize takes scaled pixels, so 13 follows the user's font
		// scale.
		title.setTextSize(13);
		title.setTextColor(Color.YELLOW);
		
		TextView label = (TextView)findViewById(R.id.authors_label_textView);
		label.setTextSize(13);
		label.setTextColor(Color.YELLOW);
		
		TextView authors = (TextView)findViewById(R.id.authors_textView);
		authors.setTextSize(13);
		authors.setTextColor(Color.YELLOW);
		
		ImageView btnBack = (ImageView) findViewById(R.id.about_close);
		btnBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0) 
			{
				About.this.finish();
			}
		});
	}
}
