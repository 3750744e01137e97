package sid.rpg.tile;

import rlforj.ui.ascii.CharVisual;

/**
 * A tile can be anything from a patch of ground to a wall.
 * ASCII visual (cvis) is mandatory though.
 */
public class Tile {
    public CharVisual cvis;
    public CharVisual darkCVis;

    public String description = "";

    /**
     * Bit flags. Only UNPASSABLE_MASK is tested, and a new tile starts passable.
     */
    int attributes = 0;

    public static final int UNPASSABLE_MASK = 1;


    public final static int END_MASKS = 1234;



    /**
     * Constructs a tile with the given visual.
     */
    public Tile(CharVisual visual) {
        cvis = visual;
        // The dark visual is derived by applying darker() twice to the normal one.
        darkCVis = cvis.darker().darker();
    }

    /**
     * Constructs a tile with the given visual and description.
     */
    public Tile(CharVisual visual, String desc) {
        cvis = visual;
        darkCVis = cvis.darker().darker();
        description = desc;
    }

    /**
     * Copies passability and description from the template, but not its visuals. The dark visual
     * follows the new visual.
     */
    public Tile(CharVisual visual, Tile template) {
        this(visual);
        attributes = template.attributes;
        description = template.description;
    }

    public boolean isUnpassable() {
        if ((attributes & UNPASSABLE_MASK) == UNPASSABLE_MASK)
            return true;
        else return false;
    }

    /**
     * Returns this so static tile definitions can chain it. Only the unpassable bit is changed.
     */
    public Tile setUnpassable(boolean unpassable) {
        if (unpassable) {
            attributes |= UNPASSABLE_MASK;
        }
        else {
            attributes &= ~UNPASSABLE_MASK;
        }
        return this;
    }

    public Tile setDescription(String description) {
        this.description = description;
        return this;
    }

}
