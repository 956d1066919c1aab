package Problems.MultiArmedBandit.ApproxmateStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

/**
 * The default approximation strategy that calculates the P values by the formula: <br/>
 * {@code Pi = Wi/Ti} where {@code i} denotes the index of a machine.
 */
public class DefaultApproximation extends ApproximateStrategy {

    /**
     * For example, reward 3 over 4 rounds gives 0.75.
     */
    public double estimateOneMachine(MultiArmedBanditProblem problem, int MachineIndex) {
        // A machine never played gets 0, which also avoids dividing by zero.
        if (problem.getRound().get(MachineIndex) != 0) {
            // The casts keep this from being integer division.
            return (double) problem.getReward().get(MachineIndex) / (double) problem.getRound().get(MachineIndex);
        }
        return 0;
    }
}
