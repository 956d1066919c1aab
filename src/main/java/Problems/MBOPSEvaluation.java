/*
 * Shared contract for evaluators: read the output file, print, and measure time, memory and
 * correctness.
 */
package Problems;

import java.io.IOException;

public interface MBOPSEvaluation
{
    void readOutputFile() throws IOException;

    void formatPrint();

    long evaluateTime(long startTime,long endTime);

    void evaluateMemory();

    boolean evaluateCorrectness() throws IOException;
}
