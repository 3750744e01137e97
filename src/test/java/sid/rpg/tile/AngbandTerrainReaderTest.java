/*
 * Runs the terrain reader's main with no arguments, expecting no exception. It also reads a
 * temporary terrain file with a bad name line, which must throw NumberFormatException.
 */
package sid.rpg.tile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AngbandTerrainReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void testShippedTerrainIsRead() throws IOException {
        // Passes only when main returns without throwing.
        AngbandTerrainReader.main(new String[0]);
    }

    @Test(expected = NumberFormatException.class)
    public void testMalformedNameLineThrows() throws IOException {
        File terrain = folder.newFile("terrain.txt");
        // TemporaryFolder deletes this file once the test ends.
        Files.write(terrain.toPath(), "# a tile\nN:one:floor\nG:.:w\n".getBytes());
        new AngbandTerrainReader(terrain.toURI().toURL());
    }
}
