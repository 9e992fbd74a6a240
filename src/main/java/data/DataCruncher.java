package data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writes combined data and confusion matrices.
 */

public class DataCruncher {

    /**
     * Writes the lines of the first size tables, each line's tokens joined by delimiter
     *
     * @param path The output file, replaced
     * @param db The tables, as readFileComputeArray gives them
     * @param size The number of tables to write
     * @param delimiter Joins the tokens of a line
     */
    public static void createData(String path, ArrayList<ArrayList<ArrayList>> db, int size, String delimiter) {
        ArrayList<String> lines = new ArrayList<String>();
        for (int t = 0; t < size; t++) {
            for (ArrayList line : db.get(t)) {
                lines.add(String.join(delimiter, line));
            }
        }
        Out.write(path, lines);
    }

    /**
     * Reads the 2x2 confusion matrix of each file: its first four numbers, the actual-positive
     * row TP FN, then the actual-negative row FP TN
     *
     * @param files The names of the files
     * @param directory The directory of the files
     * @param regex Anything enclosed by this string will be ignored
     * @return One "name TP TN FP FN" line per file, tab-separated
     */
    public static String[] dumpConfMatrx(ArrayList<String> files, String directory, String regex) {
        ArrayList<ArrayList<ArrayList>> db = new Reader().readFileComputeArray(files, directory, regex);
        String[] data = new String[files.size()];
        for (int f = 0; f < data.length; f++) {
            String[] m = new String[4];
            int k = 0;
            for (ArrayList line : db.get(f)) {
                for (Object token : line) {
                    try {
                        Double.parseDouble((String) token);
                        if (k < 4) {
                            m[k++] = (String) token;
                        }
                    } catch (NumberFormatException e) {
                        // not a number
                    }
                }
            }
            data[f] = files.get(f) + "\t" + m[0] + "\t" + m[3] + "\t" + m[2] + "\t" + m[1];
        }
        return data;
    }

    /**
     * Writes a confusion matrix table
     *
     * @param path The output file, replaced
     * @param data The lines of the table
     * @param header The first line
     */
    public static void createConfMatrix(String path, String[] data, String header) {
        ArrayList<String> lines = new ArrayList<String>();
        lines.add(header);
        lines.addAll(Arrays.asList(data));
        Out.write(path, lines);
    }
}
