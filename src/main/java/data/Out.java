package data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Writes lists of lines to files.
 */

public class Out {

    /**
     * Writes the entries of data, one a line, to directory + name + "." + extension, replaced
     *
     * @param data The lines to write
     * @param directory The directory of the file
     * @param name The name of the file
     * @param extension The extension of the file
     */
    public static void writeDataToFileSimple(ArrayList<String> data, String directory, String name, String extension) {
        write(directory + name + "." + extension, data);
    }

    /**
     * Writes the lines to path, replacing it, reporting a file that cannot be written.
     */
    static void write(String path, Iterable<String> lines) {
        try {
            Files.write(Paths.get(path), lines);
        } catch (IOException e) {
            System.out.println("File could not be written\n" + path + e.getMessage());
        }
    }
}
