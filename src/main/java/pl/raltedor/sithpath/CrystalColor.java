/*
 * Blade colours offered by CrystalChooser and used by Characters.GetLightsaber.
 */
package pl.raltedor.sithpath;

public enum CrystalColor 
{
	Red, 
	Blue, 
	Green, 
	Yellow,
	Purple;
}
