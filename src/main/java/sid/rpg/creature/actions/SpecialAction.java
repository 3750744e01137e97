package sid.rpg.creature.actions;

/**
 * This class defines special actions that do not affect the game-world at all.
 * For example, Quit.
 */
public class SpecialAction extends Action {
	
	/**
	 * Both constants are fieldless instances, so QUIT and THROW differ only by reference.
	 */
	public static final SpecialAction QUIT = new SpecialAction();
	public static final SpecialAction THROW = new SpecialAction();
	
	/**
	 * Creates a new SpecialAction.
	 */
	public SpecialAction() {
		super();
	}

}// end SpecialAction
