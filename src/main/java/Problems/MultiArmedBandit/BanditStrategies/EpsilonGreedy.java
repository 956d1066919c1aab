package Problems.MultiArmedBandit.BanditStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

import java.util.Collections;

/**
 * In this strategy, explore epsilon percent of the rounds (exploration mode),
 * and exploit (1 — epsilon) percent of the rounds (exploitation mode). <br/> To exploit
 * a machine, pull the machine that has the highest P value (remember to pull
 * only once for every T round).
 */
public class EpsilonGreedy extends BanditStrategy {

    public double epsilon;

    /**
     * Arguments for the constructor:
     *
     * @param epsilon set the epsilon values for experiment.
     *                The exploration rounds is approximately (epsilon * T).
     */
    public EpsilonGreedy(double epsilon) {
        this.epsilon = epsilon;
    }

    public int pull(MultiArmedBanditProblem problem) {

        // Math.random() is in [0, 1), so an epsilon of 1 or more always explores.
        boolean exploration_flag = Math.random() <= this.epsilon;
        if (exploration_flag) {
            return (int) (Math.random() * problem.getN());
        } else {
            // On ties, the lowest index with the highest P wins.
            return problem.getP().indexOf(Collections.max(problem.getP()));
        }
    }
}
