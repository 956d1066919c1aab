/*
 * Bundles the two strategies a bandit run needs. MultiArmedBanditProblem.pull first calls the
 * approximate strategy to refresh its estimates, then asks the bandit strategy for the arm to
 * pull.
 */
package Problems.MultiArmedBandit;

import Problems.MultiArmedBandit.ApproxmateStrategies.ApproximateStrategy;
import Problems.MultiArmedBandit.ApproxmateStrategies.DefaultApproximation;
import Problems.MultiArmedBandit.BanditStrategies.BanditStrategy;

public class MultiArmedBanditExampleAlgorithm {

    //For pull & trial function
    private BanditStrategy banditStrategy = null;

    //For estimate function
    private ApproximateStrategy approximateStrategy = new DefaultApproximation();


    public BanditStrategy getBanditStrategy() {
        return banditStrategy;
    }

    public void setBanditStrategy(BanditStrategy banditStrategy) {
        this.banditStrategy = banditStrategy;
    }

    public ApproximateStrategy getApproximateStrategy() {
        return approximateStrategy;
    }

    public void setApproximateStrategy(ApproximateStrategy approximateStrategy) {
        this.approximateStrategy = approximateStrategy;
    }

}
