/*
 * Checks the bin-packing problem's heuristics on a seven-item instance, the output file trial
 * writes, reading instances and user answers, the console main, the chart of four heuristics over
 * twelve instances, and the random instance writer.
 */
package Problems.OnlineBinPacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import DranoRix.Console;
import UI.Fx;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import javafx.scene.chart.XYChart;
import javafx.stage.Stage;

class BinPackingTest {
    /**
     * Replaced by each call to handMade, so it names the output file of the latest problem built.
     */
    private static File output;

    /** Items 6, 5, 8, 1, 4, 7, 4 in bins of 10: 35 in all, so at least 4 bins. */
    private static BinPackingProblem handMade() throws IOException {
        output = File.createTempFile("binOut", ".txt");
        output.deleteOnExit();
        return new BinPackingProblem(new ArrayList<>(List.of(6, 5, 8, 1, 4, 7, 4)), 10, output.getPath());
    }

    /**
     * First fit: 6, 5 and 8 open three bins, 1 joins 6, 4 joins 5, then 7 and the last 4 each need
     * a new bin, giving 5; next fit tries only the latest bin, giving 6; best fit, worst fit and
     * first fit decreasing reach the bound of 4; an unknown name counts 0.
     */
    @ParameterizedTest
    @CsvSource({"bestFit, 4", "firstFit, 5", "nextFit, 6", "worstFit, 4", "firstFitDecreasing, 4", "noSuchFit, 0"})
    void eachAlgorithmCountsItsBins(String algorithm, int bins) throws IOException {
        assertEquals(bins, handMade().numberOfBins(algorithm));
    }

    /** Items as large as the bin: as many bins as items, written with one, two or three digits. */
    @ParameterizedTest
    @CsvSource({"7", "15", "120"})
    void trialWritesTheLowerBoundAndTheCount(int bins) throws IOException {
        output = File.createTempFile("binOut", ".txt");
        output.deleteOnExit();
        new BinPackingProblem(new ArrayList<>(Collections.nCopies(bins, 10)), 10, output.getPath()).trial("bestFit");
        List<String> lines = Files.readAllLines(output.toPath());
        // The first line holds the lower bound; the second holds the count with no space after the
        // colon.
        assertEquals("Minimum number of bins: " + bins, lines.get(0));
        assertEquals("Number of bins required in Best Fit :" + bins, lines.get(1));
    }

    @Test
    void instanceEndingWithANewlineIsRead() throws IOException {
        // A null output path is accepted when only the instance is read.
        BinPackingProblem problem = new BinPackingProblem("/items.txt", null);
        assertEquals(List.of(600, 700, 800), problem.getInput());
        assertEquals(1000, problem.getC());
    }

    @Test
    void trialRejectsAnUnknownAlgorithm() throws IOException {
        BinPackingProblem problem = handMade();
        // Unlike numberOfBins, which returns 0 for an unknown name, trial throws with this
        // message.
        IOException e = assertThrows(IOException.class, () -> problem.trial("noSuchFit"));
        assertEquals("The algorithm does not exist.", e.getMessage());
    }

    /**
     * A leading integer in the user's text is the answer; a negative number or no number sets
     * reading_Error and leaves the answer at 0.
     */
    @ParameterizedTest
    @CsvSource({"42 bins, 42, false", "-3, 0, true", "none, 0, true"})
    void evaluationReadsTheFirstIntegerAsTheCount(String printed, int answer, boolean error) throws IOException {
        File file = File.createTempFile("userOut", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), printed);
        BinPackingEvaluation evaluation = new BinPackingEvaluation(handMade(), file);
        assertEquals(answer, evaluation.answer);
        assertEquals(error, evaluation.reading_Error);
    }

    @Test
    void mainRunsTheTypedAlgorithmAndWritesItsOutputFile() throws Exception {
        // The typed line picks the heuristic; the printed text must end with the count computed
        // here on Hard28_BPP13.
        String printed = Console.run("worstFit\n", () -> Main.main(new String[0]));
        BinPackingProblem instance = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", null);
        String count = String.valueOf(instance.numberOfBins("worstFit"));
        assertTrue(printed.trim().endsWith(count));
        // main writes a fixed output file under the source tree, which this read relies on.
        List<String> lines = Files.readAllLines(new File("src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt").toPath());
        assertTrue(lines.get(0).startsWith("Minimum number of bins: "));
        assertEquals("Number of bins required in Worst Fit :" + count, lines.get(1));
    }

    @Test
    void lineChartDrawsTheFourAlgorithmsOverTheTwelveInstances() throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            new LineChart().start(stage);
            javafx.scene.chart.LineChart<?, ?> chart = (javafx.scene.chart.LineChart<?, ?>) stage.getScene().getRoot();
            assertEquals(List.of("Best Fit", "First Fit", "Next Fit", "Worst Fit"), chart.getData().stream().map(XYChart.Series::getName).toList());
            // One point per instance, twelve per series.
            chart.getData().forEach(series -> assertEquals(12, series.getData().size()));
            stage.close();
            return null;
        });
    }

    @Test
    void randomNumberWritesAnInstanceIntoTheProject() throws IOException {
        // Only the written file's line count and its final line are checked.
        RandomNumber.random();
        List<String> lines = Files.readAllLines(new File("src/main/resources/ProblemInstances/OnlineBinPacking/example.txt").toPath());
        assertEquals(121, lines.size());
        assertEquals("150", lines.get(120));
    }
}
