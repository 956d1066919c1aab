/*
 * Computes the makespan of a task order in a flow shop where every task visits machines 0 to
 * numberOfMachines-1 in turn, with machines.get(m).get(t) giving task t's time on machine m. The
 * data comes either from a JobShopProblem read in the constructor or from the built-in example in
 * getATask. newSequence is set by priorityDispatch, johnsonRule, getATask or setNewSequence.
 * calculateMakeSpan then simulates that order step by step and records a per-time-unit timeline
 * for each machine. It passes makeSpan, the order and the timelines to outputIntoFile, which
 * writes them to the problem's output file.
 */
package Problems.JobShopScheduling.util;

import Problems.JobShopScheduling.ExampleAlgorithms.PriorityDispatch;
import Problems.JobShopScheduling.ExampleAlgorithms.johnsonRule.JohnsonMultipleMachines;
import Problems.JobShopScheduling.ExampleAlgorithms.johnsonRule.JohnsonTwoMachines;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

public class Planner {

    //Problem instance
    private JobShopProblem problem;

    //Experimental schedule sequence (plan), for example [2,0,1]. 2, 0, 1 represent the job(task) index to be scheduled
    private ArrayList<Integer> newSequence;

    // Tasks read from the problem instance
    private ArrayList<ArrayList<Integer>> tasks;

    //Machines, one list per machine holding the processing time of each task
    private ArrayList<ArrayList<Integer>> machines;

    //Sequence of activities to be executed by machines.
    private ArrayList<ArrayList<Integer>> machineActivitySequences = new ArrayList<ArrayList<Integer>>();

    /**
     * Latest finish time from the last calculateMakeSpan call; outputIntoFile prints it, and it
     * stays 0 before any call.
     */
    private int makeSpan;

    /**
     * Must match the length of newSequence and of each machine list, since calculateMakeSpan
     * indexes both by task position.
     */
    int numberOfTasks;

    //Used in loop control for makespan calculation.
    int numberOfMachines;

    public JobShopProblem getProblem() {
        return problem;
    }

    public void setProblem(JobShopProblem problem) {
        this.problem = problem;
    }

    public ArrayList<Integer> getNewSequence() {
        return newSequence;
    }

    public void setNewSequence(ArrayList<Integer> newSequence) {
        this.newSequence = newSequence;
    }

