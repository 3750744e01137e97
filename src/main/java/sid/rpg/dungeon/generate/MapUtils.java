package sid.rpg.dungeon.generate;

import java.util.ArrayList;
import java.util.List;

import rlforj.math.Point2I;

import sid.rpg.area.Drawable;

/**
 * Searches on maps.
 */
public class MapUtils {

	/**
	 * Finds every size.x by size.y rectangle that lies inside the map and holds only the given
	 * type.
	 * @param map the map to search.
	 * @param type the tile every cell of a rectangle must equal.
	 * @param size the width and height of the rectangles.
	 * @returns the top-left cell of each such rectangle.
	 */
	public static <T> List<Point2I> FindOnMapAllRectanglesOfType(Drawable<T> map, T type, Point2I size) {
		List<Point2I> found = new ArrayList<Point2I>();
		for (int x = 0; x + size.x <= map.getWidth(); x++) {
			for (int y = 0; y + size.y <= map.getHeight(); y++) {
				if (isRectangleOfType(map, type, x, y, size)) {
					found.add(new Point2I(x, y));
				}
			}
		}
		return found;
	}

	private static <T> boolean isRectangleOfType(Drawable<T> map, T type, int x, int y, Point2I size) {
		for (int i = x; i < x + size.x; i++) {
			for (int j = y; j < y + size.y; j++) {
				if (!type.equals(map.getAt(i, j))) {
					return false;
				}
			}
		}
		return true;
	}
}// end MapUtils
