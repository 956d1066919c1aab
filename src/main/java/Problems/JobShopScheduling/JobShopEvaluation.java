/*
 * Wraps one JobShopProblem and its output File behind the MBOPSEvaluation interface; the
 * constructor stores both and getProblem hands the problem back.
 */
package Problems.JobShopScheduling;

import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.MBOPSEvaluation;

import java.io.File;
import java.io.IOException;

public class JobShopEvaluation implements MBOPSEvaluation {

    private JobShopProblem problem;
    File outputFile;

    // constructor
    public JobShopEvaluation(JobShopProblem problem, File outputFile) {

        this.problem = problem;
        this.outputFile = outputFile;
    }

    @Override
    public void readOutputFile() throws IOException {

    }

    @Override
    public void formatPrint() {

    }

    /**
     * Returns 0 whatever startTime and endTime are passed.
     */
    @Override
    public long evaluateTime(long startTime, long endTime) {
        return 0;
    }

    @Override
    public void evaluateMemory() {

    }

    /**
     * Reports false without opening outputFile.
     */
    @Override
    public boolean evaluateCorrectness() throws IOException {
        return false;
    }

    public JobShopProblem getProblem() {
        return problem;
    }


}
