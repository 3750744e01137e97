// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.ui.ascii;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;

import rlforj.math.Point2I;
import rlforj.ui.ITileInfoProvider;

/**
 * Draws a map's characters in their colours on a monospaced grid, sized to the map, with an
 * overlay drawn over it. The tooltip is the tile info of the cell under the mouse.
 */
public class CharVisualCanvas extends JComponent {
	private static final Font FONT = new Font(Font.MONOSPACED, Font.PLAIN, 14);

	private ICharDisplayable map;
	private ITileInfoProvider infoProvider;
	// Written by the game's thread while Swing paints
	private final Map<Point2I, CharVisual> overlay = new ConcurrentHashMap<Point2I, CharVisual>();
	private final int cellWidth, cellHeight, ascent;

	public CharVisualCanvas() {
		FontMetrics fm = getFontMetrics(FONT);
		cellWidth = fm.charWidth('W');
		cellHeight = fm.getHeight();
		ascent = fm.getAscent();
		setOpaque(true);
		setBackground(Color.black);
	}

	public CharVisualCanvas(ICharDisplayable map) {
		this();
		setMap(map);
	}

	public void setMap(ICharDisplayable map) {
		this.map = map;
		Dimension size = new Dimension(map.getWidth() * cellWidth, map.getHeight() * cellHeight);
		if (!size.equals(getPreferredSize())) {
			setPreferredSize(size);
			setSize(size);
			revalidate();
		}
		repaint();
	}

	/**
	 * Scrolls the enclosing viewport so that the cell is in the middle, as far as the map allows.
	 */
	public void centerOn(int x, int y) {
		if (!(getParent() instanceof JViewport)) {
			return;
		}
		JViewport viewport = (JViewport) getParent();
		Dimension extent = viewport.getExtentSize();
		Dimension size = getPreferredSize();
		int px = Math.min(x * cellWidth + cellWidth / 2 - extent.width / 2, size.width - extent.width);
		int py = Math.min(y * cellHeight + cellHeight / 2 - extent.height / 2, size.height - extent.height);
		viewport.setViewPosition(new Point(Math.max(0, px), Math.max(0, py)));
	}

	public void setOverlay(Point2I p, CharVisual cv) {
		overlay.put(new Point2I(p.x, p.y), cv);
	}

	public void clearOverlay() {
		overlay.clear();
	}

	public void setInfoProvider(ITileInfoProvider infoProvider) {
		this.infoProvider = infoProvider;
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		if (infoProvider == null) {
			return null;
		}
		String info = infoProvider.getTileInfo(e.getX() / cellWidth, e.getY() / cellHeight);
		if (info == null || info.isEmpty()) {
			return null;
		}
		return "<html>" + info.replace("\n", "<br>");
	}

	@Override
	protected void paintComponent(Graphics g) {
		Rectangle clip = g.getClipBounds() != null ? g.getClipBounds() : new Rectangle(getSize());
		g.setColor(getBackground());
		g.fillRect(clip.x, clip.y, clip.width, clip.height);
		if (map == null) {
			return;
		}
		g.setFont(FONT);
		int lastX = Math.min(map.getWidth() - 1, (clip.x + clip.width) / cellWidth);
		int lastY = Math.min(map.getHeight() - 1, (clip.y + clip.height) / cellHeight);
		for (int i = Math.max(0, clip.x / cellWidth); i <= lastX; i++) {
			for (int j = Math.max(0, clip.y / cellHeight); j <= lastY; j++) {
				CharVisual cv = overlay.isEmpty() ? null : overlay.get(new Point2I(i, j));
				if (cv == null) {
					cv = map.getCharAt(i, j);
				}
				g.setColor(cv.color);
				g.drawString(String.valueOf(cv.c), i * cellWidth, j * cellHeight + ascent);
			}
		}
	}
}
