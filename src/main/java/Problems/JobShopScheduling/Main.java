/*
 * Builds a JobShopProblem from a classpath path and an output File, then runs the PriorityDispatch
 * trial, which stores the makespan and machine activity sequences.
 */
package Problems.JobShopScheduling;

import Problems.JobShopScheduling.util.JobShopProblem;

import java.io.File;
import java.io.FileNotFoundException;

public class Main {
    public static void main(String[] args) throws FileNotFoundException {

        // 0. Configurations

        String inputPath = "/ProblemInstances/JobShopScheduling/jb1.txt";
        // Relative to the working directory, while inputPath is loaded with getResourceAsStream.
        String outputPath = "src/main/java/Problems/JobShopScheduling/ProblemOutput/output.txt";
        File outputFile = new File(outputPath);

        // 1. Store a problem instance

        JobShopProblem problem = new JobShopProblem(inputPath, outputFile);

        // 2. Use Priority Dispatch

        problem.trial("PriorityDispatch");



    }
}
