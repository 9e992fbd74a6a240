import java.util.Arrays;

import vision.IOFactory;
import vision.IOInit;

/**
 * Reads an image into its grid of channel means and prints the 3x3 mean of each pixel, a row a
 * line.
 */

public class VisionExample {

    public static void main(String[] args) {
        float[][] grid = IOInit.ioInit(args[0]);
        for (float[] row : IOFactory.sfaNxN(grid, 3, 0)) {
            System.out.println(Arrays.toString(row));
        }
    }
}
