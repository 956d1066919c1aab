package Problems.MultiArmedBandit.BanditStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

import java.util.Collections;

/**
 * In this strategy, first spend the epsilon total amount of rounds (exploration mode),
 * then exploit the machine that has the highest empirical rewards. <br/>
 * To exploit a machine, pull the machine that has the highest P value (remember to pull
 * only once for every T round).
 */
public class EpsilonFirst extends BanditStrategy {

    public double epsilon;

    /**
     * Arguments for the constructor:
     *
     * @param epsilon set the epsilon values for experiment.
     *                The exploration rounds is approximately (epsilon * T).
     */
    public EpsilonFirst(double epsilon) {
        this.epsilon = epsilon;
    }

    public int pull(MultiArmedBanditProblem problem) {

        // The cast avoids integer division. For example, with T = 100 and epsilon 0.2, rounds with
        // currentT up to 20 explore.
        boolean exploration_flag = (double) problem.getCurrentT()/ problem.getT()<= this.epsilon;
        if (exploration_flag) {
            // Math.random() is below 1, so the index stays below getN().
            return (int) (Math.random() * problem.getN());
        } else {
            // On ties, indexOf picks the lowest machine index with the highest P.
            return problem.getP().indexOf(Collections.max(problem.getP()));
        }
    }
}
