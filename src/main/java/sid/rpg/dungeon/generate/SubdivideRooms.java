package sid.rpg.dungeon.generate;

import java.awt.Rectangle;
import java.util.Vector;

import sid.rpg.area.DrawableGraphics;
import sid.rpg.dungeon.Dungeon;
import sid.rpg.dungeon.RectangularRoom;
import sid.rpg.dungeon.Room;
import sid.rpg.random.GameRandom;

/**
 * A dungeon generator subdividing the map.
 * 
 * The algorithm is simple:
 * <ul>
 * <li>Cuts the map in two, and each half again, until the pieces are small.</li>
 * <li>Puts a room in each piece.</li>
 * <li>Joins a room of each half of every cut with a corridor, so every room can be reached.</li>
 * </ul>
 */
public class SubdivideRooms implements IDungeonGenerator {

	/**
	 * Every random choice in this generator comes from this shared instance.
	 */
	GameRandom rand = GameRandom.instance();

	/**
	 * No piece is cut narrower than this.
	 */
	static final int MIN_SIZE = 8;

	/**
	 * @see sid.rpg.dungeon.generate.IDungeonGenerator#makeDungeon(int, int, java.lang.Object[], sid.rpg.dungeon.generate.DungeonGenConstrains)
	 */
	@SuppressWarnings("unchecked")
	public <TileType> Dungeon<TileType> makeDungeon(int width, int height, TileType[] tilesToUse,
			DungeonGenConstrains constr) {
		// Indices 0, 1 and 2 are used as wall, corridor and room floor.
		if(tilesToUse.length < 3) return null;

		BasicMap<TileType> map = new BasicMap<TileType>(width, height, (Class<TileType>) tilesToUse.getClass().getComponentType());
		DrawableGraphics<BasicMap<TileType>, TileType> graphics = new DrawableGraphics<BasicMap<TileType>, TileType>(map);
		graphics.fillRect(0, 0, width, height, tilesToUse[0]);

		// The outer ring stays wall.
		Vector<Rectangle> roomRects = new Vector<Rectangle>();
		subdivide(new Rectangle(1, 1, width - 2, height - 2), map, graphics, tilesToUse, roomRects);

		Room[] rooms = new Room[roomRects.size()];
		for(int i = 0; i < rooms.length; i++)
			rooms[i] = new RectangularRoom(roomRects.get(i));

		Dungeon<TileType> d = new Dungeon<TileType>(map.area);
		d.setProperty(Dungeon.KEY_ROOMS, rooms);
		return d;
	}

	/**
	 * Cuts the piece across its longer side while both halves keep MIN_SIZE, and joins a room of
	 * each half; a piece too small to cut gets a room, one cell away from its edges.
	 * @returns a room in this piece, for the corridor of the cut above.
	 */
	private <TileType> Rectangle subdivide(Rectangle piece, BasicMap<TileType> map,
			DrawableGraphics<BasicMap<TileType>, TileType> graphics, TileType[] tilesToUse, Vector<Rectangle> rooms) {
		boolean acrossX = piece.width >= piece.height;
		int length = acrossX ? piece.width : piece.height;

		if(length < 2 * MIN_SIZE) {
			int w = rand.inRange(Math.max(3, piece.width / 2), piece.width - 2);
			int h = rand.inRange(Math.max(3, piece.height / 2), piece.height - 2);
			int x = rand.inRange(piece.x + 1, piece.x + piece.width - 1 - w);
			int y = rand.inRange(piece.y + 1, piece.y + piece.height - 1 - h);
			graphics.fillRect(x, y, w, h, tilesToUse[2]);
			Rectangle room = new Rectangle(x, y, w, h);
			rooms.add(room);
			return room;
		}

		int cut = rand.inRange(MIN_SIZE, length - MIN_SIZE);
		Rectangle first, second;
		if(acrossX) {
			first = new Rectangle(piece.x, piece.y, cut, piece.height);
			second = new Rectangle(piece.x + cut, piece.y, piece.width - cut, piece.height);
		} else {
			first = new Rectangle(piece.x, piece.y, piece.width, cut);
			second = new Rectangle(piece.x, piece.y + cut, piece.width, piece.height - cut);
		}
		Rectangle a = subdivide(first, map, graphics, tilesToUse, rooms);
		Rectangle b = subdivide(second, map, graphics, tilesToUse, rooms);

		// An L-shaped corridor from the centre of a to the centre of b; it leaves floor as it is.
		int ax = (int) a.getCenterX(), ay = (int) a.getCenterY();
		int bx = (int) b.getCenterX(), by = (int) b.getCenterY();
		for(int x = Math.min(ax, bx); x <= Math.max(ax, bx); x++)
			dig(map, x, ay, tilesToUse);
		for(int y = Math.min(ay, by); y <= Math.max(ay, by); y++)
			dig(map, bx, y, tilesToUse);

		return rand.nextBoolean() ? a : b;
	}

	private <TileType> void dig(BasicMap<TileType> map, int x, int y, TileType[] tilesToUse) {
		if(map.getAt(x, y) == tilesToUse[0]) map.setAt(x, y, tilesToUse[1]);
	}

}// end SubdivideRooms
