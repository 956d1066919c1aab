/*
 * Controller for the results screen that reads an EvaluationParameters object from the stage's
 * user data and shows the outcome of an evaluation run. second_initialize dereferences the stage,
 * so setStage must be called first. It then stores the parameters in a field that every visualize
 * method reads, sets the compile-status pane, and dispatches on the problem code to one chart
 * builder. Each builder appends its nodes to chartView. BackEvent clears the user data and
 * replaces the scene with the main entrance layout.
 */
package UI;

import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.JobShopScheduling.util.MachineActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.Vector;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;

public class View8 {
    /**
     * Null until second_initialize runs; visualizeResult and every chart builder read it without
     * checking, so they must not be called earlier.
     */
    private EvaluationParameters evaluationParameters;
    @FXML
    private AnchorPane view8;
    @FXML
    private AnchorPane chartView;
    @FXML
    private Button btn_12;
    @FXML
    private TitledPane compiledOutput;
    @FXML
    private TextArea compiledOutputMessage;
    /**
     * Only second_initialize reads this field; BackEvent looks up the stage from the button
     * instead.
     */
    private Stage stage;

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @FXML
    void second_initialize() throws Exception {
        // The cast expects the stage's user data to be an EvaluationParameters; any other object
        // throws ClassCastException, and null fails on the next line when userAlgorithm is read.
        evaluationParameters = (EvaluationParameters)stage.getUserData();
        // no user algorithm submitted -> hide the compile output pane
        if (!evaluationParameters.userAlgorithm) {
            compiledOutput.setVisible(false);
        }
        // user algorithm submitted -> show its compile / evaluation status
        else {
            // compiled: can be Wrong Output Format | Correctness warning | success; otherwise compile error
            if (evaluationParameters.compiledSuccessfully && evaluationParameters.formatError) {
                compiledOutput.setText("Wrong Output File Format");
                // set(1, ...) replaces the element at index 1 of the style-class list, so the pane
                // must already carry at least two style classes; with fewer, the list throws
                // IndexOutOfBoundsException.
                compiledOutput.getStyleClass().set(1, "warning");
            } else if (evaluationParameters.compiledSuccessfully && !evaluationParameters.outPutCorrectness) {
                compiledOutput.setText("Correctness warning");
                compiledOutput.getStyleClass().set(1, "warning");
            } else if (evaluationParameters.compiledSuccessfully) {
                compiledOutput.setText("Compiled Successfully");
                compiledOutput.getStyleClass().set(1, "success");
            } else {
                compiledOutput.setText("Compile ERROR");
                compiledOutput.getStyleClass().set(1, "danger");
            }
        }
        // The message text is filled in even when the pane was hidden above, so it is ready if the
        // pane is made visible.
        compiledOutputMessage.setText(evaluationParameters.outMessage);
        compiledOutputMessage.setEditable(false);

        // Charts are built last, after evaluationParameters has been assigned and the status pane
        // configured.
        visualizeResult();
    }

    /**
     * decide which problem need to visualize result
     * different problem will invoke different method to visualize result
     */
    void visualizeResult() throws Exception {
        // Problem codes 1 to 4 select bin packing, bandit, GPSP and job shop. Any other value
        // throws, which propagates out of second_initialize and leaves the chart area empty.
        switch (evaluationParameters.currentProblem) {
            case 1:
                visualizeBinPacking();
                break;
            case 2:
                visualizeBandit();
                break;
            case 3:
                visualizeGPSP();
                break;
            case 4:visualizeJSScheduling();
                break;
            default:
                throw new NullPointerException("problem Not set!");
        }

    }

