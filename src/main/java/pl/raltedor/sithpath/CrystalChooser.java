/*
 * Shows five crystal images; tapping one writes its CrystalColor to Properties and closes the
 * screen at once, so the choice is shared through that object rather than through a result intent.
 * The back key only sets a result code before the default handling, leaving the stored colour
 * unchanged.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class CrystalChooser extends Activity
{
	private ImageView crystal_red;
	private ImageView crystal_blue;
	private ImageView crystal_green;
	private ImageView crystal_yellow;
	private ImageView crystal_purple;
	
	private int selectedCrystal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choose_crystal);
	
		// Each of the five listeners follows the same pattern, differing only in the view id and
		// the CrystalColor stored.
		crystal_red = (ImageView) findViewById(R.id.crystal_red);
		crystal_red.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Properties.getInstance().setSelectedCrystalColor(CrystalColor.Red);
				CrystalChooser.this.finish();
			}
		});
		
		crystal_blue = (ImageView) findViewById(R.id.crystal_blue);
		crystal_blue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Properties.getInstance().setSelectedCrystalColor(CrystalColor.Blue);
				CrystalChooser.this.finish();
			}
		});
		
		crystal_green = (ImageView) findViewById(R.id.crystal_green);
		crystal_green.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Properties.getInstance().setSelectedCrystalColor(CrystalColor.Green);
				CrystalChooser.this.finish();
			}
		});
		
		crystal_purple = (ImageView) findViewById(R.id.crystal_purple);
		crystal_purple.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Properties.getInstance().setSelectedCrystalColor(CrystalColor.Purple);
				CrystalChooser.this.finish();
			}
		});
		
		crystal_yellow = (ImageView) findViewById(R.id.crystal_yellow);
		crystal_yellow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Properties.getInstance().setSelectedCrystalColor(CrystalColor.Yellow);
				CrystalChooser.this.finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sets the result code before super.onKeyDown passes the back key on to the default
		// handling that closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		    
			this.setResult(selectedCrystal);
		}
		return super.onKeyDown(keyCode, event);
	}
}
