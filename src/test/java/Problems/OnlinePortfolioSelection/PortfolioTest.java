/*
 * Checks the portfolio problem: price relatives built from raw prices, the best-stock and three
 * online strategies on a tiny two-asset instance, the evaluation that rebuilds wealth from a
 * balance file, and the main entry that runs an algorithm file beside Buy and Hold.
 */
package Problems.OnlinePortfolioSelection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DranoRix.Console;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.BestStockStrategy;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.BuyAndHold;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.EG;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.UCRP;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PortfolioTest {

    /** Two assets over two periods: the price relatives are 1.0, 1.0 and then 1.2, 1.0. */
    private static GeneralPortfolioSelectionProblem problem() throws Exception {
        return new GeneralPortfolioSelectionProblem("/portfolio.csv", 2, 2);
    }

    /**
     * Compares element by element within 1e-9, since wealth and balances come from floating-point
     * products and quotients.
     */
    private static void assertVector(List<Double> expected, List<Double> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), actual.get(i), 1e-9);
        }
    }

    @Test
    void eachRelativeIsThePriceOverThePreviousPrice() throws Exception {
        // Both the no-argument constructor and an explicit nyse_o.csv slice must give relatives
        // equal to each raw price over the one before it, checked at index 2 against index 1 for
        // the first asset.
        for (GeneralPortfolioSelectionProblem problem : List.of(new GeneralPortfolioSelectionProblem(),
                new GeneralPortfolioSelectionProblem("/ProblemInstances/OnlinePortfolioSelection/nyse_o.csv", 10, 20))) {
            Vector<Vector<Double>> prices = problem.getRawP();
            assertEquals(prices.get(2).get(0) / prices.get(1).get(0), problem.getPrice().get(2).get(0), 1e-12);
        }
    }

    /** Stock a falls from 10 to 9 and stock b rises from 1 to 2. */
    @Test
    void bestStockIsTheOneThatGrewMost() throws Exception {
        // All weight goes to the asset with the larger relative: b's 2 beats a's 0.9.
        assertVector(List.of(0.0, 1.0), new BestStockStrategy().balance(new GeneralPortfolioSelectionProblem("/stocks.csv", 2, 2)));
    }

    @Test
    void uniformRebalancingEarnsTheAverageRelative() throws Exception {
        GeneralPortfolioSelectionProblem problem = problem();
        problem.setAlgorithm(new UCRP());
        problem.trial();
        // 1, then 0.5 * 1.0 + 0.5 * 1.0, then times 0.5 * 1.2 + 0.5 * 1.0
        assertVector(List.of(1.0, 1.0, 1.1), problem.getSns());
    }

    @Test
    void buyAndHoldLetsSharesDriftWithPrices() throws Exception {
        GeneralPortfolioSelectionProblem problem = problem();
        problem.setAlgorithm(new BuyAndHold());
        problem.trial();
        // From 0.5 and 0.5, relatives of 1.0 keep the weights; then 1.2 and 1.0 turn them into 0.6
        // and 0.5 over their new total 1.1.
        assertVector(List.of(0.5, 0.5), problem.getBalance().get(1));
        assertVector(List.of(0.6 / 1.1, 0.5 / 1.1), problem.getBalance().get(2));
    }

    @Test
    void exponentialGradientKeepsEachBalanceSummingToOne() throws Exception {
        GeneralPortfolioSelectionProblem problem = problem();
        problem.setAlgorithm(new EG(0.05));
        problem.trial();
        for (Vector<Double> balance : problem.getBalance()) {
            assertEquals(1.0, balance.stream().mapToDouble(Double::doubleValue).sum(), 1e-9);
        }
        // Asset 0 gained 1.2 against 1.0, so the gradient step must move weight towards it, above
        // the even split.
        assertTrue(problem.getBalance().get(2).get(0) > 0.5);
    }

    /**
     * Wealth multiplies each line's balance by that period's relatives: [1.0, 0.0] against 1.2 and
     * 1.0 gives 1.2, while [0.7, 0.7] gives 0.84 + 0.7 = 1.54, and with weights summing to 1.4 it
     * is reported incorrect.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {"[0.5, 0.5]/[1.0, 0.0]|1.2|true", "[0.5, 0.5]/[0.7, 0.7]|1.54|false"})
    void evaluationRebuildsWealthAndChecksBalances(String balances, double wealth, boolean correct) throws Exception {
        File output = File.createTempFile("balances", ".txt");
        output.deleteOnExit();
        Files.writeString(output.toPath(), balances.replace("/", "\n"));
        GeneralPortfolioSelectionEvaluation evaluation = new GeneralPortfolioSelectionEvaluation(problem(), output);
        assertVector(List.of(1.0, 1.0, wealth), evaluation.getSnEachStep());
        assertEquals(correct, evaluation.evaluateCorrectness());
    }

    @Test
    void mainRunsTheAlgorithmFileAtItsPathBesideBuyAndHold() throws Exception {
        // main reads the algorithm from a fixed absolute path, so the test writes a program there
        // that prints ten rows of ten weights of 0.1.
        File algorithm = new File("C:/Users/user/Downloads/test.java");
        algorithm.getParentFile().mkdirs();
        Files.writeString(algorithm.toPath(), "public class test { public static void main(String[] a) {"
                + " for (int t = 0; t < 10; t++) System.out.println(java.util.Collections.nCopies(10, 0.1)); } }");
        String printed;
        try {
            printed = Console.run("", () -> GeneralPortfolioSelectionProblem.main(new String[0]));
        } finally {
            Files.walk(new File("C:").toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        String[] lines = printed.trim().split("\n");
        // the seeded balance and the file's 10, a line of wealths, then Buy and Hold's 11 balances and a line of wealths
        assertEquals(1 + 10 + 1 + 11 + 1, lines.length);
        assertEquals("[0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1, 0.1]", lines[1].trim());
    }
}
