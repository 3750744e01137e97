package sid.rpg.game;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import rlforj.los.PrecisePermissive;
import rlforj.ui.ascii.CharVisual;

import sid.rpg.area.Area;
import sid.rpg.creature.Creature;
import sid.rpg.creature.ai.RandomWanderAI;

/**
 * The game window's menu bar. It adds and removes creatures, forgets the seen map and chooses the
 * field-of-view algorithm; each item redraws the map.
 */
public class DemoMenuBar extends JMenuBar {

    Game game;
    Random rand = new Random();

    public DemoMenuBar(Game game) {
        this.game = game;

        JMenu creatures = add(new JMenu("Creatures"));
        creatures.add("Add wandering creature").addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addWanderer();
            }
        });
        creatures.add("Remove all creatures").addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                game.removeAllCreatures();
                // The player is among the creatures removed, so it is put back.
                game.setPlayer(game.player);
                game.refreshUI();
            }
        });

        JMenu map = add(new JMenu("Map"));
        map.add("Forget seen map").addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                playerArea().resetSeen();
                game.refreshUI();
            }
        });

        JMenu fov = add(new JMenu("Field of view"));
        fov.add("Precise permissive").addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                game.setFovAlgorithm(new PrecisePermissive());
            }
        });
    }

    Area playerArea() {
        return game.currentLevel.areas[game.player.z];
    }

    /**
     * Puts a randomly wandering creature on a free passable cell, probing up to 1000 random cells
     * as main does for the player.
     */
    void addWanderer() {
        Area area = playerArea();
        for (int i = 0; i < 1000; i++) {
            int x = rand.nextInt(area.width);
            int y = rand.nextInt(area.height);
            if (!area.getAt(x, y).isUnpassable() && area.getCreature(x, y) == null) {
                Creature c = new Creature().setDescription("A wandering rat");
                c.cvis = new CharVisual('r', Color.orange);
                c.setAI(new RandomWanderAI());
                game.addCreature(c, x, y, game.player.z);
                break;
            }
        }
        game.refreshUI();
    }
}
