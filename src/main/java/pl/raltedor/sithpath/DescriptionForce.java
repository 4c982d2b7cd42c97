/*
 * Adds nothing to Description, so it behaves exactly like it under another activity class.
 */
package pl.raltedor.sithpath;

public class DescriptionForce extends Description {
	
}
