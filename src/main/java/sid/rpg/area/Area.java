/*
 * Holds one floor as a grid of tiles and a map of creatures keyed by position, and serves it to
 * the rlforj field-of-view, ASCII display and tile-info interfaces. The FOV algorithm fills
 * playerFov through visit during recalculatePlayerFov. That view is then OR-ed into seen, which
 * lasts until resetSeen. getCharAt and getTileInfo read both flags: unseen cells are blank,
 * remembered cells show the dark tile, and visible cells show any creature over the tile.
 */
package sid.rpg.area;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rlforj.los.IFovAlgorithm;
import rlforj.los.ILosBoard;
import rlforj.math.Point2I;
import rlforj.ui.ITileInfoProvider;
import rlforj.ui.ascii.CharVisual;
import rlforj.ui.ascii.ICharDisplayable;

import sid.rpg.creature.Creature;
import sid.rpg.creature.Player;
import sid.rpg.tile.Tile;
import sid.rpg.tile.Tiles;

public class Area implements Drawable<Tile>, ICharDisplayable, ILosBoard, ITileInfoProvider {
	public int width, height;
	public Tile[][] baseArea;
	/**
	 * Keys are fixed when a creature is added, and changing a creature's own x and y does not
	 * re-key it, so position changes go through moveCreature or removeCreature.
	 */
	Map<Point2I, Creature> critters = new HashMap<Point2I, Creature>();
	/**
	 * Both flag arrays are flattened as x * height + y; with height 5, cell (2,3) is index 13.
	 */
	boolean[] playerFov;
	boolean[] seen;

	public Area(int width, int height) {
		this.width = width;
		this.height = height;
		this.baseArea = new Tile[width][height];
		for (Tile[] arr : baseArea) {
			Arrays.fill(arr, Tiles.Nothing);
		}
		playerFov = new boolean[width * height];
		Arrays.fill(playerFov, false);
		seen = new boolean[width * height];
		Arrays.fill(seen, false);
	}

	/**
	 * Only tiles are copied; the copy starts with no creatures and nothing seen.
	 */
	public Area copy() {
		Area area = new Area(width, height);
		for (int i = 0; i < width; i++) {
			System.arraycopy(baseArea[i], 0, area.baseArea[i], 0, height);
		}
		return area;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public Tile getAt(int i, int j) {
		return baseArea[i][j];
	}

	public void setAt(int i, int j, Tile b) {
		baseArea[i][j] = b;
	}

	public boolean contains(int i, int j) {
		if (i < 0 || j < 0 || i >= width || j >= height) {
			return false;
		}
		return true;
	}

	public void addCreature(Creature c) {
		critters.put(c.getLocation(), c);
	}

	public Creature removeCreature(Creature c) {
		return critters.remove(c.getLocation());
	}

	// Reused lookup key, avoids allocating a point on every call
	private Point2I removeCCall = new Point2I(0, 0);

	public Creature removeCreature(int x, int y) {
		removeCCall.x = x;
		removeCCall.y = y;
		return critters.remove(removeCCall);
	}

	private Point2I moveCCall = new Point2I(0, 0);

	/**
	 * Returns null and changes nothing when no creature stands at the source; the creature's own
	 * coordinates are left for the caller to update.
	 */
	public Creature moveCreature(int fromX, int fromY, int toX, int toY) {
		moveCCall.x = fromX;
		moveCCall.y = fromY;
		Creature c = critters.remove(moveCCall);
		if (c == null) {
			return null;
		}
		critters.put(new Point2I(toX, toY), c);
		return c;
	}

	private Point2I getCCall = new Point2I(0, 0);

	public Creature getCreature(int x, int y) {
		getCCall.x = x;
		getCCall.y = y;
		return critters.get(getCCall);
	}

	public CharVisual getCharAt(int x, int y) {
		int idx = x * height + y;
		if (!seen[idx]) {
			return CharVisual.BLANK;
		}
		Point2I p = new Point2I(x, y);
		if (playerFov[idx]) {
			Creature c = critters.get(p);
			if (c != null) {
				return c.cvis;
			} else {
				return baseArea[x][y].cvis;
			}
		} else {
			return baseArea[x][y].darkCVis;
		}
	}

	public boolean isObstacle(int x, int y) {
		return baseArea[x][y].isUnpassable();
	}

	public void visit(int x, int y) {
		playerFov[x * height + y] = true;
	}

	public void recalculatePlayerFov(Player player, IFovAlgorithm fovAlgo) {
		// Cleared first so cells that left view stop counting as visible, while seen still
		// remembers them.
		Arrays.fill(playerFov, false);
		Point2I pl = player.getLocation();
		fovAlgo.visitFieldOfView(this, pl.x, pl.y, player.losRadius);
		for (int i = 0; i < width * height; i++) {
			seen[i] |= playerFov[i];
		}
	}

	public String getTileInfo(int x, int y) {
		if (!contains(x, y)) {
			return null;
		}
		int idx = x * height + y;
		if (!seen[idx]) {
			return null;
		}
		Point2I p = new Point2I(x, y);
		if (playerFov[idx]) {
			StringBuilder sb = new StringBuilder();
			Creature c = critters.get(p);
			if (c != null) {
				// A visible cell with a creature gives its description, a newline, then the tile's
				// description.
				sb.append(c.getDescription()).append("\n").append(baseArea[x][y].description);
			} else {
				sb.append(baseArea[x][y].description);
			}
			return sb.toString();
		} else {
			return baseArea[x][y].description;
		}
	}

	public void resetSeen() {
		Arrays.fill(seen, false);
	}
}