    /**
     * Reruns the PriorityDispatch trial, reformats its output file into a read-only text area, and
     * stacks one or two Gantt chart tables below it. Every position is derived from the preferred
     * height of the node above. A missing output file propagates as FileNotFoundException.
     */
    private void visualizeJSScheduling() throws FileNotFoundException {
        TextArea JSSTextOutput = new TextArea();
        StringBuilder outputInfo = new StringBuilder();

        JobShopProblem jobShopProblem = evaluationParameters.jobShopProblem;
        // The output file is read only after this call, so the trial must finish writing it first.
        jobShopProblem.trial("PriorityDispatch");
        File outputFile = jobShopProblem.outputFile;
        assert outputFile != null;
        Scanner out = new Scanner(outputFile);
        int lineIndex = 1;
        while (out.hasNextLine()){
            String line = out.nextLine();
            if(lineIndex == 4) outputInfo.append("\t\t\t  ");
            // Each line is re-split on whitespace, so its original spacing is discarded and
            // replaced by the separators chosen below.
            Scanner lineScanner = new Scanner(line);
            while (lineScanner.hasNext()) {
                String word = lineScanner.next();
                if(lineIndex == 4) outputInfo.append(word).append("\t  ");
                else if(lineIndex > 4 && lineIndex <= 4 + jobShopProblem.getNumberOfMachines())
                    outputInfo.append(word).append("\t\t");
                else outputInfo.append(word).append(" ");
            }
            // The newline after each source line preserves the file's line structure in the text
            // area.
            outputInfo.append("\n");
            lineIndex += 1;
        }
        out.close();
        JSSTextOutput.setText(String.valueOf(outputInfo));
        JSSTextOutput.setEditable(false);

        TableView<MachineActivity> ganttChartTableView = jobShopProblem.getGanttChart();


        // The text area's preferred height of 335 is the anchor for everything below: the first
        // title is placed at that y.
        JSSTextOutput.setPrefHeight(335);
        JSSTextOutput.setPrefWidth(830);
        chartView.getChildren().add(JSSTextOutput);
        // for priority dispatch algorithm
        Text text1 = new Text(200, 30, "Gantt chart for priority dispatch algorithm");
        // The Text's own x=200 and y=30 from the constructor are offsets added on top of this
        // layout position.
        text1.setLayoutY(JSSTextOutput.getPrefHeight());
        // Creating Font object
        Font font1 = Font.font("Arial", 28);
        // Setting font to text
        text1.setFont(font1);
        chartView.getChildren().add(text1);
        VBox vBox=new VBox(ganttChartTableView);
        // Set preferred width and height of VBox
        vBox.setPrefWidth(ganttChartTableView.getPrefWidth());
        // One 28-pixel row per machine plus one header row; for example, 5 machines gives (5+1)*28
        // = 168.
        vBox.setPrefHeight((jobShopProblem.getNumberOfMachines()+1) * 28);
        // text1's layoutX is never set, so it is 0 and the table box starts at the left edge. With
        // a 335 layoutY, the box lands at y = 375.
        vBox.setLayoutX(text1.getLayoutX());
        vBox.setLayoutY(text1.getLayoutY()+40);
        // Adding VBox to the chart view
        chartView.getChildren().add(vBox);

        // for user input
        if (evaluationParameters.userAlgorithm) {
            Text text2 = new Text(200, 30, "Gantt chart for user submitted algorithm");
            // The second title sits directly under the first table box, at its layoutY plus its
            // preferred height; with 5 machines that is 375 + 168 = 543.
            text2.setLayoutX(vBox.getLayoutX());
            text2.setLayoutY(vBox.getLayoutY()+vBox.getPrefHeight());
            Font font2 = Font.font("Arial", 28);
            // Setting font to text
            text2.setFont(font2);
            chartView.getChildren().add(text2);
            // A separate problem is built from the user's activity sequences and makespan, reusing
            // the baseline's machine and task counts so both tables have the same row structure.
            JobShopProblem submittedProblem = new JobShopProblem(evaluationParameters.machineActivitySequences,
                    jobShopProblem.getNumberOfMachines(), jobShopProblem.getNumberOfTasks(),
                    evaluationParameters.makeSpan);

            TableView<MachineActivity> ganttChartTableViewOfUser = submittedProblem.getGanttChart();

            VBox vBox1 = new VBox(ganttChartTableViewOfUser);
            // Set preferred width and height of VBox
            vBox1.setPrefWidth(ganttChartTableViewOfUser.getPrefWidth());
            // Uses the baseline's machine count, matching the first box, so both tables get the
            // same height.
            vBox1.setPrefHeight((jobShopProblem.getNumberOfMachines()+1) * 28);
            vBox1.setLayoutX(text2.getLayoutX());
            vBox1.setLayoutY(text2.getLayoutY()+40);
            // Adding VBox to the chart view

            chartView.setPrefWidth(Math.max(vBox.getPrefWidth(), vBox1.getPrefWidth()));
            System.out.println(vBox.getHeight() +" " +vBox1.getHeight());
            chartView.setPrefHeight(350+vBox.getPrefHeight() +vBox1.getPrefHeight()+80);
            chartView.getChildren().add(vBox1);
        } else {
            // With only the baseline table, the height is 350 + table height + 40; with 5 machines
            // that is 558.
            chartView.setPrefHeight(350 + vBox.getPrefHeight()+40);
            chartView.setPrefWidth(vBox.getPrefWidth());
        }




    }

