package sid.rpg.creature.ai;

import sid.rpg.creature.Creature;
import sid.rpg.creature.actions.Action;
import sid.rpg.game.Game;

/**
 * Base class for all AI.
 */
public interface AI {
	
	/**
	 * Returns the creature's favorite thing to do.
	 * @param game The current game.
	 * @param creature the creature to find action for.
	 * @returns the best thing for this creature to do.
	 */
	public Action think(Game game, Creature creature);
}// end AI
