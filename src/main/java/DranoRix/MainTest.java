/*
 * Runs one multi-armed bandit experiment from a classpath instance. It prints getN, getT and
 * getRealP, then attaches an example algorithm built from an epsilon-first bandit strategy and
 * UCB, and runs a trial. Finally it reads a stored output file back through the evaluation class
 * and prints its correctness and regret. The problem must receive its algorithm through
 * setAlgorithm before trial is called.
 */
package DranoRix;

import Problems.MultiArmedBandit.ApproxmateStrategies.UCB;
import Problems.MultiArmedBandit.BanditStrategies.EpsilonFirst;
import Problems.MultiArmedBandit.MultiArmedBanditEvaluation;
import Problems.MultiArmedBandit.MultiArmedBanditExampleAlgorithm;
import Problems.MultiArmedBandit.MultiArmedBanditProblem;

import java.io.File;

public class MainTest {
    public static void main(String[] args) throws Exception {
        String inputPath = "/ProblemInstances/MultiArmedBandit/example3.txt";
        MultiArmedBanditProblem multiArmedBanditProblem = new MultiArmedBanditProblem(inputPath);

        System.out.println(multiArmedBanditProblem.getN());
        System.out.println(multiArmedBanditProblem.getT());
        System.out.println(multiArmedBanditProblem.getRealP());

        MultiArmedBanditExampleAlgorithm userDefinedAlgorithm = new MultiArmedBanditExampleAlgorithm();
        // An epsilon of 0.5 sits inside the 0 to 1 range that the interactive example path checks
        // for.
        userDefinedAlgorithm.setBanditStrategy(new EpsilonFirst(0.5));
        userDefinedAlgorithm.setApproximateStrategy(new UCB());

        multiArmedBanditProblem.setAlgorithm(userDefinedAlgorithm);
        multiArmedBanditProblem.trial();

        System.out.println(multiArmedBanditProblem.getRewardEachStep());
        System.out.println(multiArmedBanditProblem.getRoundEachStep());

        //load the output document, return the reward each step and round each step (same as MultiArmedBanditProblem.getRewardEachStep())
        File example = new File("src/main/java/Problems/MultiArmedBandit/ProblemOutput/outThree.txt");
        // The evaluation is given both the problem and a previously written output file, so its
        // step lists come from the file rather than from the trial just run.
        MultiArmedBanditEvaluation evaluation = new MultiArmedBanditEvaluation(multiArmedBanditProblem,example);
        System.out.println(evaluation.getRewardEachStep());
        System.out.println(evaluation.getRoundEachStep());

        System.out.println(evaluation.evaluateCorrectness());

        System.out.println(evaluation.evaluateRegret());
    }
}