    /**
     * Plots Sn per period for four baseline strategies taken from solvedBaselineGPSPs indices 0 to
     * 3, plus the user's series when one was submitted. The y-axis is fitted to the largest value
     * across all plotted series.
     */
    private void visualizeGPSP() {
        VBox vBox = new VBox();

        XYChart.Series EG = new XYChart.Series();
        XYChart.Series BAH = new XYChart.Series();
        XYChart.Series UCRP = new XYChart.Series();
        XYChart.Series BSS = new XYChart.Series();

        EG.setName("Exponential Gradient");
        BAH.setName("Buy and Hold");
        UCRP.setName("Uniform Constant Re-balance Portfolio");
        BSS.setName("Best Stock Strategy");
        Vector<Double> EGSns = evaluationParameters.solvedBaselineGPSPs.get(0).getSns();
        Vector<Double> BAHSns = evaluationParameters.solvedBaselineGPSPs.get(1).getSns();
        Vector<Double> UCRPSns = evaluationParameters.solvedBaselineGPSPs.get(2).getSns();
        Vector<Double> BSSSns = evaluationParameters.solvedBaselineGPSPs.get(3).getSns();
        // The loop length comes from the first baseline only; any other baseline vector that is
        // shorter throws IndexOutOfBoundsException here.
        for (int i = 0; i < EGSns.size(); i++) {

            EG.getData().add(new XYChart.Data(i, EGSns.get(i)));
            BAH.getData().add(new XYChart.Data(i, BAHSns.get(i)));
            UCRP.getData().add(new XYChart.Data(i, UCRPSns.get(i)));
            BSS.getData().add(new XYChart.Data(i, BSSSns.get(i)));

        }
        XYChart.Series userDefine = new XYChart.Series();
        Vector<Double> userDefineSns = new Vector<>();
        if (evaluationParameters.userAlgorithm) {
            userDefine.setName("Yours");
            // Any exception while reading the user's results is caught and printed, leaving the
            // "Yours" series empty but still named.
            try {
                userDefineSns = evaluationParameters.GPSPUserEvaluation.getSnEachStep();
                for (int i = 0; i < userDefineSns.size(); i++) {
                    userDefine.getData().add(new XYChart.Data(i, userDefineSns.get(i)));
                }
            } catch (Exception e) {
                System.out.println("Compile Error!");
            }
        }
        NumberAxis xAxis = new NumberAxis();
        xAxis.setLabel("Periods");//设置X轴的标签
        NumberAxis yAxis = new NumberAxis();
        yAxis.setLabel("Sn");//设置Y轴的标签
        // Auto-ranging is off, so the bounds set below fully decide the visible range: it starts
        // at 0.
        yAxis.setAutoRanging(false);
        yAxis.setLowerBound(0);

        Double maxSn = 2.0;
        // The initial 2.0 is always overwritten. Collections.max throws NoSuchElementException if
        // any baseline vector is empty.
        maxSn = Collections.max(new Vector<>(List.of(Collections.max(EGSns), Collections.max(BAHSns), Collections.max(BSSSns), Collections.max(UCRPSns))));
        if (evaluationParameters.userAlgorithm) {
            try {
                // If the user's vector is empty, Collections.max throws; the exception is caught
                // and the axis keeps the baseline maximum.
                maxSn = Math.max(maxSn, Collections.max(userDefineSns));
            } catch (Exception e) {
                System.out.println("Compile Error!");
            }
        }
        // The upper bound adds 0.1 of headroom above the top value; for example, a maximum of 1.35
        // gives an axis up to 1.45 with ticks every 0.05.
        yAxis.setUpperBound(maxSn + 0.1);
        yAxis.setTickUnit(0.05);
        //创建折线图类
        LineChart SnLineChart = new LineChart(xAxis, yAxis);
        SnLineChart.getData().add(EG);
        SnLineChart.getData().add(BAH);
        SnLineChart.getData().add(UCRP);
        SnLineChart.getData().add(BSS);
        if (evaluationParameters.userAlgorithm) {
            try {
                SnLineChart.getData().add(userDefine);
            } catch (Exception e) {
                System.out.println("Compile Error!");
            }
        }

        vBox.getChildren().add(SnLineChart);
        chartView.getChildren().add(vBox);
    }

