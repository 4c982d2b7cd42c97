/*
 * Runs the main screen: buttons open chooser activities, and a looping theme plays. A tap on the
 * held-item image, or a fast enough accelerometer movement, fires a spell that plays a sound,
 * vibrates and adds random points. State shared between screens lives in the Properties singleton:
 * the sound and music flags, lightsaber mode, and the selected force, character and crystal. Three
 * MediaPlayers (theme, spell cue and lightsaber hum) and the wake lock are set up in onResume or
 * setMusic and released in onPause. Tap and motion share lastUpdate, which limits spells to one
 * per 1200 ms.
 */
package pl.raltedor.sithpath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

public class Main extends Activity  implements SensorEventListener, AccelerometerListener{

	/**
	 * Previous accelerometer reading, compared with each new one in onAccelerationChanged to
	 * estimate speed.
	 */
	float old_x =0, old_y = 0, old_z = 0;

	Random mRnd;

	/**
	 * Set to the current instance in onCreate, and used by click handlers and getC when creating
	 * players.
	 */
	private static Context c;

	private MediaPlayer spellSound,mainSound;

	/**
	 * Holds either the last index into lightSaberSounds or the result code given to setMusic. It
	 * is reset to 1 in onPause and onResume.
	 */
	private int sound =1;

	private Vibrator vibrator;

	private PowerManager.WakeLock wl;

	/**
	 * Time in ms of the last spell, shared by the tap and motion paths for the 1200 ms throttle.
	 * It starts at 0, so the first tap always passes.
	 */
	private long lastUpdate;

	/**
	 * Time in ms of the previous accelerometer sample, used for the elapsed time in the speed
	 * estimate.
	 */
	private long lastSample;


	SharedPreferences prefs;

	private TextView scoresTextView; 

	/**
	 * Index 0 is the looping theme and index 1 the lightsaber hum.
	 */
	private int[] sounds={R.raw.theme,R.raw.lightsaber_ready};

	private MediaPlayer lightsaberSound;

	private int[] lightSaberSounds={R.raw.lightsaber_hit,R.raw.lightsaber_swing,R.raw.lightsaber_wall1,R.raw.lightsaber_wall2};

	private ScoreManager scoreManager;

	LinearLayout mainLayout;

	/**
	 * Runs before onCreate, so the sound flag in Properties is switched back on whenever a Main
	 * instance is constructed.
	 */
	public Main() {	

		mRnd=new Random();

		Properties.getInstance().setSoundEnabled(true);

		scoreManager=new ScoreManager();

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);


		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		PowerManager pm=(PowerManager)getSystemService(Context.POWER_SERVICE);		

		// Acquired in onResume and released in onPause.
		wl=pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

		mainLayout=(LinearLayout)findViewById(R.id.mainLayout);

		AddMainButtons();		

		AddAdverb();

