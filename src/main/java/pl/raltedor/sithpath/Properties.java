/*
 * Holds the game's settings in one lazily created shared instance, which callers get through
 * getInstance() and then read or change through plain getters and setters. Defaults are written
 * before the instance is published, and the setters do no checks or locking.
 */
package pl.raltedor.sithpath;

public class Properties {
	/**
	 * Volatile so the double-checked null test in getInstance() sees a fully built object; without
	 * it another thread could get the reference before the defaults were written.
	 */
	private static volatile Properties instance = null;
	private Boolean musicEnabled;
	private Boolean soundEnabled;
	private Characters selectedCharacter;
	private CrystalColor selectedCrystalColor;
	private Forces selectedForce;
	private Boolean isLightsaberActive = false;

	public static Properties getInstance()
	{
		if (instance == null) {
			synchronized (Properties.class) {
				if (instance == null) {
					// Defaults go onto a local object and only then into instance, so a concurrent
					// caller never gets a half-filled one.
					Properties created = new Properties();
					created.setSelectedCharacter(Characters.LordVader);
					created.setSelectedForce(Forces.Choke);
					created.setSoundEnabled(true);
					created.setIsLightsaberActive(true);
					created.setMusicEnabled(true);
					// Must run after the character is set, because the colour is taken from that
					// character's default.
					created.setSelectedCrystalColor(created.getSelectedCharacter().GetDefaultCrystalColor());
					instance = created;
				}
			}
		}
		return instance;
	}

	// Plain method, not a constructor; defaults are set in getInstance()
	private void Properties() {
		this.setSelectedCharacter(Characters.LordVader);
		this.setSelectedForce(Forces.Choke);
		this.setSoundEnabled(true);
	}

	public Boolean getMusicEnabled() {
		return musicEnabled;
	}


	public void setMusicEnabled(Boolean value) {
		musicEnabled = value;
	}

	public Boolean getSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(Boolean value)
	{
		soundEnabled = value;
	}

	public Characters getSelectedCharacter() {
		return selectedCharacter;
	}

	public void setSelectedCharacter(Characters value) {
		selectedCharacter = value;
	}

	public Forces getSelectedForce() {
		return selectedForce;
	}

	public void setSelectedForce(Forces value)
	{
		selectedForce = value;
	}

	public Boolean getIsLightsaberActive() {
		return isLightsaberActive;
	}

	public void setIsLightsaberActive(Boolean value) {
		isLightsaberActive = value;
	}

	public CrystalColor getSelectedCrystalColor() {
		return selectedCrystalColor;
	}

	public void setSelectedCrystalColor(CrystalColor selectedCrystalColor) {
		this.selectedCrystalColor = selectedCrystalColor;
	}
}
