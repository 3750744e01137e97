// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.ui.ascii;

import java.awt.Color;

import rlforj.ui.Visual;

/**
 * A character in a colour.
 */
public class CharVisual implements Visual {
	public static final CharVisual BLANK = new CharVisual(' ', Color.black);

	public char c;
	public Color color;

	public CharVisual(char c, Color color) {
		this.c = c;
		this.color = color;
	}

	public CharVisual darker() {
		return new CharVisual(c, color.darker());
	}
}
