package sid.rpg.dungeon.generate;

import sid.rpg.random.GameRandom;

/**
 * Carves a perfect maze: every cell with even co-ordinates is reached, and there is exactly one
 * path between any two of them. Subclasses say how a single corridor is run.
 */
public abstract class PerfectMaze implements IDungeonGenerator {

	/**
	 * Runs corridors until no carved cell has an uncarved cell two steps away. A corridor only
	 * carves into uncarved cells, so no loop is ever made.
	 * @param width the width of the map.
	 * @param height the height of the map.
	 * @param map the map, 0 where still uncarved.
	 */
	void makeMaze(int width, int height, int[][] map) {
		GameRandom rand = GameRandom.instance();
		runCorridor(map, width, height, 2 * rand.nextInt((width + 1) / 2), 2 * rand.nextInt((height + 1) / 2));

		boolean carved = true;
		while (carved) {
			carved = false;
			for (int x = 0; x < width; x += 2) {
				for (int y = 0; y < height; y += 2) {
					if (map[x][y] != 0 && (isValid(map, width, height, x - 2, y) || isValid(map, width, height, x + 2, y)
							|| isValid(map, width, height, x, y - 2) || isValid(map, width, height, x, y + 2))) {
						runCorridor(map, width, height, x, y);
						carved = true;
					}
				}
			}
		}
	}

	/**
	 * Returns whether (x, y) lies in the map and is still uncarved.
	 */
	boolean isValid(int[][] map, int width, int height, int x, int y) {
		return x >= 0 && y >= 0 && x < width && y < height && map[x][y] == 0;
	}

	/**
	 * Carves a corridor from the carved cell (x, y) through uncarved cells two steps apart,
	 * marking the cell between each two.
	 * @returns the number of steps carved.
	 */
	abstract int runCorridor(int[][] map, int mapWidth, int mapHeight, int x, int y);

}// end PerfectMaze
