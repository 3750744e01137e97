/*
 * Builds a 131 by 51 dungeon with the Integer tiles 0 for wall, 1 for corridor and 2 for room
 * floor. The test checks the map's size, that there are at least two rooms, and that every room
 * cell is 2. It then floods breadth-first from the first non-wall cell to show that every room and
 * corridor is joined, and checks that two tiles give null.
 */
package sid.rpg.dungeon.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;

import rlforj.math.Point2I;

import sid.rpg.dungeon.Dungeon;
import sid.rpg.dungeon.Room;

public class SubdivideRoomsTest {

	@Test
	public void testRoomsJoinedAtTheViewersSize() {
		Dungeon<Integer> d = new SubdivideRooms().makeDungeon(131, 51, new Integer[] {0, 1, 2}, new DungeonGenConstrains());
		assertEquals(131, d.map.length);
		assertEquals(51, d.map[0].length);

		Room[] rooms = (Room[]) d.getProperty(Dungeon.KEY_ROOMS);
		assertTrue(rooms.length > 1);
		int floor = 0;
		Point2I first = null;
		for(int x = 0; x < 131; x++) {
			for(int y = 0; y < 51; y++) {
				for(Room room: rooms) {
					if(room.contains(x, y)) assertEquals(2, (int) d.map[x][y]);
				}
				if(d.map[x][y] != 0) {
					floor++;
					// The first cell is found in column-then-row scan order.
					if(first == null) first = new Point2I(x, y);
				}
			}
		}

		// Every floor cell is reached from the first one.
		boolean[][] reached = new boolean[131][51];
		Deque<Point2I> todo = new ArrayDeque<Point2I>();
		todo.add(first);
		reached[first.x][first.y] = true;
		int count = 0;
		while(!todo.isEmpty()) {
			Point2I p = todo.poll();
			count++;
			// No bounds check is needed, because makeDungeon keeps the outer ring as wall 0 and so
			// no floor cell lies on the map's edge.
			for(Point2I n: new Point2I[] {new Point2I(p.x + 1, p.y), new Point2I(p.x - 1, p.y), new Point2I(p.x, p.y + 1), new Point2I(p.x, p.y - 1)}) {
				if(d.map[n.x][n.y] != 0 && !reached[n.x][n.y]) {
					reached[n.x][n.y] = true;
					todo.add(n);
				}
			}
		}
		// The flood's count equals the number of floor cells only if every one of them was
		// reached.
		assertEquals(floor, count);

		assertNull(new SubdivideRooms().makeDungeon(131, 51, new Integer[] {0, 1}, new DungeonGenConstrains()));
	}
}// end SubdivideRoomsTest
