package Problems.JobShopScheduling.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javafx.application.Application;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.TableView;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * start builds its table through JobShopProblem.getGanttChart. usePriorityDispatch and useJohnson
 * fill activityList and the static Styles map of this class instead.
 */
public class GanttChart extends Application {
    private static int columnCount = 0;
    ArrayList<MachineActivity> activityList = new ArrayList<>();
    private final String STYLE = "-fx-background-color: transparent;-fx-text-fill: transparent";
    Map<Integer, String> Styles = new HashMap<>();
    private static int numberOfTimeUnits;
    private static int totalStartTime;
    private static int totalEndTime;
    private Planner planner;

    private void usePriorityDispatch() throws FileNotFoundException {

        String inputPath = "/ProblemInstances/JobShopScheduling/jb1.txt";
        String outputPath = "src/main/java/Problems/JobShopScheduling/ProblemOutput/output.txt";
        File outputFile = new File(outputPath);

        // 1. Store a problem instance
        JobShopProblem problem = new JobShopProblem(inputPath, outputFile);
        planner = new Planner(problem);

        // 2. Use Priority Dispatch
        planner.priorityDispatch();

        // 3. design appearance according to size

        int numberOfTasks = problem.getNumberOfTasks();
        // nextInt(0xffffff + 1) covers every 24-bit value, and %06x zero-pads, so 0xff becomes
        // #0000ff. Colors are random and may repeat between tasks.
        Random random = new Random();

        // Iterating from 0 to number of Tasks so that each task can be dedicated a color
        for (int i = 0; i < numberOfTasks; i++) {
            // Generate a random 24-bit integer
            int rand_num = random.nextInt(0xffffff + 1); // 0xffffff is the maximum 24-bit binary code

            // Format the random integer as a hexadecimal string
            String colorCode = String.format("#%06x", rand_num);

            // fill in style
            String style = "-fx-background-color:"+colorCode+";" +
                    "-fx-text-fill:"+colorCode+";";

            Styles.put(i, style);
        }

        // define 'idle' as a state
        Styles.put(-1, STYLE);
        // The size is numberOfTasks + 1 because key -1 is the transparent idle style.
        System.out.println("size of STYLE: " + Styles.size());


        int makeSpan = planner.calculateMakeSpan();

        for (int i = 0; i < planner.getNumberOfMachines(); i++) {
            // One row per machine, numbered from 1 and spanning 0 to makeSpan. Row i takes the
            // planner's sequence i.
            activityList.add(new MachineActivity("Machine" + (i+1), 0, makeSpan, planner.getMachineActivitySequences().get(i)));
        }
    }

    private void useJohnson() throws FileNotFoundException {
        // 0. Configurations
        String inputPath = "/ProblemInstances/JobShopScheduling/sample1.txt";
        String outputPath = "src/main/java/Problems/JobShopScheduling/ProblemOutput/output.txt";
        File outputFile = new File(outputPath);

        // 1. Store a problem instance
        JobShopProblem problem = new JobShopProblem(inputPath, outputFile);
        planner = new Planner(problem);

        // 2. Use Johnson's rule to this problem
        planner.johnsonRule();

        // 3. design appearance according to size
        int makeSpan = planner.calculateMakeSpan();

        for (int i = 0; i < planner.getNumberOfMachines(); i++) {
            activityList.add(new MachineActivity("Machine" + (i+1), 0, makeSpan, planner.getMachineActivitySequences().get(i)));
        }
        // Every unit is -1, so this extra row named Machine3 renders as idle for the full
        // makespan.
        ArrayList<Integer> third = new ArrayList<>();
        for (int i = 0; i < makeSpan; i++) {
            third.add(-1);
        }
        MachineActivity machine3 = new MachineActivity("Machine3", 0, makeSpan, third);
        activityList.add(machine3);
    }

    @Override
    public void start(Stage primaryStage) throws FileNotFoundException {

        // 0. Configurations
        String inputPath = "/ProblemInstances/JobShopScheduling/jb1.txt";
        String outputPath = "src/main/java/Problems/JobShopScheduling/ProblemOutput/output.txt";
        File outputFile = new File(outputPath);

        // 1. Store a problem instance
        JobShopProblem problem = new JobShopProblem(inputPath, outputFile);

        // 2. Use Priority Dispatch
        problem.trial("PriorityDispatch");

        // 3. design appearance according to size
        TableView<MachineActivity> tableView = problem.getGanttChart();

        VBox vbox = new VBox(tableView);
        // Caps the table area. Columns wider than this need scrolling.
        vbox.setMaxHeight(180);
        vbox.setMaxWidth(600);

        Scene scene = new Scene(vbox);
        primaryStage.setScene(scene);
        primaryStage.show();
    }

    public static void main(String[] args) {
        // launch creates an instance of this class and calls start on the JavaFX application
        // thread.
        launch(args);
    }
}
