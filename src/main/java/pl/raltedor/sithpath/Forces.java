/*
 * Six abilities, each mapped by parallel switch statements to a title string, a description
 * string, a held-item drawable and a sound. The indices 0 to 5 used by both GetPosition overloads
 * follow the declaration order and match the order of the arrays from GetOrderedItems and
 * GetOrderedItemSounds. That way a list position, a constant and its icon or sound line up. Adding
 * a constant needs a new case in every switch and an entry at the same place in both arrays.
 */
package pl.raltedor.sithpath;

public enum Forces {

	Choke,Lighting,Crush,Whirlwind,Healing,TransferAbility;
	
	/**
	 * Returns a string resource id. All six constants have their own case, so the default branch
	 * is not reached.
	 */
	public int GetTitle() {
		
		int ForceTitleId;
		
		switch(this) {
		
		case Choke:
			ForceTitleId=R.string.force_choke_title;
			break;
		case Lighting:
			ForceTitleId=R.string.force_lighting_title;
			break;
		case Crush : 
			ForceTitleId=R.string.force_crush_title;
			break;
		case Whirlwind : 
			ForceTitleId=R.string.force_whirlwind_title;
			break;
		case Healing : 
			ForceTitleId=R.string.force_healing_title;
			break;
		case TransferAbility : 
			ForceTitleId=R.string.force_transfer_life_title;
			break;
		default : 
			ForceTitleId=R.string.force_choke_title;
			
		}
		
		return ForceTitleId;
		
	}
	
	/**
	 * Entry i is the icon for the constant at position i; for example, entry 4 is force_healing
	 * for Healing.
	 */
	public static int[] GetOrderedItems() {
		
		int[] Icons={R.drawable.force_choke,R.drawable.force_lighting,R.drawable.force_crush,R.drawable.force_whirlwind,
				     R.drawable.force_healing,R.drawable.force_transfer_ability};
		
		return Icons;
	}
	
	/**
	 * Each entry is a one-element array holding the same sound that GetSound returns for the
	 * constant at that position.
	 */
	public static int[][] GetOrderedItemSounds() {
		
		int[][] Sounds={{R.raw.choke},{R.raw.lighting},{R.raw.crush},{R.raw.whirlwind},{R.raw.healing},{R.raw.transfer}};
		
		return Sounds;		
	}
	
	/**
	 * Gives the index of a constant in the ordered arrays; for example, Healing gives 4. Passing
	 * null throws NullPointerException at the switch.
	 */
	public static int GetPosition(Forces force) {
		
		int position;
		
		switch(force) {
		case Choke:
			position=0;
			break;
		case Lighting:
			position=1;
			break;
		case Crush:
			position=2;
			break;
		case Whirlwind:
			position=3;
			break;
		case Healing:
			position=4;
			break;
		case TransferAbility:
			position=5;
			break;		
		default:
			position=0;
		}
		
		return position;
		
	}
	
	/**
	 * Reverse of the other overload: 4 gives Healing, and any value outside 0 to 5, such as -1 or
	 * 6, falls back to Choke.
	 */
	public static Forces GetPosition(int selectedItem) {
		
		Forces forceSelected;
		
		switch(selectedItem) {
		case 0:
			forceSelected=Choke;
			break;
		case 1:
			forceSelected=Lighting;
			break;
		case 2:
			forceSelected=Crush;
			break;
		case 3:
			forceSelected=Whirlwind;
			break;
		case 4:
			forceSelected=Healing;
			break;
		case 5:
			forceSelected=TransferAbility;
			break;		
		default:
			forceSelected=Choke;
		}
		
		return forceSelected;
		
	}
	
	public int GetDescription() {		
		
		int descriptionId;
		
		switch(this) {
		
		case Choke:
			descriptionId=R.string.force_choke_description;
			break;
		case Lighting:
			descriptionId=R.string.force_lighting_description;
			break;
		case Crush : 
			descriptionId=R.string.force_crush_description;
			break;
		case Whirlwind : 
			descriptionId=R.string.force_whirlwind_description;
			break;
		case Healing : 
			descriptionId=R.string.force_healing_description;
			break;
		case TransferAbility : 
			descriptionId=R.string.force_transfer_life_description;
			break;
		default : 
			descriptionId=R.string.force_choke_description;
			
		}
		
		return descriptionId;
		
		
	}
	
	/**
	 * Main shows this drawable as the held item in force mode. It is a separate set of resources
	 * from the list icons of GetOrderedItems.
	 */
	public int GetForceItem() {
		
		int spellItem;
		
		switch(this) {	
		
		case Choke: 
			spellItem=R.drawable.choke_icon;
			break;
		case Lighting : 
			spellItem=R.drawable.lighting_icon;
			break;
		case Crush : 
			spellItem=R.drawable.crush_icon;
			break;
		case Whirlwind : 
			spellItem=R.drawable.whirlwind_icon;
			break;
		case Healing : 
			spellItem=R.drawable.healing_icon;
			break;
		case TransferAbility : 
			spellItem=R.drawable.transfer_icon;
			break;	
		default:
			spellItem=R.drawable.choke_icon;
		
		}
		
		return spellItem;
		
	}
	
	public int GetSound() {		
		
		
		int soundItem;
		
		switch(this) {
		
		
		case Choke: 
			soundItem=R.raw.choke;
			break;
		case Lighting : 
			soundItem=R.raw.lighting;
			break;
		case Crush : 
			soundItem=R.raw.crush;
			break;
		case Whirlwind : 
			soundItem=R.raw.whirlwind;
			break;
		case Healing : 
			soundItem=R.raw.healing;
			break;
		case TransferAbility : 
			soundItem=R.raw.transfer;
			break;	
		default:
			soundItem=R.raw.choke;
		
		}
		
		return soundItem;		

	}
}