    /**
     * Plots per-round reward for four baseline bandit strategies from solvedBaselineKABs indices 0
     * to 3, and for the user's algorithm when submitted. Each round's list of rewards is summed
     * into one point; for example, a round of [1, 0, 2] plots 3.
     */
    private void visualizeBandit() {
        VBox vBox = new VBox();


        XYChart.Series D_EF = new XYChart.Series();
        XYChart.Series UCB_EF = new XYChart.Series();
        XYChart.Series D_EG = new XYChart.Series();
        XYChart.Series UCB_EG = new XYChart.Series();

        D_EF.setName("Default approximation + Epsilon first");
        UCB_EF.setName("Upper Confident Bound + Epsilon first");
        D_EG.setName("Default approximation + Epsilon greedy");
        UCB_EG.setName("Upper Confident Bound + Epsilon greedy");

        List<List<Integer>> D_EF_RewardEachStep = evaluationParameters.solvedBaselineKABs.get(0).getRewardEachStep();
        List<List<Integer>> UCB_EF_RewardEachStep = evaluationParameters.solvedBaselineKABs.get(1).getRewardEachStep();
        List<List<Integer>> D_EG_RewardEachStep = evaluationParameters.solvedBaselineKABs.get(2).getRewardEachStep();
        List<List<Integer>> UCB_EG_RewardEachStep = evaluationParameters.solvedBaselineKABs.get(3).getRewardEachStep();
        // The round count comes from the first baseline; the other three must have at least as
        // many rounds or get throws.
        for (int i = 0; i < D_EF_RewardEachStep.size(); i++) {

            D_EF.getData().add(new XYChart.Data(i, D_EF_RewardEachStep.get(i).stream().mapToInt(Integer::intValue).sum()));
            UCB_EF.getData().add(new XYChart.Data(i, UCB_EF_RewardEachStep.get(i).stream().mapToInt(Integer::intValue).sum()));
            D_EG.getData().add(new XYChart.Data(i, D_EG_RewardEachStep.get(i).stream().mapToInt(Integer::intValue).sum()));
            UCB_EG.getData().add(new XYChart.Data(i, UCB_EG_RewardEachStep.get(i).stream().mapToInt(Integer::intValue).sum()));

        }
        XYChart.Series userDefine = new XYChart.Series();
        List<List<Integer>> userDefineRewards = new Vector<>();
        if (evaluationParameters.userAlgorithm) {
            userDefine.setName("Yours");
            try {
                // Failures from the user evaluation are caught and printed, leaving the "Yours"
                // series with whatever points were added before the failure.
                userDefineRewards = evaluationParameters.KABUserEvaluation.getRewardEachStep();
                for (int i = 0; i < userDefineRewards.size(); i++) {
                    userDefine.getData().add(new XYChart.Data(i, userDefineRewards.get(i).stream().mapToInt(Integer::intValue).sum()));
                }
            } catch (Exception e) {
                System.out.println("Compile Error!");
            }
        }
        NumberAxis xAxis = new NumberAxis();
        xAxis.setLabel("Rounds");//设置X轴的标签
        // Unlike the GPSP chart, this y-axis keeps auto-ranging, so it scales to the plotted
        // reward sums.
        NumberAxis yAxis = new NumberAxis();
        yAxis.setLabel("Reward");//设置Y轴的标签


        //创建折线图类
        LineChart RewardLineChart = new LineChart(xAxis, yAxis);
        RewardLineChart.getData().add(D_EF);
        RewardLineChart.getData().add(UCB_EF);
        RewardLineChart.getData().add(D_EG);
        RewardLineChart.getData().add(UCB_EG);
        if (evaluationParameters.userAlgorithm) {
            try {
                RewardLineChart.getData().add(userDefine);
            } catch (Exception e) {
                System.out.println("Compile Error!");
            }
        }
        vBox.getChildren().add(RewardLineChart);
        chartView.getChildren().add(vBox);

    }

