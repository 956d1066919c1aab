/*
 * Opens a JavaFX window with one line chart comparing four packing algorithms across twelve fixed
 * problem instances. start first loads each instance file into its own BinPackingProblem field. It
 * then builds one series per algorithm, with one point per instance, and attaches the series to
 * the chart. Finally it shows the chart in an 800 by 600 scene. main only hands control to JavaFX,
 * which creates this object and calls start, so the fields are filled before any series reads
 * them.
 */
package Problems.OnlineBinPacking;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.stage.Stage;

/**
 * Extending Application lets JavaFX create the instance itself through launch, which needs a
 * public no-argument constructor; no constructor is declared, so the implicit one serves.
 */
public class LineChart extends Application {
    /**
     * One loaded instance per input file, assigned at the top of start and read by every series
     * built below it; the number in each name matches the order of the instance labels on the x
     * axis.
     */
    BinPackingProblem example1, example2, example3, example4, example5, example6, example7, example8, example9, example10, example11, example12;
    @Override
    public void start(Stage stage) {
        // All twelve constructions share one try, so an IOException from any of them skips the
        // assignments after it and leaves those fields null. Every instance is given the same
        // output path.
        try {
            example1 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example2 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP14.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example3 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP40.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example4 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP47.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example5 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP60.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example6 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP119.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example7 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP144.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example8 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP175.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example9 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP178.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example10 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP181.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example11 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP195.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
            example12 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP359.txt", "src/main/java/Problems/OnlineBinPacking/ProblemOutput/output.txt");
        } catch (IOException e) {
            // The exception is only printed, and start carries on to build and show the chart
            // afterwards.
            e.printStackTrace();
        }
        //defining the axes
        final CategoryAxis xAxis = new CategoryAxis();
        // A NumberAxis built with no bounds auto-ranges, so the y range follows whatever
        // numberOfBins returns.
        final NumberAxis yAxis = new NumberAxis();
        xAxis.setLabel("Problem Instances");
        yAxis.setLabel("Minimum number of bins");
        //creating the chart
        final javafx.scene.chart.LineChart<String, Number> lineChart = new javafx.scene.chart.LineChart<String, Number>(xAxis, yAxis);
        lineChart.setTitle("Online Bin Packing");

        // Each series calls numberOfBins once per instance with a single algorithm name. The names
        // match those offered in Main's prompt.
        XYChart.Series<String, Number> series1 = new XYChart.Series<>();
        // The series name becomes this line's legend entry, and each point pairs an instance label
        // on the category axis with the count numberOfBins returns for the y axis.
        series1.setName("Best Fit");
        // The category string decides the x position, so a label must be spelled the same in every
        // series for their points to stack above the same instance.
        series1.getData().add(new XYChart.Data<>("Hard28_BPP13", example1.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP14", example2.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP40", example3.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP47", example4.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP60", example5.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP119", example6.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP144", example7.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP175", example8.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP178", example9.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP181", example10.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP195", example11.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP359", example12.numberOfBins("bestFit")));


        // Repeats the twelve labels of series1 with firstFit, so each instance gets a second point
        // in its column rather than a new category.
        XYChart.Series<String, Number> series2 = new XYChart.Series<>();
        series2.setName("First Fit");
        series2.getData().add(new XYChart.Data<>("Hard28_BPP13", example1.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP14", example2.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP40", example3.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP47", example4.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP60", example5.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP119", example6.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP144", example7.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP175", example8.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP178", example9.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP181", example10.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP195", example11.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP359", example12.numberOfBins("firstFit")));


        XYChart.Series<String, Number> series3 = new XYChart.Series<>();
        series3.setName("Next Fit");
        // Worked example: the Hard28_BPP13 column ends up holding example1's bestFit, firstFit,
        // nextFit and worstFit counts as four points, one per line.
        series3.getData().add(new XYChart.Data<>("Hard28_BPP13", example1.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP14", example2.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP40", example3.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP47", example4.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP60", example5.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP119", example6.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP144", example7.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP175", example8.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP178", example9.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP181", example10.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP195", example11.numberOfBins("nextFit")));
        series3.getData().add(new XYChart.Data<>("Hard28_BPP359", example12.numberOfBins("nextFit")));


        // Fourth comparison line; its point for each instance comes from the same
        // BinPackingProblem object already queried by the three series above.
        XYChart.Series<String, Number> series4 = new XYChart.Series<>();
        series4.setName("Worst Fit");
        series4.getData().add(new XYChart.Data<>("Hard28_BPP13", example1.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP14", example2.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP40", example3.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP47", example4.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP60", example5.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP119", example6.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP144", example7.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP175", example8.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP178", example9.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP181", example10.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP195", example11.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP359", example12.numberOfBins("worstFit")));

        XYChart.Series<String,Number> inputSeries=new XYChart.Series<>();
        inputSeries.setName("User Input");
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP13", example1.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP14", example2.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP40", example3.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP47", example4.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP60", example5.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP119", example6.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP144", example7.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP175", example8.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP178", example9.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP181", example10.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP195", example11.numberOfBins("worstFit")));
        inputSeries.getData().add(new XYChart.Data<>("Hard28_BPP359", example12.numberOfBins("worstFit")));

        // The chart is the scene's root node, so series added to it after the scene is built still
        // render once the stage is shown.
        Scene scene = new Scene(lineChart, 800, 600);
        // The order of this call sets the legend order and the default colour each line receives:
        // Best Fit, First Fit, Next Fit, then Worst Fit.
        lineChart.getData().addAll(series1, series2, series3, series4);

        // Attaching the scene and calling show must come after the data is in place, because the
        // chart is drawn from whatever series it holds at that point.
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        // launch does not return until the application exits; in between it constructs this class
        // and calls start on the JavaFX application thread.
        launch(args);
    }
}
