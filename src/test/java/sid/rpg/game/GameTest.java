package sid.rpg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import rlforj.math.Point2I;
import rlforj.ui.ascii.CharVisual;
import rlforj.ui.ascii.CharVisualCanvas;

import sid.rpg.area.Area;
import sid.rpg.area.Level;
import sid.rpg.creature.Creature;
import sid.rpg.creature.Player;
import sid.rpg.creature.actions.SpecialAction;
import sid.rpg.dungeon.generate.DungeonGenConstrains;
import sid.rpg.dungeon.generate.MazeBasedDungeon;
import sid.rpg.tile.Tile;
import sid.rpg.tile.Tiles;

/**
 * The game joined as main joins it, but with the canvas out of a window and keys put straight
 * into its key queue.
 */
public class GameTest {

    Area area;
    /** A floor cell with floor east of it and 15 open cells west of it */
    Point2I p;
    Game game;

    @Before
    public void setUp() {
        area = dungeonArea();
        p = findCell(area, Tiles.DungeonFloor);
        game = startGame(area, p.x, p.y);
    }

    static Area dungeonArea() {
        Area area = new Area(180, 120);
        area.baseArea = new MazeBasedDungeon().makeDungeon(180, 120,
            new Tile[] {Tiles.Wall, Tiles.DungeonFloor, Tiles.DungeonFloor}, new DungeonGenConstrains()).map;
        return area;
    }

    /**
     * Joins the game as main does; the canvas stays out of a window, which setupGraphics opens.
     */
    static Game startGame(Area area, int x, int y) {
        Game game = new Game();
        game.setCurrentLevel(new Level(area));
        Player player = new Player();
        player.setLocation(x, y);
        game.setPlayer(player);
        game.cvc = new CharVisualCanvas();
        game.cvc.setInfoProvider(area);
        game.refreshUI();
        return game;
    }

    /**
     * One turn of the player, as mainLoop plays it, then the redraw of the next round.
     */
    static void play(Game game, String keys) {
        for (char c : keys.toCharArray()) {
            game.keyQueue.add(c);
        }
        game.letCreatureAct(game.player);
        game.refreshUI();
    }

    /**
     * The first passable cell with the tile east of it and 15 passable cells west of it, so that
     * one step east takes the westmost out of view.
     */
    static Point2I findCell(Area area, Tile east) {
        for (int y = 0; y < area.height; y++) {
            for (int x = 15; x + 1 < area.width; x++) {
                boolean open = area.getAt(x + 1, y) == east;
                for (int i = x - 15; i <= x && open; i++) {
                    open = !area.getAt(i, y).isUnpassable();
                }
                if (open) {
                    return new Point2I(x, y);
                }
            }
        }
        throw new AssertionError("no such cell");
    }

    /**
     * A cell farther than 40 from p, never in view.
     */
    static Point2I farFrom(Point2I p) {
        return new Point2I(p.x < 90 ? 170 : 10, p.y < 60 ? 110 : 10);
    }

    @Test
    public void testMoveEast() {
        play(game, "d");
        assertEquals(new Point2I(p.x + 1, p.y), game.player.getLocation());
        assertSame(game.player, area.getCreature(p.x + 1, p.y));
        assertNull(area.getCreature(p.x, p.y));
    }

    @Test
    public void testWallAndCreatureStopTheMove() {
        Point2I w = findCell(area, Tiles.Wall);
        area.removeCreature(game.player);
        game = startGame(area, w.x, w.y);
        play(game, "l");
        assertEquals(w, game.player.getLocation());

        game.addCreature(new Creature(), w.x - 1, w.y, 0);
        play(game, "4");
        assertEquals(w, game.player.getLocation());
        assertTrue(game.keyQueue.isEmpty());
    }

    @Test
    public void testViewIsBrightSeenIsDarkUnseenIsBlank() {
        assertSame(Tiles.DungeonFloor.cvis, area.getCharAt(p.x - 15, p.y));

        play(game, "6");
        assertSame(game.player.cvis, area.getCharAt(p.x + 1, p.y));
        assertSame(Tiles.DungeonFloor.cvis, area.getCharAt(p.x, p.y));
        assertSame(Tiles.DungeonFloor.darkCVis, area.getCharAt(p.x - 15, p.y));
        Point2I far = farFrom(p);
        assertSame(CharVisual.BLANK, area.getCharAt(far.x, far.y));
    }

    @Test
    public void testTileInfoTellsCreaturesOnlyInView() {
        game.addCreature(new Creature().setDescription("A rat"), p.x - 15, p.y, 0);
        game.refreshUI();
        assertEquals("A rat\n" + Tiles.DungeonFloor.description, area.getTileInfo(p.x - 15, p.y));

        play(game, "d");
        assertEquals(Tiles.DungeonFloor.description, area.getTileInfo(p.x - 15, p.y));
        Point2I far = farFrom(p);
        assertNull(area.getTileInfo(far.x, far.y));
    }

    @Test(timeout = 10000)
    public void testAimingEndsOnItsKeyAndOnQ() {
        play(game, "tjt");
        play(game, "bkb");
        play(game, "tq");
        play(game, "bq");
        assertEquals(p, game.player.getLocation());
        assertTrue(game.keyQueue.isEmpty());
    }

    @Test(timeout = 10000)
    public void testQAsksToQuitOrCancelsAiming() {
        game.keyQueue.add('q');
        assertSame(SpecialAction.QUIT, game.player.think(game));

        game.keyQueue.add('t');
        game.keyQueue.add('t');
        assertSame(SpecialAction.THROW, game.player.think(game));
        game.keyQueue.add('t');
        game.keyQueue.add('q');
        assertNull(game.player.think(game));
        game.keyQueue.add('b');
        game.keyQueue.add('q');
        assertNull(game.player.think(game));
    }
}
