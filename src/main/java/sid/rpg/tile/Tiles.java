/*
 * Shared tile instances used across the game. Code such as the player placement in Game compares
 * tiles by identity against these constants, so each constant must stay a single object. Terrain
 * glyphs and colours match the WorldBlock entries.
 */
package sid.rpg.tile;

import java.awt.Color;

import rlforj.ui.ascii.CharVisual;

public class Tiles {
    /**
     * setUnpassable returns the tile itself, so it chains inside this initializer; tiles without
     * the call keep attributes 0 and report passable.
     */
    public final static Tile
			Grass = new Tile(new CharVisual('.', Color.green),
					"Grass").setUnpassable(false),
			Wall = new Tile(new CharVisual('#', Color.white), "Wall").setUnpassable(true),
			Mountain = new Tile(new CharVisual('^', Color.white)),
            Hills = new Tile(new CharVisual('~', new Color(150, 75, 0))),
            Plains = new Tile(new CharVisual('.', Color.green)),
            Desert = new Tile(new CharVisual('.', Color.yellow)),
            Tundra = new Tile(new CharVisual('.', Color.white.darker())),
            Forest = new Tile(new CharVisual('T', Color.green.darker())),
            Volcanic = new Tile(new CharVisual('.', Color.red.darker())),
            Grasslands = new Tile(new CharVisual('"', Color.green.darker())),
            Swamp = new Tile(new CharVisual('"', new Color(128, 128, 0))),
            Water = new Tile(new CharVisual('=', Color.blue)),
            DeepWater = new Tile(new CharVisual('=', new Color(0, 0, 102))),
            DungeonFloor = new Tile(new CharVisual('.', Color.white)).setUnpassable(false),
            DungeonWall = new Tile(new CharVisual('#', Color.white)).setUnpassable(true),
            OpenDoor = new Tile(new CharVisual('/', new Color(150, 75, 20))).setUnpassable(false),
            ClosedDoor = new Tile(new CharVisual('+', new Color(150, 75, 20))).setUnpassable(true),

    Nothing = new Tile(new CharVisual(' ', Color.white));

}
