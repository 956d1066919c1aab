package Problems.OnlineBinPacking;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main {
    public static void main(String[] args) throws IOException {
        // Both paths go straight to BinPackingProblem: the input is a classpath resource, the
        // output is relative to the project root.
        BinPackingProblem example = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");

        System.out.println("Enter the example algorithm: (bestFit,firstFit,nextFit,worstFit|" + " firstFitDecreasing)");
        BufferedReader buf = new BufferedReader(new InputStreamReader(System.in));

        String algorithm = buf.readLine();


        buf.close();
        example.trial(algorithm);
        // numberOfBins returns the kind of value LineChart plots against "Minimum number of bins".
        System.out.println(example.numberOfBins(algorithm));




    }
}
