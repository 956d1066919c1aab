/*
 * Runs a JavaFX screen where the user picks a problem from a menu, reads its input and output
 * formats, picks a problem instance and a Java source file, and then starts an evaluation. Three
 * fields carry state between the handlers: currentProblem is set by PresentInformation,
 * problemInputPath is set by the radio-button listener built in PresentProblemInstances, and
 * userAlgorithm is set by ChooseAlgorithmFile. PresentOutCome needs a problem to have been chosen
 * first; otherwise it only warns. It runs the user's file through AlgorithmRunner and calls trial
 * on baseline copies of the instance. It packs everything into an EvaluationParameters object,
 * stores that as the stage's user data, and swaps the scene to view8.
 */
package UI;

import Problems.AlgorithmRunner;
import Problems.JobShopScheduling.JobShopEvaluation;
import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.MultiArmedBandit.ApproxmateStrategies.DefaultApproximation;
import Problems.MultiArmedBandit.ApproxmateStrategies.UCB;
import Problems.MultiArmedBandit.BanditStrategies.EpsilonFirst;
import Problems.MultiArmedBandit.BanditStrategies.EpsilonGreedy;
import Problems.MultiArmedBandit.MultiArmedBanditEvaluation;
import Problems.MultiArmedBandit.MultiArmedBanditExampleAlgorithm;
import Problems.MultiArmedBandit.MultiArmedBanditProblem;
import Problems.OnlineBinPacking.BinPackingEvaluation;
import Problems.OnlineBinPacking.BinPackingProblem;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.BestStockStrategy;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.BuyAndHold;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.EG;
import Problems.OnlinePortfolioSelection.ExampleAlgorithms.UCRP;
import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionEvaluation;
import Problems.OnlinePortfolioSelection.GeneralPortfolioSelectionProblem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Scanner;
import java.util.Vector;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.VBox;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

public class View6 {
    /**
     * Problem code: 0 means none chosen, then 1 bin packing, 2 bandit, 3 portfolio selection and 4
     * job-shop, assigned only in PresentInformation; a value of 0 makes PresentOutCome and
     * PresentProblemInstances show a warning and stop.
     */
    private int currentProblem = 0;

    private InputStream problemInputStream;
    /**
     * Built by the toggle listener as the instance folder plus "/" plus the selected radio
     * button's text, so it is a classpath-style resource path, not a file-system path.
     */
    private String problemInputPath; //The file read by the algorithm user selected
    private static final String JSSOutputPath = "src/main/java/Problems/JobShopScheduling/ProblemOutput/output.txt";
    /**
     * True only after the file dialog returned a file; cancelling the dialog sets it back to false
     * even though the path field keeps its old text.
     */
    private boolean userAlgorithm = false;

    @FXML
    private AnchorPane view6;

    @FXML
    private TextArea problemInputRequirement;

    @FXML
    private TextArea problemOutputRequirement;

    @FXML
    private Button Start_RUNNING;

    @FXML
    private MenuButton problemChoosingMenu;

    @FXML
    private TitledPane problemInfo;

    @FXML
    private Button algorithmFileChooser;

    @FXML
    private TextField algorithmFilePathShower;

    @FXML
    private AnchorPane problemInstancesSelector;

