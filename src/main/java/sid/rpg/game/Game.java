/*
 * Runs a turn-based grid game in a Swing window. main builds a 180 by 120 area and assigns a
 * maze-generated dungeon map as its base. It then wraps the area in a Level, drops the player on a
 * random non-wall cell, opens the window and enters mainLoop. Typed keys pass from the Swing event
 * thread into a three-slot blocking queue, which getUserInput drains on the game thread. Each loop
 * pass lets every other creature act, redraws around the player, then lets the player act;
 * letCreatureAct turns the returned Action into a checked move or a quit. currentLevel must be set
 * before setPlayer or addCreature, and setupGraphics must run before refreshUI.
 */
package sid.rpg.game;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;

import rlforj.los.IFovAlgorithm;
import rlforj.los.ILosAlgorithm;
import rlforj.los.PrecisePermissive;
import rlforj.math.Point2I;
import rlforj.ui.ascii.CharVisualCanvas;

import sid.rpg.area.Area;
import sid.rpg.area.DrawableGraphics;
import sid.rpg.area.Level;
import sid.rpg.creature.Creature;
import sid.rpg.creature.Player;
import sid.rpg.creature.actions.Action;
import sid.rpg.creature.actions.MoveAction;
import sid.rpg.creature.actions.SpecialAction;
import sid.rpg.dungeon.Dungeon;
import sid.rpg.dungeon.generate.DungeonGenConstrains;
import sid.rpg.dungeon.generate.IDungeonGenerator;
import sid.rpg.dungeon.generate.MazeBasedDungeon;
import sid.rpg.tile.Tile;
import sid.rpg.tile.Tiles;

public class Game implements KeyListener {

    // output
    public CharVisualCanvas cvc;

    // Map
    public Level currentLevel;
    /**
     * Also held in creatures; mainLoop skips it by identity there so that it always acts last in
     * each pass.
     */
    Player player;

    // Input
    ArrayBlockingQueue<Character> keyQueue = new ArrayBlockingQueue<Character> (3);

    // algorithms
    public IFovAlgorithm fovAlgo = new PrecisePermissive();
    public ILosAlgorithm losAlgo = new PrecisePermissive();

    // creature stuff
    Set<Creature> creatures = new HashSet<Creature>();

    /**
     * Created in setupGraphics; a confirmed quit hides and disposes it.
     */
    public JFrame mainFrame;

    public static void main(String [] args) {

        final int WIDTH = 180, HEIGHT = 120;

        // make an area
        Area area = new Area (WIDTH, HEIGHT);
        Random rand = new Random();

        DrawableGraphics<Area, Tile> graphics =
            new DrawableGraphics<Area, Tile>(area);
        // Grass covers the whole area before the dungeon map is assigned to baseArea below.
        graphics.fillRect(0, 0, WIDTH, HEIGHT, Tiles.Grass);

        IDungeonGenerator generator;

        generator = new MazeBasedDungeon();
        Dungeon<Tile> dungeon = generator.makeDungeon(WIDTH, HEIGHT, new Tile[] {Tiles.Wall, Tiles.DungeonFloor, Tiles.DungeonFloor}, new DungeonGenConstrains());
        area.baseArea = dungeon.map;

        Game game = new Game();

        Level lvl = new Level(area);
        game.setCurrentLevel(lvl);

        Player player = new Player();
        int xx, yy;
        // Up to 1000 random probes for a non-wall cell, compared by identity with the shared
        // Tiles.Wall; if every probe hits a wall, the player keeps whatever location Player starts
        // with.
        for (int i = 0; i < 1000; i++) {
            xx = rand.nextInt(WIDTH);
            yy = rand.nextInt(HEIGHT);
            if (area.getAt(xx, yy) != Tiles.Wall) {
                player.setLocation(xx, yy);
                break;
            }
        }

        // Needs the level set just above, since setPlayer indexes currentLevel.areas by the
        // player's z.
        game.setPlayer(player);

        game.setupGraphics();

        // cvc only exists after setupGraphics, so this must follow it.
        game.cvc.setInfoProvider(area);

        game.refreshUI();
        ToolTipManager.sharedInstance().setReshowDelay(20);

        // Main loop
        game.mainLoop();
    }