    /**
     * visualize Best fit, first fit and worst fit, and the user's algorithm if submitted
     */
    private void visualizeBinPacking() {

        // Twelve fixed instance categories are plotted on the x-axis. Each category is tied to one
        // binPackingProblemN / binPackingEvaluationN pair by position, so all series must list
        // categories in the same order to line up.
        VBox vBox = new VBox();
        final CategoryAxis xAxis = new CategoryAxis();
        final NumberAxis yAxis = new NumberAxis();

        xAxis.setLabel("Problem Instances");// set X axis mark
        yAxis.setLabel("Minimum number of bins");// set Y axis mark

        final LineChart<String, Number> lineChart = new LineChart<>(xAxis, yAxis);

        XYChart.Series<String, Number> series1 = new XYChart.Series<>();
        series1.setName("Best Fit");
        // numberOfBins is called with the strategy name for each instance; each series here makes
        // twelve such calls when the chart is built.
        series1.getData().add(new XYChart.Data<>("Hard28_BPP13", evaluationParameters.binPackingProblem1.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP14", evaluationParameters.binPackingProblem2.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP40", evaluationParameters.binPackingProblem3.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP47", evaluationParameters.binPackingProblem4.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP60", evaluationParameters.binPackingProblem5.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP119", evaluationParameters.binPackingProblem6.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP144", evaluationParameters.binPackingProblem7.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP175", evaluationParameters.binPackingProblem8.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP178", evaluationParameters.binPackingProblem9.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP181", evaluationParameters.binPackingProblem10.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP195", evaluationParameters.binPackingProblem11.numberOfBins("bestFit")));
        series1.getData().add(new XYChart.Data<>("Hard28_BPP359", evaluationParameters.binPackingProblem12.numberOfBins("bestFit")));

        XYChart.Series<String, Number> series2 = new XYChart.Series<>();
        series2.setName("First Fit");
        series2.getData().add(new XYChart.Data<>("Hard28_BPP13", evaluationParameters.binPackingProblem1.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP14", evaluationParameters.binPackingProblem2.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP40", evaluationParameters.binPackingProblem3.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP47", evaluationParameters.binPackingProblem4.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP60", evaluationParameters.binPackingProblem5.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP119", evaluationParameters.binPackingProblem6.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP144", evaluationParameters.binPackingProblem7.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP175", evaluationParameters.binPackingProblem8.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP178", evaluationParameters.binPackingProblem9.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP181", evaluationParameters.binPackingProblem10.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP195", evaluationParameters.binPackingProblem11.numberOfBins("firstFit")));
        series2.getData().add(new XYChart.Data<>("Hard28_BPP359", evaluationParameters.binPackingProblem12.numberOfBins("firstFit")));

        XYChart.Series<String, Number> series4 = new XYChart.Series<>();
        series4.setName("Worst Fit");
        series4.getData().add(new XYChart.Data<>("Hard28_BPP13", evaluationParameters.binPackingProblem1.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP14", evaluationParameters.binPackingProblem2.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP40", evaluationParameters.binPackingProblem3.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP47", evaluationParameters.binPackingProblem4.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP60", evaluationParameters.binPackingProblem5.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP119", evaluationParameters.binPackingProblem6.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP144", evaluationParameters.binPackingProblem7.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP175", evaluationParameters.binPackingProblem8.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP178", evaluationParameters.binPackingProblem9.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP181", evaluationParameters.binPackingProblem10.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP195", evaluationParameters.binPackingProblem11.numberOfBins("worstFit")));
        series4.getData().add(new XYChart.Data<>("Hard28_BPP359", evaluationParameters.binPackingProblem12.numberOfBins("worstFit")));

        // if user use its own algorithm, add it into the chart
        if (evaluationParameters.userAlgorithm && evaluationParameters.isCompiledSuccessfully) {
            XYChart.Series<String, Number> series5 = new XYChart.Series<>();
            series5.setName("User Input");
            series5.getData().add(new XYChart.Data<>("Hard28_BPP13", evaluationParameters.binPackingEvaluation1.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP14", evaluationParameters.binPackingEvaluation2.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP40", evaluationParameters.binPackingEvaluation3.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP47", evaluationParameters.binPackingEvaluation4.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP60", evaluationParameters.binPackingEvaluation5.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP119", evaluationParameters.binPackingEvaluation6.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP144", evaluationParameters.binPackingEvaluation7.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP175", evaluationParameters.binPackingEvaluation8.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP178", evaluationParameters.binPackingEvaluation9.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP181", evaluationParameters.binPackingEvaluation10.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP195", evaluationParameters.binPackingEvaluation11.answer));
            series5.getData().add(new XYChart.Data<>("Hard28_BPP359", evaluationParameters.binPackingEvaluation12.answer));
            // The order in which series are added fixes their legend order and default colour
            // assignment.
            lineChart.getData().addAll(series1, series2, series4, series5);

        } else {
            lineChart.getData().addAll(series1, series2, series4);
        }
        // show the running time of user's input below the linechart
        String userTime = String.valueOf(evaluationParameters.userTimeBinPacking);
        Text text = new Text(100, 100, "The running time of the user input for all the problem instances: " + userTime + "ms");

        vBox.getChildren().add(lineChart);
        if (evaluationParameters.userAlgorithm && evaluationParameters.isCompiledSuccessfully) {
            vBox.getChildren().add(text);
        }
        chartView.getChildren().add(vBox);

    }

    /**
     *
     * @param event when user clicked the button back ,  method will be invoked
     */
    @FXML
    void BackEvent(ActionEvent event) {
        try {

            // when user clicked the back button, clear the stage data and return to the main entrance page
            Stage stage = (Stage) btn_12.getScene().getWindow();
            // Clearing the user data keeps the next screen from seeing this run's parameters.
            stage.setUserData(null);
            // The layout is resolved relative to HelloApplication. If loading fails, the
            // IOException is printed and the current scene stays in place.
            FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("Main entrance 6.fxml"));
            Scene scene = new Scene(fxmlLoader.load());
            stage.setTitle("UNNC Algorithm Evaluating System");
            stage.setScene(scene);
            stage.show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
