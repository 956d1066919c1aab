/*
 * Declares an empty public class with no fields or methods.
 */
package Problems.OnlinePortfolioSelection;

public class GPSPVisualEvaluation {
}
