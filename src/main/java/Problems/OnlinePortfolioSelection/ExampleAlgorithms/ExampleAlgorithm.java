/*
 * Defines the one method every strategy implements: weights for the problem's next step.
 */
package Problems.OnlinePortfolioSelection.ExampleAlgorithms;

import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.util.Vector;

public abstract class ExampleAlgorithm {
    public abstract Vector<Double> balance(GeneralPortfolioSelectionProblem problem);
}
