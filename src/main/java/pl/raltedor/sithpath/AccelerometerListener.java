package pl.raltedor.sithpath;

/**
 * Callback for acceleration readings on three axes and for detected shakes with their force.
 */
public interface AccelerometerListener {

	/** 
	 * onAccelerationChanged
	 * 
	 * @param x, y, z values of acceleration
	 **/
	public void onAccelerationChanged(float x, float y, float z);

	/** 
	 * onShake
	 * 
	 * @param force
	 **/
	public void onShake(float force);

	
	
}
