package main1;

import data.DataCruncher;
import data.Directory;
import data.Out;
import data.Reader;

import java.io.File;
import java.util.ArrayList;

/**
 * Entry point with helpers for combining, summarising and generating files in a
 * directory.
 */

public class Start {

    /**
     * Prints the single value read from the "element" files in the directory, whose fields are
     * split on commas.
     */
    public static void main(String[] args) {
        String dir = args.length > 0 ? args[0] : "/Users/user/git/Eproc/EProc/files/";
        
        float e = Reader.readElementCSV(
        		Directory.listFilesForFolder(new File(dir), "element"), dir, ",", 0, 2, 4
        		);
        System.out.println(e);
    }

    /**
     * Combines all files from a directory into a single file
     *
     * @param directory The path of the directory
     * @param regex Anything enclosed by this string will be ignored
     * @param filter The file extension to look for (all files with extension
     * filter will be processed)
     * @param filename The name of the output file
     * @param delimiter Specifies what to use as a delimiter
     */
    public static void combine(String directory, String regex, String filter, String filename, String delimiter) {
        // The output path is directory + filename with no separator added, so directory must end
        // with one.
        File folder = new File(directory);
        Reader rd = new Reader();
        ArrayList<String> listDir = Directory.listFilesForFolder(folder, filter);
        ArrayList<ArrayList<ArrayList>> db = rd.readFileComputeArray(listDir, directory, regex);

        DataCruncher.createData(directory + filename, db, listDir.size(), delimiter);
    }

    /**
     * Writes a confusion matrix built from the matching files to an output file
     *
     * @param directory Specifies the directory of the files
     * @param regex Anything enclosed by this string will be ignored
     * @param filter File extension to look for
     * @param filename Output filename
     * @param header Specifies the column headers
     */
    public static void getConfMat(String directory, String regex, String filter, String filename, String header) {
        File folder = new File(directory);

        ArrayList<String> listDir = Directory.listFilesForFolder(folder, filter);
        String[] data1 = DataCruncher.dumpConfMatrx(listDir, directory, regex);
        DataCruncher.createConfMatrix(directory + filename, data1, header);
    }

    public static void getLastLine(String directory, String filter, String filename, int numberOfLines) {
        File folder = new File(directory);
        ArrayList<String> listDir = Directory.listFilesForFolder(folder, filter);
        /* Collect the last lines of each matching file into the output file */

        Directory.createReadLastNLines(directory, filename, listDir, numberOfLines + 1);
    }

    /**
     * Generates one Java file per prefix (B1 to B220) from Template.java
     *
     * @param directory The directory where the template file is
     * @param regex Text between the regex strings will be ignored
     */
    public static void createMultipleFiles(String directory, String regex) {
        Reader rd = new Reader();
        int minPrefix = 1, maxPrefix = 220;
        String prefix = "B";
        for (int i = minPrefix; i <= maxPrefix; i++) {
            // Each pair is placeholder:value; for i = 7 this gives
            // "%%classname:B7,%%tostring:b7,%%var:b7,%%package:canonical.cuprite".
            String csv = "%%classname:" + prefix + i + ",%%tostring:" + (prefix + i).toLowerCase() + ",%%var:" + (prefix + i).toLowerCase() + ",%%package:canonical.cuprite";
            // The template path is read again on every pass, so each output starts from the
            // template text.
            ArrayList<String> dataSet = rd.readReplace(directory + "Template.java", csv, regex);
            // One file per index, named from the prefix and index with extension java, covering B1
            // to B220 with both bounds included.
            Out.writeDataToFileSimple(dataSet, directory, prefix + i, "java");
        }
    }
}
