/*
 * Clicks the menu bar's items by their text and checks each effect on the game and its area. An
 * added creature stands alone on a passable cell and moves off it when it acts. Removing all
 * creatures leaves only the player, still at its start. Forgetting the seen map blanks remembered
 * cells out of view, while cells in view are drawn again.
 */
package sid.rpg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Before;
import org.junit.Test;

import rlforj.math.Point2I;
import rlforj.ui.ascii.CharVisual;

import sid.rpg.area.Area;
import sid.rpg.creature.Creature;
import sid.rpg.tile.Tiles;

/**
 * The menu bar's items, clicked on a game joined as main joins it.
 */
public class DemoMenuBarTest {

    /**
     * Calling GameTest's setUp by hand gives each test a new dungeon, player and game.
     */
    GameTest started = new GameTest();
    Area area;
    Point2I start;
    Game game;
    DemoMenuBar bar;

    @Before
    public void setUp() {
        started.setUp();
        area = started.area;
        start = started.p;
        game = started.game;
        bar = new DemoMenuBar(game);
    }

    /**
     * Every menu is searched, and doClick(0) runs the listeners at once without a pressed delay.
     * Unknown text fails the test instead of passing silently.
     */
    void click(String text) {
        for (int i = 0; i < bar.getMenuCount(); i++) {
            JMenu menu = bar.getMenu(i);
            for (int j = 0; j < menu.getItemCount(); j++) {
                JMenuItem item = menu.getItem(j);
                if (item.getText().equals(text)) {
                    item.doClick(0);
                    return;
                }
            }
        }
        throw new AssertionError("no item " + text);
    }

    Creature onlyCreatureBesidesThePlayer() {
        // The player is taken out for a moment so that the one creature left must be the one
        // added, then it is put back.
        game.creatures.remove(game.player);
        assertEquals(1, game.creatures.size());
        Creature c = game.creatures.iterator().next();
        game.creatures.add(game.player);
        return c;
    }

    @Test
    public void testAddedCreatureWanders() {
        click("Add wandering creature");
        Creature c = onlyCreatureBesidesThePlayer();
        assertFalse(area.getAt(c.x, c.y).isUnpassable());
        assertSame(c, area.getCreature(c.x, c.y));

        Point2I from = c.getLocation();
        // A wandering creature may stay put on some turns, so it gets up to 100 turns to leave its
        // cell.
        for (int turn = 0; turn < 100 && from.equals(c.getLocation()); turn++) {
            game.letCreatureAct(c);
        }
        assertNotEquals(from, c.getLocation());
        assertSame(c, area.getCreature(c.x, c.y));
        // The move must also clear the creature's old cell in the area.
        assertNull(area.getCreature(from.x, from.y));
    }

    @Test
    public void testRemoveAllLeavesThePlayer() {
        click("Add wandering creature");
        Creature c = onlyCreatureBesidesThePlayer();
        click("Remove all creatures");
        assertEquals(Collections.singleton(game.player), game.creatures);
        // The player never moved, so setPlayer puts it back on its start cell.
        assertSame(game.player, area.getCreature(start.x, start.y));
        assertNull(area.getCreature(c.x, c.y));
    }

    @Test
    public void testForgetBlanksTheCellsOutOfView() {
        // After one step east, the cell 15 west of the start is out of view, so it shows as
        // remembered, darkened floor.
        GameTest.play(game, "d");
        assertSame(Tiles.DungeonFloor.darkCVis, area.getCharAt(start.x - 15, start.y));
        click("Forget seen map");
        assertSame(CharVisual.BLANK, area.getCharAt(start.x - 15, start.y));
        // The refresh after forgetting draws the cells in view again, so the player still shows
        // one step east of the start.
        assertSame(game.player.cvis, area.getCharAt(start.x + 1, start.y));
    }
}
