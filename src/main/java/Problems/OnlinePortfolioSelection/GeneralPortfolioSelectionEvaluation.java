/*
 * Scores a strategy's output file against a problem's price relatives. A constructor seeds step 0
 * with wealth 1 and an even split, then reads one bracketed weight vector per line and multiplies
 * the wealth by that line's weighted price relative. Any read failure only sets reading_Error. The
 * recorded histories then feed the sum-to-one check and the ratio of final wealth to the problem's
 * optimal().
 */
package Problems.OnlinePortfolioSelection;

import Problems.MBOPSEvaluation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Scanner;
import java.util.Vector;

public class GeneralPortfolioSelectionEvaluation implements MBOPSEvaluation {
    public String outputPath;
    public File outputFile ;//需要在读取output文件不对得到警告
    /**
     * Set instead of propagating any exception from reading, such as a missing file or a malformed
     * line.
     */
    public boolean reading_Error=false;//如果读取文件有错等，就设置为true
    private GeneralPortfolioSelectionProblem problem;

    public Vector<Double> getSnEachStep() {
        return SnEachStep;
    }

    public Vector<Vector<Double>> getBalanceEachStep() {
        return balanceEachStep;
    }

    private Vector<Double> SnEachStep =new Vector<>();
    private Vector<Vector<Double>> balanceEachStep = new Vector<>();
    private double comparativeRatio=0;
    /**
     * Index of the price step for the next line read; it is never reset, so a second read would
     * continue from where the first stopped.
     */
    int stepNumber=0;

    /**
     * initializeOutput runs first, so the seeded step 0 comes before the lines read from the file.
     */
    public GeneralPortfolioSelectionEvaluation(GeneralPortfolioSelectionProblem problem,String outputPath) throws IOException {
        initializeOutput(problem);
        this.problem = problem;
        this.outputPath = outputPath;
        this.outputFile = new File(outputPath);
        // 确保输出文件不为空
        assert outputFile != null;
        try {
            readOutputFile();
        }
        catch (Exception e) {
            reading_Error=true;
        }
    }

    private void initializeOutput(GeneralPortfolioSelectionProblem problem) {
        //在评估一个算法结果时，需要对问题的第t=0个balance赋初值，否则会出现数组index为0的问题。这里提供了初始化的 方法
        SnEachStep.add(1.0);
        Vector<Double> initialBalance = new Vector<>(Collections.nCopies(problem.getN(), 1.0 / problem.getN()));
        balanceEachStep.add(initialBalance);
    }
    public GeneralPortfolioSelectionEvaluation(GeneralPortfolioSelectionProblem problem,File outputFile) throws IOException {

        initializeOutput(problem);
        this.problem = problem;
        this.outputFile = outputFile;
        // 确保输出文件不为空
        assert outputFile != null;
        try {
            readOutputFile();
        }
        catch (Exception e) {
            reading_Error=true;
            e.printStackTrace();
        }
    }

    @Override
    public void readOutputFile() throws IOException {
        if (outputFile == null) {
            throw new FileNotFoundException("Not outputFile for this GPSP problem");
        }
        double Sn=1.0;
        Scanner scanner = new Scanner(outputFile);
        while (scanner.hasNextLine()) {
            String balance = scanner.nextLine();

            // Each line is expected as a bracketed, comma-separated list, the format
            // Vector.toString prints; for "[0.5, 0.5]" the brackets are cut, the spaces removed,
            // and the rest split into two values.
            String[] balanceVector = balance.substring(1, balance.length() - 1).replaceAll("\\s+", "").split(",");
            Vector<Double> balanceCurrentStep =new Vector<>();
            for (String bi : balanceVector) {
                balanceCurrentStep.add(Double.parseDouble(bi));
            }
            balanceEachStep.add(balanceCurrentStep);
            double Sni=0.0;
            // Only the first N values are used; a shorter line throws, and so does a line beyond
            // the problem's T price steps.
            for (int i=0;i<problem.getN();i++){
                Sni+=balanceCurrentStep.get(i)*problem.getPrice().get(stepNumber).get(i);
            }
            // Example: lines (0.5, 0.5) and (1, 0) with relatives (1.2, 0.8) and (1.1, 0.9) give
            // SnEachStep [1.0, 1.0, 1.1].
            Sn *= Sni ;
            SnEachStep.add(Sn);
            stepNumber++;
        }
        scanner.close();
    }


    @Override
    public void formatPrint() {

    }

    @Override
    public long evaluateTime(long startTime, long endTime) {
        long timeElapsed = endTime-startTime;
        return timeElapsed/1000000;
    }


    @Override
    public void evaluateMemory() {
        Runtime runtime = Runtime.getRuntime();

        NumberFormat format = NumberFormat.getInstance();

        StringBuilder sb = new StringBuilder();
        long maxMemory = runtime.maxMemory();
        long allocatedMemory = runtime.totalMemory();
        long freeMemory = runtime.freeMemory();

        sb.append("free memory: " + format.format(freeMemory / 1024) + "<br/>");
        sb.append("allocated memory: " + format.format(allocatedMemory / 1024) + "<br/>");
        sb.append("max memory: " + format.format(maxMemory / 1024) + "<br/>");
        // Total free adds the memory the JVM may still allocate (max minus allocated) to the
        // current free memory; all values are in kilobytes.
        sb.append("total free memory: " + format.format((freeMemory + (maxMemory - allocatedMemory)) / 1024) + "<br/>");
        System.out.println(sb);
    }

    @Override
    public boolean evaluateCorrectness() throws IOException {
        // The list is never empty after construction because of the seeded step, which is also
        // checked here.
        if(balanceEachStep.size()==0)return false;
        Double balanceSum=0.0;
        for (Vector<Double> balance:balanceEachStep)
        {
            balanceSum=0.0;
            for(Double bi:balance){
                balanceSum+=bi;
            }
            // Each vector must sum to 1 within 1e-4: 0.99995 passes and 0.9998 fails; the signs of
            // the entries are not checked.
            if (Math.abs(balanceSum-1)<Math.pow(10,-4))continue;
            else
                return false;
        }
        return true;
    }

    public double evaluateComparativeRatio() throws IOException {
        // With nonnegative weights summing to 1, each step's return is at most that step's largest
        // relative, so with T lines read the ratio is at most 1.
        return SnEachStep.get(SnEachStep.size()-1)/ problem.optimal();
    }
}
