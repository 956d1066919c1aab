package Problems.MultiArmedBandit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * A bandit instance with N arms paying 1 with probability realP[i], played for T steps. It keeps
 * per-arm totals and per-step snapshots.
 */
public class MultiArmedBanditProblem {

    public String inputPath;
    public String outputPath;
    //Determine whether self defined input method is executed.
    public boolean selfDefined = false;
    //Determine which default problem is chosen (default is 0)
    public int defaultProblemInstance = 0;

    /**
     * the input stream of the problem instance file;
     **/
    private InputStream inputStream;

    /**
     * the total number of arms
     **/
    private int N = 0;

    /**
     * length of plays
     **/
    private int T = 0;

    /**
     * parameter vector
     **/
    private List<Double> realP = new ArrayList<>();

    /**
     * current times
     **/
    private int currentT = 0;

    /**
     * estimated parameter vector
     **/
    private List<Double> P;

    /**
     * count vector for each arm
     **/
    private List<Integer> Round;

    /**
     * reward vector for each arm
     **/
    private List<Integer> Reward;

    /* list of pulled MAB arm for each step */
    private List<Integer> pullEachStep = new ArrayList<>();

    /**
     * two-dimensional array for round vector each step
     **/
    private List<List<Integer>> roundEachStep = new ArrayList<>();

    /**
     * two-dimensional array for reward vector each step
     **/
    private List<List<Integer>> rewardEachStep = new ArrayList<>();

    /**
     * Algorithm to solve the problem instance
     */
    private MultiArmedBanditExampleAlgorithm algorithm;

    public int getN() {
        return N;
    }

    public int getT() {
        return T;
    }

    public List<Double> getRealP() {
        return realP;
    }

    public List<Double> getP() {
        return P;
    }

    public List<Integer> getRound() {
        return Round;
    }

    public List<Integer> getReward() {
        return Reward;
    }

    public List<Integer> getPullEachStep() {
        return pullEachStep;
    }

    public List<List<Integer>> getRoundEachStep() {
        return roundEachStep;
    }

    public List<List<Integer>> getRewardEachStep() {
        return rewardEachStep;
    }

    public int getCurrentT() {
        return currentT;
    }

    public MultiArmedBanditExampleAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(MultiArmedBanditExampleAlgorithm algorithm) {
        this.algorithm = algorithm;
    }


    /**
     * Loads a classpath resource; a missing resource gives a null stream, and the Scanner
     * constructor then throws.
     */
    public MultiArmedBanditProblem(String inputFilePath) throws IOException {
        this.inputPath = inputFilePath;
        inputStream = this.getClass().getResourceAsStream(inputFilePath);

        //read the problem instances Used for self defined running
        Scanner scanner = new Scanner(inputStream);
        // Each value in [0,1] adds an arm; 1 itself is an arm, not a horizon. A value above 1 sets
        // T, truncated to an int.
        while (scanner.hasNext()) {
            double p = scanner.nextDouble();
            if (p <= 1 && p >= 0) {
                realP.add(p);
                N++;
            } else if (p > 1) {
                T = (int) p;
            } else {
                throw new IOException("Wrong self-defined problem instances!");
            }
        }
        scanner.close();

        // Sized only after N is known; all estimates and counts start at 0.
        P = new ArrayList<>(Collections.nCopies(N, 0.0));
        Round = new ArrayList<>(Collections.nCopies(N, 0));
        Reward = new ArrayList<>(Collections.nCopies(N, 0));
        selfDefined = true;
    }


