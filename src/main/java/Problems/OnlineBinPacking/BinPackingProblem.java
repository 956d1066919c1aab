/*
 * Models one bin packing instance and reports how many bins a chosen packing heuristic needs for
 * it. An instance comes either from a caller-supplied list and capacity, or from a
 * whitespace-separated integer resource where values 0 to 999 are item sizes and values of 1000 or
 * more set the capacity. The heuristics are methods of the BinPackingExampleAlgorithm given to
 * setAlgorithm. trial writes a text report comparing the heuristic's count with a lower bound to
 * outputPath, while numberOfBins only returns the count. Both pass the shared fields input, n and
 * c to the algorithm.
 */
package Problems.OnlineBinPacking;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Holds one bin packing instance: item sizes, their count n and the bin capacity c. An algorithm
 * must be set through setAlgorithm before trial or numberOfBins run, since no constructor assigns
 * one.
 */
public class BinPackingProblem {
    /**
     * Set only by the file-reading constructor; the list-based constructor leaves it null.
     */
    public String inputPath;
    public String outputPath;
    /**
     * Item count handed to every algorithm call; it is kept separately from input, so it must
     * match input.size() for the algorithms to see every item.
     */
    private int n = 0;
    private List<Integer> input = new ArrayList<>();

    /**
     * Null until setAlgorithm is called; every algorithm call in trial and numberOfBins goes
     * through this reference.
     */
    private BinPackingExampleAlgorithm binPackingExampleAlgorithm;


    /**
     * Bin capacity; it stays 0 if a loaded file holds no value of 1000 or more.
     */
    private int c;

    /**
     * Builds an instance directly from memory. The given list is stored by reference, so later
     * changes to it show through input, while n keeps the size taken here.
     */
    public BinPackingProblem(List<Integer> inputAutomated, int capacity, String outputPathAutomated) {

        input = inputAutomated;
        c = capacity;
        n = input.size();
        outputPath = outputPathAutomated;
    }
    /**
     * Loads an instance from a classpath resource, resolved relative to this class's package
     * unless inputPath starts with a slash. Item sizes keep their file order, and the capacity may
     * appear anywhere in the file; if several values are 1000 or more, the last one wins.
     */
    public BinPackingProblem(String inputPath, String outputPath) throws IOException {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        InputStream in = getClass().getResourceAsStream(inputPath);

        assert in != null;
        Scanner inputScanner = new Scanner(in);
        while (inputScanner.hasNext()) {
            // A token that is not an int makes nextInt throw InputMismatchException, leaving the
            // scanner open.
            int p = inputScanner.nextInt();
            if(p < 1000 && p>=0) {
                input.add(p);
                n++;
            }
            else{
                // Only negative values reach this test as true, so any negative number rejects the
                // whole file.
                if(p < 1000){
                    inputScanner.close();
                    throw new IOException("Wrong problem!");
                }
                // values of 1000 or more give the bin capacity
                c = p;
            }

        }
        inputScanner.close();
    }

