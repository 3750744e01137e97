// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.ui.ascii;

public interface ICharDisplayable {
	public int getWidth();

	public int getHeight();

	public CharVisual getCharAt(int x, int y);
}
