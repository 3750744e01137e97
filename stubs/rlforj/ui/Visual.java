// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.ui;

/**
 * What a cell looks like.
 */
public interface Visual {
}
