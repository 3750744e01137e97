package sid.rpg.creature.ai;

import java.util.Random;

import sid.rpg.creature.Creature;
import sid.rpg.creature.actions.Action;
import sid.rpg.creature.actions.MoveAction;
import sid.rpg.game.Game;

/**
 * This AI just wanders. Randomly.
 */
public class RandomWanderAI implements AI {
	
	/**
	 * Only the four orthogonal moves are offered, so diagonals are never chosen.
	 */
	private static final MoveAction[] moves = {MoveAction.MOVE_NORTH, MoveAction.MOVE_SOUTH, MoveAction.MOVE_EAST, MoveAction.MOVE_WEST};
	
	/**
	 * This little thingy makes random numbers for us.
	 */
	Random rand = new Random(); 
	/**
	 * Creates a new RandomWanderAI.
	 */
	public RandomWanderAI() {
		super();
	}
	public Action think(Game g, Creature c) {
		// Game and creature are ignored.
		return moves[rand.nextInt(moves.length)];
	}
}// end RandomWanderAI
