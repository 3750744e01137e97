// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.los;

public interface IConeFovAlgorithm {
	/**
	 * Angles in degrees, 0 east and 90 south; startAngle may be negative.
	 */
	public void visitConeFieldOfView(ILosBoard b, int x, int y, int distance, int startAngle, int finishAngle);
}
