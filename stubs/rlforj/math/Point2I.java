// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.math;

/**
 * A mutable integer point, equal by value.
 */
public class Point2I {
	public int x, y;

	public Point2I(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void translate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Point2I)) {
			return false;
		}
		Point2I p = (Point2I) o;
		return p.x == x && p.y == y;
	}

	@Override
	public int hashCode() {
		return 31 * x + y;
	}

	@Override
	public String toString() {
		return "(" + x + "," + y + ")";
	}
}
