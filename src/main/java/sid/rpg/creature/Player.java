/*
 * Turns keyboard input into the player's actions, with two modal aiming loops for a projectile
 * path and a cone. think reads one key and maps movement keys to move actions. 't' and 'b' enter
 * selectProject or selectCone, which draw overlays on the game's display, read keys to move the
 * target, and report whether the aim was confirmed. Both loops use the area at the player's depth
 * and keep the target inside it and within the view radius.
 */
package sid.rpg.creature;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rlforj.los.ConePrecisePremisive;
import rlforj.los.IConeFovAlgorithm;
import rlforj.los.ILosAlgorithm;
import rlforj.los.ILosBoard;
import rlforj.math.Point2I;
import rlforj.ui.ascii.CharVisual;

import sid.rpg.area.Area;
import sid.rpg.creature.actions.Action;
import sid.rpg.creature.actions.MoveAction;
import sid.rpg.creature.actions.SpecialAction;
import sid.rpg.game.Game;

public class Player extends Creature {
	/**
	 * Radius used for the cone and for how far a target may be moved.
	 */
	public int losRadius = 15;
	public IConeFovAlgorithm coneAlgo = new ConePrecisePremisive();

	public Player() {
		this.cvis = new CharVisual('@', new Color(100, 100, 255));
		this.description = "You";
	}

	/**
	 * Letters (wasd, hjkl) and number-pad digits both move. Diagonals exist only on digits.
	 * Unknown keys, and aiming ended with 'q', return null.
	 */
	@Override
	public Action think(Game g) {
		char c = g.getUserInput();
		switch (c) {
		case 'q':
			return SpecialAction.QUIT;
		case 'a':
		case 'h':
		case '4':
			return MoveAction.MOVE_WEST;
		case 'd':
		case 'l':
		case '6':
			return MoveAction.MOVE_EAST;
		case 'w':
		case 'k':
		case '8':
			return MoveAction.MOVE_NORTH;
		case 's':
		case 'j':
		case '2':
			return MoveAction.MOVE_SOUTH;
		case '7':
			return MoveAction.MOVE_NW;
		case '9':
			return MoveAction.MOVE_NE;
		case '1':
			return MoveAction.MOVE_SW;
		case '3':
			return MoveAction.MOVE_SE;
		case 't':
			// Targeting runs to completion; THROW is returned only when it was confirmed.
			return selectProject(g) ? SpecialAction.THROW : null;
		case 'b':
			return selectCone(g) ? SpecialAction.THROW : null;
		default:
			return null;
		}
	}

	/**
	 * Loops until 't' confirms or 'q' quits. The target starts three cells east of the player.
	 * @return true when 't' confirmed the target
	 */
	private boolean selectProject(Game g) {
		ILosAlgorithm los = g.losAlgo;
		int tx = this.x + 3, ty = this.y;
		Area area = g.currentLevel.areas[z];
		int losRadSq = (losRadius + 1) * (losRadius + 1);
		char c;
		do {

			// The drawn path comes from the algorithm's most recent existsLineOfSight call, so
			// these two calls must stay in this order.
			boolean exists = los.existsLineOfSight(area, this.x, this.y, tx, ty, true);

			List<Point2I> pts = los.getProjectPath();
			for (Point2I p : pts) {
				g.cvc.setOverlay(p, TARGET_PATH_CV);
			}
			// Yellow marker when the line reaches the target, red when it is blocked.
			g.cvc.setOverlay(new Point2I(tx, ty), exists ? OK_TARGET_CV : NO_TARGET_CV);

			g.refreshUI();

			int oldy = ty, oldx = tx;
			// Keys outside the switch, including 't' and 'q', leave the target where it is.
			c = g.getUserInput();
			switch (c) {
			case 'a':
			case 'h':
			case '4':
				tx--;
				break;
			case '6':
			case 'l':
			case 'd':
				tx++;
				break;
			case '2':
			case 'j':
			case 's':
				ty++;
				break;
			case '8':
			case 'k':
			case 'w':
				ty--;
				break;
			case '7':
				tx--;
				ty--;
				break;
			case '9':
				tx++;
				ty--;
				break;
			case '1':
				tx--;
				ty++;
				break;
			case '3':
				tx++;
				ty++;
				break;
			}

			// Undoes a step that leaves the area or reaches the radius: with losRadius 15 the
			// limit is 16*16=256, so an offset of (15,5) gives 250 and is kept, while (16,0) gives
			// 256 and is undone.
			if (ty < 0 || tx < 0 || ty >= area.height || tx >= area.width || (y - ty) * (y - ty) + (x - tx) * (x - tx) >= losRadSq) {
				ty = oldy;
				tx = oldx;
			}

			g.cvc.clearOverlay();
			g.refreshUI();
		} while (c != 't' && c != 'q');
		return c == 't';
	}

