/*
 * Holds an online portfolio selection instance: it loads up to T rows of N asset prices from a CSV
 * resource, turns them into per-step price relatives, and runs a pluggable strategy over them.
 * trial() asks the strategy for a weight vector at each step, appends it to the shared balance
 * history and advances currentT; strategies read that history back through the getters. Sn
 * multiplies the per-step portfolio returns, and optimal gives the best-asset-each-step benchmark
 * that the evaluation divides by.
 */
package Problems.OnlinePortfolioSelection;

import Problems.AlgorithmRunner;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.BuyAndHold;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.ExampleAlgorithm;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.UCRP;

import com.opencsv.CSVReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Vector;

public class GeneralPortfolioSelectionProblem {

    public String inputPath;

    public String outputPath;



    private InputStream inputStream;

    private int N = 10;//资产数量 N
    private String[] assetNames;//每个股票的名字
    private int T=10;
    /**
     * Number of balances recorded so far; strategies read the previous balance and price relative
     * at currentT-1.
     */
    private int currentT=0;
    /**
     * Price relatives: each row's prices divided by the previous row's; the first row is divided
     * by 1.0, so it holds the raw prices.
     */
    private Vector<Vector<Double>> p = new Vector<>();//in T V(N)
    private Vector<Vector<Double>> rawP = new Vector<>();//in T V(N)
    private Vector<Vector<Double>> b = new Vector<>();//分配向量。 out T V(N)

    public Vector<Double> getSns() {
        return Sns;
    }

    public void setSns(Vector<Double> sns) {
        Sns = sns;
    }

    /**
     * Wealth after 0, 1, ... steps, filled by trial(); entry 0 is always 1.
     */
    private Vector<Double> Sns=new Vector<>();//t=0,1,2,3...T. T+1
    private ExampleAlgorithm algorithm ;


    public int getCurrentT() {
        return currentT;
    }

    public void setCurrentT(int currentT) {
        this.currentT = currentT;
    }


    public int getN() {
        return N;
    }

    public void setN(int n) {
        N = n;
    }

    public String[] getAssetNames() {
        return assetNames;
    }


    public int getT() {
        return T;
    }

    public void setT(int t) {
        T = t;
    }

    public Vector<Vector<Double>> getPrice() {
        return p;
    }

    public void setPrice(Vector<Vector<Double>> p) {
        this.p = p;
    }

    public Vector<Vector<Double>> getRawP() {
        return rawP;
    }

    public void setRawP(Vector<Vector<Double>> rawP) {
        this.rawP = rawP;
    }

    public Vector<Vector<Double>> getBalance() {
        return b;
    }

    public void setBalance(Vector<Vector<Double>> b) {
        this.b = b;
    }

