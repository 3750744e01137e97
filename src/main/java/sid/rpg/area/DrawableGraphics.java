/*
 * Draws rectangle outlines, filled rectangles and single cells onto any Drawable grid by calling
 * its setAt.
 */
package sid.rpg.area;

public class DrawableGraphics<AreaType extends Drawable<TileType>, TileType> {
	AreaType wm;

	public DrawableGraphics(AreaType wm) {
		this.wm = wm;
	}

	/**
	 * Clips only at the right and bottom edges: x=2, w=4 on a width of 5 leaves w=3, columns 2 to
	 * 4. Top and bottom rows come first, then the side columns between them, so h=1 paints one
	 * row.
	 */
	public void drawRect(int x, int y, int w, int h, TileType tile) {
		if (x + w > wm.getWidth()) {
			w = wm.getWidth() - x;
		}
		if (y + h > wm.getHeight()) {
			h = wm.getHeight() - y;
		}
		for (int i = x; i < x + w; i++) {
			wm.setAt(i, y, tile);
			wm.setAt(i, y + h - 1, tile);
		}
		for (int j = y + 1; j < y + h - 1; j++) {
			wm.setAt(x, j, tile);
			wm.setAt(x + w - 1, j, tile);
		}
	}

	public void fillRect(int x, int y, int w, int h, TileType tile) {
		if (x + w > wm.getWidth()) {
			w = wm.getWidth() - x;
		}
		if (y + h > wm.getHeight()) {
			h = wm.getHeight() - y;
		}
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				wm.setAt(i, j, tile);
			}
		}
	}

	public void dot(int i, int j, TileType b) {
		wm.setAt(i, j, b);
	}
}