    public ArrayList<ArrayList<Integer>> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<ArrayList<Integer>> tasks) {
        this.tasks = tasks;
    }

    public ArrayList<ArrayList<Integer>> getMachines() {
        return machines;
    }

    public void setMachines(ArrayList<ArrayList<Integer>> machines) {
        this.machines = machines;
    }

    public ArrayList<ArrayList<Integer>> getMachineActivitySequences() {
        return machineActivitySequences;
    }

    public void setMachineActivitySequences(ArrayList<ArrayList<Integer>> machineActivitySequences) {
        this.machineActivitySequences = machineActivitySequences;
    }

    public int getNumberOfTasks() {
        return numberOfTasks;
    }

    public void setNumberOfTasks(int numberOfTasks) {
        this.numberOfTasks = numberOfTasks;
    }

    public int getNumberOfMachines() {
        return numberOfMachines;
    }

    public void setNumberOfMachines(int numberOfMachines) {
        this.numberOfMachines = numberOfMachines;
    }

    /**
     * Leaves problem null, so setProblem is needed before calculateMakeSpan, whose report step
     * reads problem.outputFile.
     */
    public Planner() {
        getATask();
    }

    public Planner(JobShopProblem problem)
            throws FileNotFoundException {
        this.problem = problem;
        // The file must be read before the getters below, so the copied tasks, machines and counts
        // describe the loaded instance.
        problem.readFromFile();
        this.tasks = problem.getTasks();
        this.machines = problem.getMachines();
        this.numberOfTasks=problem.getNumberOfTasks();
        this.numberOfMachines=problem.getNumberOfMachines();
    }


    /**
     * Only replaces the order; call calculateMakeSpan afterwards to get its makespan.
     */
    public void priorityDispatch() {
        newSequence = PriorityDispatch.jobManage(problem);
    }

    public void johnsonRule() {
        System.out.println("number of machines: " + numberOfMachines);
        // The two-machine variant is used only for exactly 2 machines; any other count, including
        // 1, goes to the multiple-machine variant.
        if (numberOfMachines == 2)
            newSequence = JohnsonTwoMachines.jobManage(problem);
        else
            newSequence = JohnsonMultipleMachines.jobManage(problem);
    }

   
    // Load a built-in example with 3 tasks on 4 machines and the sequence [0,1,2]
    public void getATask() {

        // Each inner list below is one machine's times for tasks 0, 1 and 2; with order [0,1,2],
        // calculateMakeSpan gives 49.
        numberOfTasks=3;
        numberOfMachines=4;

        machines = new ArrayList<>();
        ArrayList<Integer> temp1 = new ArrayList<>();
        temp1.add(3);
        temp1.add(5);
        temp1.add(11);
        machines.add(temp1);
        ArrayList<Integer> temp2 = new ArrayList<>();
        temp2.add(8);
        temp2.add(4);
        temp2.add(3);
        machines.add(temp2);
        ArrayList<Integer> temp3 = new ArrayList<>();
        temp3.add(4);
        temp3.add(5);
        temp3.add(8);
        machines.add(temp3);
        ArrayList<Integer> temp4 = new ArrayList<>();
        temp4.add(12);
        temp4.add(15);
        temp4.add(7);
        machines.add(temp4);

        newSequence = new ArrayList<>();
        newSequence.add(0);
        newSequence.add(1);
        newSequence.add(2);

    }

    //Used for calculating the makespan,  given a certain schedule plan(arrangement of tasks)
    private int getMaximum(ArrayList<Integer> ints) {
        // Starting at 0 means an empty list yields 0; finish times are never negative, so this
        // equals the true maximum.
        int max = 0;
        for (Integer i : ints) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    // Fill the machine activities map in during makespan calculation.
    private void addNumberToMachineSequence(int machineIndex, int activityTime, int activityIndex) {
        // Appends one entry per time unit, so the list length is the machine's timeline length; -1
        // marks idle time, and a zero or negative time appends nothing.
        for (int i = 0; i < activityTime; i++) {
            if (activityIndex == -1) {
                machineActivitySequences.get(machineIndex).add(-1);
            } else {
                machineActivitySequences.get(machineIndex).add(activityIndex);
            }
        }
    }

    //Calculate makespan
    //newSequence: scheduling sequence;
    //machines: processing time of each task on each machine
    public int calculateMakeSpan()
            throws FileNotFoundException {

        // timeOfMachines holds the time each machine finishes its latest task; each call starts
        // machineActivitySequences anew with numberOfMachines lists.
        ArrayList<Integer> timeOfMachines = new ArrayList<>();
        // Reset on each call, so repeated calls do not pile up timelines from earlier orders.
        machineActivitySequences = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < numberOfMachines; i++) {
            timeOfMachines.add(0);
            machineActivitySequences.add(new ArrayList<>());
            indexes.add(i);
        }
        // The loop count works out to numberOfMachines + numberOfTasks - 1 diagonal steps; for 4
        // machines and 3 tasks: k=3, notMaxStep=6, numberOfMaxSteps=(12-6)/3=2, loopTime=2*2+2=6.
        int maxCurrentStep = Math.min(numberOfMachines, numberOfTasks);
        int notMaxStep = maxCurrentStep * (maxCurrentStep - 1);
        int numberOfMaxSteps = (numberOfMachines * numberOfTasks - notMaxStep) / maxCurrentStep;
        int loopTime = 2 * (maxCurrentStep - 1) + numberOfMaxSteps;

        System.out.println("LoopTime: " + loopTime);
        // In step i, machine j handles the task at position i-j, so every task advances one
        // machine per step.
        for (int i = 0; i < loopTime; i++) {
            // Snapshot of finish times from the previous step: machine j-1 finished position i-j
            // there, and reading timeOfMachines instead would see j-1's newer task.
            ArrayList<Integer> preTimeOfMachines = new ArrayList<>(timeOfMachines);
            // Indexes of machines still free in this step; busy ones are set to -1.
            ArrayList<Integer> indexesOfFreeMachines = new ArrayList<>(indexes);
            // These bounds keep 0 <= i-j <= numberOfTasks-1 and j <= numberOfMachines-1; for i=3
            // with 3 tasks and 4 machines, j runs 1 to 3.
            int initialJValue = Math.max(0, i - numberOfTasks + 1);
            int endJValue = Math.min(i, numberOfMachines - 1);
            int totalFreeTime = 0;
            for (int j = initialJValue; j < endJValue + 1; j++) {
                if (j >= numberOfMachines) {
                    break;
                }
                ArrayList<Integer> tempMachine = machines.get(j);
                if (i == 0 && j == 0) {
                    int activityTime = tempMachine.get(newSequence.get(0));
                    timeOfMachines.set(0, activityTime);
                    addNumberToMachineSequence(0, activityTime, newSequence.get(0));
                    totalFreeTime += activityTime;
                    indexesOfFreeMachines.set(j, -1);
                } else if ((i - j) >= 0 && (i - j) <= numberOfTasks - 1) {

                    int activityTime;
                    // Machine 0 has no upstream machine, so it starts the next task as soon as its
                    // own previous task ends.
                    if (j == 0) {
                        activityTime = tempMachine.get(newSequence.get(i - j));
                        timeOfMachines.set(j, preTimeOfMachines.get(0) + activityTime);

                    } else {
                        // A task starts at the later of the upstream machine finishing it and this
                        // machine finishing its previous task; the gap is logged as idle, e.g.
                        // step 1, machine 1: max(3,0)=3, idle 3, finish 3+8=11.
                        Integer largerOne = (preTimeOfMachines.get(j - 1) > preTimeOfMachines.get(j)) ? preTimeOfMachines.get(j - 1) : preTimeOfMachines.get(j);
                        activityTime = tempMachine.get(newSequence.get(i - j));
                        addNumberToMachineSequence(j, largerOne - preTimeOfMachines.get(j), -1);
                        timeOfMachines.set(j, largerOne + activityTime);
                    }
                    addNumberToMachineSequence(j, activityTime, newSequence.get(i - j));
                    if (activityTime != 0) {
                        indexesOfFreeMachines.set(j, -1);
                    }


                    totalFreeTime += activityTime;
                } else {
                    continue;
                }
            }
        }

        // The last machine finishes last; in the built-in example its times run 12, then
        // max(20,27)+15=42, then max(30,42)+7=49.
        makeSpan = getMaximum(timeOfMachines);
        // Writes the report on every call, so each calculation overwrites the output file.
        outputIntoFile();

        return makeSpan;
    }

    private void outputIntoFile()
            throws FileNotFoundException {
        //output
        PrintStream original = System.out;
        // If the file cannot be opened, the exception is thrown here, before System.out is
        // redirected.
        FileOutputStream file = new FileOutputStream(problem.outputFile);
        PrintStream output = new PrintStream(file, true);
        // All println calls below go to the file until System.out is restored at the end.
        System.setOut(output);

        System.out.println("numberOfTasks: " + numberOfTasks);
        System.out.println("numberOfMachines: " + numberOfMachines + "\n");
        System.out.print("\t\t\t");
        for (int i = 0; i < numberOfTasks; i++) {

            System.out.printf("Task%d\t", i);
        }
        System.out.print("\n");
        int j = 0;
        for (ArrayList<Integer> machine :
                machines) {
            System.out.print("Machine" + j++ + "\t");
            for (Integer i :
                    machine) {
                System.out.print(" " + i + "\t\t");
            }
            System.out.println();
        }

        System.out.println();
        System.out.println("Best schedule sequence is: " + newSequence);

        System.out.println("Total makespan is: " + makeSpan);
        int maxSize = 0;
        for (ArrayList<Integer> ma :
                machineActivitySequences) {
            if (maxSize < ma.size()) {
                maxSize = ma.size();
            }
        }
        System.out.println();
        System.out.println("Machine activity sequences: ");
        for (ArrayList<Integer> ma :
                machineActivitySequences) {
            // Pads shorter timelines with -1 up to the longest, so all rows print at equal length;
            // this changes machineActivitySequences itself.
            int difference = maxSize - ma.size();
            if (difference > 0) {
                for (int i = 0; i < difference; i++) {
                    ma.add(-1);
                }
            }
            System.out.println(ma.toString());
        }
        // Restores the console before closing, so later prints do not go to a closed stream.
        System.setOut(original);
        output.close();
    }
}
