package Problems.OnlineBinPacking;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main {
    public static void main(String[] args) throws IOException {
        // Both paths go straight to BinPackingProblem. The input path is absolute, so it only
        // resolves on a machine with that exact directory.
        BinPackingProblem example = new BinPackingProblem("/Users/sampleuser/Desktop/GRP/BinPackingOOP/src/com/company/ProblemInstances/Hard28_BPP13.txt", "src/com/company/ProblemOutput/output.txt");

        System.out.println("Enter the example algorithm: (bestFit,firstFit,nextFit,worstFit|" + " firstFitDecreasing)");
        BufferedReader buf = new BufferedReader(new InputStreamReader(System.in));

        buf.readLine();


        buf.close();
        example.trial("firstFit");
        // trial2 returns the kind of value LineChart plots against "Minimum number of bins".
        System.out.println(example.trial2("firstFit"));




    }
}
