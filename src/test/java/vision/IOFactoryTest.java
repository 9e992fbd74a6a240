/*
 * Checks IOFactory's window statistics against values worked out by hand on a small grid.
 */
package vision;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class IOFactoryTest {

    private static final float[][] GRID = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}};

    @Test
    public void sfaNxNComputesWindowStatistics() {
        // centre (1,1) sees the whole grid; corner (0,0) sees 1, 2, 4, 5 and zero padding
        float[][] mean = IOFactory.sfaNxN(GRID, 3, 0);
        assertEquals(5f, mean[1][1], 1e-4f);
        assertEquals(12 / 9f, mean[0][0], 1e-4f);
        // Statistics 1 to 7 give: 9, the largest value; 5 and -1, the smallest in-grid value with
        // padding left out; 12 minus four times the padded mean; 60, the squared deviations from
        // 5; 285, the sum of squares; 2025, which is 45 squared; and sqrt(60/9).
        assertEquals(9f, IOFactory.sfaNxN(GRID, 3, 1)[1][1], 1e-4f);
        assertEquals(5f, IOFactory.sfaNxN(GRID, 3, 2)[2][2], 1e-4f);
        assertEquals(-1f, IOFactory.sfaNxN(new float[][] {{-1, 2}, {3, 4}}, 3, 2)[0][0], 1e-4f);
        assertEquals(12 - 4 * 12 / 9f, IOFactory.sfaNxN(GRID, 3, 3)[0][0], 1e-4f);
        assertEquals(60f, IOFactory.sfaNxN(GRID, 3, 4)[1][1], 1e-3f);
        assertEquals(285f, IOFactory.sfaNxN(GRID, 3, 5)[1][1], 1e-3f);
        assertEquals(2025f, IOFactory.sfaNxN(GRID, 3, 6)[1][1], 1e-3f);
        assertEquals((float) Math.sqrt(60 / 9.0), IOFactory.sfaNxN(GRID, 3, 7)[1][1], 1e-4f);
    }

    @Test
    public void sfaNxNExtComputesAtListedPixels() {
        // The results come in rows of two. (2,2) sums 5, 6, 8, 9 to 28, and (0,2) sums 2, 3, 5, 6
        // to 16, each divided by 9.
        float[][] r = IOFactory.sfaNxNExt(GRID, 3, 0, new String[] {"1 1", "0 0", "2 2", "0 2"}, 2);
        assertArrayEquals(new float[] {5f, 12 / 9f}, r[0], 1e-4f);
        assertArrayEquals(new float[] {28 / 9f, 16 / 9f}, r[1], 1e-4f);
    }

    @Test
    public void mDimensionalAveragesRaggedRows() {
        ArrayList<ArrayList> rows = new ArrayList<ArrayList>();
        rows.add(new ArrayList<Float>(Arrays.asList(1f, 2f, 3f)));
        rows.add(new ArrayList<Float>(Arrays.asList(4f)));
        // Entries missing from the short row count as zero, and each output row keeps its input
        // length. For example, (0,0) gives (1 + 2 + 4) / 9.
        ArrayList<ArrayList> m = IOFactory.mDimensional(rows, 3);
        assertEquals(Arrays.asList(7 / 9f, 10 / 9f, 5 / 9f), m.get(0));
        assertEquals(Arrays.asList(7 / 9f), m.get(1));
    }
}
