package Problems.MultiArmedBandit.BanditStrategies;

/**
 * The MABP bandit(basic) strategies.
 */
public enum BanditStrategies {
    /**
     * These constant names match the strategy classes in this package.
     */
    EpsilonGreedy, EpsilonFirst, EpsilonDecreasing
}
