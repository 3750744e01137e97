package sid.rpg.creature.actions;

/**
 * Defines actions that a creature can take.
 */
public class Actions {
  
  /**
   * Shared do-nothing action; it has no fields, so callers can only tell it apart by reference.
   */
  public static final Action NONE = new Action();
  
}
