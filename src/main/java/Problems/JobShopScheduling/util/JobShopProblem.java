package Problems.JobShopScheduling.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

/**
 * This class stores instances of Job Shop Problems and
 * constructs them in a way convenient for other part's calculation.
 */
public class JobShopProblem {

    private final String inputPath;
    public File outputFile;
    /**
     * One row per task and one column per machine, holding that task's time on the machine, or 0
     * when none is given.
     */
    private ArrayList<ArrayList<Integer>> tasks = new ArrayList<>();
    /**
     * Transpose of tasks: one row per machine, one entry per task.
     */
    private ArrayList<ArrayList<Integer>> machines = new ArrayList<>();
    /**
     * Only the file constructor creates it, so trial needs that constructor.
     */
    Planner planner; // tool
    // for updating
    private int makeSpan;
    private int numberOfTasks = 0;
    private int numberOfMachines = 0;
    private int totalOperations = 0;

    /**
     * One list per machine. Each time unit holds a task index, or -1 for idle, as used by the
     * Styles keys in getGanttChart.
     */
    private ArrayList<ArrayList<Integer>> machineActivitySequences;

    // getter
    public int getTotalOperations() {
        return totalOperations;
    }

    public String getInputPath() {
        return inputPath;
    }

    public ArrayList<ArrayList<Integer>> getTasks() {
        return tasks;
    }

    public ArrayList<ArrayList<Integer>> getMachines() {
        return machines;
    }

    public int getNumberOfTasks() {
        return numberOfTasks;
    }

    public int getNumberOfMachines() {
        return numberOfMachines;
    }

    // constructor (not using readFromFile(), just for showing)
    public JobShopProblem(ArrayList<ArrayList<Integer>> machineActivitySequences,
                          int numberOfMachines, int numberOfTasks, int makeSpan) {
        // Display-only constructor. tasks and machines stay empty and planner stays null, so only
        // getGanttChart is usable.
        inputPath = null;

        this.machineActivitySequences = machineActivitySequences;
        this.numberOfMachines = numberOfMachines;
        this.numberOfTasks = numberOfTasks;
        this.makeSpan = makeSpan;
    }

    // constructor
    public JobShopProblem(String inputPath, File outputFile) throws FileNotFoundException {

        // initializing variables
        this.inputPath = inputPath;
        // No file is read here. tasks and machines stay empty until readFromFile runs.
        this.outputFile = outputFile;

        // initialize planner
        planner = new Planner(this);
    }

    // Read the corresponding file to instance
    public void readFromFile() throws FileNotFoundException  {

        int lineCount = 0;  // record how many lines have been gone through
        int wordCount = 0;  // record how many integers scanned in the current line

        // assert only fires with -ea. Otherwise a missing resource fails when the Scanner is
        // constructed with null.
        InputStream inputStream = getClass().getResourceAsStream(inputPath);
        assert inputStream != null;
        Scanner scanner = new Scanner(inputStream);

        int tempNum = 0; // temporarily stores certain scanned int

        while (scanner.hasNextLine()) {

            String line = scanner.nextLine();
            Scanner lineScanner = new Scanner(line).useDelimiter("\\s+");

            // go through each word in current line
            while (lineScanner.hasNext()) {

                String word = lineScanner.next(); // word presents a String, representing an Integer

                // The header is "tasks machines totalOperations". Extra header words fall through
                // to wordCount++ below and are ignored.
                if (lineCount == 0) {   // this is the first line of the instance -- store data of file specification
                    if (wordCount == 0) { // first given integer is the number of tasks
                        tempNum = Integer.parseInt(word);
                        numberOfTasks = tempNum;
                        wordCount++;
                        continue;

                    } else if (wordCount == 1) { // second given integer is the number of machines
                        tempNum = Integer.parseInt(word);
                        numberOfMachines = tempNum;
                        wordCount++;
                        continue;

                    } else if (wordCount == 2) { // third given integer is the total number of operations
                        tempNum = Integer.parseInt(word);
                        totalOperations = tempNum;

                        // initialize the instance ---
                        for (int j = 0; j < numberOfTasks; j++) { // for each task
                            // Rows are pre-filled with zeros so set at any machine position has a
                            // slot. Machines not listed for a task keep time 0.
                            ArrayList<Integer> task = new ArrayList<>();
                            for (int i = 0; i < numberOfMachines; i++) {    // for each machine
                                // set to zero default
                                task.add(0);
                            }
                            this.tasks.add(task);
                        }
                        //---

                        wordCount++;
                        continue;
                    }
                }

                /*
                 * Line 1 formatting. - Over
                 * 
                 * Below---Reading following lines and store the specified the number of tasks on every machine.
                 */

                if (lineCount > 0 && wordCount % 2 == 0) {

                    // machine indexes are once-a-time assigned and needn't be maintained here
                    tempNum = Integer.parseInt(word);
                    // it indicates the corresponding machine

                    ArrayList<Integer> tempTask = tasks.get(lineCount - 1);
                    // Each later line is task lineCount-1, given as "machine time" pairs with
                    // machines numbered from 1. For example, "2 5 1 3" yields row [3, 5]. A
                    // repeated machine overwrites its earlier time. A machine number outside
                    // 1..numberOfMachines, or more task lines than numberOfTasks, throws
                    // IndexOutOfBoundsException. A blank line still counts as a task.
                    int tempIndex = tempNum;
                    if (lineScanner.hasNext()) {

                        word = lineScanner.next();
                        tempNum = Integer.parseInt(word);
                        // it presents time it costs to handle the corresponding task

                        wordCount += 2; // ---
                        tempTask.set((tempIndex - 1), tempNum);
                        /* temp index minus one is because, originally, indexing in txt starts with number 1, while
                         * array indexes start with zero.
                         * So this is mainly to convert.*/

                    }

                    // A lone trailing machine number without a time is skipped.
                    continue;
                }

                wordCount++;
            }
            lineCount++;
            // The counter is reset per line so the next line starts at a pair boundary.
            wordCount = 0;
        }
        scanner.close();
        // Runs only after every line is parsed, because it copies the finished rows.
        transferIntoMachine();
    }

