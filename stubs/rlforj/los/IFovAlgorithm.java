// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.los;

public interface IFovAlgorithm {
	public void visitFieldOfView(ILosBoard b, int x, int y, int distance);
}
