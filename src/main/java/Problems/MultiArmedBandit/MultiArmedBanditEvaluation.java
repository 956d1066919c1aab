package Problems.MultiArmedBandit;

import Problems.MBOPSEvaluation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * Reads one run's per-step output file and checks it against the problem instance.
 */
public class MultiArmedBanditEvaluation implements MBOPSEvaluation {

    public String inputPath;
    public String outputPath;
    public File outputFile;
    public boolean reading_Error = false;
    private MultiArmedBanditProblem problem;

    /* accumulated reward of each MAB arm for each step */
    private List<List<Integer>> rewardEachStep = new ArrayList<>();
    /* accumulated number of pulls of each MAB arm for each step */
    private List<List<Integer>> roundEachStep = new ArrayList<>();
    /* number of pulled MAB arm for each step */
    private List<Integer> BanditEachStep = new ArrayList<>();
    /* the reward population parameter vector */
    private List<Double> realP = new ArrayList<>();
    /* length of the horizon */
    private int T = 0;
    /* expected Regret */
    private double regret = 0.0;
    /* maximum expected reward */
    private double maximumExpectedReward = 0.0;

    /**
     * Counts the lines parsed by readOutputFile.
     */
    int stepNumber = 0;

    public List<List<Integer>> getRewardEachStep() {
        return rewardEachStep;
    }

    public List<List<Integer>> getRoundEachStep() {
        return roundEachStep;
    }

    public List<Integer> getBanditEachStep() {
        return BanditEachStep;
    }

    /**
     * A read failure is not thrown from here; it sets reading_Error instead.
     */
    public MultiArmedBanditEvaluation(MultiArmedBanditProblem problem, String outputPath) throws IOException{
        this.problem=problem;
        this.realP = problem.getRealP();

        this.outputPath = outputPath;
        this.outputFile = new File(outputPath);

        assert outputFile != null;
        this.T = problem.getT();

        try {
            this.readOutputFile();
        } catch(Exception e) {
            reading_Error = true;
        }
    }

    public MultiArmedBanditEvaluation(MultiArmedBanditProblem problem, File outputFile) throws IOException{
        this.problem=problem;
        this.realP = problem.getRealP();

        this.outputFile = outputFile;

        assert outputFile != null;
        this.T = problem.getT();

        try {
            this.readOutputFile();
        } catch(Exception e) {
            reading_Error = true;
            e.printStackTrace();
        }
    }

    public MultiArmedBanditEvaluation(MultiArmedBanditProblem problem) throws IOException{
        this.problem = problem;
        this.realP = problem.getRealP();
        inputPath = problem.inputPath;

        outputPath = problem.outputPath;
        // Evaluates the run the problem has just made, so T and the per-step lists come from it.
        this.T = problem.getT();
        this.rewardEachStep = problem.getRewardEachStep();
        this.roundEachStep = problem.getRoundEachStep();
        this.BanditEachStep = problem.getPullEachStep();
    }

    /**
     * read reward population vector information from the input file 
     */
    public void readInputFile() throws IOException {
        // Values in [0,1] are arm probabilities and values above 1 set T, truncated, with the last
        // one kept. Negative values are rejected.
        File inputFile = new File(inputPath);
        Scanner scanner = new Scanner(inputFile);

        while (scanner.hasNext()) {
            double p=scanner.nextDouble();
            if (p<=1 && p>=0)
                realP.add(p);
            else if (p>1)
                T=(int) p;
            else
                throw new IOException("wrong problem instance!");
        }
        scanner.close();
    }

