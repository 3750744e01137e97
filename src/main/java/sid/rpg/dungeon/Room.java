package sid.rpg.dungeon;

/**
 * Base class for all rooms.
 */
public abstract class Room {
	
	/**
	 * Returns whether the specified point lies in this room.
	 * @param x The x-coordinate.
	 * @param y The y-coordinate.
	 * @returns True if this point lies within this room; false otherwise.
	 */
	public abstract boolean contains(int x, int y);

}// end Room