    public ExampleAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(ExampleAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public GeneralPortfolioSelectionProblem () throws Exception {
        //1.读取数据，
        //2.初始化P
        //3.初始化算法

        this.inputStream=getClass().getResourceAsStream("/ProblemInstances/OnlinePortfolioSelection/nyse_o.csv");
        CSVReader reader = new CSVReader(new InputStreamReader(inputStream));
        assetNames = reader.readNext();
        Vector<Double> previousP = new Vector<>(Collections.nCopies(N, 1.0));
        String[] line;int t_read=1;


        // The header was read above, so at most T data rows are taken, while t_read runs from 1 to
        // T.
        while ((line = reader.readNext()) != null && t_read<=T) {
            t_read++;


            Vector<Double> currentP=new Vector<>();
            Vector<Double> currentRawP=new Vector<>();
            if (N>line.length)
                throw new IndexOutOfBoundsException("Too many assets");
            for (int i = 0; i < N; i++) {
                // Example: prices 2.0 then 3.0 give relatives 2.0 then 1.5.
                currentP.add(Double.parseDouble(line[i]) / previousP.get(i));//这里计算 x 向量
                currentRawP.add(Double.parseDouble(line[i]));
            }
            p.add(currentP);
            rawP.add(currentRawP);
            previousP = currentRawP;

        }
        reader.close();

        //初始化算法
        algorithm=new UCRP();


    }
    /**
     * Loads data the same way as the default constructor, with the resource path and both sizes
     * supplied; the strategy still defaults to UCRP.
     */
    public GeneralPortfolioSelectionProblem(String inputProblemFilePath,int N,int T) throws Exception {
        this.N = N;
        this.T = T;
        this.inputStream=getClass().getResourceAsStream(inputProblemFilePath);
        CSVReader reader = new CSVReader(new InputStreamReader(inputStream));
        assetNames = reader.readNext();
        Vector<Double> previousP = new Vector<>(Collections.nCopies(N, 1.0));
        String[] line;int t_read=1;


        while ((line = reader.readNext()) != null && t_read<=T) {
            t_read++;
            Vector<Double> currentP=new Vector<>();
            Vector<Double> currentRawP=new Vector<>();
            if (N>line.length)
                throw new IndexOutOfBoundsException("Too many assets");

            for (int i = 0; i < N; i++) {
                currentP.add(Double.parseDouble(line[i]) / previousP.get(i));//这里计算 x 向量
                currentRawP.add(Double.parseDouble(line[i]));
            }
            p.add(currentP);
            rawP.add(currentRawP);
            previousP = currentRawP;

        }
        reader.close();

        //初始化算法
        algorithm=new UCRP();

    }

    public Vector<Double> balance() {
        return algorithm.balance(this);
    }

    /**
     * Multiplies each step's return (the weights dotted with the relatives) over all T steps, so b
     * must hold at least T balances.
     */
    public double Sn(){
        double WealthIncome=1;
        for (int j=0;j<T;j++) {
            double iWealthIncome =0;
            for(int i=0;i<N;i++){
                iWealthIncome+=b.get(j).get(i)*p.get(j).get(i);
            }
            WealthIncome *= iWealthIncome;
        }
        return WealthIncome;
    }

    /**
     * Takes the same product over the first t steps only; t = 0 returns 1, and t above T throws.
     */
    public double Sn(int t){
        if(t>T)throw new IndexOutOfBoundsException("There are that much T");
        double WealthIncome=1;
        for (int j=0;j<t;j++) {
            double iWealthIncome =0;
            for(int i=0;i<N;i++){
                iWealthIncome+=b.get(j).get(i)*p.get(j).get(i);
            }
            WealthIncome *= iWealthIncome;
        }
        return WealthIncome;
    }

    /**
     * Runs T+1 steps. At step i the strategy sees b holding i balances and currentT equal to i,
     * the state it checks. The step then appends the new balance, increments currentT and records
     * Sn(i), which uses only balances 0 to i-1. For T = 2 it records 1, then b0·p0, then
     * (b0·p0)(b1·p1).
     */
    public void trial() {
        // 这里的T是算法进行的次数
        for (int i = 0; i <= T; i++) {
            // 步骤1：计算当前投资组合的分配
            Vector<Double> bi=balance();
            // 步骤2：记录分配并计算累计财富
            b.add(bi);
            currentT++;
            Sns.add(Sn(i));
        }
    }

    /**
     * Wealth from moving everything into each step's best asset; for example, maxima of 1.2 and
     * 1.1 give 1.32.
     */
    public double optimal(){
        double optimal=1;
        for (int j=0;j<T;j++)
            optimal*= Collections.max(p.get(j));

        return optimal;
    }

    /**
     * Takes the same product over the first t steps and throws when t exceeds T.
     */
    public double optimal(int t){
        if(t>T)throw new IndexOutOfBoundsException("There are that much T");
        double optimal=1;
        for (int j=0;j<t;j++)
            optimal*= Collections.max(p.get(j));

        return optimal;
    }
    public static void main(String[] args) throws Exception {
        GeneralPortfolioSelectionProblem problem = new GeneralPortfolioSelectionProblem();
        // Replaces the default UCRP strategy; this must come before trial(), which calls the
        // strategy at every step.
        problem.setAlgorithm(new BuyAndHold());
        problem.trial();
        AlgorithmRunner runner = new AlgorithmRunner();
        String problemPath = "/ProblemInstances/OnlinePortfolioSelection/nyse_o.csv";
        runner.run(problemPath, "C:/Users/user/Downloads/test.java");//主要是要获取两个输出的文件
        // Evaluates the runner's output against the problem's prices, so the printed lists can be
        // compared with the problem's own balances and Sns.
        GeneralPortfolioSelectionEvaluation evaluation = new GeneralPortfolioSelectionEvaluation(problem, runner.outputTempFile);
        // The evaluation's list starts with its seeded even split, like the problem's list here,
        // because buy-and-hold also splits evenly at step 0.
        for (Vector<Double> bi:evaluation.getBalanceEachStep()) {
            System.out.println(bi);
        }
        System.out.println(evaluation.getSnEachStep());

        for (Vector<Double> bi:problem.b) {
            System.out.println(bi);
        }
        System.out.println(problem.getSns());
    }
}
