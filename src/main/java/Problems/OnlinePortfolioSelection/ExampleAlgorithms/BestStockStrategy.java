package Problems.OnlinePortfolioSelection.ExampleAlgorithms;

import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.util.Collections;
import java.util.Vector;

public class BestStockStrategy extends ExampleAlgorithm {
    //使用事后最佳股票进行简单投资的算法，这里称为 Best Stock 策略：

    @Override
    public Vector<Double> balance(GeneralPortfolioSelectionProblem problem) {
        int N = problem.getN();
        Vector<Double> bestBalance = new Vector<>(Collections.nCopies(N, 0.0));
        //找一个赚的最多的
        double maxSni=0;
        int maxIndex=0;
        for (int i=0;i<N;i++) {
            // Picks the highest growth, the raw price in the last period, T-1, over the first one.
            // Because of >=, a tie goes to the later index, and all weight goes to that asset.
            if (problem.getRawP().get(problem.getT()-1).get(i)/problem.getRawP().get(0).get(i)>=maxSni) {
                maxSni=problem.getRawP().get(problem.getT()-1).get(i)/problem.getRawP().get(0).get(i);
                maxIndex=i;
            }
        }
        bestBalance.set(maxIndex,1.0);
        return bestBalance;
    }
}
