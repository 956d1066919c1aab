package Problems.MultiArmedBandit.ApproxmateStrategies;

/**
 * The MABP approximate strategies.
 */
public enum ApproximateStrategies {
    /**
     * The constant names match the UCB and ThompsonSampling classes in this package.
     */
    UCB, ThompsonSampling, BayesianBandits, LinUCB, Experience;
}
