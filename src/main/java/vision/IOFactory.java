/*
 * Computes neighbourhood statistics over a 2-D grid of floats. For each chosen cell, a
 * size-by-size window around it is scanned, and a measure is taken over only the window cells that
 * fall inside the grid. Most public methods pick one of eight measures with a switch value from 0
 * to 7 and differ only in which cells they visit and how they return results: a new float array, a
 * flat list, or a list of row lists. Each measure finds in-grid cells through isElementExists,
 * which turns out-of-range indices into false. The list-returning methods reuse static lists that
 * every call clears, so a caller must copy a result before the next call.
 */
package vision;

import java.util.ArrayList;

public class IOFactory {


    /**
     * Shared by mNxN and mDimensional: both clear it and return it, so a list returned by one is
     * emptied and refilled by the next call to either.
     */
    private static ArrayList<ArrayList> MNxN = new ArrayList<ArrayList>();
    /**
     * Flat result list of salNxN, returned by reference and cleared at the start of each call.
     */
    private static ArrayList<Float> SNxN = new ArrayList<Float>();
    /**
     * Holds the row currently being filled; mNxN and mDimensional replace it with a new list per
     * row, so rows already added to MNxN are not changed later.
     */
    private static ArrayList<Float> MRow = new ArrayList<Float>();

    /**
     * Computes the chosen measure only at the cells listed in balancedPix, each string holding a
     * row and a column index split on whitespace, and packs the results row by row into an array
     * of col columns with balancedPix.length / col rows.
     */
    public static float[][] sfaNxNExt(float aList[][], int size, int dSwitch, String[] balancedPix, int col) {

        float bList[][] = new float[(int) Math.floor(balancedPix.length / col)][col];
        int cnt = 0, r = 0;

        for (int x = 0; x < balancedPix.length; x++) {            

            String[] pix = balancedPix[x].split("\\s");
            int i = Integer.parseInt(pix[0]);
            int j = Integer.parseInt(pix[1]);

            // Moves to the next output row every col entries; for col 3, entries 0 to 2 go to row
            // 0 and entry 3 starts row 1 at column 0.
            if (cnt % col == 0 && cnt != 0) {
                r++;
            }

            // A dSwitch outside 0 to 7 matches no case, leaving the cell at 0.
            switch (dSwitch) {
                case 0:
                    bList[r][cnt % col] = mAvg(aList, i, j, size);
                    break;

                case 1:
                    bList[r][cnt % col] = mMax(aList, i, j, size);
                    break;

                case 2:
                    bList[r][cnt % col] = mMin(aList, i, j, size);
                    break;

                case 3:
                    bList[r][cnt % col] = mDiff(aList, i, j, size);
                    break;

                case 4:
                    bList[r][cnt % col] = mSqDif(aList, i, j, size);
                    break;

                case 5:
                    bList[r][cnt % col] = mSqSum(aList, i, j, size);
                    break;
                case 6:
                    bList[r][cnt % col] = mSumSq(aList, i, j, size);
                    break;
                case 7:
                    bList[r][cnt % col] = mStdDev(aList, i, j, size);
                    break;

            }

            cnt++;
        }
            return bList;
    }

    /**
     * Applies the measure at every cell and returns a new array shaped like aList, with every row
     * aList[0].length long; aList must have at least one row.
     */
    public static float[][] sfaNxN(float aList[][], int size, int dSwitch) {

        float bList[][] = new float[aList.length][aList[0].length];

        for (int i = 0; i < aList.length; i++) {

            for (int j = 0; j < aList[i].length; j++) {

                switch (dSwitch) {
                    case 0:
                        bList[i][j] = mAvg(aList, i, j, size);
                        break;

                    case 1:
                        bList[i][j] = mMax(aList, i, j, size);
                        break;

                    case 2:
                        bList[i][j] = mMin(aList, i, j, size);
                        break;

                    case 3:
                        bList[i][j] = mDiff(aList, i, j, size);
                        break;

                    case 4:
                        bList[i][j] = mSqDif(aList, i, j, size);
                        break;

                    case 5:
                        bList[i][j] = mSqSum(aList, i, j, size);
                        break;
                    case 6:
                        bList[i][j] = mSumSq(aList, i, j, size);
                        break;
                    case 7:
                        bList[i][j] = mStdDev(aList, i, j, size);
                        break;

                }
            }
        }
        return bList;
    }

