/*
 * Subclasses supply a per-machine estimate, and estimate calls it once for each machine index from
 * 0 to N-1, collecting the results into one list.
 */
package Problems.MultiArmedBandit.ApproxmateStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The super class for all the approximate strategies of MABP.
 */
public abstract class ApproximateStrategy {

    abstract public double estimateOneMachine(MultiArmedBanditProblem problem, int i);

    public List<Double> estimate(MultiArmedBanditProblem problem) {
        // The list is filled with N zeros so that each set(i, ...) finds a slot.
        List<Double> P = new ArrayList<>(Collections.nCopies(problem.getN(), 0.0));
        for (int i = 0; i < problem.getN(); i++) {
            P.set(i, estimateOneMachine(problem, i));
        }
        return P;
    }
}
