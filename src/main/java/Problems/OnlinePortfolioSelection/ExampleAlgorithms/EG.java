/*
 * Computes exponentiated-gradient weights: uniform at step 0, then each previous weight is scaled
 * by exp(learningRate * relative / portfolio return) and renormalized, which moves weight toward
 * assets that beat the portfolio in the last step.
 */
package Problems.OnlinePortfolioSelection.ExampleAlgorithms;

import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.util.Vector;

public class EG extends ExampleAlgorithm{
    // 指数梯度（EG）算法。
    //其中，b1, i =1/N 且η > 0是一个参数
    private double learningRate=0.05;
    /**
     * The rate scales every exponent; with 0 every factor is 1, so weights only get renormalized.
     */
    public EG(double learningRate) {
        this.learningRate=learningRate;
    }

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
            // The same history rule as buy-and-hold applies: exactly currentT balances, with the
            // last one read at currentT-1.
            if (b.size()!=problem.getCurrentT())throw new IndexOutOfBoundsException("T not corresponds b");
            Vector<Double> biBefore = b.get(problem.getCurrentT() - 1);
            Vector<Double> piBefore = problem.getPrice().get(problem.getCurrentT() - 1);
            Vector<Double> biCurrent=new Vector<>();
            double sumPiBeforeDotBiBefore=0;
            for (int i=0;i<problem.getN();i++){
                //计算累计所有财富
                sumPiBeforeDotBiBefore+=biBefore.get(i)*piBefore.get(i);
            }
            //指数梯度因子
            Vector<Double>gradientFactors=new Vector<Double>();
             for (Double ele:piBefore)
            {
                gradientFactors.add(Math.exp(learningRate*ele/sumPiBeforeDotBiBefore));
            }
            //i资产在此次操作中的的份额
            double sumBiCurrent=0;
            // Example with rate 0.05, weights (0.5, 0.5) and relatives (1.2, 0.8): the return is
            // 1.0, the factors are about 1.0618 and 1.0408, the products are 0.5309 and 0.5204,
            // and the normalized weights are about (0.505, 0.495).
            for (int i=0;i<problem.getN();i++){
                biCurrent.add(biBefore.get(i)*gradientFactors.get(i));
                sumBiCurrent+=biBefore.get(i)*gradientFactors.get(i);
            }
            //归一化，格式化Bi
            for (int i=0;i<problem.getN();i++){
                // Dividing by the total makes the weights sum to 1, which the evaluation's
                // correctness check requires.
                biCurrent.set(i,biCurrent.get(i)/sumBiCurrent);
            }
            sumBiCurrent=0;
            for (int i=0;i<problem.getN();i++){
                sumBiCurrent+=biCurrent.get(i);
            }
            return  biCurrent;
        }

    }

}