    /**
     * Same scan as sfaNxN, but appends results in row-major order to the shared SNxN list; an
     * unknown dSwitch gives an empty list.
     */
    public static ArrayList salNxN(float[][] aList, int size, int dSwitch) {
        SNxN.clear();

        for (int i = 0; i < aList.length; i++) {

            for (int j = 0; j < aList[i].length; j++) {

                switch (dSwitch) {
                    case 0:
                        SNxN.add(mAvg(aList, i, j, size));
                        break;

                    case 1:
                        SNxN.add(mMax(aList, i, j, size));
                        break;

                    case 2:
                        SNxN.add(mMin(aList, i, j, size));
                        break;

                    case 3:
                        SNxN.add(mDiff(aList, i, j, size));
                        break;

                    case 4:
                        SNxN.add(mSqDif(aList, i, j, size));
                        break;

                    case 5:
                        SNxN.add(mSqSum(aList, i, j, size));
                        break;
                    case 6:
                        SNxN.add(mSumSq(aList, i, j, size));
                        break;
                    case 7:
                        SNxN.add(mStdDev(aList, i, j, size));
                        break;
                }

            }
        }
        return SNxN;
    }

    /**
     * Builds one list per input row holding the measure for each cell, collected in the shared
     * MNxN list.
     */
    public static ArrayList<ArrayList> mNxN(float[][] aList, int size, int dSwitch) {
        MNxN.clear();
        for (int i = 0; i < aList.length; i++) {
            MRow = new ArrayList<Float>();
            for (int j = 0; j < aList[i].length; j++) {

                switch (dSwitch) {
                    case 0:
                        // Index j equals the row's current size here because cells are visited in
                        // order, so add(j, ...) appends.
                        MRow.add(j, mAvg(aList, i, j, size));
                        break;

                    case 1:
                        MRow.add(j, mMax(aList, i, j, size));
                        break;

                    case 2:
                        MRow.add(j, mMin(aList, i, j, size));
                        break;

                    case 3:
                        MRow.add(j, mDiff(aList, i, j, size));
                        break;

                    case 4:
                        MRow.add(j, mSqDif(aList, i, j, size));
                        break;

                    case 5:
                        MRow.add(j, mSqSum(aList, i, j, size));
                        break;
                    case 6:
                        MRow.add(j, mSumSq(aList, i, j, size));
                        break;
                    case 7:
                        MRow.add(j, mStdDev(aList, i, j, size));
                        break;
                }
            }
            MNxN.add(i, MRow);
        }
        return MNxN;
    }

