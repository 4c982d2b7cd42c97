/*
 * Maps each selectable Sith character to its resources: a chooser image and voice clips by list
 * position, plus title, description, thumbnail and lightsaber drawables per constant. The static
 * arrays and both GetPosition methods share one index order, the enum declaration order, so
 * position 2 is DarthMaul in each of them. Choosers read the arrays by index and convert back with
 * GetPosition(int), and the instance methods then resolve resource ids from the constant.
 * Out-of-range indexes given to GetPosition(int) fall back to LordVader.
 */
package pl.raltedor.sithpath;

public enum Characters 
{
	LordVader,
	CountDooku,
	DarthMaul,
	DarthSidious,
	AsajjVentress;
	
	/**
	 * Returns a new array on each call, one chooser image per character; its order must stay in
	 * step with GetOrderedItemSounds and both GetPosition methods.
	 */
	public static int[] GetOrderedItems()
	{
		 int[] items = new int[]
		 {
				R.drawable.vader,
				R.drawable.dooku,
				R.drawable.maul,
				R.drawable.sidious,
				R.drawable.vantress
		 };
		 return items;
	}
	
	/**
	 * Row i holds the voice clips for the character at position i; rows differ in length (three,
	 * two, two, three, three clips), and Chooser.GetSound picks one entry of a row at random.
	 */
	public static int[][] GetOrderedItemSounds()
	{
		int[][] itemSounds =
			{
				{R.raw.vader_1, R.raw.vader_2, R.raw.vader_3},
				{R.raw.dooku_1, R.raw.dooku_2},
				{R.raw.maul_1, R.raw.maul_2},
				{R.raw.palpatine_1, R.raw.palpatine_2, R.raw.palpatine_3},
				{R.raw.vertressa_1, R.raw.vertressa_2, R.raw.vertressa_3}
			};
		return itemSounds;
	}
	
	/**
	 * Inverse of GetPosition(int): the returned index addresses both ordered arrays, e.g.
	 * DarthSidious gives 3, whose image is sidious.
	 */
	public static int GetPosition(Characters character)
	{
		int position = 0;
		
		switch (character)
		{
		case LordVader:
			position = 0;
			break;
		case CountDooku:
			position = 1;
			break;
		case DarthMaul:
			position = 2;
			break;
		case DarthSidious:
			position = 3;
			break;
		case AsajjVentress:
			position = 4;
			break;
		default:
			position = 0;
			break;
		}
		
		return position;
	}
	
	/**
	 * Turns a list index back into a constant; any index outside 0 to 4, such as 7 or -1, yields
	 * LordVader, so every input gets a usable character.
	 */
	public static Characters GetPosition(int selectedItem)
	{
		Characters characterSelected;
		
		switch (selectedItem)
		{
		case 0:
			characterSelected = Characters.LordVader;
			break;
		case 1:
			characterSelected = Characters.CountDooku;
			break;
		case 2:
			characterSelected = Characters.DarthMaul;
			break;
		case 3:
			characterSelected = Characters.DarthSidious;
			break;
		case 4:
			characterSelected = Characters.AsajjVentress;
			break;
		default:
			characterSelected = Characters.LordVader;
			break;
		}
		
		return characterSelected;
	}
	
	/**
	 * Returns a string resource id that the caller resolves with getString, as ChooserCharacter
	 * does.
	 */
	public int GetTitle()
	{
		int title;
		
		switch (this)
		{
		case LordVader:
			title = R.string.lordvader_title;
			break;
		case CountDooku:
			title = R.string.count_dooku_title ;
			break;
		case DarthMaul:
			title = R.string.darthmaul_title;
			break;
		case DarthSidious:
			title = R.string.sidious_title;
			break;
		case AsajjVentress:
			title = R.string.asajjventress_title;
			break;
		default:
			title = R.string.lordvader_title;
			break;
		}
		
		
		
		return title;
	}
	
	public int GetDescription()
	{
		int description;
		
		switch(this)
		{
		case LordVader:
			description = R.string.lordvader_description;
			break;
		case CountDooku:
			description = R.string.countdooku_description;
			break;
		case DarthMaul:
			description = R.string.darthmaul_description;
			break;
		case DarthSidious:
			description = R.string.sidious_description;
			break;
		case AsajjVentress:
			description = R.string.asajjventress_description;
			break;
		default:
			description = R.string.lordvader_description;
			break;
		}
		return description;
	}

	/**
	 * Small thumbnail drawable for the character, separate from the large chooser image in
	 * GetOrderedItems.
	 */
	public int GetMiniature() 
	{
		int miniature;
		
		switch (this)
		{
		case LordVader:
			miniature = R.drawable.vader_small;
			break;
		case CountDooku:
			miniature = R.drawable.dooku_small;
			break;
		case DarthMaul:
			miniature = R.drawable.maul_small;
			break;
		case DarthSidious:
			miniature = R.drawable.sidious_small;
			break;
		case AsajjVentress:
			miniature = R.drawable.vantress_small;
			break;
		default:
			miniature = R.drawable.vader_small;
			break;
		}
		
		return miniature;
	}
	