    // temporary transmission
    public void transferIntoMachine() {

        // Appends new lists without clearing, so machines must be empty on entry. For example,
        // tasks [[3,5],[2,4]] gives machines [[3,2],[5,4]].
        for (int i = 0; i < numberOfMachines; i++) {
            ArrayList<Integer> machine = new ArrayList<>();
            machines.add(machine);
        }

        for (int i = 0; i < numberOfTasks; i++) {   // for each task, distribute its components into machines

            ArrayList<Integer> task = tasks.get(i);

            for (int j = 0; j < numberOfMachines; j++) {

                machines.get(j).add(task.get(j));
            }
        }
    }

    /**
     * The name match is case-sensitive. An unknown name runs no algorithm but still copies the
     * planner's makespan and sequences.
     */
    public void trial(String algorithm) throws FileNotFoundException {

        // use the corresponding algorithm
        switch (algorithm) {

            case "PriorityDispatch": {  // approach 1. Priority Dispatch
                planner.priorityDispatch();
                break;
            }
            case "JohnsonRule": { // approach 2. Johnson's rule
                planner.johnsonRule();
                break;
            }
        }

        // update info
        this.makeSpan = planner.calculateMakeSpan();
        // Must run before getGanttChart, which reads makeSpan and these sequences.
        this.machineActivitySequences = planner.getMachineActivitySequences();
    }

    /**
     * Requires at least one machine and machineActivitySequences set, either by trial or by the
     * display constructor.
     */
    public TableView<MachineActivity> getGanttChart() {

        TableView<MachineActivity> tableView = new TableView<>();

        ArrayList<MachineActivity> activities = new ArrayList<>();

        String STYLE = "-fx-background-color: transparent;-fx-text-fill: transparent";

        Map<Integer, String> Styles = new HashMap<>();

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

        for (int i = 0; i < numberOfMachines; i++) {
            activities.add(new MachineActivity("Machine" + (i+1), 0, makeSpan, machineActivitySequences.get(i)));
        }

        int totalStartTime = 0;
        // The number of time columns comes from the first row's end time, which is makeSpan.
        int totalEndTime = activities.get(0).getEndTime();
        int numberOfTimeUnits = totalEndTime;
        // assuming that each operation present the same time unit duration and no interruption.

        // To add the first column where all jobs are named.
        TableColumn<MachineActivity, String> column1 = new TableColumn<>("Task index");
        column1.setPrefWidth(80);
        column1.setMinWidth(80);
        column1.setCellValueFactory(new PropertyValueFactory<MachineActivity, String>("name"));
        tableView.getColumns().add(column1);

        for (MachineActivity activity : activities) {
            tableView.getItems().add(activity);
        }

        System.out.println(tableView.getItems().get(0).getName());

        //Extracting activity time
        int currentTime = 0;
        // The columns share 800 px, so a makespan of 40 gives 20 px each.
        double widthPerColumn = 800.0 / makeSpan;

        //Creating columns for each time unit
        for (int i = 0; i < numberOfTimeUnits; i++) {
            TableColumn<MachineActivity, String> unitColumn = new TableColumn<>((currentTime + 1) + "");
            unitColumn.setPrefWidth(widthPerColumn);

            // Copied into an effectively final local so the cell lambda can capture this column's
            // time unit.
            int idx = i;
            unitColumn.setCellFactory(tableColumn -> {
                TableCell<MachineActivity, String> tableCell = new TableCell<MachineActivity, String>() {
                    @Override
                    protected void updateItem(String item, boolean empty){

                        super.updateItem(item, empty);

                        MachineActivity act = getTableRow().getItem();

                        // Cells can be updated before belonging to a filled row. Those cells are
                        // left unstyled.
                        if(act == null){
                            return;
                        }

                        int num = 0;
                        // Units past a machine's sequence keep 0, which is task 0's style.
                        if (idx < act.getIndicators().size()) {
                            num = act.getIndicators().get(idx);
                        }

                        // Indicator values above Styles.size() are mapped to 0 as well.
                        if(num > Styles.size()){
                            num = 0;
                        }

                        if (!empty) {
                            setText("");
                            setStyle(Styles.get(num));
                        }
                    }
                };
                return tableCell;
            });

            tableView.getColumns().add(unitColumn);
            currentTime++;
        }
        return tableView;
    }
}
