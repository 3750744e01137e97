package sid.rpg.creature.actions;

public class MoveAction extends Action {
	
	/**
	 * Y grows southward here: north is dy -1 and south is dy +1.
	 */
	public static final MoveAction MOVE_NORTH = new MoveAction(0,-1);
	public static final MoveAction MOVE_SOUTH = new MoveAction(0,1);
	public static final MoveAction MOVE_EAST = new MoveAction(1,0);
	public static final MoveAction MOVE_WEST = new MoveAction(-1,0);
	
	/**
	 * Diagonals combine both axes, e.g. NE is (1,-1) and SW is (-1,1).
	 */
	public static final MoveAction MOVE_NE = new MoveAction(1,-1);
	public static final MoveAction MOVE_NW = new MoveAction(-1,-1);
	public static final MoveAction MOVE_SE = new MoveAction(1,1);
	public static final MoveAction MOVE_SW = new MoveAction(-1,1);
	
	/**
	 * Final fields, so the shared constants above cannot be altered by any holder.
	 */
	public final int dx;
	public final int dy;
	public final int dz;
	
	/**
	 * Creates a new MoveAction with no displacement in the Z-axis.
	 * @param _dx the displacement in the X.
	 * @param _dy the displacement in the Y.
	 */
	public MoveAction(int _dx, int _dy) { 
		this(_dx,_dy,0);
	}
	
	/**
	 * Creates a new MoveAction with a displacement in the Z-axis.
	 * @param _dx the displacement in the X-axis.
	 * @param _dy the displacement in the Y-axis.
	 * @param _dz the displacement in the Z-axis.
	 */
	public MoveAction(int _dx, int _dy, int _dz) { 
		dx = _dx; dy = _dy; dz = _dz;
	}

}// end MoveAction