    public MultiArmedBanditProblem() throws Exception {
        // floor(random*3) is 0, 1 or 2, so examples 1 to 3 are picked with equal chance.
        this.defaultProblemInstance = ((int) Math.floor(Math.random() * (3d))) + 1;

        if ((defaultProblemInstance == 0) || defaultProblemInstance > 3 || defaultProblemInstance < 1) {
            throw new IndexOutOfBoundsException("Wrong Example problem selection");
        }

        inputStream = this.getClass().getResourceAsStream("/ProblemInstances/MultiArmedBandit/example" + defaultProblemInstance + ".txt");

        // Checked only when assertions are enabled.
        assert inputStream != null : "Example problem is null";

        Scanner scanner = new Scanner(this.inputStream);
        while (scanner.hasNext()) {
            double p = scanner.nextDouble();
            if (p <= 1 && p >= 0) {
                realP.add(p);
                N++;
            } else if (p > 1) {
                T = (int) p;
            } else {
                throw new IOException("Wrong example problem instances!");
            }
        }
        scanner.close();

        P = new ArrayList<>(Collections.nCopies(N, 0.0));
        Round = new ArrayList<>(Collections.nCopies(N, 0));
        Reward = new ArrayList<>(Collections.nCopies(N, 0));
    }

    /**
     * The number is used as given, without a range check; a nonexistent example gives a null
     * stream.
     */
    public MultiArmedBanditProblem(int i) throws Exception {
        this.defaultProblemInstance = i;
        inputStream = this.getClass().getResourceAsStream("/ProblemInstances/MultiArmedBandit/example" + defaultProblemInstance + ".txt");
        assert inputStream != null : "Example problem is null";

        Scanner scanner = new Scanner(this.inputStream);
        while (scanner.hasNext()) {
            double p = scanner.nextDouble();
            if (p <= 1 && p >= 0) {
                realP.add(p);
                N++;
            } else if (p > 1) {
                T = (int) p;
            } else {
                throw new IOException("Wrong example problem instances!");
            }
        }
        scanner.close();

        P = new ArrayList<>(Collections.nCopies(N, 0.0));
        Round = new ArrayList<>(Collections.nCopies(N, 0));
        Reward = new ArrayList<>(Collections.nCopies(N, 0));
    }

    /**
     * update the estimation and pull an arm with the algorithm's strategies
     *
     * @return the index of arm
     */
    public int pull() throws NullPointerException {
        // Estimates are refreshed before pulling, so the bandit strategy sees current P. An unset
        // algorithm or strategy throws NullPointerException.
        this.P = this.algorithm.getApproximateStrategy().estimate(this);
        return this.algorithm.getBanditStrategy().pull(this);
    }

    /**
     * run the MAB problem
     */
    public void trial() throws IOException {
        for (int j = 0; j < T; j++) {
            // 1-based step number, visible to the strategies during pull.
            currentT = j + 1;
            int i = pull();
            Round.set(i, Round.get(i) + 1);
            // A Bernoulli reward: 1 with probability realP[i], otherwise 0.
            int reward = (Math.random() < realP.get(i)) ? 1 : 0;
            Reward.set(i, Reward.get(i) + reward);

            // Copies, so later updates to Round and Reward leave the stored snapshots unchanged.
            List<Integer> RoundClone = new ArrayList<>(Round);
            List<Integer> RewardClone = new ArrayList<>(Reward);


            this.pullEachStep.add(i);
            this.rewardEachStep.add(RewardClone);
            this.roundEachStep.add(RoundClone);

        }
    }


    //---------------------------------------------
    // Analyze the results of MAB Algorithm methods
    //---------------------------------------------

    /**
     * @return TotalReward
     * @description get TotalReward
     */
    public int totalReward() {
        int totalReward = 0;
        for (Integer reward : Reward)
            totalReward += reward;
        return totalReward;
    }

    /**
     * @description get maximum reward
     */
    public double optimal() {
        // Expected reward of always pulling the best arm. For example, realP [0.3,0.8] with T 1000
        // gives 800.
        return Collections.max(realP) * T;
    }

    /**
     * @description get Regret value measured by the total loss
     */
    public double regret() {
        // Expected optimum minus the realized reward; this can be negative on a lucky run.
        return optimal() - totalReward();
    }
}
