package sid.rpg.dungeon.generate;

/**
 * TODO: implement for eternities to come.
 */
public class DungeonGenConstrains {

	/**
	 * Creates a new DungeonGenConstrains.
	 */
	public DungeonGenConstrains() {
		// It has no fields, so every instance passed to makeDungeon acts the same.
		super();
	}

}// end DungeonGenConstrains
