/*
 * Character picker built on Chooser: the list holds the character images and clips, the start
 * index comes from the stored character, a tap stores the choice back, and a details button opens
 * a Description screen with the title and text of the shown character. A banner ad is appended
 * below.
 */
package pl.raltedor.sithpath;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ChooserCharacter extends Chooser 
{
	/**
	 * Items are set in the constructor so they exist before onCreate draws the first image.
	 */
	public ChooserCharacter()
	{
		selectedItem = 0;
		items = Characters.GetOrderedItems();
		itemSounds = Characters.GetOrderedItemSounds();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choose_character);

		selectedItem = Characters.GetPosition(Properties.getInstance().getSelectedCharacter());
		
		// Needs the layout set above, since it looks up the image view.
		ShowSelectedImage();
		AddGestureDetection();
		AddMainButtons();
		AddAdverb();
	}
	
	public void AddAdverb()
	{
		String value = getString(R.string.adMobKey);
		AdView adView = new AdView(this, AdSize.BANNER, value);
		LinearLayout layout = (LinearLayout)findViewById(R.id.characterLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}
	
	private String GetTitle(int selectedItem)
	{
		Characters character = Characters.GetPosition(selectedItem);
		return getString(character.GetTitle());
	}
	
	private String GetDescription(int selectedItem)
	{
		Characters character = Characters.GetPosition(selectedItem);
		return getString(character.GetDescription());
	}
	
	@Override
	protected void SetSelectedItem() 
	{
		// Converts the index with Characters.GetPosition(int), so an index outside 0 to 4 would
		// store LordVader.
		Properties.getInstance().setSelectedCharacter(Characters.GetPosition(selectedItem));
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
				Intent i = new Intent(ChooserCharacter.this,
						Description.class);
				
				PushExtras(i);
				
				startActivityForResult(i, 1);
			}
		});
	}
	
	private void PushExtras(Intent i)
	{
		i.putExtra("description", GetDescription(selectedItem));
		i.putExtra("title", GetTitle(selectedItem));
		// False here, while ChooserForce passes true.
		i.putExtra("spellLayout", false);
	}
}