    /**
     * read all the information in output file
     */
    @Override
    public void readOutputFile() throws IOException{
        // Each line is "arm;[r0, r1, ...];[n0, n1, ...]". For example, "2;[0, 1, 1];[1, 1, 2]"
        // gives arm 2, rewards [0,1,1] and pulls [1,1,2]. A line with fewer than three fields
        // throws.
        if (outputFile==null)
            throw new FileNotFoundException("Not outputFile");
        Scanner scanner = new Scanner(outputFile);
        while (scanner.hasNextLine()){
            String nextLine = scanner.nextLine();
            String banditSign = nextLine.split(";")[0];
            String rewardString = nextLine.split(";")[1];
            String roundString =nextLine.split(";")[2];

            // substring drops the surrounding brackets, and whitespace is removed before splitting
            // on commas.
            String[] rewardStringArray = rewardString.substring(1, rewardString.length()-1).replaceAll("\\s+","").split(",");
            String[] roundStringArray = roundString.substring(1,roundString.length()-1).replaceAll("\\s+","").split(",");
            BanditEachStep.add(Integer.valueOf(banditSign));

            List<Integer> rewardCurrentStep = new ArrayList<>();
            for (String reward:rewardStringArray)
                rewardCurrentStep.add(Integer.parseInt(reward));
            rewardEachStep.add(rewardCurrentStep);

            List<Integer> roundCurrentStep = new ArrayList<>();
            for (String round:roundStringArray)
                roundCurrentStep.add(Integer.parseInt(round));
            roundEachStep.add(roundCurrentStep);
            stepNumber++;
        }
        scanner.close();
    }

    @Override
    public void formatPrint() {

    }

    @Override
    public long evaluateTime(long startTime, long endTime) {
        long timeElapsed = endTime - startTime;
        // Divides by 1,000,000 with truncation, so nanosecond inputs come out as whole
        // milliseconds.
        return timeElapsed / 1000000;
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
        // Total free memory is current free memory plus the heap not yet allocated (max minus
        // allocated). All sizes are in KiB.
        sb.append("total free memory: " + format.format((freeMemory + (maxMemory - allocatedMemory)) / 1024) + "<br/>");
        System.out.println(sb);
    }


    /**
     * check three assumptions to verify that the algorithm works
     * First part: whether the pulled arm number is among arms that already exist
     * Second part: whether the reward of an arm is larger than the number of times it was pulled
     * Third part: whether the total number of pulls equals to the current step (starting at 1)
     * @return the Boolean value about whether the answer is correct
     */
    @Override
    public boolean evaluateCorrectness() throws IOException {
        // part 1: check the number of pulled arm
        for (Integer i:BanditEachStep) {
            // Arm indices must lie in [0, N).
            if (i >= problem.getN() || i < 0){
                System.out.println("part 1 Error");
                return false;
            }
        }
        // part 2: whether the reward of an arm is larger than the number of times it was pulled
        for (int i=0;i<rewardEachStep.size();i++) {
            // Uses the width of row 0 for every row, so all rows must have the same length.
            for (int j=0;j<rewardEachStep.get(0).size();j++) {
                // Each pull yields a reward of 0 or 1, so an arm's accumulated reward cannot
                // exceed its pull count.
                if (rewardEachStep.get(i).get(j) > roundEachStep.get(i).get(j)){
                    System.out.println("part 2 Error");
                    return false;
                }
            }

            // part 3: the total number of pulls must equal the current step
            int round = i + 1;
            // Each step pulls exactly one arm, so step i (0-based) must show i+1 pulls in total.
            if (roundEachStep.get(i).stream().mapToInt(Integer::intValue).sum() != round){
                System.out.println(roundEachStep.get(i).stream().mapToInt(Integer::intValue).sum());
                System.out.println("part 3 Error");
                return false;
            }
        }
        return true;
    }

    /**
     *
     * @return the regret of one run of the MAB algorithm
     */
    public double evaluateRegret() throws IOException {
        // Regret is max(p)*T minus the summed rewards of the last step. For example, p=[0.2,0.7],
        // T=100 and a total of 60 give 70-60 = 10. An empty rewardEachStep or realP throws.
        int realReward=0;
        List<Integer> rewardFinalStep=rewardEachStep.get(rewardEachStep.size()-1);
        for(int reward:rewardFinalStep){
            realReward+=reward;
        }
        maximumExpectedReward= Collections.max(realP)*T;
        regret =maximumExpectedReward-realReward;
        System.out.println(regret);
        return regret;
    }

}