    @FXML
    private TitledPane problemInstancesSelectorPane;
    /**
     * Replaces the current scene with one loaded from view7.fxml in the same window; an
     * IOException from loading is printed and the old scene stays.
     */
    void ProblemHappens(){
        try{
            // The window is reached through Start_RUNNING, so this needs that button to be in a
            // scene that is already in a Stage.
            Stage stage = (Stage) Start_RUNNING.getScene().getWindow();
            //load up View or Scene to continue
            FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("view7.fxml"));
            Scene scene = new Scene(fxmlLoader.load());
            stage.setTitle("UNNC Algorithm Evaluating System");
            stage.setScene(scene);
            stage.show();
        }catch(IOException e){
            e.printStackTrace();
        }
    }
    /**
     * Handles a click on a problem menu item; PresentInformation must run before
     * PresentProblemInstances because it is what sets currentProblem, which the second call reads.
     */
    @FXML
    void ChooseTheProblem(ActionEvent event){
        try{
            Object source = event.getSource();
            if(source instanceof MenuItem){
                // The menu label is updated first, so if a later step throws, the label shows the
                // new choice while the panes stay as they were; the catch below only prints the
                // error.
                problemChoosingMenu.setText(((MenuItem) source).getText());
                PresentInformation((MenuItem) source);
                problemInfo.setExpanded(true);
                PresentProblemInstances(currentProblem);
                problemInstancesSelectorPane.setExpanded(true);
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Maps the item's label to a problem code and two format resources, then fills the two text
     * areas. An unrecognised label resets the code to 0 and throws, so nothing is displayed.
     */
    void PresentInformation(MenuItem item) throws IOException {
        StringBuilder inputInfo = new StringBuilder();
        StringBuilder outputInfo = new StringBuilder();

        InputStream inputInfoFile;
        InputStream outputInfoFile;

        if (Objects.equals(item.getText(), "1D Bin Packing")) {
            currentProblem = 1;
            inputInfoFile = getClass().getResourceAsStream("/ProblemInformation/1D Bin Packing Input Format.txt");
            outputInfoFile = getClass().getResourceAsStream("/ProblemInformation/1D Bin Packing Output Format.txt");
        } else if (Objects.equals(item.getText(), "K-armed Bandit")) {
            currentProblem = 2;
            inputInfoFile = getClass().getResourceAsStream("/ProblemInformation/K-armed Bandit Input Format.txt");
            outputInfoFile = getClass().getResourceAsStream("/ProblemInformation/K-armed Bandit Output Format.txt");
        } else if (Objects.equals(item.getText(), "General Portfolio Selection")) {
            currentProblem = 3;
            inputInfoFile = getClass().getResourceAsStream("/ProblemInformation/General Portfolio Selection Input Format.txt");
            outputInfoFile = getClass().getResourceAsStream("/ProblemInformation/General Portfolio Selection Output Format.txt");
        }
        else if(Objects.equals(item.getText(), "Job-Shop Scheduling")){
            currentProblem = 4;
            inputInfoFile = getClass().getResourceAsStream("/ProblemInformation/Job-Shop Scheduling Input Format.txt");
            outputInfoFile = getClass().getResourceAsStream("/ProblemInformation/Job-Shop Scheduling Output Format.txt");
        }
        else {
            //else for throwing the error;
            currentProblem = 0;
            throw new IOException("No such problem or related problem info files");
        }
        // Asserts only run with -ea; without it a missing resource gives null and the Scanner
        // constructor throws a NullPointerException, which the caller's catch prints.
        assert inputInfoFile != null;
        Scanner in = new Scanner(inputInfoFile);
        while(in.hasNextLine()){
            String line = in.nextLine();
            // Tokens are rejoined with single spaces, so runs of spaces or tabs collapse. For
            // example "a   b" becomes "a b " with a trailing space, and a blank line still adds
            // "\n" so the line count is kept.
            Scanner lineScanner = new Scanner(line);
            while(lineScanner.hasNext()){
                String word = lineScanner.next();
                inputInfo.append(word).append(" ");
            }
            inputInfo.append("\n");
        }
        // One-based count of output-format lines; it only changes the layout for job-shop (code
        // 4).
        int lineIndex = 1;
        assert outputInfoFile != null;
        Scanner out = new Scanner(outputInfoFile);
        while(out.hasNextLine()){
            String line = out.nextLine();
            if(currentProblem == 4 && lineIndex == 4){
                outputInfo.append("\t\t\t  ");
            }
            Scanner lineScanner = new Scanner(line);
            while(lineScanner.hasNext()){
                String word = lineScanner.next();
                if(currentProblem == 4){
                    if(lineIndex == 4){
                        outputInfo.append(word).append("\t  ");
                    }else if(lineIndex > 4 && lineIndex < 10){
                        outputInfo.append(word).append("\t\t");
                    }else{
                        outputInfo.append(word).append(" ");
                    }
                }
                else{
                    outputInfo.append(word).append(" ");
                }

            }
            outputInfo.append("\n");
            lineIndex++;
        }

        problemInputRequirement.setText(inputInfo.toString());
        problemOutputRequirement.setText(String.valueOf(outputInfo));
        // Both areas are read-only once filled.
        problemInputRequirement.setEditable(false);
        problemOutputRequirement.setEditable(false);
        inputInfoFile.close();
        outputInfoFile.close();

    }
    @FXML
    protected void initialize() {//对于设置problemChoosingMenu的菜单内容似乎只能硬编码

    }

    /**
     * Reads list-info.txt from the problem's resource folder, one instance name per line, and
     * shows one radio button per name in a new ToggleGroup. Selecting a button rebuilds
     * problemInputPath, and the earlier contents of the selector pane are replaced.
     */
    void PresentProblemInstances(int currentProblem) throws IOException {//[Warning]: The setEditable setting has not been added here.
        ArrayList<String> problemInstances = new ArrayList<>();
        String problemResourcesFolderPath = null;
        switch (currentProblem){
            case 1 -> problemResourcesFolderPath = "/ProblemInstances/OnlineBinPacking";
            case 2 -> problemResourcesFolderPath = "/ProblemInstances/MultiArmedBandit";
            case 3 -> problemResourcesFolderPath = "/ProblemInstances/OnlinePortfolioSelection";
            case 4 -> problemResourcesFolderPath = "/ProblemInstances/JobShopScheduling";
            // An unknown code only warns and leaves the selector as it was; from ChooseTheProblem
            // this case is not reached, because PresentInformation throws first for code 0.
            default -> {
                Alert alert = new Alert(Alert.AlertType.WARNING);
                alert.setTitle("Warning");
                alert.setHeaderText("No Problem selected!");
                alert.show();
                return;
            }
        }
        assert problemResourcesFolderPath != null;
        InputStream problemDirectoryStream = getClass().getResourceAsStream(problemResourcesFolderPath + "/list-info.txt");
        assert problemDirectoryStream != null;
        Scanner directoryScanner = new Scanner(problemDirectoryStream);
        // The loop tests for a next token but reads a whole line: trailing blank lines end the
        // loop, but a blank line between names is added as an empty-named button.
        while(directoryScanner.hasNext()){
            problemInstances.add(directoryScanner.nextLine());
        }
        directoryScanner.close();
        ToggleGroup toggleGroup = new ToggleGroup();
        // An effectively final copy is needed for the lambda below to capture the folder.
        String finalProblemResourcesFolderPath = problemResourcesFolderPath;
        // The cast holds because only the RadioButtons created below join this group.
        toggleGroup.selectedToggleProperty().addListener((observable, oldVal, newVal)->{
            RadioButton selected = (RadioButton) newVal;
            problemInputPath = finalProblemResourcesFolderPath + "/" + selected.getText();
        });
        VBox vBox = new VBox();

        for(String pIResources:problemInstances){
            RadioButton r = new RadioButton();
            r.setText(pIResources);
            r.setToggleGroup(toggleGroup);
            vBox.getChildren().add(r);
        }
        // 设置由于输入问题实例文件来源按钮默认选项
        ((RadioButton)vBox.getChildren().get(0)).setSelected(true);
        // The default selection just above fires the listener, so problemInputPath points at the
        // first instance before any click. An empty list-info.txt makes get(0) throw
        // IndexOutOfBoundsException, which ChooseTheProblem catches.
        problemInstancesSelector.getChildren().removeAll(problemInstancesSelector.getChildren());
        problemInstancesSelector.getChildren().add(vBox);
        // A VBox's preferred height is the computed-size sentinel unless it has been set, so this
        // returns the pane to computed sizing.
        problemInstancesSelector.setPrefHeight(vBox.getPrefHeight());
    }

    /**
     * Offers only .java files. A chosen file's absolute path goes into a read-only field, and
     * PresentOutCome later passes that text to AlgorithmRunner.
     */
    @FXML
    void ChooseAlgorithmFile(MouseEvent event) throws FileNotFoundException {
        FileChooser fileChooser = new FileChooser();
        fileChooser.getExtensionFilters().addAll(
                new FileChooser.ExtensionFilter("Java Source Code Files", "*.java")
        );
        File selectedFile = fileChooser.showOpenDialog(algorithmFileChooser.getScene().getWindow());
        if(selectedFile != null){
            userAlgorithm = true;
            algorithmFilePathShower.setText(selectedFile.getAbsolutePath());
            algorithmFilePathShower.setEditable(false);
        }
        else{
            userAlgorithm = false;
        }
    }

    /**
     * Checks that a problem is chosen, runs the user's file, and builds baseline or evaluation
     * data for the current problem. It then hands the result to View8 through the stage's user
     * data. Any exception ends in an error alert and the view stays unchanged.
     */
    @FXML
    void PresentOutCome(){
        try{
            boolean compiledSuccessfully = false;
            boolean outPutCorrectness = false;
            boolean formatError = false;

            if(currentProblem == 0){
                Alert alert = new Alert(Alert.AlertType.WARNING);
                alert.setTitle("Warning");
                alert.setHeaderText("No Problem selected!");
                alert.show();
                return;
            }

            AlgorithmRunner runner = new AlgorithmRunner();
            String outMessage = null;
            // Bin packing is left out here because it runs against twelve fixed instances below.
            // When nothing runs, compiledSuccessfully comes from the exit code that an unused
            // runner starts with.
            if(userAlgorithm && currentProblem != 1){
                outMessage = runner.run(problemInputPath, algorithmFilePathShower.getText());
            }
            compiledSuccessfully = (runner.exitCode == 0);

            //BinPacking Expend
            AlgorithmRunner runner1  = new AlgorithmRunner();
            AlgorithmRunner runner2  = new AlgorithmRunner();
            AlgorithmRunner runner3  = new AlgorithmRunner();
            AlgorithmRunner runner4  = new AlgorithmRunner();
            AlgorithmRunner runner5  = new AlgorithmRunner();
            AlgorithmRunner runner6  = new AlgorithmRunner();
            AlgorithmRunner runner7  = new AlgorithmRunner();
            AlgorithmRunner runner8  = new AlgorithmRunner();
            AlgorithmRunner runner9  = new AlgorithmRunner();
            AlgorithmRunner runner10  = new AlgorithmRunner();
            AlgorithmRunner runner11  = new AlgorithmRunner();
            AlgorithmRunner runner12  = new AlgorithmRunner();

            // Wall-clock milliseconds across all twelve bin-packing runs, including whatever work
            // each run does before executing the user's code.
            long gap = 0;
            // Bin packing ignores the selected instance and runs the user file once on each of
            // twelve fixed Hard28 resources, one runner per instance. compiledSuccessfully then
            // holds only if every exit code is 0.
            if(currentProblem == 1){
                if(userAlgorithm){
                    long startTime = System.currentTimeMillis();
                    runner1.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", algorithmFilePathShower.getText());
                    runner2.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP14.txt", algorithmFilePathShower.getText());
                    runner3.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP40.txt", algorithmFilePathShower.getText());
                    runner4.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP47.txt", algorithmFilePathShower.getText());
                    runner5.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP60.txt", algorithmFilePathShower.getText());
                    runner6.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP119.txt", algorithmFilePathShower.getText());
                    runner7.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP144.txt", algorithmFilePathShower.getText());
                    runner8.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP175.txt", algorithmFilePathShower.getText());
                    runner9.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP178.txt", algorithmFilePathShower.getText());
                    runner10.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP181.txt", algorithmFilePathShower.getText());
                    runner11.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP195.txt", algorithmFilePathShower.getText());
                    runner12.run("/ProblemInstances/OnlineBinPacking/Hard28_BPP359.txt", algorithmFilePathShower.getText());
                    long endTime = System.currentTimeMillis();
                    gap = endTime - startTime;
                    compiledSuccessfully = (runner1.exitCode == 0
                            &&runner2.exitCode == 0
                            &&runner3.exitCode == 0
                            &&runner4.exitCode == 0
                            &&runner5.exitCode == 0
                            &&runner6.exitCode == 0
                            &&runner7.exitCode == 0
                            &&runner8.exitCode == 0
                            &&runner9.exitCode == 0
                            &&runner10.exitCode == 0
                            &&runner11.exitCode == 0
                            &&runner12.exitCode == 0);
                }
                // This message replaces the null outMessage and is passed to View8 with the other
                // results.
                if(userAlgorithm && compiledSuccessfully == false){
                    outMessage = "Can not complied the user input file";
                }
            }


            // Collects every result for View8; the case arms fill problem-specific fields and the
            // lines after the switch set the shared ones.
            EvaluationParameters evaluationParameters = new EvaluationParameters();
            switch (currentProblem){
                // All twelve problems get the same output path. Evaluation k pairs problem k with
                // runner k's output file, so the two numbered lists must stay aligned.
                case 1 -> {
                    //BinPacking Expend
                    evaluationParameters.binPackingProblem1 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem2 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP14.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem3 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP40.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem4 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP47.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem5 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP60.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem6 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP119.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem7 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP144.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem8 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP175.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem9 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP178.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem10 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP181.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem11 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP195.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    evaluationParameters.binPackingProblem12 = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP359.txt", "ProblemInstances/OnlineBinPacking/output.txt");
                    //BinPacking Expend
                    BinPackingEvaluation binPackingEvaluation = null;
                    if(compiledSuccessfully){
                        evaluationParameters.binPackingEvaluation1 = new BinPackingEvaluation(evaluationParameters.binPackingProblem1,runner1.outputTempFile);
                        evaluationParameters.binPackingEvaluation2 = new BinPackingEvaluation(evaluationParameters.binPackingProblem2,runner2.outputTempFile);
                        evaluationParameters.binPackingEvaluation3 = new BinPackingEvaluation(evaluationParameters.binPackingProblem3,runner3.outputTempFile);
                        evaluationParameters.binPackingEvaluation4 = new BinPackingEvaluation(evaluationParameters.binPackingProblem4,runner4.outputTempFile);
                        evaluationParameters.binPackingEvaluation5 = new BinPackingEvaluation(evaluationParameters.binPackingProblem5,runner5.outputTempFile);
                        evaluationParameters.binPackingEvaluation6 = new BinPackingEvaluation(evaluationParameters.binPackingProblem6,runner6.outputTempFile);
                        evaluationParameters.binPackingEvaluation7 = new BinPackingEvaluation(evaluationParameters.binPackingProblem7,runner7.outputTempFile);
                        evaluationParameters.binPackingEvaluation8 = new BinPackingEvaluation(evaluationParameters.binPackingProblem8,runner8.outputTempFile);
                        evaluationParameters.binPackingEvaluation9 = new BinPackingEvaluation(evaluationParameters.binPackingProblem9,runner9.outputTempFile);
                        evaluationParameters.binPackingEvaluation10 = new BinPackingEvaluation(evaluationParameters.binPackingProblem10,runner10.outputTempFile);
                        evaluationParameters.binPackingEvaluation11 = new BinPackingEvaluation(evaluationParameters.binPackingProblem11,runner11.outputTempFile);
                        evaluationParameters.binPackingEvaluation12 = new BinPackingEvaluation(evaluationParameters.binPackingProblem12,runner12.outputTempFile);

                        // Set in addition to the compiledSuccessfully field assigned after the
                        // switch.
                        evaluationParameters.isCompiledSuccessfully = true;
                        evaluationParameters.userTimeBinPacking = gap;
                    }
                }
                // KABProblem is kept only for judging the user's output. Four further copies each
                // get one example algorithm and run trial: default or UCB approximation, each
                // combined with EpsilonFirst(0.5) and with EpsilonGreedy(0.5). The fourth combines
                // UCB with EpsilonGreedy.
                case 2 -> {
                    MultiArmedBanditProblem KABProblem = new MultiArmedBanditProblem(problemInputPath);
                    Vector<MultiArmedBanditProblem> KABProblems = new Vector<>();
                    Vector<MultiArmedBanditExampleAlgorithm> KABAlgorithms = new Vector<>();
                    //Anyway, copy the problem 4 times for other conditions;
                    for(int i=0;i<4;i++){
                        // Each copy is a separate object built from the same path, so every
                        // baseline trial runs on its own instance rather than on KABProblem.
                        MultiArmedBanditProblem problemClone = new MultiArmedBanditProblem(problemInputPath);
                        KABProblems.add(problemClone);
                    }
                    //Algorithms:
                    //Epsilon-First
                    MultiArmedBanditExampleAlgorithm KABAlgorithm1 = new MultiArmedBanditExampleAlgorithm();
                    KABAlgorithm1.setApproximateStrategy(new DefaultApproximation());
                    KABAlgorithm1.setBanditStrategy(new EpsilonFirst(0.5));
                    KABAlgorithms.add(KABAlgorithm1);
                    //UCB
                    MultiArmedBanditExampleAlgorithm KABAlgorithm2 = new MultiArmedBanditExampleAlgorithm();
                    KABAlgorithm2.setApproximateStrategy(new UCB());
                    KABAlgorithm2.setBanditStrategy(new EpsilonFirst(0.5));
                    KABAlgorithms.add(KABAlgorithm2);
                    //Epsilon-Greedy
                    MultiArmedBanditExampleAlgorithm KABAlgorithm3 = new MultiArmedBanditExampleAlgorithm();
                    KABAlgorithm3.setApproximateStrategy(new DefaultApproximation());
                    KABAlgorithm3.setBanditStrategy(new EpsilonGreedy(0.5));
                    KABAlgorithms.add(KABAlgorithm3);
                    //Epsilon-Greedy
                    MultiArmedBanditExampleAlgorithm KABAlgorithm4 = new MultiArmedBanditExampleAlgorithm();
                    KABAlgorithm4.setApproximateStrategy(new UCB());
                    KABAlgorithm4.setBanditStrategy(new EpsilonGreedy(0.5));
                    KABAlgorithms.add(KABAlgorithm4);
                    // Copy i is paired with algorithm i, so the order in which the algorithms were
                    // added decides which baseline sits at each index.
                    for(int i=0;i<4;i++){
                        KABProblems.get(i).setAlgorithm(KABAlgorithms.get(i));
                        KABProblems.get(i).trial();
                    }
                    MultiArmedBanditEvaluation KABEvaluation = null;
                    // reading_Error is read right after construction and becomes formatError;
                    // KABEvaluation stays null when the user run did not succeed.
                    if(compiledSuccessfully){
                        KABEvaluation = new MultiArmedBanditEvaluation(KABProblem,runner.outputTempFile);
                        formatError = KABEvaluation.reading_Error;
                        outPutCorrectness = KABEvaluation.evaluateCorrectness();
                    }
                    evaluationParameters.solvedBaselineKABs = KABProblems;
                    evaluationParameters.KABUserEvaluation = KABEvaluation;
                }
                // Same pattern as the bandit case: one instance for judging the user's output and
                // four copies built with the same arguments, each running one example strategy. In
                // order these are EG(0.05), BuyAndHold, UCRP and BestStockStrategy.
                case 3 -> {
                    GeneralPortfolioSelectionProblem problem = new GeneralPortfolioSelectionProblem(problemInputPath,10,20);
                    Vector<GeneralPortfolioSelectionProblem> problems = new Vector<>();
                    //Anyway, copy the problem 4 times for other conditions;
                    for(int i=0;i<4;i++){
                        GeneralPortfolioSelectionProblem problemClone = new GeneralPortfolioSelectionProblem(problemInputPath,10,20);
                        problems.add(problemClone);
                    }
                    //Algorithms:
                    problems.get(0).setAlgorithm(new EG(0.05));
                    problems.get(0).trial();
                    problems.get(1).setAlgorithm(new BuyAndHold());
                    problems.get(1).trial();
                    problems.get(2).setAlgorithm(new UCRP());
                    problems.get(2).trial();
                    problems.get(3).setAlgorithm(new BestStockStrategy());
                    problems.get(3).trial();
                    GeneralPortfolioSelectionEvaluation evaluation = null;
                    if(compiledSuccessfully){
                        evaluation = new GeneralPortfolioSelectionEvaluation(problem,runner.outputTempFile);
                        formatError = evaluation.reading_Error;
                        outPutCorrectness = evaluation.evaluateCorrectness();
                    }
                    evaluationParameters.solvedBaselineGPSPs = problems;
                    evaluationParameters.GPSPUserEvaluation = evaluation;
                }
                // jobShopProblem is always built with a fresh temporary file. The user output is
                // checked and parsed only when a user file was chosen and ran, and the extra
                // userAlgorithm test keeps an unused runner's output file from being read.
                case 4 ->{
                    // A null suffix gives the default ".tmp" in the system temporary directory.
                    File outputFile = File.createTempFile("tempOut", null);
                    evaluationParameters.jobShopProblem = new JobShopProblem(problemInputPath,outputFile);
                    JobShopEvaluation jobShopEvaluation = null;
                    // Must equal a whole line exactly, including the trailing space; sequence
                    // parsing starts on the line after it.
                    String sign = "Machine activity sequences: ";
                    boolean beginReadParas = false;
                    ArrayList<ArrayList<Integer>> machineActivitySequences = new ArrayList<>();
                    int index = 0;
                    int makeSpanOfInput = 0;
                    if(compiledSuccessfully && userAlgorithm){
                        //check the result
                        jobShopEvaluation = new JobShopEvaluation(evaluationParameters.jobShopProblem, runner.outputTempFile);
                        //parse the make span and the machine activity sequences from the user output
                        Scanner out = new Scanner(runner.outputTempFile);
                        while(out.hasNextLine()){
                            String tempLine = out.nextLine();
                            // Every line after the marker is read as a bracketed list. The first
                            // and last characters are dropped and the rest is split on commas,
                            // e.g. "[3, 1, 2]" gives 3, 1, 2. Blank lines are skipped; every other
                            // such line must be at least two characters long.
                            if(beginReadParas && !tempLine.isBlank()){
                                ArrayList<Integer> tempMachineSequence = new ArrayList<>();
                                int length = tempLine.length();
                                tempLine = tempLine.substring(1, length-1);
                                String[] strSplit = tempLine.split(",");
                                for(String temp:strSplit){
                                    // Only pieces longer than one character have their spaces
                                    // removed, so " 3" becomes "3". A lone " " or the empty piece
                                    // from "[]" reaches parseInt unchanged and throws
                                    // NumberFormatException.
                                    if(temp.length()>1){
                                        temp = temp.replace(" ","");
                                    }
                                    tempMachineSequence.add(Integer.parseInt(temp));
                                }
                                machineActivitySequences.add(tempMachineSequence);
                                continue;
                            }
                            // The marker line itself then falls through to the make-span check,
                            // where its first five characters are not "Total", so it has no other
                            // effect.
                            if(tempLine.equals(sign)){
                                beginReadParas = true;
                            }
                            // Only lines before the marker and blank lines reach this check, since
                            // sequence lines end with continue. The make span is the text after the
                            // last colon with spaces removed.
                            if(tempLine.length() > 5){
                                String head = tempLine.substring(0,5);
                                if(head.equals("Total")){
                                    //Total Make Span:    305
                                    String[] strs = tempLine.split(":");
                                    // For "Total Make Span:    305", splitting on ":" gives "Total
                                    // Make Span" and "    305"; the last part with spaces removed
                                    // is 305. A line ending in ":" loses the trailing empty part,
                                    // so the text before the colon reaches parseInt and throws.
                                    String makeSpanString = strs[strs.length-1];
                                    makeSpanString = makeSpanString.replace(" ", "");
                                    makeSpanOfInput = Integer.parseInt(makeSpanString);
                                    // If several such lines appear, the last one wins; with none,
                                    // makeSpan is not set here.
                                    evaluationParameters.makeSpan = makeSpanOfInput;
                                }
                            }


                        }
                        out.close();
                        // Both fields are set only in this guarded branch; without a successful
                        // user run they keep whatever EvaluationParameters starts with.
                        evaluationParameters.jobShopEvaluation = jobShopEvaluation;
                        evaluationParameters.machineActivitySequences = machineActivitySequences;

                    }
                }
                // Only codes 1 to 4 are ever assigned and 0 returned earlier, so this arm is not
                // reached; it would return without changing the scene.
                default ->{
                    Alert alert = new Alert(Alert.AlertType.ERROR);
                    alert.setTitle("Error");
                    alert.setHeaderText("Undefined problem");
                    alert.show();
                    return;
                }
            }
            evaluationParameters.currentProblem = currentProblem;
            evaluationParameters.userAlgorithm = userAlgorithm;
            evaluationParameters.compiledSuccessfully = compiledSuccessfully;
            evaluationParameters.outPutCorrectness = outPutCorrectness;
            evaluationParameters.formatError = formatError;
            evaluationParameters.outMessage = outMessage;
            //userData设置参数
            Stage stage = (Stage) Start_RUNNING.getScene().getWindow();
            // The parameters are attached before View8 receives the stage and runs
            // second_initialize, so they are in place during that call.
            stage.setUserData(evaluationParameters);//Transform Parameters
            FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("view8.fxml"));
            Parent root = fxmlLoader.load();
            // The controller exists only after load(), so this call must stay after it.
            View8 controller = fxmlLoader.getController();
            //Pass the parameters
            controller.setStage(stage);
            //Execute the second_initialize statements.
            controller.second_initialize();
            Scene scene = new Scene(root);
            stage.setTitle("UNNC Algorithm Evaluating System");
            stage.setScene(scene);
            stage.show();
        }
        catch(Exception e){
            // The exception's toString becomes the alert header and the user stays on this view.
            e.printStackTrace();
            Alert alert = new Alert(Alert.AlertType.ERROR);
            alert.setTitle("Error");
            alert.setHeaderText(e.toString());
            alert.show();
        }
    }
}
