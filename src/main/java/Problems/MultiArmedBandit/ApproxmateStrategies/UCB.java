package Problems.MultiArmedBandit.ApproxmateStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

import java.util.List;

/**
 * The approximation strategy that calculates the P values by the formula: <br/>
 * {@code Pi = Wi / Ti + sqrt( ln(sumT) / Ti )} where {@code i} denotes the index of a machine.<br/>
 * {@code sumT} is the T(round a machine is pulled) sum of all the machines.
 * If a machine has not been pulled yet, the added term is 1.
 */
public class UCB extends ApproximateStrategy {

    public double estimateOneMachine(MultiArmedBanditProblem problem, int i) {

        // For example, with rounds [2, 8] and i = 0, the delta is sqrt(ln 10 / 2), about 1.07.
        return new DefaultApproximation().estimateOneMachine(problem, i) + calculate_delta(problem.getRound(), i);
    }

    //delta = sqrt( ln(sumT) / Ti ), or 1 when Ti is 0.
    //sumT is the T(round a machine is pulled) sum of all the machines.
    public double calculate_delta(List<Integer> Round, int i) {
        if (Round.get(i)==0){
            return 1;
        }
        // When only one pull has been made in total, ln 1 is 0, so the delta is 0.
        return Math.sqrt(Math.log(sumRound(Round)) / Round.get(i));
    }

    public double sumRound(List<Integer> Round) {
        // The sum is a double, so Math.log receives it directly.
        double sum = 0;
        for (int round : Round) {
            sum += round;
        }
        return sum;
    }
}