	/**
	 * Loops until 'b' confirms or 'q' quits. The cells drawn are those the cone algorithm visits.
	 * @return true when 'b' confirmed the cone
	 */
	private boolean selectCone(Game g) {
		int tx = this.x + 3, ty = this.y;
		Area area = g.currentLevel.areas[z];
		int losRadSq = (losRadius + 1) * (losRadius + 1);

		final Set<Point2I> pts = new HashSet<Point2I>();
		// Board wrapper that records every visited cell of the cone
		ILosBoard b = new ILosBoard() {
			public boolean contains(int x, int y) {
				return area.contains(x, y);
			}

			public boolean isObstacle(int x, int y) {
				return area.isObstacle(x, y);
			}

			public void visit(int x, int y) {
				pts.add(new Point2I(x, y));
			}
		};
		char c;
		do {
			// Emptied each pass so the overlay shows only the current cone.
			pts.clear();

			// Angle in whole degrees from player to target, with y growing downward: a target
			// three cells east gives 0, one directly below gives 90.
			int angle = (int) Math.toDegrees(Math.atan2(ty - this.y, tx - this.x));
			System.out.println(angle);
			// The cone spans 10 degrees either side of that angle, out to losRadius.
			coneAlgo.visitConeFieldOfView(b, this.x, this.y, losRadius, angle - 10, angle + 10);
			for (Point2I p : pts) {
				g.cvc.setOverlay(p, TARGET_PATH_CV);
			}
			g.cvc.setOverlay(new Point2I(tx, ty), OK_TARGET_CV);

			g.refreshUI();

			int oldy = ty, oldx = tx;
			c = g.getUserInput();
			switch (c) {
			case 'a':
			case 'h':
			case '4':
				tx--;
				break;
			case '6':
			case 'l':
			case 'd':
				tx++;
				break;
			case '2':
			case 'j':
			case 's':
				ty++;
				break;
			case '8':
			case 'k':
			case 'w':
				ty--;
				break;
			case '7':
				tx--;
				ty--;
				break;
			case '9':
				tx++;
				ty--;
				break;
			case '1':
				tx--;
				ty++;
				break;
			case '3':
				tx++;
				ty++;
				break;
			}

			if (ty < 0 || tx < 0 || ty >= area.height || tx >= area.width || (y - ty) * (y - ty) + (x - tx) * (x - tx) >= losRadSq) {
				ty = oldy;
				tx = oldx;
			}

			g.cvc.clearOverlay();
			g.refreshUI();
		} while (c != 'b' && c != 'q');
		return c == 'b';
	}

	/**
	 * Overlay glyphs are a yellow X for a reachable target, a red X for a blocked one and a yellow
	 * * for path or cone cells.
	 */
	private static final CharVisual OK_TARGET_CV = new CharVisual('X', Color.yellow);
	private static final CharVisual NO_TARGET_CV = new CharVisual('X', Color.red);
	private static final CharVisual TARGET_PATH_CV = new CharVisual('*', Color.yellow);
}
