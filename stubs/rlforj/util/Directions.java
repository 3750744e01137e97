// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.util;

/**
 * The four orthogonal steps: north, east, south, west (rows grow downwards).
 */
public class Directions {
	public static final int[] dx = { 0, 1, 0, -1 };
	public static final int[] dy = { -1, 0, 1, 0 };
}
