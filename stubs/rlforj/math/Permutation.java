// Stand-in for the rlforj library: a small replacement written from this project's callers.
package rlforj.math;

import java.util.Random;

public class Permutation {

	/**
	 * A random order of 0..n-1 (Fisher-Yates shuffle).
	 */
	public static int[] randomPermutation(Random rand, int n) {
		int[] perm = new int[n];
		for (int i = 0; i < n; i++) {
			int j = rand.nextInt(i + 1);
			perm[i] = perm[j];
			perm[j] = i;
		}
		return perm;
	}
}