    void letCreatureAct(Creature c) {
        Action act = c.think(this);

        if (act instanceof MoveAction) {
            MoveAction move = (MoveAction)act;
            Point2I target = c.getLocation();
            target.translate(move.dx, move.dy);

            // is the cell already occupied?
            int zIndex = c.z;
            assert zIndex < currentLevel.areas.length;
            // Bounds, terrain and occupancy are checked in that order; any failure returns early
            // and the creature stays where it was for this turn.
            if (!currentLevel.areas[zIndex].contains(target.x, target.y)) {
                // TODO - maybe trigger some "out of area" event
                return;
            }
            Tile destTile = currentLevel.areas[zIndex].getAt(target.x, target.y);
            if (destTile.isUnpassable()) {
                // trigger some bump event
                return;
            }

            if (currentLevel.areas[zIndex].getCreature(target.x, target.y) != null) {
                // trigger some bump event
                return;
            }

            // Must run before setLocation, because it is given the old c.x and c.y; for example, a
            // creature at (5,5) with dx 1 and dy 0 is moved from (5,5) to (6,5) on the same z
            // level.
            currentLevel.creatureMoved(c.x, c.y, zIndex, target.x, target.y, zIndex);

            c.setLocation(target.x, target.y);
        }
        else if (act instanceof SpecialAction) {
            if (act == SpecialAction.QUIT) {
                // Only a YES answer ends the game; once gameDone is set, mainLoop stops at the end
                // of its current pass.
                int action = JOptionPane.showConfirmDialog(null, "Do you really want to quit ?");
                if (action == JOptionPane.YES_OPTION){
                    mainFrame.setVisible(false);
                    mainFrame.dispose();
                    gameDone = true;
                }
            }
        }

    } // letCreatureAct

    void setupGraphics() {
        mainFrame = new JFrame("Game");
        mainFrame.setJMenuBar(new DemoMenuBar(this));

        cvc = new CharVisualCanvas();
        JScrollPane sp = new JScrollPane(cvc);
        mainFrame.getContentPane().add(sp);
        java.awt.Dimension scrd=java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Integer arithmetic multiplies before dividing: on a 1920 by 1080 screen this gives x
        // 274, y 154, width 1371 and height 771.
        mainFrame.setBounds(scrd.width*1/7, scrd.height*1/7, scrd.width*5/7, scrd.height*5/7);
        mainFrame.validate();

        // Our own close handler
        mainFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        // Closing is routed through the key queue as a typed 'q', so the game thread handles it
        // rather than the event thread.
        mainFrame.addWindowListener(new WindowListener() {

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // put waits for the main loop to take a key when the queue is full, so the close
                // request is not lost.
                try {
                    keyQueue.put('q');
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowOpened(WindowEvent e) {
            }

        });

        mainFrame.setVisible(true);

        // cvc grabs the keyboard
        cvc.setFocusable(true);
        cvc.addKeyListener(this);
        // The canvas needs keyboard focus for keyTyped to receive keys.
        cvc.requestFocusInWindow();

    }

    /**
     * Key Listener callbacks
     */
    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
        // offer returns at once and drops the key when three are already waiting, so the event
        // thread never blocks here.
        keyQueue.offer(e.getKeyChar());
        System.out.println("Pressed " + e.getKeyChar());
    }

    /**
     * Blocks until a key is queued; an interrupt is printed and the wait resumes, so this only
     * ever returns a real key.
     */
    public char getUserInput() {
        while(true) {
            try {
                return keyQueue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public Level getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Level currentLevel) {
        this.currentLevel = currentLevel;
    }

    private boolean gameDone;
    public void mainLoop() {
        // Player input is awaited only after the other creatures have moved and the screen has
        // been redrawn.
        while (!gameDone) {
            for (Creature c : creatures) {
                if (c != player)
                    letCreatureAct(c);
            }
            refreshUI();

            letCreatureAct(player);
        }
    }

    public void setPlayer(Player newPlayer) {
        player = newPlayer;
        // Checked only when assertions are enabled; an out-of-range z otherwise fails on the array
        // index below.
        assert(newPlayer.z < currentLevel.areas.length);
        creatures.add(newPlayer);
        currentLevel.areas[newPlayer.z].addCreature(newPlayer);
    }

    /**
     * Overwrites the creature's coordinates before registering it in the set and in area z, so any
     * earlier location is discarded.
     */
    public void addCreature(Creature c, int x, int y, int z) {
        c.x = x;
        c.y = y;
        c.z = z;
        creatures.add(c);
        currentLevel.areas[z].addCreature(c);
    }

    /**
     * Recomputes the player's field of view on the area at the player's z, then points the canvas
     * at that area, centred on the player.
     */
    public void refreshUI() {
        int zIndex = player.z;
        Area area = currentLevel.areas[zIndex];
        area.recalculatePlayerFov(player, fovAlgo);
        cvc.setMap(area);
        cvc.centerOn(player.x, player.y);
        cvc.repaint();
    }

    public void setFovAlgorithm(IFovAlgorithm algo) {
        fovAlgo = algo;
        refreshUI();
    }

    /**
     * The player is in creatures too, so it is removed from its area as well, although the player
     * field stays set.
     */
    public void removeAllCreatures() {
        for (Creature c : creatures) {
            currentLevel.areas[c.z].removeCreature(c);
        }
        creatures.clear();
    }
}
