/*
 * Runs Start's entry points on small files in a temporary folder and checks the printed value or
 * the written output file. Each test writes its inputs with file, passes dir() as the directory,
 * and reads results back with lines; files with other endings check that only the given ending is
 * picked up.
 */
package main1;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Ends with a separator because paths are built as directory + name.
     */
    private String dir() {
        return tmp.getRoot().getPath() + File.separator;
    }

    private void file(String name, String text) throws IOException {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes());
    }

    private List<String> lines(String name) throws IOException {
        return Files.readAllLines(new File(tmp.getRoot(), name).toPath());
    }

    @Test
    public void mainPrintsElementValue() throws IOException {
        file("a.element", "h1,h2,h3,h4,h5\n1,2,3,4,5\n6,7,8,9,10.5\n");
        file("b.element", "x\ny\n1,1,1,1,99\n");
        file("notes.txt", "1\n2\n3,3,3,3,3\n");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out));
        try {
            Start.main(new String[] {dir()});
        } finally {
            System.setOut(old);
        }
        assertEquals("10.5", out.toString().trim());
    }

    @Test
    public void combineJoinsFilesWithoutEnclosedText() throws IOException {
        // With # as the marker, the text from the # in the second line to the one in the third is
        // dropped. That leaves an empty line, which is skipped. In r2.txt #x# goes, and the runs
        // of spaces still split into 7, 8, 9.
        file("r1.txt", "1 2 3\n#header\nline#\n4 5 6\n");
        file("r2.txt", "7   8 #x# 9\n");
        file("skip.dat", "0 0 0\n");
        Start.combine(dir(), "#", ".txt", "all.csv", ",");
        assertEquals(Arrays.asList("1,2,3", "4,5,6", "7,8,9"), lines("all.csv"));
    }

    @Test
    public void combineWithEmptyRegexIgnoresNothing() throws IOException {
        file("r.txt", "1 #2# 3\n");
        Start.combine(dir(), "", ".txt", "all.csv", ";");
        assertEquals(Arrays.asList("1;#2#;3"), lines("all.csv"));
    }

    @Test
    public void getConfMatWritesMatrixPerFile() throws IOException {
        // Read as TP FN FP TN, j1's first four numbers 50 10 5 35 give TP 50, TN 35, FP 5 and FN
        // 10. In j2 the %-enclosed line is dropped, 3 1 2 4 are taken, and the 9s after them are
        // not.
        file("j1.out", "=== Confusion Matrix ===\na b <-- classified as\n50 10 | a = yes\n5 35 | b = no\n");
        file("j2.out", "%run 7 of 9%\n3 1\n2 4\n9 9 9 9\n");
        Start.getConfMat(dir(), "%", ".out", "conf.tsv", "Job\tTP\tTN\tFP\tFN");
        assertEquals(Arrays.asList("Job\tTP\tTN\tFP\tFN", "j1.out\t50\t35\t5\t10", "j2.out\t3\t4\t2\t1"),
                lines("conf.tsv"));
    }

    @Test
    public void getLastLineWritesLastLinesOfEachFile() throws IOException {
        // Each .log file, in name order, gives its last two lines; l3.log has one line and gives
        // all of it.
        file("l1.log", "a1\na2\na3\na4\na5\n");
        file("l2.log", "b1\nb2\nb3\n");
        file("l3.log", "c1\n");
        file("x.txt", "x\n");
        Start.getLastLine(dir(), ".log", "tail.txt", 2);
        assertEquals(Arrays.asList("a4", "a5", "b2", "b3", "c1"), lines("tail.txt"));
    }

    @Test
    public void createMultipleFilesFillsTemplate() throws IOException {
        file("Template.java", "package %%package;\n/*CUT*/ // template notes /*CUT*/\npublic class %%classname {\n"
                + "    private int %%var;\n    public String toString() { return \"%%tostring\"; }\n}\n");
        Start.createMultipleFiles(dir(), "/*CUT*/");
        assertEquals(Arrays.asList("package canonical.cuprite;", "", "public class B7 {", "    private int b7;",
                "    public String toString() { return \"b7\"; }", "}"), lines("B7.java"));
        assertEquals(true, new File(tmp.getRoot(), "B220.java").isFile());
        assertEquals(false, new File(tmp.getRoot(), "B221.java").exists());
    }
}
