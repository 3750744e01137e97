/*
 * Parses an Angband-style terrain text resource. A static table maps sixteen colour letters to AWT
 * colours. The constructor reads the resource line by line, skips blank lines and lines that start
 * with '#', and dispatches on each line's first character. Fields are split on ':', and N and M
 * lines parse a number from the second field; main runs the reader on terrain.txt from the
 * classpath.
 */
package sid.rpg.tile;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AngbandTerrainReader {

    static Map<Character, Color> colorCodes =
            new HashMap<Character, Color>();
    static {
        // Row i holds the components for codes[i], so both arrays must keep the same length and
        // order.
        int [][] colors = {
                {0, 0, 0},
                {4, 4, 4},
                {2, 2, 2},
                {4, 2, 0},
                {3, 0, 0},
                {0, 2, 1},
                {0, 0, 4},
                {2, 1, 0},
                {1, 1, 1},
                {3, 3, 3},
                {4, 0, 4},
                {4, 4, 0},
                {4, 0, 0},
                {0, 4, 0},
                {0, 4, 4},
                {3, 2, 1}
        };
        char [] codes = new char[] { 'd', 'w', 's', 'o', 'r', 'g', 'b', 'u', 'D', 'W', 'v', 'y', 'R', 'G', 'B', 'U'};

        for (int i = 0; i < codes.length; i++) {
            // Components 0..4 are scaled by 64. Color accepts 0..255 only, so 4 (256) is clamped
            // to 255.
            colorCodes.put(codes[i], new Color(Math.min(255, colors[i][0] * 64),
                    Math.min(255, colors[i][1] * 64), Math.min(255, colors[i][2] * 64)));
        }
    }

    /**
     * Reads an Angband terrain file line by line
     * @param resource the terrain file
     */
    public AngbandTerrainReader(URL resource) throws IOException {
        // Closing the reader closes the stream too, also when a malformed line throws.
        try (InputStream stream = resource.openStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {

            String line = null;
            while ((line = reader.readLine()) != null) {
                if (line.length() == 0 || line.charAt(0) == '#')
                    continue;

                // split drops trailing empty fields, so a short N or M line makes words[1] or
                // words[2] throw, and a non-numeric field throws NumberFormatException; either
                // aborts the whole read.
                String [] words = line.split(":");
                char what = line.charAt(0);
                String name;
                int lineType = 0;
                switch (what) {
                    case 'N':
                        lineType = Integer.parseInt(words[1]);
                        name = words[2];
                        break;
                    case 'M':
                        lineType = Integer.parseInt(words[1]);
                        break;
                    case 'F':
                        break;
                    case 'T':
                        break;
                    case 'G':
                        // Fixed offsets assume single-character fields, so in a line "G:x:y" they
                        // pick x and y; a line shorter than five characters throws, and an unknown
                        // letter gives a null colour.
                        char gLetter = line.charAt(2);
                        char colorCode = line.charAt(4);
                        Color col = colorCodes.get(colorCode);
                        break;
                    case 'E':
                        break;
                    case 'B':
                        break;

                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        // getResource returns null when terrain.txt is not on the classpath, and openStream on
        // that null throws NullPointerException.
        new AngbandTerrainReader(AngbandTerrainReader.class.getClassLoader().getResource("terrain.txt"));
    }
}
