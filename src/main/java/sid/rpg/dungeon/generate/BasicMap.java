/*
 * Holds a width-by-height grid indexed [x][y], with per-cell get and set; contains is the only
 * bounds check, as getAt and setAt index the array directly.
 */
package sid.rpg.dungeon.generate;

import java.lang.reflect.Array;

import sid.rpg.area.Drawable;

/**
 * A basic drawable map.
 */
public class BasicMap<T> implements Drawable<T> {
	
	int width;
	int height;
	T[][] area;
	
	/**
	 * Creates a new BasicMap.
	 */
	public BasicMap(int w, int h, Class<T> clazz) {
		width = w; height = h;
		// Cells start null, and the array's component type is clazz.
		area = (T[][]) Array.newInstance(clazz, w, h);
	}
	public T getAt(int i, int j) {
		return area[i][j];
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	public void setAt(int i, int j, T b) {
		area[i][j] = b;
	}
	public boolean contains(int i, int j) {
		if(i >= 0 && j >= 0 && i < width && j < height)
			return true;
		return false;
	}
}// end BasicMap
