/*
 * Groups areas by depth index z and keeps their creature maps in step when a creature moves within
 * or between them.
 */
package sid.rpg.area;

import sid.rpg.creature.Creature;

public class Level {
	public Area[] areas;

	public Level(Area area) {
		this(new Area[] { area });
	}

	public Level(Area[] areas) {
		this.areas = new Area[areas.length];
		System.arraycopy(areas, 0, this.areas, 0, areas.length);
	}

	public void creatureMoved(int fromX, int fromY, int fromZ, int toX, int toY, int toZ) {
		if (fromZ >= areas.length || toZ >= areas.length) {
			assert false;
			return;
		}
		if (fromZ == toZ) {
			areas[fromZ].moveCreature(fromX, fromY, toX, toY);
		} else {
			// The creature is re-added under its own current location, so its x and y must already
			// hold the destination.
			Creature c = areas[fromZ].removeCreature(fromX, fromY);
			assert c != null;
			areas[toZ].addCreature(c);
		}
	}
}
