package Problems.JobShopScheduling.ExampleAlgorithms.johnsonRule;

import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.JobShopScheduling.util.Task;

import java.util.ArrayList;

/**
 * This class access JobShopProblem object to implement job management.
 * Johnson's Rule is only able to run while there are only two machines and when the minimum time units spent on the first machine
 * is more than the maximum time units spent on another ONE single machine.
 */
public class JohnsonMultipleMachines {

    /**
     * Checks the dominance condition before applying the rule. If neither the minimum of machine 0
     * nor the minimum of the last machine reaches the largest time on the middle machines, the whole
     * JVM exits with status 0.
     */
    public static ArrayList<Integer> jobManage(JobShopProblem problem) {

        ArrayList<ArrayList<Integer>> machines = problem.getMachines();
        ArrayList<ArrayList<Integer>> tasks = problem.getTasks();
        ArrayList<Task> actualTasks = new ArrayList<>();
        ArrayList<Integer> newSequence = new ArrayList<>();
        ArrayList<Integer> maximumForEachMachine = new ArrayList<>();
        ArrayList<Integer> minimumForEachMachine = new ArrayList<>();

        for (ArrayList<Integer> machine: machines) { // for each machine, find maximum and minimum

            maximumForEachMachine.add(findMax(machine));
            minimumForEachMachine.add(findMin(machine));
        }

        ArrayList<Integer> maximumForMachineB = new ArrayList<>(maximumForEachMachine);
        // Index 0 is machine A and the last index is machine C; the maxima between them are pooled
        // as machine B. For example, maxima [7, 4, 6] leave [4], so max is 4.
        maximumForMachineB.remove(0); // The rest components are considered as Machine B. Remove the component noting for Machine A.
        maximumForMachineB.remove(maximumForMachineB.size() - 1); // Remove the component for the last machine as well.

        Integer max = findMax(maximumForMachineB);
        // The single bar is non-short-circuit, so both get calls always run. numberOfMachines must
        // match the size of machines.
        if ( minimumForEachMachine.get(0) >= max // min(A) >= max(B)
                | minimumForEachMachine.get(problem.getNumberOfMachines()-1) >= max /* min(last) >= max(B)*/) {

            // run
            System.out.println("run");

        } else {

            System.out.println("The given data dose not satisfy conditions for committing Johnson's rule.");
            System.exit(0);
        }
        // after above -- then it is feasible to perform johnson's rule
        // on two surrogate machines: A' sums each task's times on machines 0 .. m-2, B' on 1 .. m-1.
        ArrayList<Integer> surrogateA = new ArrayList<>();
        ArrayList<Integer> surrogateB = new ArrayList<>();
        for (ArrayList<Integer> task: tasks) {
            int sum = 0;
            for (Integer time: task) {
                sum += time;
            }
            surrogateA.add(sum - task.get(task.size() - 1));
            surrogateB.add(sum - task.get(0));
        }
        newSequence = JohnsonTwoMachines.jobManage(surrogateA, surrogateB);

        return newSequence;
    }

    /**
     * Starts at 0, so an empty list gives 0 and times are expected to be non-negative.
     */
    private static Integer findMax(ArrayList<Integer> ints) {

        Integer max = 0; // possible minimum

        for (Integer i: ints) {

            if (max <= i) {
                max = i;
            }
        }

        return max;
    }

    /**
     * An empty list gives 0.
     */
    private static  Integer findMin(ArrayList<Integer> ints) {

        Integer min = ints.isEmpty() ? 0 : ints.get(0); // start from the first value

        for (Integer i: ints) {

            if (min >= i) {
                min = i;
            }
        }

        return min;
    }
}
