// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.los;

public class ConePrecisePremisive extends PrecisePermissive implements IConeFovAlgorithm {

	public void visitConeFieldOfView(ILosBoard b, int x, int y, int distance, int startAngle, int finishAngle) {
		visitInView(b, x, y, distance, startAngle, finishAngle - startAngle);
	}
}
