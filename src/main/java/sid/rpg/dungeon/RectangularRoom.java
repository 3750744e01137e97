package sid.rpg.dungeon;

import java.awt.Rectangle;

public class RectangularRoom extends Room {

	Rectangle rect;
	/**
	 * Creates a new RectangularRoom.
	 */
	public RectangularRoom(Rectangle area) {
		rect = area;
	}
	
	public boolean contains(int x, int y) {
		// Rectangle.contains excludes the right and bottom edges: x runs from rect.x to
		// rect.x+width-1.
		return rect.contains(x,y);
	}
}// end RectangularRoom
