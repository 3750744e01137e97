package sid.rpg.dungeon.generate;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import rlforj.ui.ascii.CharVisualCanvas;

import sid.rpg.area.WorldMap;
import sid.rpg.tile.WorldBlock;

/**
 * Test the dungeon generation algorithm.
 */
public class DungeonGenTest {

	public static void main(String[] args){
		// Build the world.
		WorldMap wm = new WorldMap(131,51);
		
		IDungeonGenerator dg = new SubdivideRooms();
		
		// The timing covers only makeDungeon, not the window setup.
		long t1=System.currentTimeMillis();
		// The dungeon is built at the WorldMap's size, and its tile grid replaces the world grid.
		wm.world = dg.makeDungeon(wm.width,wm.height,new WorldBlock[]{WorldBlock.DungeonWall, WorldBlock.DungeonFloor, WorldBlock.DungeonFloor}, new DungeonGenConstrains()).map;
		long t2 = System.currentTimeMillis();
		
		System.out.println("Dunggen took " + (t2 - t1) + "ms");
		
		JFrame jf = new JFrame();
		JScrollPane sp = new JScrollPane(new CharVisualCanvas(wm));
		
		jf.getContentPane().add(sp);
		jf.setExtendedState(JFrame.MAXIMIZED_BOTH);
		jf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		jf.setVisible(true);
	}
}// end DungeonGenTest
