package Problems.OnlinePortfolioSelection.ExampleAlgorithms;

import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.util.Collections;
import java.util.Vector;

public class UCRP extends ExampleAlgorithm {
    // 统一复利再平衡（UCRP）策略，即恒定复利的特殊情况称为Uniform Constant Rebalance Portfolio (UCRP)
    // 其中b1, i =1/N, i=1,..., N （b1, i表示b1中的第 i 个元素）：

    @Override
    public Vector<Double> balance(GeneralPortfolioSelectionProblem problem) {
        int N = problem.getN();
        // Returns the same equal split every step, so each period is rebalanced to 1/N; N=4 gives
        // 0.25 each.
        return new Vector<>(Collections.nCopies(N, 1.0 / N));//UCRP的算法按比例平均

    }
}
