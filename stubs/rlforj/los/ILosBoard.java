// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.los;

/**
 * The map that the sight algorithms look across.
 */
public interface ILosBoard {
	public boolean contains(int x, int y);

	public boolean isObstacle(int x, int y);

	public void visit(int x, int y);
}
