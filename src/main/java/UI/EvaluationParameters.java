package UI;

import Problems.JobShopScheduling.JobShopEvaluation;
import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.MultiArmedBandit.MultiArmedBanditEvaluation;
import Problems.MultiArmedBandit.MultiArmedBanditProblem;
import Problems.OnlineBinPacking.BinPackingEvaluation;
import Problems.OnlineBinPacking.BinPackingProblem;
import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionEvaluation;
import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * What View6 hands to View8 through the stage's user data: the chosen problem, the user run's
 * status and output, and the solved problems and evaluations of the chosen problem.
 */
public class EvaluationParameters {
    public int currentProblem;
    public boolean userAlgorithm;
    public boolean compiledSuccessfully;
    public boolean isCompiledSuccessfully;
    public boolean outPutCorrectness;
    public boolean formatError;
    public String outMessage;

    //Bin packing: the twelve Hard28 instances and the user's evaluation on each
    public BinPackingProblem binPackingProblem1, binPackingProblem2, binPackingProblem3, binPackingProblem4,
            binPackingProblem5, binPackingProblem6, binPackingProblem7, binPackingProblem8,
            binPackingProblem9, binPackingProblem10, binPackingProblem11, binPackingProblem12;
    public BinPackingEvaluation binPackingEvaluation1, binPackingEvaluation2, binPackingEvaluation3, binPackingEvaluation4,
            binPackingEvaluation5, binPackingEvaluation6, binPackingEvaluation7, binPackingEvaluation8,
            binPackingEvaluation9, binPackingEvaluation10, binPackingEvaluation11, binPackingEvaluation12;
    public long userTimeBinPacking;

    //K-armed bandit
    public Vector<MultiArmedBanditProblem> solvedBaselineKABs;
    public MultiArmedBanditEvaluation KABUserEvaluation;

    //General portfolio selection
    public Vector<GeneralPortfolioSelectionProblem> solvedBaselineGPSPs;
    public GeneralPortfolioSelectionEvaluation GPSPUserEvaluation;

    //Job-shop scheduling
    public JobShopProblem jobShopProblem;
    public JobShopEvaluation jobShopEvaluation;
    public int makeSpan;
    public ArrayList<ArrayList<Integer>> machineActivitySequences;
}
