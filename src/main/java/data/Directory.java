package data;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the files of a directory and collects their last lines.
 */

public class Directory {

    /**
     * Lists the regular files directly in a folder whose names end with filter
     *
     * @param folder The folder to list
     * @param filter The ending of the names to keep
     * @return The names, without the folder, sorted by name
     */
    public static ArrayList<String> listFilesForFolder(File folder, String filter) {
        ArrayList<String> names = new ArrayList<String>();
        for (File f : folder.listFiles()) {
            if (f.isFile() && f.getName().endsWith(filter)) {
                names.add(f.getName());
            }
        }
        Collections.sort(names);
        return names;
    }

    /**
     * Writes, for each file in order, the text after its n-th line break counted back from the
     * end (the whole file when it has fewer), so a file ending with a line break gives its last
     * n - 1 lines
     *
     * @param directory The directory of the files and of the output file
     * @param filename The name of the output file
     * @param files The names of the files to read
     * @param n The line breaks to count back
     */
    public static void createReadLastNLines(String directory, String filename, ArrayList<String> files, int n) {
        ArrayList<String> out = new ArrayList<String>();
        for (String name : files) {
            String text = Reader.readText(directory + name);
            int start = text.length(), breaks = 0;
            while (start > 0 && breaks < n) {
                if (text.charAt(--start) == '\n') {
                    breaks++;
                }
            }
            String part = breaks == n ? text.substring(start + 1) : text;
            out.add(part.endsWith("\n") ? part.substring(0, part.length() - 1) : part);
        }
        Out.write(directory + filename, out);
    }
}
