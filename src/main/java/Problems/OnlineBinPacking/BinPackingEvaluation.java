/*
 * Reads a bin count from an output file as soon as the object is built, and stores it in answer or
 * sets reading_Error; the other evaluation methods return fixed values.
 */
package Problems.OnlineBinPacking;

import Problems.MBOPSEvaluation;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

public class BinPackingEvaluation implements MBOPSEvaluation {
    public File outputFile;
    private BinPackingProblem problem;
    public int answer;
    public boolean reading_Error = false;

    public BinPackingEvaluation(BinPackingProblem problem, File outputFile) {
        this.outputFile = outputFile;
        this.problem = problem;
        // Any failure while reading is caught here, such as a missing file, a non-integer token or
        // a negative value, so construction never throws.
        try {
            readOutputFile();
        } catch (Exception e) {
            reading_Error = true;
            e.printStackTrace();
        }
    }

    @Override
    public void readOutputFile() throws IOException {
        Scanner scanner = new Scanner(outputFile);
        int value = scanner.nextInt();
        scanner.close();
        // Zero is accepted; a negative value leaves answer unset and throws after the scanner is
        // closed.
        if (value >= 0) {
            answer = value;
        }else {
            throw new IOException("Wrong problem!");
        }
    }

    @Override
    public void formatPrint() {

    }

    @Override
    public long evaluateTime(long startTime, long endTime) {
        return 0;
    }

    @Override
    public void evaluateMemory() {

    }

    @Override
    public boolean evaluateCorrectness() throws IOException {
        return false;
    }
}
