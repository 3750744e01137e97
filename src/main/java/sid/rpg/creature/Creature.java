/*
 * A positioned, displayable being whose turn decision is delegated to an optional AI; with no AI
 * set it does nothing.
 */
package sid.rpg.creature;

import rlforj.math.Point2I;
import rlforj.ui.ascii.CharVisual;

import sid.rpg.creature.actions.Action;
import sid.rpg.creature.actions.Actions;
import sid.rpg.creature.ai.AI;
import sid.rpg.game.Game;

public class Creature {
	public int x, y, z = 0;
	public CharVisual cvis;
	public String description = "";
	private AI ai;

	/**
	 * Also resets z to 0, unlike the two-argument moveTo, which keeps the current depth.
	 */
	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
		this.z = 0;
	}

	/**
	 * A new point is built from x and y on each call.
	 */
	public Point2I getLocation() {
		return new Point2I(x, y);
	}

	public CharVisual getVisual() {
		return cvis;
	}

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void moveTo(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Action think(Game g) {
		if (ai == null) {
			return Actions.NONE;
		}
		return ai.think(g, this);
	}

	/**
	 * Identity equality, so two creatures with the same position and looks stay distinct.
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	public void setAI(AI ai) {
		this.ai = ai;
	}

	public Creature setDescription(String description) {
		this.description = description;
		return this;
	}

	public String getDescription() {
		return description;
	}
}
