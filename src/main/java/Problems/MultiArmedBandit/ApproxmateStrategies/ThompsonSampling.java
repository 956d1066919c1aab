package Problems.MultiArmedBandit.ApproxmateStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.distribution.BetaDistribution;

/**
 * The approximation strategy that calculates the P values by the formula: <br/>
 * {@code Pi = ThompsonSampling_distribution(α, β)} where {@code i} denotes the index of a machine.The ThompsonSampling_distribution
 * considered is Beta.<br/>
 * {@code α = α + Wi} <br/>
 * {@code β = β + (T - Wi)} <br/>
 * The T value is the round a machine has been played. <br/>
 */
public class ThompsonSampling extends ApproximateStrategy {

    private List<Double> alpha;

    private List<Double> beta;

    // The starting values of alpha and beta, to which each machine's counts are added.
    private List<Double> priorAlpha;

    private List<Double> priorBeta;

    /**
     * The lists are kept as given and updated in place. They need one entry per machine.
     */
    public ThompsonSampling(List<Double> alpha, List<Double> beta) {
        this.alpha = alpha;
        this.beta = beta;
        this.priorAlpha = new ArrayList<>(alpha);
        this.priorBeta = new ArrayList<>(beta);
    }


    @Override
    public double estimateOneMachine(MultiArmedBanditProblem problem, int MachineIndex) {
        // Each call sets every machine's alpha and beta to its prior plus its current reward and
        // loss counts, so repeated calls in one round give the same values.
        calculate_alpha_beta(problem);
        // BetaDistribution needs both parameters above zero.
        BetaDistribution betaDistribution = new BetaDistribution(alpha.get(MachineIndex), beta.get(MachineIndex));
        return betaDistribution.sample();
    }

    private void calculate_alpha_beta(MultiArmedBanditProblem problem) {
        for (int i = 0; i < problem.getN(); i++) {
            alpha.set(i, priorAlpha.get(i) + problem.getReward().get(i));
            beta.set(i, priorBeta.get(i) + (problem.getRound().get(i) - problem.getReward().get(i)));
        }
    }
}
