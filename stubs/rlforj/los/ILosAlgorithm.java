// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.los;

import java.util.List;

import rlforj.math.Point2I;

public interface ILosAlgorithm {
	public boolean existsLineOfSight(ILosBoard b, int startX, int startY, int x1, int y1, boolean calculateProject);

	public List<Point2I> getProjectPath();
}
