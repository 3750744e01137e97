/*
 * Holds an overworld grid of WorldBlock values that can be drawn through DrawableGraphics, shown
 * as ASCII characters and turned into a playable Area. copy duplicates the grid one column array
 * at a time. getWorld and setWorld just forward to getAt and setAt.
 */
package sid.rpg.area;

import java.util.Arrays;

import rlforj.ui.ascii.CharVisual;
import rlforj.ui.ascii.ICharDisplayable;

import sid.rpg.tile.Tile;
import sid.rpg.tile.WorldBlock;

public class WorldMap implements Drawable<WorldBlock>, ICharDisplayable {
	public int width, height;
	public WorldBlock[][] world;

	public WorldMap(int width, int height) {
		this.width = width;
		this.height = height;
		this.world = new WorldBlock[width][height];
		for (WorldBlock[] arr : world) {
			Arrays.fill(arr, WorldBlock.Nothing);
		}
	}

	public WorldMap copy() {
		WorldMap wm = new WorldMap(width, height);
		for (int i = 0; i < width; i++) {
			System.arraycopy(world[i], 0, wm.world[i], 0, height);
		}
		return wm;
	}

	public WorldBlock getWorld(int i, int j) {
		return getAt(i, j);
	}

	public void setWorld(int i, int j, WorldBlock b) {
		setAt(i, j, b);
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public void setAt(int i, int j, WorldBlock b) {
		world[i][j] = b;
	}

	public WorldBlock getAt(int i, int j) {
		return world[i][j];
	}

	public boolean contains(int i, int j) {
		if (i < 0 || j < 0 || i >= width || j >= height) {
			return false;
		}
		return true;
	}

	public Area toArea() {
		Area area = new Area(width, height);
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				// Each cell gets a new Tile built from the block's visual, which must be a
				// CharVisual or the cast throws ClassCastException.
				area.baseArea[i][j] = new Tile((CharVisual) world[i][j].vis);
			}
		}
		return area;
	}

	@Override
	public CharVisual getCharAt(int x, int y) {
		return (CharVisual) world[x][y].vis;
	}
}
