package Problems.MultiArmedBandit.BanditStrategies;

import Problems.MultiArmedBandit.MultiArmedBanditProblem;

/**
 * The super class for all the basic strategies of MABP.
 */
abstract public class BanditStrategy {
    /**
     * The implementations here return a machine index from 0 to getN() minus 1.
     */
    abstract public int pull(MultiArmedBanditProblem problem);
}
