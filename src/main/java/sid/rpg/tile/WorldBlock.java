/*
 * Enumerates world terrain kinds, each bound to a character visual at construction. The entries
 * mirror the glyphs and colours of the like-named Tiles constants but carry no passability or
 * description.
 */
package sid.rpg.tile;

import java.awt.Color;

import rlforj.ui.Visual;
import rlforj.ui.ascii.CharVisual;

/**
 * The content of a world tile.
 */
public enum WorldBlock {
    Mountain(new CharVisual('^', Color.white)),
    Hills(new CharVisual('~', new Color(150, 75, 0))),
    Plains(new CharVisual('.', Color.green)),
    Desert(new CharVisual('.', Color.yellow)),
    Tundra(new CharVisual('.', Color.white.darker())),
    Forest(new CharVisual('T', Color.green.darker())),
    Volcanic(new CharVisual('.', Color.red.darker())),
    Grasslands(new CharVisual('"', Color.green.darker())),
    Swamp(new CharVisual('"', new Color(128, 128, 0))),
    Water(new CharVisual('=', Color.blue)),
    DeepWater(new CharVisual('=', new Color(0, 0, 102))),
    DungeonFloor(new CharVisual('.', Color.white)),
    DungeonWall(new CharVisual('#', Color.white)),
    OpenDoor(new CharVisual('/', new Color(150, 75, 20))),
    ClosedDoor(new CharVisual('+', new Color(150, 75, 20))),
    /**
     * Alpha 0 makes this glyph fully transparent, whereas Tiles.Nothing uses opaque white.
     */
    Nothing(new CharVisual(' ', new Color(0, 0, 0, 0)));

    /**
     * Typed as the wider Visual, although every constructor argument is a CharVisual.
     */
    public Visual vis;

    WorldBlock(CharVisual visual) {
        this.vis = visual;
    }
}
