/*
 * Tests the maze-based generator at the game's 180 by 120 size: the map's dimensions, a two-cell
 * wall border, floor under every room cell, and null when fewer than three tiles are given. They
 * also check that rooms reach the lower half of a tall map across 20 seeds, and that the maze
 * carver joins the even cells as a tree.
 */
package sid.rpg.dungeon.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sid.rpg.dungeon.Dungeon;
import sid.rpg.dungeon.Room;
import sid.rpg.random.GameRandom;
import sid.rpg.tile.Tile;
import sid.rpg.tile.Tiles;

public class MazeBasedDungeonTest {

	@Test
	public void testDungeonAtTheGamesSizeAndTiles() {
		// Corridor and room floor share one tile here, so only room.contains can tell a room cell
		// from a corridor.
		Tile[] tiles = new Tile[] {Tiles.Wall, Tiles.DungeonFloor, Tiles.DungeonFloor};
		Dungeon<Tile> d = new MazeBasedDungeon().makeDungeon(180, 120, tiles, new DungeonGenConstrains());
		assertEquals(180, d.map.length);
		assertEquals(120, d.map[0].length);

		Room[] rooms = (Room[]) d.getProperty(Dungeon.KEY_ROOMS);
		assertTrue(rooms.length > 0);
		int floor = 0, roomCells = 0;
		for(int x = 0; x < 180; x++) {
			for(int y = 0; y < 120; y++) {
				// The two outermost rings of cells must stay wall.
				if(x < 2 || y < 2 || x >= 178 || y >= 118) {
					assertSame(Tiles.Wall, d.map[x][y]);
				}
				if(d.map[x][y] == Tiles.DungeonFloor) floor++;
				// A cell lying in two rooms is counted twice, which the check that roomCells is
				// above zero tolerates.
				for(Room room: rooms) {
					if(room.contains(x, y)) {
						assertSame(Tiles.DungeonFloor, d.map[x][y]);
						roomCells++;
					}
				}
			}
		}
		assertTrue(floor > 0);
		assertTrue(roomCells > 0);

		// Two tiles are fewer than the three indices the generator uses, so it gives null.
		assertNull(new MazeBasedDungeon().makeDungeon(180, 120, new Tile[] {Tiles.Wall, Tiles.DungeonFloor}, new DungeonGenConstrains()));
	}

	/**
	 * Rooms are placed down the whole height of a map taller than wide, and each one is joined
	 * to the maze without a crash, even where a run beside it is only two cells long.
	 */
	@Test
	public void testTallDungeonsGetRoomsLowDown() {
		Tile[] tiles = new Tile[] {Tiles.Wall, Tiles.DungeonFloor, Tiles.DungeonFloor};
		for(int seed = 0; seed < 20; seed++) {
			// Seeding the shared GameRandom makes each run repeatable, and the seed in the message
			// names the run that failed.
			GameRandom.instance().setSeed(seed);
			Dungeon<Tile> d = new MazeBasedDungeon().makeDungeon(41, 121, tiles, new DungeonGenConstrains());
			boolean low = false;
			for(Room room: (Room[]) d.getProperty(Dungeon.KEY_ROOMS)) {
				for(int x = 0; x < 41; x++) {
					// Rows 60 to 120 form the lower half of the 121 rows.
					for(int y = 60; y < 121; y++) {
						low |= room.contains(x, y);
					}
				}
			}
			assertTrue("seed " + seed, low);
		}
	}

	@Test
	public void testMazeReachesEveryEvenCellByOnePath() {
		// With odd sizes the even cells reach the last column and row: 11 by 8, so 88 cells.
		int w = 21, h = 15;
		int[][] map = new int[w][h];
		new MazeBasedDungeon().makeMaze(w, h, map);

		// A tree joins its n cells with n - 1 links.
		int cells = 0, links = 0;
		for(int x = 0; x < w; x++) {
			for(int y = 0; y < h; y++) {
				if(x % 2 == 0 && y % 2 == 0) {
					assertNotEquals(0, map[x][y]);
					cells++;
				} else if(x % 2 == 1 && y % 2 == 1) {
					assertEquals(0, map[x][y]);
				} else if(map[x][y] != 0) {
					links++;
				}
			}
		}
		// For example, 88 cells need exactly 87 links: one more would close a loop, and one fewer
		// would leave a cell unreached.
		assertEquals(cells - 1, links);
	}
}// end MazeBasedDungeonTest
