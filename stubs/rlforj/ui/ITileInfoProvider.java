// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.ui;

public interface ITileInfoProvider {
	/**
	 * The text shown for the cell, or null for none.
	 */
	public String getTileInfo(int x, int y);
}
