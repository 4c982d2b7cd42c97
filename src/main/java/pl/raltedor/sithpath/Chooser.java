/*
 * Base screen for stepping through a list of images by vertical swipe, with a voice clip on each
 * change and optional looping background music. Subclasses fill items and itemSounds, set
 * selectedItem, then call AddGestureDetection; a fling moves the index with wrap-around and
 * redraws, while a single tap calls the SetSelectedItem hook and closes the screen. Both players
 * are stopped when the activity pauses or stops.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.Random;

public class Chooser extends Activity
{
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Index into items and itemSounds; ChangeItem keeps it between 0 and items.length-1.
	 */
	protected int selectedItem;
	protected int previousSelectedItem;
	protected ImageView itemImg; 
	protected int[] items;
	protected int[][] itemSounds;
	
	/**
	 * True only while PlayMusic has started playback, so StopMusic stops the player only after a
	 * real start.
	 */
	private boolean musicStart = false;
	
	private MediaPlayer descriptionMusic;
	
	private MediaPlayer soundPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		if (soundPlayer != null)
		{
			soundPlayer.stop();
		}
		
		StopMusic();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		if (soundPlayer != null)
		{
			soundPlayer.stop();
		}
		
		StopMusic();
	}
	
	/**
	 * Built by AddGestureDetection; onTouchEvent uses it, so it must be set before the first touch
	 * reaches the activity.
	 */
	protected GestureDetector detector;
	
	protected void AddGestureDetection()
	{
		detector = new GestureDetector(new GestureDetector.OnGestureListener() {
			
			@Override
			public boolean onSingleTapUp(MotionEvent arg0) {
				

				// Stores the choice through the subclass hook, then closes the screen.
				SetSelectedItem();
				Chooser.this.finish();
				return false;
			}
			
			@Override
			public void onShowPress(MotionEvent arg0) {
				
			}
			
			@Override
			public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
					float arg3) {
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent arg0) {
				
			}
			
			@Override
			public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
					float arg3) {
				
				// Swipe down moves forward, swipe up moves back
				if (arg1.getY() - arg0.getY() > 0)
					ChangeItem(1);
				else
					ChangeItem(-1);
				
				ShowSelectedImage();
				return false;
			}
			
			@Override
			public boolean onDown(MotionEvent arg0) {
				return false;
			}
		});
	}
	
	protected void SetSelectedItem(){}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

	protected void ShowSelectedImage() {
		ImageView selectedImg = (ImageView) findViewById(R.id.imageView1);
		// GetImage returns -1 when there are no items, in which case both the image change and the
		// sound are skipped.
		int imageNumber = GetImage(selectedItem);
		if (imageNumber > 0)
		{
			selectedImg.setImageResource(GetImage(selectedItem));	
			PlaySound();
		}
	}

	/**
	 * With five items, index 4 and move +1 gives 0, and index 0 and move -1 gives 4;
	 * previousSelectedItem keeps the old index.
	 */
	protected void ChangeItem(int move) 
	{
		if (items != null)
		{
			previousSelectedItem = selectedItem;
			
			// Wrap around at both ends
			if (selectedItem+move < 0)
				selectedItem = items.length-1;
			else if (selectedItem+move > items.length-1)
					selectedItem = 0;
			else
				selectedItem += move;
		}
	}
	
	protected int GetImage(int selectedItem)
	{
		int selectedImg = -1;
		if (items != null && items.length > 0)
		{
			selectedImg = items[selectedItem];
		}
		
		return selectedImg;
	}
	
	protected int GetSound(int selectedItem)
	{
		int selectedSound = 0;
		
		if (itemSounds != null)
		{
			// Rows beyond the sound table are skipped and 0 is returned, which PlaySound treats as
			// nothing to play.
			if (itemSounds.length >= selectedItem+1)
			{
				Random mRnd = new Random();
				int[] sounds = itemSounds[selectedItem];
				// nextInt(n) returns 0 to n-1, so a two-clip row yields index 0 or 1.
				selectedSound = mRnd.nextInt(sounds.length);
				
				if (selectedSound < 0)
					selectedSound = 0;
				else if (selectedSound > sounds.length - 1)
					selectedSound =  sounds.length - 1;
				
				selectedSound = sounds[selectedSound];
			}
		}
		
		return selectedSound;
	}
	
	private void PlaySound()
	{
		int soundToPlay = GetSound(selectedItem);
		
		if (soundToPlay > 0 && Properties.getInstance().getSoundEnabled())
		{
			// Stops the clip still playing so two clips do not overlap, and releases its player.
			if (soundPlayer != null)
			{
				if (soundPlayer.isPlaying())
					soundPlayer.stop();
				soundPlayer.release();
			}
			
			soundPlayer = MediaPlayer.create(this, soundToPlay);
            soundPlayer.start();
		}
	}
	
	protected void PlayMusic()
	{
		descriptionMusic = MediaPlayer.create(this, R.raw.description);
		
        if (descriptionMusic != null && Properties.getInstance().getMusicEnabled())
        {
        	descriptionMusic.setLooping(true);
        	descriptionMusic.start();
        	musicStart = true;
        }
	}
	
	protected void StopMusic()
	{
		if (descriptionMusic != null)
		{
			// Only a started, still playing player is stopped; the release below runs whenever a
			// player exists, even if music was disabled and never started.
			if (descriptionMusic.isPlaying() && musicStart == true)
			{
				descriptionMusic.setLooping(false);
				descriptionMusic.stop();
			}
		}
		
		if (descriptionMusic != null)
		{
				descriptionMusic.release();
				musicStart = false;
				descriptionMusic = null;
		}
	}
}
