package sid.rpg.dungeon.generate;

import sid.rpg.dungeon.Dungeon;

/**
 * A result may be null: MazeBasedDungeon returns null when given fewer than three tiles.
 */
public interface IDungeonGenerator {

	/**
	 * Generates a new dungeon.
	 * @param width the width.
	 * @param height the height.
	 * @param tilesToUse the tiles to use.
	 * @param constr contraints on dungeon generation.
	 * @returns A tile array that fits the dungeon.
	 */
	public <TileType> Dungeon<TileType> makeDungeon(int width, int height, TileType[] tilesToUse, DungeonGenConstrains constr);
}// end IDungeonGenerator
