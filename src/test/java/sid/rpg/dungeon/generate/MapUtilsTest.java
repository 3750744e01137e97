/*
 * Runs MapUtils.FindOnMapAllRectanglesOfType for value 0 from (2,2) on a 5-by-5 zero map.
 */
package sid.rpg.dungeon.generate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.TestCase;

import rlforj.math.Point2I;

public class MapUtilsTest extends TestCase {

	public void testFindOnMapAllRectanglesOfType() {
		BasicMap<Integer> b = new BasicMap<Integer>(5,5, Integer.class);
		
		for(int i = 0;i < 5; i ++) {
			for(int j = 0; j < 5; j++) {
				b.setAt(i,j,0);
			}
		}

		// The single nonzero cell, also used below as the start point.
		b.setAt(2,2,1);
		
		
		List<Point2I> p = MapUtils.FindOnMapAllRectanglesOfType(b, 0, new Point2I(2,2));
		assertTrue(p.size() == 12);
		
		Set<Point2I> p1 = new HashSet<Point2I>(p);
		
		// With size 12 and twelve distinct points found, the result is exactly the border of the
		// square (0,0) to (3,3), without duplicates, in any order.
		assertTrue(p1.contains(new Point2I(0,0)));
		assertTrue(p1.contains(new Point2I(0,1)));
		assertTrue(p1.contains(new Point2I(0,2)));
		assertTrue(p1.contains(new Point2I(0,3)));
		assertTrue(p1.contains(new Point2I(1,0)));
		assertTrue(p1.contains(new Point2I(1,3)));
		assertTrue(p1.contains(new Point2I(2,0)));
		assertTrue(p1.contains(new Point2I(2,3)));
		assertTrue(p1.contains(new Point2I(3,0)));
		assertTrue(p1.contains(new Point2I(3,1)));
		assertTrue(p1.contains(new Point2I(3,2)));
		assertTrue(p1.contains(new Point2I(3,3)));
	}
}// end MapUtilsTest
