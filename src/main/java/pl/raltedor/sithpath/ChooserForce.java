/*
 * Force-power picker built on Chooser: the list comes from Forces, the stored force sets the start
 * index, and the description music plays while the screen is shown. A title view above the image
 * follows each swipe through the ChangeItem override, a tap stores the force and turns the
 * lightsaber flag off, and the details button opens DescriptionForce with spellLayout set to true.
 */
package pl.raltedor.sithpath;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ChooserForce extends Chooser
{
	public ChooserForce()
	{
		selectedItem = 0;
		items = Forces.GetOrderedItems();
		itemSounds = Forces.GetOrderedItemSounds();
	}
	
	@Override
	protected void SetSelectedItem() 
	{
		Properties.getInstance().setSelectedForce(Forces.GetPosition(selectedItem));
		Properties.getInstance().setIsLightsaberActive(false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choose_force);

		selectedItem = Forces.GetPosition(Properties.getInstance().getSelectedForce());
		
		ShowSelectedImage();
		AddGestureDetection();
		// PlayMusic creates the looping player, which Chooser's onPause and onStop release.
		super.PlayMusic();
        
        AddMainButtons();
        AddAdverb();
        
        // The font file is read from the app assets each time the screen is created.
        Typeface harryPotterFont = Typeface.createFromAsset(getAssets(), "jedi.ttf");
        
        title = (TextView) findViewById(R.id.force_title);
        title.setTypeface(harryPotterFont);
        title.setTextSize(25);
        title.setText(GetTitle(selectedItem));
        title.setTextColor(Color.YELLOW);
	}
	
	TextView title;
	
	@Override
	public void ChangeItem(int move) {
		super.ChangeItem(move);
		// title is only assigned at the end of onCreate, so this check keeps ChangeItem from
		// touching a missing view before then.
		if (title != null)
		{
			title.setText(GetTitle(selectedItem));
		}
	}
	
	public void AddAdverb()
	{
		String value = getString(R.string.adMobKey);
		AdView adView = new AdView(this, AdSize.BANNER, value);
		LinearLayout layout = (LinearLayout)findViewById(R.id.chooseForceLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}
	
	private String GetTitle(int selectedItem)
	{
		Forces force = Forces.GetPosition(selectedItem);
		return getString(force.GetTitle());
	}
	
	private String GetDescription(int selectedItem)
	{
		Forces force = Forces.GetPosition(selectedItem);
		return getString(force.GetDescription());
	}
	
	private void AddMainButtons()
	{
		ImageView detailsBtn = (ImageView) findViewById(R.id.details_chooser);
		detailsBtn.bringToFront();
		detailsBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				Intent i = new Intent(ChooserForce.this,
						DescriptionForce.class);
				
				PushExtras(i);
				
				startActivityForResult(i, 1);
			}
		});
	}
	
	private void PushExtras(Intent i)
	{
		i.putExtra("description", GetDescription(selectedItem));
		i.putExtra("title", GetTitle(selectedItem));
		i.putExtra("spellLayout", true);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	/**
	 * Only delegates, so music released in onPause is not started again here.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
	}
}
