package sid.rpg.creature.actions;

/**
 * Base class for all actions.
 */
public class Action {

	/**
	 * Creates a new action.
	 */
	public Action() {

	}
}// end Action