    /**
     * Opening the FileWriter creates or truncates the output file before the name is checked, so
     * an unknown algorithm name leaves an empty file behind.
     */
    public void trial(String algorithmName) throws IOException {


        File outputFile = new File(outputPath);
        FileWriter outputFileWriter = new FileWriter(outputFile);


        // Sums every item size to derive a lower bound on the bin count.
        int sum = 0;
        for(int i=0;i< input.size();i++){
            sum+=input.get(i);
        }
        int optimalBins = 0;
        // Ceiling of sum over capacity, which no packing can beat. For sizes 400, 700 and 500 with
        // c = 1000, the sum is 1600 and 1600 % 1000 = 600, so the bound is 1 + 1 = 2. A capacity
        // of 0 makes this division throw ArithmeticException.
        if((sum % c) == 0){
            optimalBins = sum / c;
        }
        else{
            optimalBins = (sum / c) + 1;
        }
        if(algorithmName.equals("bestFit")){

            outputFileWriter.write("Minimum number of bins: "+optimalBins);
            outputFileWriter.write("\n");
            outputFileWriter.write("Number of bins required in Best Fit :");
            // the bin count is written digit by digit as ASCII characters
            if(binPackingExampleAlgorithm.bestFit(input, n, c)>=10 && binPackingExampleAlgorithm.bestFit(input, n, c)<100){
                int a = binPackingExampleAlgorithm.bestFit(input, n, c)/10;
                int b = binPackingExampleAlgorithm.bestFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
            }
            else if(binPackingExampleAlgorithm.bestFit(input, n, c)>=100){
                // Three-digit case: for 123, a = 123 / 100 = 1, b = 123 % 100 / 10 = 2 and d = 3.
                int a = binPackingExampleAlgorithm.bestFit(input, n, c)/100;
                int b = binPackingExampleAlgorithm.bestFit(input, n, c)%100/10;
                int d = binPackingExampleAlgorithm.bestFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
                outputFileWriter.write(d+48);
            }
            else{
                // Counts 0 to 9 become a single character, so 5 is written as char 53, '5'.
                outputFileWriter.write(binPackingExampleAlgorithm.bestFit(input, n, c)+48);
            }
            outputFileWriter.write("\n");
            outputFileWriter.write("Best Fit requires O(n^2) time.\n" +
                    "Best Fit uses at most 1.7M bins if M is optimal.");
        }
        else if(algorithmName.equals("firstFit")) {
            outputFileWriter.write("Minimum number of bins: "+optimalBins);
            outputFileWriter.write("\n");
            outputFileWriter.write("Number of bins required in First Fit :");
            if(binPackingExampleAlgorithm.firstFit(input, n, c)>=10 && binPackingExampleAlgorithm.firstFit(input, n, c)<100){
                int a = binPackingExampleAlgorithm.firstFit(input, n, c)/10;
                int b = binPackingExampleAlgorithm.firstFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
            }
            else if(binPackingExampleAlgorithm.firstFit(input, n, c)>=100){
                int a = binPackingExampleAlgorithm.firstFit(input, n, c)/100;
                int b = binPackingExampleAlgorithm.firstFit(input, n, c)%100/10;
                int d = binPackingExampleAlgorithm.firstFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
                outputFileWriter.write(d+48);
            }
            else{
                outputFileWriter.write(binPackingExampleAlgorithm.firstFit(input, n, c)+48);
            }
            outputFileWriter.write("\n");
            outputFileWriter.write("First Fit requires O(n^2) time.\n" +
                    "First Fit uses at most 1.7M bins if M is optimal.");
        }
        else if(algorithmName.equals("nextFit")){
            outputFileWriter.write("Minimum number of bins: "+optimalBins);
            outputFileWriter.write("\n");
            outputFileWriter.write("Number of bins required in Next Fit : ");
            // Also echoes the Next Fit count to standard output, which the other branches do not.
            System.out.println( binPackingExampleAlgorithm.nextFit(input, n, c));
            if(binPackingExampleAlgorithm.nextFit(input, n, c)>=10 && binPackingExampleAlgorithm.nextFit(input, n, c)<100){
                int a = binPackingExampleAlgorithm.nextFit(input, n, c)/10;
                int b = binPackingExampleAlgorithm.nextFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
            }
            else if(binPackingExampleAlgorithm.nextFit(input, n, c)>=100){
                int a = binPackingExampleAlgorithm.nextFit(input, n, c)/100;
                int b = binPackingExampleAlgorithm.nextFit(input, n, c)%100/10;
                int d = binPackingExampleAlgorithm.nextFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
                outputFileWriter.write(d+48);
            }
            else{
                outputFileWriter.write(binPackingExampleAlgorithm.nextFit(input, n, c)+48);
            }
            outputFileWriter.write("\n");
            outputFileWriter.write("Next Fit requires O(n) time and O(1) extra space to process n items.\n" +
                    "Next Fit uses at most 2M bins if M is optimal, as at most half the space is wasted.");
        }
        else if(algorithmName.equals("worstFit")){

            outputFileWriter.write("Minimum number of bins: "+optimalBins);
            outputFileWriter.write("\n");
            outputFileWriter.write("Number of bins required in Worst Fit :");
            if(binPackingExampleAlgorithm.worstFit(input, n, c)>=10 && binPackingExampleAlgorithm.worstFit(input, n, c)<100){
                int a = binPackingExampleAlgorithm.worstFit(input, n, c)/10;
                int b = binPackingExampleAlgorithm.worstFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
            }
            else if(binPackingExampleAlgorithm.worstFit(input, n, c)>=100){
                int a = binPackingExampleAlgorithm.worstFit(input, n, c)/100;
                int b = binPackingExampleAlgorithm.worstFit(input, n, c)%100/10;
                int d = binPackingExampleAlgorithm.worstFit(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
                outputFileWriter.write(d+48);
            }
            else{
                outputFileWriter.write(binPackingExampleAlgorithm.worstFit(input, n, c)+48);
            }
            outputFileWriter.write("\n");
            outputFileWriter.write("Worst Fit requires O(n^2) time.\n" +
                    "Worst Fit uses at most 2M-2 bins if M is optimal.");
        }
        else if(algorithmName.equals("firstFitDecreasing")){
            outputFileWriter.write("Minimum number of bins: "+optimalBins);
            outputFileWriter.write("\n");
            outputFileWriter.write("Number of bins required in First Fit Decreasing :");
            if(binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)>=10 && binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)<100){
                int a = binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)/10;
                int b = binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
            }
            else if(binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)>=100){
                int a = binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)/100;
                int b = binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)%100/10;
                int d = binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)%10;
                outputFileWriter.write(a+48);
                outputFileWriter.write(b+48);
                outputFileWriter.write(d+48);
            }
            else{
                outputFileWriter.write(binPackingExampleAlgorithm.firstFitDecreasing(input, n, c)+48);
            }
            outputFileWriter.write("\n");
            outputFileWriter.write("First Fit Decreasing uses at most (4M + 1)/3 bins if the optimal is M.");
        }
        else{
            outputFileWriter.close();
            throw new IOException("The algorithm does not exist.");
        }



        // Reached only after a known algorithm has written its report.
        outputFileWriter.flush();
        outputFileWriter.close();

    }
    /**
     * Returns the bin count of the named heuristic without writing any file. The name "userInput"
     * and any unknown name both return 0; only an unknown name prints a message, so 0 alone does
     * not tell the two apart.
     */
    public int numberOfBins(String algorithm){
        int bins = 0;
        if(algorithm.equals("bestFit")){
            bins = binPackingExampleAlgorithm.bestFit(input, n, c);

        }
        else if(algorithm.equals("firstFit")) {
            bins = binPackingExampleAlgorithm.firstFit(input, n, c);

        }
        else if(algorithm.equals("nextFit")){
            bins = binPackingExampleAlgorithm.nextFit(input, n, c);
        }
        else if(algorithm.equals("worstFit")){
            bins = binPackingExampleAlgorithm.worstFit(input, n, c);

        }
        else if(algorithm.equals("firstFitDecreasing")){
            bins = binPackingExampleAlgorithm.firstFitDecreasing(input, n, c);

        }
        else if(algorithm.equals("userInput")){

        }
        else{
            System.out.println("The algorithm does not exist.");
        }
        return bins;

    }

    public int getN() {
        return n;
    }

    /**
     * Does not touch input, so callers changing n must keep it consistent with the list size.
     */
    public void setN(int n) {
        this.n = n;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public List<Integer> getInput() {
        return input;
    }

    /**
     * Replaces the list without updating n; call setN as well so the algorithms see the new item
     * count.
     */
    public void setInput(List<Integer> input) {
        this.input = input;
    }

    public BinPackingExampleAlgorithm getAlgorithm() {
        return binPackingExampleAlgorithm;
    }

    /**
     * Must be called before trial or numberOfBins; without it those calls hit a null reference on
     * their first algorithm call.
     */
    public void setAlgorithm(BinPackingExampleAlgorithm algorithm) {
        this.binPackingExampleAlgorithm = algorithm;
    }
}
