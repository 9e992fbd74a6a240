/*
 * Checks IOInit's image reading, pixel sampling and colour matching on small images written into a
 * temporary folder. It also covers the empty grid, the false result and the printed message given
 * when a file is missing, is not an image or cannot be written.
 */
package vision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOInitTest {

    private static final int BLUE = 0x1E1EF6, BLACK = 0x000000, WHITE = 0xFFFFFF;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A 4x4 image, white but for blue at (0,0) and (3,3) and black at (0,1), (1,0), (1,1). */
    private String image() throws IOException {
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // Fills the image white first, so the pixels set afterwards are the only other colours.
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                img.setRGB(x, y, WHITE);
            }
        }
        img.setRGB(0, 0, BLUE);
        img.setRGB(3, 3, BLUE);
        img.setRGB(1, 0, BLACK);
        img.setRGB(0, 1, BLACK);
        img.setRGB(1, 1, BLACK);
        File f = tmp.newFile("blocks.png");
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    @Test
    public void ioInitReadsChannelMeans() {
        String name = new File(tmp.getRoot(), "codes").getPath();
        // Writes a 2x3 image from colour codes and reads it back. The two cells with code 1 give
        // the same mean, 208/3.
        IOInit.createImage(new int[][] {{1, 2, 3}, {4, 0, 1}}, 2, 3, "png", name, 0);
        float[][] grid = IOInit.ioInit(name + ".png");
        assertEquals(2, grid.length);
        assertArrayEquals(new float[] {208 / 3f, 0, 326 / 3f}, grid[0], 1e-4f);
        assertArrayEquals(new float[] {476 / 3f, 255, 208 / 3f}, grid[1], 1e-4f);
    }

    @Test
    public void ioInitAdvSamplesTargetAndOtherPixels() throws IOException {
        // The expected coordinates hold both blue pixels, 0 0 and 3 3, together with 0 1 and 2 2.
        assertArrayEquals(new String[] {"0 0", "0 1", "2 2", "3 3"}, IOInit.ioInitAdv(image(), 2, 2));
    }

    @Test
    public void compareTwoPixelsMatchesExactColourOnly() throws IOException {
        String path = image();
        int[] blue = {30, 30, 246};
        // Only the exact colour matches: the blue pixel at (0,0) does, and the black one at (1,0)
        // does not.
        assertTrue(IOInit.compareTwoPixels(1.0, path, blue, 0, 0));
        assertFalse(IOInit.compareTwoPixels(1.0, path, blue, 1, 0));
        // The array form takes the path and coordinates as strings. With a null second pixel it
        // compares against the colour; with an empty colour and a second pixel it compares the two
        // pixels, here blue against black.
        assertTrue(IOInit.compareTwoPixels(1.0, new String[] {path, "3", "3"}, blue, null));
        assertFalse(IOInit.compareTwoPixels(1.0, new String[] {path, "0", "0"}, new int[0],
                new String[] {path, "1", "1"}));
    }

    @Test
    public void unreadableOrUnwritableImageIsReported() throws IOException {
        String missing = new File(tmp.getRoot(), "missing.png").getPath();
        String text = tmp.newFile("notes.txt").getPath();
        // Neither a missing file nor a text file yields any rows.
        assertEquals(0, IOInit.ioInit(missing).length);
        assertEquals(0, IOInit.ioInit(text).length);
        assertFalse(IOInit.compareTwoPixels(1.0, missing, new int[] {30, 30, 246}, 0, 0));
        assertFalse(IOInit.compareTwoPixels(1.0, text, new int[] {30, 30, 246}, 0, 0));
        assertFalse(IOInit.compareTwoPixels(1.0, new String[] {image(), "0", "0"}, new int[0],
                new String[] {missing, "0", "0"}));
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            // The parent path is a file that does not exist, so the write fails and only the
            // printed message shows it.
            IOInit.createImage(new int[][] {{1}}, 1, 1, "png", new File(missing, "img").getPath(), 0);
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains("Image could not be written"));
    }
}
