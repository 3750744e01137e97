// Stand-in for the rlforj library: a small replacement written from this project's callers.
// It is not the library's algorithm: a cell is in view when a straight line from the centre of
// the origin reaches it without first entering an obstacle.
package rlforj.los;

import java.util.ArrayList;
import java.util.List;

import rlforj.math.Point2I;

public class PrecisePermissive implements IFovAlgorithm, ILosAlgorithm {

	/**
	 * The points of a cell that lines are aimed at, as offsets from its centre: the centre, then
	 * near each corner, so that a wall seen along its face still shows.
	 */
	private static final double[] AIM = { 0, 0, -0.49, -0.49, 0.49, -0.49, -0.49, 0.49, 0.49, 0.49 };

	private List<Point2I> path = new ArrayList<Point2I>();

	public void visitFieldOfView(ILosBoard b, int x, int y, int distance) {
		visitInView(b, x, y, distance, 0, 360);
	}

	/**
	 * The path runs from the cell after the start towards the target, and ends at the target or
	 * at the obstacle that blocks it.
	 */
	public boolean existsLineOfSight(ILosBoard b, int startX, int startY, int x1, int y1, boolean calculateProject) {
		path = new ArrayList<Point2I>();
		return trace(b, startX, startY, x1, y1, x1, y1, path);
	}

	public List<Point2I> getProjectPath() {
		return path;
	}

	/**
	 * Visits the cells within the distance whose direction from (x, y), in degrees from
	 * startAngle, lies within span, and that some line from (x, y) reaches. The origin has no
	 * direction: only the whole view (span 360) holds it.
	 */
	protected void visitInView(ILosBoard b, int x, int y, int distance, int startAngle, int span) {
		for (int i = x - distance; i <= x + distance; i++) {
			for (int j = y - distance; j <= y + distance; j++) {
				int dx = i - x, dy = j - y;
				if (dx * dx + dy * dy > distance * distance || !b.contains(i, j)) {
					continue;
				}
				double angle = Math.toDegrees(Math.atan2(dy, dx)) - startAngle;
				if ((angle % 360 + 360) % 360 > span || (dx == 0 && dy == 0 && span < 360)) {
					continue;
				}
				for (int k = 0; k < AIM.length; k += 2) {
					if (trace(b, x, y, i + AIM[k], j + AIM[k + 1], i, j, null)) {
						b.visit(i, j);
						break;
					}
				}
			}
		}
	}

	/**
	 * Walks the line from the centre of (x, y) to the point (fx, fy) in half-cell steps and tells
	 * whether it enters cell (tx, ty) before any obstacle or the board's edge. The cells it enters
	 * are added to path when path is not null.
	 */
	private static boolean trace(ILosBoard b, int x, int y, double fx, double fy, int tx, int ty, List<Point2I> path) {
		int steps = (int) Math.ceil(Math.max(Math.abs(fx - x), Math.abs(fy - y)) * 2);
		int lastX = x, lastY = y;
		for (int s = 1; s <= steps; s++) {
			int cx = (int) Math.floor(x + (fx - x) * s / steps + 0.5);
			int cy = (int) Math.floor(y + (fy - y) * s / steps + 0.5);
			if (cx == lastX && cy == lastY) {
				continue;
			}
			lastX = cx;
			lastY = cy;
			if (!b.contains(cx, cy)) {
				return false;
			}
			if (path != null) {
				path.add(new Point2I(cx, cy));
			}
			if (cx == tx && cy == ty) {
				return true;
			}
			if (b.isObstacle(cx, cy)) {
				return false;
			}
		}
		// Only the origin itself is never entered.
		return tx == x && ty == y;
	}
}
