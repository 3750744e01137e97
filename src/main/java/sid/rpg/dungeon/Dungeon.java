package sid.rpg.dungeon;

import java.util.HashMap;
import java.util.Map;

/**
 * A dunegon is a collection of tiles.
 */
public class Dungeon<TileType> {

	/**
	 * MazeBasedDungeon stores its Room[] under this key.
	 */
	public static final String KEY_ROOMS = "ROOMS";
	
	/**
	 * Generators shown here fill this as map[x][y], width first.
	 */
	public TileType[][] map;
	public Map<String, Object> metadata = new HashMap<String, Object>();
	
	/**
	 * Creates a new Dungeon.
	 * @param _map
	 */
	public Dungeon(TileType[][] _map) {
		map = _map;
	}
	
	public Object getProperty(String key) {
		return metadata.get(key);
	}
	
	public void setProperty(String key, Object value) {
		metadata.put(key, value);
	}
}// end Dungeon