		// Code 0 is not 4, so setMusic creates the players now; onResume then finds them non-null
		// and skips recreating them.
		setMusic(0);

		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);		

		c=this;

		Typeface tf=Typeface.createFromAsset(getAssets(),"jedi.ttf");
		scoresTextView=(TextView)findViewById(R.id.scoresTextView);
		scoresTextView.setTypeface(tf);
		scoresTextView.setTextSize(25);
		scoresTextView.setTextColor(Color.YELLOW);


	}

	private void AddCrystalChooser() {

		ImageView crystal_btn=(ImageView)findViewById(R.id.crystal_btn);
		crystal_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i=new Intent(Main.this,CrystalChooser.class);

				startActivityForResult(i, 1);

			}
		});


	}


	/**
	 * Builds a banner ad view with the unit id from string resources, appends it at the end of
	 * mainLayout and requests an ad.
	 */
	private void AddAdverb() {




		// Create the adView.		
		String str=getString(R.string.adMobKey);		

		AdView adView=new AdView(this, AdSize.BANNER,str);

		LinearLayout layout=(LinearLayout)findViewById(R.id.mainLayout);

		layout.addView(adView);


		adView.loadAd(new AdRequest());





	}


	/**
	 * Toggles the music flag in Properties, swaps the button icon, and pauses or resumes the theme
	 * player if one exists.
	 */
	private void MuteMusic() {

		ImageView mute_music_Btn=(ImageView)findViewById(R.id.mute_music_btn);

		if(Properties.getInstance().getMusicEnabled()) {

			mute_music_Btn.setImageResource(R.drawable.music_off);

			Properties.getInstance().setMusicEnabled(false);

			if(mainSound!=null) {

				mainSound.pause();

			}


		}
		else {	

			mute_music_Btn.setImageResource(R.drawable.music_on);

			Properties.getInstance().setMusicEnabled(true);


			if(mainSound!=null) {

				mainSound.start();

			}

		}

	}

	/**
	 * Toggles the sound flag. The spell cue is paused or started in either mode, while the hum is
	 * paused or restarted only in lightsaber mode.
	 */
	private void Mute() {

		ImageView muteBtn=(ImageView)findViewById(R.id.mute_btn);

		if(Properties.getInstance().getSoundEnabled()) {

			muteBtn.setImageResource(R.drawable.mute_on);

			Properties.getInstance().setSoundEnabled(false);

			if(spellSound!=null) {

				spellSound.pause();

			}

			if(Properties.getInstance().getIsLightsaberActive()) {


				if(lightsaberSound!=null) {

					lightsaberSound.pause();


				}

			}


		}
		else {	

			muteBtn.setImageResource(R.drawable.mute_off);

			Properties.getInstance().setSoundEnabled(true);

			if(spellSound!=null) {				

				spellSound.start();

			}


			if(Properties.getInstance().getIsLightsaberActive()) {


				if(lightsaberSound!=null) {

					lightsaberSound.start();

				}

			}


		}



	}

	private void AddMainButtons() {


		// Each chooser here is launched with request code 1, which onActivityResult ignores;
		// onResume reads the new choice from Properties instead.
		ImageView spellChooserBtn=(ImageView)findViewById(R.id.spells_chooser);
		spellChooserBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i=new Intent(Main.this,ChooserForce.class);

				startActivityForResult(i, 1);

			}
		});

		ImageView characterChooserBtn=(ImageView)findViewById(R.id.character_chooser);
		characterChooserBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent i=new Intent(Main.this,ChooserCharacter.class);

				startActivityForResult(i, 1);


			}
		});


		ImageView lightsaberChooserBtn=(ImageView)findViewById(R.id.lightsaber_chooser);
		lightsaberChooserBtn.setOnClickListener(new View.OnClickListener() {		


			@Override
			public void onClick(View v) {


				// Switches to lightsaber mode. The held-item image becomes the character's
				// lightsaber for the chosen crystal, the spell cue is replaced by the
				// lightsaber_choosen clip, and the hum player is rebuilt.
				Properties.getInstance().setIsLightsaberActive(true);



				ImageView lightsaberItem=(ImageView)findViewById(R.id.wandImage);


				Properties properties=Properties.getInstance();	


				CrystalColor crystal=properties.getSelectedCrystalColor();

				lightsaberItem.setImageResource(properties.getSelectedCharacter().GetLightsaber(crystal));				




				// The old cue is stopped and released before the new one is created, so repeated
				// taps don't pile up players.
				if(spellSound!=null) {

					spellSound.stop();				
					spellSound.release();
					spellSound=null;

				}



				spellSound = MediaPlayer.create(Main.c, R.raw.lightsaber_choosen);


				if(spellSound!=null&&Properties.getInstance().getSoundEnabled()) {	
					spellSound.start();
				}

				if(lightsaberSound!=null) {

					lightsaberSound.stop();
					lightsaberSound.release();

				}

				lightsaberSound=MediaPlayer.create(Main.c,sounds[1]);

				if(lightsaberSound!=null) {

					// Looping hum that plays while sound is on, until onPause or the next tap
					// releases it.
					lightsaberSound.setLooping(true);

					if(Properties.getInstance().getSoundEnabled()) {
						lightsaberSound.start();
					}

				}

			}

		});

		ImageView characterChooserImageBtn=(ImageView)findViewById(R.id.selected_character);
		characterChooserImageBtn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {


				Intent i=new Intent(Main.this,ChooserCharacter.class);

				startActivityForResult(i, 1);

			}
		});

		ImageView forceItem=(ImageView)findViewById(R.id.wandImage);
		forceItem.setOnClickListener(new View.OnClickListener() {		


			@Override
			public void onClick(View v) {

				long currentTime = System.currentTimeMillis();

				// Taps closer than 1200 ms to the last spell are ignored; for example, a tap at
				// 5000 after a spell at 4000 gives a gap of 1000 and does nothing.
				if((currentTime - lastUpdate) > 1200 ){

					ExecuteMediaOnSpell();

					lastUpdate = currentTime;
				}


			}
		});


		ImageView muteBtn=(ImageView)findViewById(R.id.mute_btn);		

		muteBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {		

				Mute();

			}
		});

		ImageView mute_music_Btn=(ImageView)findViewById(R.id.mute_music_btn);		

		mute_music_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {		

				MuteMusic();

			}
		});



		AddCrystalChooser();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		MenuInflater mif=this.getMenuInflater();
		mif.inflate(R.menu.menu, menu);
		return true;

	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each item opens a store page, an activity or the exit dialog, and false is returned in
		// every case.
		switch (item.getItemId())
		{

		case R.id.rate_item:
			Intent rate_intent=new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=com.example.jedipath"));
			startActivity(rate_intent);
			break;

		case R.id.exit_item:
			showExitDialog();
			break;

		case R.id.more_apps_item:
			Intent intent=new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("market://search?q=exampleteam"));
			startActivity(intent);
			break;

		case R.id.jedi_path_item:                                
			Intent inten=new Intent("android.intent.action.VIEW");
			inten.setData(Uri.parse("market://details?id=com.example.jedipath"));
			startActivity(inten);
			break;

		case R.id.help_item:
			Intent it=new Intent(this,Help.class);
			startActivity(it);
			break;

		case R.id.about_item:
			Intent i=new Intent(this,About.class);
			startActivity(i);
			break;                 

		}

		return false;

	}


	/**
	 * The dialog is not cancelable, so only its buttons close it. Yes moves the task to the
	 * background instead of finishing the activity.
	 */
	private void showExitDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.exit)
		.setCancelable(false)
		.setPositiveButton("Yes",  new DialogInterface.OnClickListener() {


			public void onClick(final DialogInterface dialog,final int id) {
				
				moveTaskToBack(true);				
			}
		})
		.setNegativeButton("No",     new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog,final int id) {

				dialog.cancel();

			}
		});
		AlertDialog dialog = builder.create();

		dialog.show();



	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Code 2 passes the result code to setMusic, where 4 means no new players are made; code 1
		// does nothing here.
		switch (requestCode) {

		case 1 : 
			break;
		case 2 :			  
			setMusic(resultCode);			
			break;
		default:	
		}

	}


	public void setSound(int sound)
	{
		this.sound=sound;
	}



	@Override
	protected void onPause() {

		super.onPause();

		// Players are stopped, released and nulled so that onResume rebuilds them. Motion
		// listening and the wake lock are given up while paused.
		this.sound=1;

		if(mainSound!=null) {

			mainSound.stop();
			mainSound.release();
			mainSound=null;
		}


		if(spellSound!=null) {

			spellSound.stop();
			spellSound.release();
			spellSound=null;

		}

		if(lightsaberSound!=null) {

			lightsaberSound.stop();
			lightsaberSound.release();
			lightsaberSound=null;

		}

		if(AccelerometerManager.isListening()) {

			AccelerometerManager.stopListening();

		}



		if (wl != null && wl.isHeld()){

			wl.release();

		}



	}

	@Override
	protected void onResume() {

		super.onResume();

		this.sound=1;

		// Refreshes the held-item and character images from Properties, since a chooser may have
		// changed them while this screen was paused.
		ImageView forceItem=(ImageView)findViewById(R.id.wandImage);
		ImageView miniature=(ImageView)findViewById(R.id.selected_character);
		Properties properties=Properties.getInstance();

		if(properties!=null ) {



			if(properties.getIsLightsaberActive()) {

				CrystalColor crystal=properties.getSelectedCrystalColor();

				forceItem.setImageResource(properties.getSelectedCharacter().GetLightsaber(crystal));

			}
			else {

				forceItem.setImageResource(properties.getSelectedForce().GetForceItem());

			}


			miniature.setImageResource(properties.getSelectedCharacter().GetMiniature());
		}


		if(AccelerometerManager.isSupported()){

			AccelerometerManager.startListening(this);
		}

		// In lightsaber mode the cue is a random clip from lightSaberSounds; otherwise it is the
		// selected force's sound.
		if(spellSound==null)
		{
			if(Properties.getInstance().getIsLightsaberActive()) {

				sound = mRnd.nextInt(lightSaberSounds.length-1);

				if(sound<0) {

					sound=0;
				}

				spellSound = MediaPlayer.create(Main.c,lightSaberSounds[sound]);


			}
			else {

				spellSound = MediaPlayer.create(this,Properties.getInstance().getSelectedForce().GetSound());

			}

		}

		// The hum is created only in lightsaber mode, and it is only looped and started when sound
		// is on.
		if(lightsaberSound==null&&Properties.getInstance().getIsLightsaberActive()) {

			lightsaberSound=MediaPlayer.create(Main.c,sounds[1]);

			if(lightsaberSound!=null&&Properties.getInstance().getSoundEnabled()) {

				lightsaberSound.setLooping(true);

				lightsaberSound.start();

			}

		}

		if(mainSound==null)
		{
			mainSound = MediaPlayer.create(this,sounds[0]);

			mainSound.setLooping(true);

			if(Properties.getInstance().getMusicEnabled()) {
				mainSound.start();
			}

		}

		if(wl!=null)
			wl.acquire();


		// Plays the cue once on every resume while sound is on.
		if(spellSound!=null&&Properties.getInstance().getSoundEnabled()) {	
			spellSound.start();
		}


	}


	/**
	 * Creates fresh players for the hum (lightsaber mode only), the spell cue and the theme, and
	 * starts the hum and theme when their flags allow. A resultCode of 4 skips all of it. The
	 * local sound declared below shadows the field, so the field keeps resultCode.
	 */
	private void setMusic(int resultCode) {

		sound=resultCode;
		if(sound!=4)
		{

			if(Properties.getInstance().getIsLightsaberActive()) {

				lightsaberSound=MediaPlayer.create(this,sounds[1]);

				if(lightsaberSound!=null) {


					lightsaberSound.setLooping(true);

					if(Properties.getInstance().getSoundEnabled()) {
						lightsaberSound.start();
					}

				}



				int sound = mRnd.nextInt(lightSaberSounds.length-1);

				spellSound = MediaPlayer.create(this,lightSaberSounds[sound]);


			}
			else {

				spellSound = MediaPlayer.create(this,Properties.getInstance().getSelectedForce().GetSound());

			}

			mainSound = MediaPlayer.create(this,sounds[0]);

			if(mainSound!=null) {


				mainSound.setLooping(true);

				if(Properties.getInstance().getMusicEnabled())
				{
					mainSound.start();
				}

			}

		}
	}

	/**
	 * Returns the instance last stored by onCreate, or null before any onCreate has run.
	 */
	public static Context getC() {
		return c;
	}



	@Override
	public void onAccelerationChanged(float x, float y, float z) {

		long currentTime = System.currentTimeMillis();		      

		// Speed is the distance between readings divided by the elapsed ms, times 10000. For
		// example, readings 0.5 apart and 50 ms apart give 0.5/50*10000 = 100, well above the
		// threshold of 7.
		double speed = Math.sqrt(Math.pow(old_x-x,2) + Math.pow(old_y-y, 2) + Math.pow(old_z-z, 2))/ ((currentTime - lastSample) % 100000) * 10000;

		long timeDiff=currentTime - lastUpdate;		 

		if (speed>7&&timeDiff>1200)
		{    	 
			ExecuteMediaOnSpell();
			lastUpdate = currentTime;
		}

		// The reference reading and time move on with every sample, whether or not a spell fired.
		old_x = x;
		old_z = z;
		old_y = y;
		lastSample = currentTime;

	}


	/**
	 * Only force mode animates the held item; in lightsaber mode the image stays still.
	 */
	private void StartForceAnimation()
	{
		if(!Properties.getInstance().getIsLightsaberActive()) {

			ImageView forceItem=(ImageView)findViewById(R.id.wandImage);

			Animation animation = AnimationUtils.loadAnimation(this, R.anim.wandanimation);

			forceItem.startAnimation(animation);


		}
	}


	/**
	 * Raw sensor callbacks and onShake do nothing. Motion reaches this class through
	 * onAccelerationChanged, once onResume registers it with AccelerometerManager.
	 */
	public void onSensorChanged(SensorEvent se) 
	{

	};


	public void onAccuracyChanged(Sensor sensor, int accuracy) {} 


	@Override
	public void onShake(float force) 
	{

	}

	/**
	 * Spell effect shared by taps and motion. If sound is on and a cue exists, the cue is replaced
	 * by a fresh one for the current mode and started. Then the phone vibrates for 100, 200 or 300
	 * ms, and 0 to 14 points are added and shown.
	 */
	private void ExecuteMediaOnSpell() {


		if(spellSound!=null&&Properties.getInstance().getSoundEnabled()) 
		{

			// The player is released and rebuilt rather than rewound, so in lightsaber mode a new
			// random clip is drawn on each spell.
			spellSound.stop();
			spellSound.release();


			if(Properties.getInstance().getIsLightsaberActive()) {

				sound = mRnd.nextInt(lightSaberSounds.length-1);

				if(sound<0) {

					sound=0;
				}

				spellSound = MediaPlayer.create(this,lightSaberSounds[sound]);


			}
			else {

				spellSound = MediaPlayer.create(this,Properties.getInstance().getSelectedForce().GetSound());

			}

			spellSound.start();

		}

		if(vibrator!=null)
			vibrator.vibrate((mRnd.nextInt(3)+1)*100);

		if(scoreManager!=null) {
			scoreManager.AddPoints(mRnd.nextInt(15));
			scoresTextView.setText("  Total Scores:"+scoreManager.toString());
		}				

		StartForceAnimation();



	}




}