    /**
     * Average over a list-of-lists grid; its cells must be Float, since isElementExists and the
     * cast below unbox them.
     */
    private static Float mAvg(ArrayList<ArrayList> aList, int idcx, int idcy, int size) {
        float sum = 0;
        // The window starts size / 2 cells before the centre, so an odd size is centred (size 3
        // covers -1 to +1) and an even size reaches one cell further back than forward (size 4
        // covers -2 to +1).
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    sum += (float) aList.get(x1).get(y1);
                }

            }
        }
        // Divides by the full window area even when cells fall outside the grid, so edges are
        // pulled toward 0: on a grid of ones, size 3 at corner (0,0) sums 4 cells and returns 4/9,
        // about 0.44.
        return sum / (size * size);
    }

    /**
     * Average-only counterpart of mNxN for list-of-lists input; each row is scanned up to its own
     * length.
     */
    public static ArrayList<ArrayList> mDimensional(ArrayList<ArrayList> aList, int size) {
        MNxN.clear();
        for (int i = 0; i < aList.size(); i++) {
            MRow = new ArrayList<Float>();
            for (int j = 0; j < aList.get(i).size(); j++) {
                MRow.add(j, mAvg(aList, i, j, size));
            }
            MNxN.add(i, MRow);
        }
        return MNxN;
    }

    private static Float mAvg(float[][] aList, int idcx, int idcy, int size) {
        float sum = 0;
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    sum += aList[x1][y1];
                }

            }
        }
        return sum / (size * size);
    }

    private static Float mMax(float[][] aList, int idcx, int idcy, int size) {
        // Starting at 0 means the result is never below 0; a window of only negative values
        // returns 0.
        float max = 0;
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    max = max < aList[x1][y1] ? aList[x1][y1] : max;
                }
            }
        }
        return max;
    }

    private static Float mMin(float[][] aList, int idcx, int idcy, int size) {
        // NaN marks that no value has been seen yet; a window with no cells in the grid gives 0.
        float min = Float.NaN;
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    // The first in-grid value replaces the NaN, so the comparison below starts
                    // from a real value.
                    min = Float.isNaN(min) ? aList[x1][y1] : min;

                    min = aList[x1][y1] < min ? aList[x1][y1] : min;
                }
            }
        }
        return Float.isNaN(min) ? 0 : min;
    }

    /**
     * Sums each in-grid cell's deviation from mAvg. Because mAvg divides by size*size, this is
     * near 0 for a window fully inside the grid but not at edges: the corner of a grid of ones
     * with size 3 gives 4 - 4*(4/9) = 20/9, about 2.22.
     */
    private static Float mDiff(float[][] aList, int idcx, int idcy, int size) {
        float diff = 0;
        float avg = mAvg(aList, idcx, idcy, size);
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    diff += aList[x1][y1] - avg;
                }

            }
        }
        return diff;
    }

    /**
     * Sum of squared deviations from the same full-area average, over in-grid cells only.
     */
    private static Float mSqDif(float[][] aList, int idcx, int idcy, int size) {
        float diff = 0;
        float avg = mAvg(aList, idcx, idcy, size);
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    float dev = aList[x1][y1] - avg;
                    diff += (dev * dev);
                }

            }
        }
        return diff;
    }

    /**
     * Sum of the squares of the in-grid values; for window values 1 and 2 this is 5, while mSumSq
     * gives 9.
     */
    private static Float mSqSum(float[][] aList, int idcx, int idcy, int size) {
        float msum = 0;
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    msum += aList[x1][y1] * aList[x1][y1];
                }

            }
        }
        return msum;
    }

    /**
     * Square of the sum of the in-grid values.
     */
    private static Float mSumSq(float[][] aList, int idcx, int idcy, int size) {
        float sum = 0;
        int idx = idcx - (int) Math.floor(size / 2);
        int idy = idcy - (int) Math.floor(size / 2);

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < size; j++) {

                int x1 = idx + i;
                int y1 = idy + j;

                if (isElementExists(aList, x1, y1)) {
                    sum += aList[x1][y1];
                }

            }
        }
        return sum * sum;

    }

    /**
     * Population standard deviation over the full window area: mSqDif divided by size*size, then
     * square-rooted, with out-of-grid cells adding nothing to the numerator.
     */
    private static Float mStdDev(float[][] aList, int idcx, int idcy, int size) {
        return (float) Math.sqrt(mSqDif(aList, idcx, idcy, size) / (size * size));
    }

    /**
     * Probes a cell by reading it and reports false when either index is out of range, negative
     * indices included; rows of different lengths are checked separately.
     */
    public static boolean isElementExists(ArrayList<ArrayList> aList, int x, int y) {

        try {
            // The cast unboxes the element, so a non-Float element throws ClassCastException,
            // which is not caught here.
            float i = (float) aList.get(x).get(y);
            return true;
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            return false;
        } catch (java.lang.IndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * Array version: Java array access throws ArrayIndexOutOfBoundsException for an index below 0
     * or past the row's length, so ragged rows are checked per row.
     */
    public static boolean isElementExists(float[][] data, int x, int y) {

        try {
            float i = data[x][y];
            return true;
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            return false;
        } catch (java.lang.IndexOutOfBoundsException e) {
            return false;
        }
    }

}
