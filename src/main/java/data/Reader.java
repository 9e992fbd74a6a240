package data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads data files: single values, whitespace-separated tables and templates.
 */

public class Reader {

    /**
     * Reads one value from a delimited file
     *
     * @param files The names of the files
     * @param dir The directory of the files
     * @param delimiter Splits the fields of a line, taken as a plain string
     * @param file The index of the file in files
     * @param line The index of the line, every line counted from 0
     * @param field The index of the field, from 0
     * @return The field as a float, 0 when the file cannot be read
     */
    public static float readElementCSV(ArrayList<String> files, String dir, String delimiter, int file, int line, int field) {
        String path = dir + files.get(file);
        try {
            List<String> lines = Files.readAllLines(Paths.get(path));
            return Float.parseFloat(lines.get(line).split(Pattern.quote(delimiter))[field]);
        } catch (IOException e) {
            System.out.println("File could not be read\n" + path + e.getMessage());
            return 0;
        }
    }

    /**
     * Reads each file into a table of its lines' whitespace-separated tokens
     *
     * @param files The names of the files, in the order of the tables
     * @param directory The directory of the files
     * @param regex Anything enclosed by this string will be ignored
     * @return One table per file; lines with no token left are dropped
     */
    public ArrayList<ArrayList<ArrayList>> readFileComputeArray(ArrayList<String> files, String directory, String regex) {
        ArrayList<ArrayList<ArrayList>> db = new ArrayList<ArrayList<ArrayList>>();
        for (String name : files) {
            ArrayList<ArrayList> table = new ArrayList<ArrayList>();
            for (String line : ignore(readText(directory + name), regex).split("\n")) {
                if (!line.trim().isEmpty()) {
                    table.add(new ArrayList<String>(Arrays.asList(line.trim().split("\\s+"))));
                }
            }
            db.add(table);
        }
        return db;
    }

    /**
     * Reads a template and replaces its placeholders
     *
     * @param path The path of the template
     * @param csv Comma-separated placeholder:value pairs
     * @param regex Anything enclosed by this string will be ignored
     * @return The lines of the template, empty lines kept
     */
    public ArrayList<String> readReplace(String path, String csv, String regex) {
        ArrayList<String> lines = new ArrayList<String>();
        for (String line : ignore(readText(path), regex).split("\r?\n")) {
            for (String pair : csv.split(",")) {
                int c = pair.indexOf(':');
                line = line.replace(pair.substring(0, c), pair.substring(c + 1));
            }
            lines.add(line);
        }
        return lines;
    }

    /**
     * Drops the text enclosed by regex, taken as a plain string: the pieces between its
     * occurrences alternate kept and ignored, the first one kept. An empty regex ignores nothing.
     */
    static String ignore(String text, String regex) {
        if (regex.isEmpty()) {
            return text;
        }
        StringBuilder kept = new StringBuilder();
        String[] pieces = text.split(Pattern.quote(regex), -1);
        for (int i = 0; i < pieces.length; i += 2) {
            kept.append(pieces[i]);
        }
        return kept.toString();
    }

    /**
     * Reads a whole file, reporting it and giving an empty text when it cannot be read.
     */
    static String readText(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)));
        } catch (IOException e) {
            System.out.println("File could not be read\n" + path + e.getMessage());
            return "";
        }
    }
}
