/*
 * Shows a title and description passed in the launching intent, in one of two layouts, both styled
 * with the jedi.ttf asset font, and the close image finishes the activity. onCreate must pick the
 * layout before UpdateData runs, because UpdateData looks up its views in that layout.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Description extends Activity {

	
	private String description;
	private String title;
	private Boolean layout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		layout=false;
		
		// The launching intent must carry extras, because getExtras() is used directly; a missing
		// "spellLayout" key reads as false.
		Bundle extras=getIntent().getExtras();
		description=extras.getString("description");
		title=extras.getString("title");
		layout=extras.getBoolean("spellLayout");
		
		if(layout) {
			setContentView(R.layout.description_force);
		}
		else {
			setContentView(R.layout.description);
		}
		
		
		UpdateData();		
		
		ImageView close=(ImageView)findViewById(R.id.about_close);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}
	

	private void UpdateData() {
		
		TextView tv=(TextView)findViewById(R.id.detailsTitle);
		Typeface tf=Typeface.createFromAsset(getAssets(),"jedi.ttf");
		tv.setTypeface(tf);
		tv.setTextSize(20);
		
		// A null or empty title leaves whatever text the layout already holds, and the same
		// applies to the description below.
		if(title!=null&&title.length()!=0) {
			tv.setText(title);
		}
		
		TextView description_textView =(TextView)findViewById(R.id.detailsText);
		description_textView.setTypeface(tf);
		description_textView.setTextSize(14);
		if(description!=null&&description.length()!=0) {
			description_textView.setText(description);
		}

	}
}
