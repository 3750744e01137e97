/*
 * Grid of tiles with size, bounds check and get/set, drawn through DrawableGraphics.
 */
package sid.rpg.area;

public interface Drawable<TileType> {
	public int getWidth();

	public int getHeight();

	public TileType getAt(int x, int y);

	public void setAt(int i, int j, TileType tile);

	public boolean contains(int x, int y);
}
