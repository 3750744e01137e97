/*
 * A single shared Random subclass that adds helpers for inclusive ranges and dice sums.
 */
package sid.rpg.random;

import java.util.Random;

public class GameRandom extends Random {

    public final static GameRandom singleton = new GameRandom();

    private GameRandom() { }

    // returns a number between min and max (inclusive)
    public int inRange(int min, int max) {
        if (min >= max) return min;
        // For example, inRange(2,5) draws nextInt(4), which is 0..3, and gives 2..5.
        return min + nextInt(max - min + 1);
    }

    /**
     * Sums n draws of 1..d each; an n of zero or less returns 0.
     */
    public int dieRolls(int n, int d) {
        int ret = 0;
        for (int i = 0; i < n; i++)
            ret += nextInt(d) + 1;
        return ret;
    }

    public static GameRandom instance() {
        return singleton;
    }
}
