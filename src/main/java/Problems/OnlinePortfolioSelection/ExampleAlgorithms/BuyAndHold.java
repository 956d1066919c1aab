/*
 * Produces buy-and-hold weights: an even split at step 0, and afterwards the previous weights
 * drifted by each asset's price relative, so no trading happens after the first step.
 */
package Problems.OnlinePortfolioSelection.ExampleAlgorithms;

import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.util.Vector;

public class BuyAndHold extends ExampleAlgorithm {

    //在第 1 次进行均匀分配后不操作策略：
    @Override
    public Vector<Double> balance(GeneralPortfolioSelectionProblem problem) {
        if(problem.getCurrentT()==0){
            Vector<Double> startBalance =new Vector<>();
            for (int i=0;i<problem.getN();i++){
                startBalance.add(1.0/problem.getN());
            }
            return startBalance;
        }
        else {
            Vector<Vector<Double>> b = problem.getBalance();
            // The previous weights are read at index currentT-1, so the history must hold exactly
            // currentT balances, which is how trial() keeps it.
            if (b.size()!=problem.getCurrentT())throw new IndexOutOfBoundsException("T not corresponds b");
            Vector<Double> biBefore = b.get(problem.getCurrentT() - 1);
            Vector<Double> biCurrent=new Vector<>();
            //首先计算b*p
            double totalWealthBefore=0;
            for (int i=0;i<problem.getN();i++){
                //计算累计所有财富
                totalWealthBefore+=biBefore.get(i)*problem.getPrice().get(problem.getCurrentT()-1).get(i);
            }
            //i资产在此次操作中的的份额
            for (int i=0;i<problem.getN();i++){
                //                       分子是返回的钱数，分母是总钱数
                biCurrent.add(biBefore.get(i)*problem.getPrice().get(problem.getCurrentT()-1).get(i)/totalWealthBefore);
            }

            return  biCurrent;
        }

    }
}