	/**
	 * Every branch, the default included, yields Red, so all characters start with a red crystal.
	 */
	public CrystalColor GetDefaultCrystalColor()
	{
		CrystalColor crystal;
		
		switch (this)
		{
		case LordVader:
			crystal = CrystalColor.Red;
			break;
		case CountDooku:
			crystal = CrystalColor.Red;
			break;
		case DarthMaul:
			crystal = CrystalColor.Red;
			break;
		case DarthSidious:
			crystal = CrystalColor.Red;
			break;
		case AsajjVentress:
			crystal = CrystalColor.Red;
			break;
		default:
			crystal = CrystalColor.Red;
			break;
		}
		
		return crystal;
	}
	
	/**
	 * Drawable of the character's red saber; for each constant it equals
	 * GetLightsaber(CrystalColor.Red).
	 */
	public int GetLightsaber() 
	{
		int lightsaber;
		
		switch (this)
		{
		case LordVader:
			lightsaber = R.drawable.vader_red;
			break;
		case CountDooku:
			lightsaber = R.drawable.dooku_red;
			break;
		case DarthMaul:
			lightsaber = R.drawable.maul_red;
			break;
		case DarthSidious:
			lightsaber = R.drawable.sidious_red;
			break;
		case AsajjVentress:
			lightsaber = R.drawable.asaji_red;
			break;
		default:
			lightsaber = R.drawable.vader_red;
			break;
		}
		
		return lightsaber;
	}
	
	/**
	 * Picks the saber drawable from two keys: an if-block chooses the character and its inner
	 * switch chooses the blade colour, e.g. DarthMaul with Green gives maul_green. Each of the
	 * five constants has its own block, so one of them always overwrites the initial 0.
	 */
	public int GetLightsaber(CrystalColor crystal) 
	{
		int lightsaber = 0;
		
		if (this == Characters.LordVader)
		{
			switch (crystal)
			{
			case Red:
				lightsaber = R.drawable.vader_red;
				break;
			case Blue:
				lightsaber = R.drawable.vader_blue;
				break;
			case Green:
				lightsaber = R.drawable.vader_green;
				break;
			case Yellow:
				lightsaber = R.drawable.vader_yellow;
				break;
			case Purple:
				lightsaber = R.drawable.vader_purple;
				break;
			default:
				lightsaber = R.drawable.vader_red;
				break;
			}
		}
		
		if (this == Characters.CountDooku)
		{
			switch (crystal)
			{
			case Red:
				lightsaber = R.drawable.dooku_red;
				break;
			case Blue:
				lightsaber = R.drawable.dooku_blue;
				break;
			case Green:
				lightsaber = R.drawable.dooku_green;
				break;
			case Yellow:
				lightsaber = R.drawable.dooku_yellow;
				break;
			case Purple:
				lightsaber = R.drawable.dooku_purple;
				break;
			default:
				lightsaber = R.drawable.dooku_red;
				break;
			}
		}
		
		if (this == Characters.DarthMaul)
		{
			switch (crystal)
			{
			case Red:
				lightsaber = R.drawable.maul_red;
				break;
			case Blue:
				lightsaber = R.drawable.maul_blue;
				break;
			case Green:
				lightsaber = R.drawable.maul_green;
				break;
			case Yellow:
				lightsaber = R.drawable.maul_yellow;
				break;
			case Purple:
				lightsaber = R.drawable.maul_purple;
				break;
			default:
				lightsaber = R.drawable.maul_red;
				break;
			}
		}
		
		if (this == Characters.DarthSidious)
		{
			switch (crystal)
			{
			case Red:
				lightsaber = R.drawable.sidious_red;
				break;
			case Blue:
				lightsaber = R.drawable.sidious_blue;
				break;
			case Green:
				lightsaber = R.drawable.sidious_green;
				break;
			case Yellow:
				lightsaber = R.drawable.sidious_yellow;
				break;
			case Purple:
				lightsaber = R.drawable.sidious_purple;
				break;
			default:
				lightsaber = R.drawable.sidious_blue;
				break;
			}
		}
		
		if (this == Characters.AsajjVentress)
		{
			switch (crystal)
			{
			case Red:
				lightsaber = R.drawable.asaji_red;
				break;
			case Blue:
				lightsaber = R.drawable.asaji_blue;
				break;
			case Green:
				lightsaber = R.drawable.asaji_green;
				break;
			case Yellow:
				lightsaber = R.drawable.asaji_yellow;
				break;
			case Purple:
				lightsaber = R.drawable.asaji_purple;
				break;
			default:
				lightsaber = R.drawable.asaji_red;
				break;
			}
		}
		return lightsaber;
	}
}
