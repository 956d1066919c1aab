/*
 * Replaces System.in and System.out with in-memory streams around one call and puts the originals
 * back afterwards.
 */
package DranoRix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * Runs a program's main with the given standard input and returns what it printed.
 */
public class Console {
    public interface Program {
        /**
         * Declared to throw, so a lambda can call a main that throws checked exceptions.
         */
        void run() throws Exception;
    }

    public static String run(String input, Program program) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(input.getBytes()));
            System.setOut(new PrintStream(printed, true));
            program.run();
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString();
    }
}
