package Problems.JobShopScheduling.ExampleAlgorithms.johnsonRule;

import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.JobShopScheduling.util.Task;

import java.util.ArrayList;

public class JohnsonTwoMachines {

    private static int numberOfTasks;

    /**
     * Only machines 0 and 1 are read. After sorting by key, tasks faster on A fill indexes from
     * the front and all others fill it from the back.
     */
    public static ArrayList<Integer> jobManage(JobShopProblem problem) {

        ArrayList<ArrayList<Integer>> machines = problem.getMachines();
        ArrayList<ArrayList<Integer>> tasks = problem.getTasks();
        ArrayList<Task> actualTasks = new ArrayList<>();
        ArrayList<Integer> newSequence = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();

        ArrayList<Integer> machine1 = problem.getMachines().get(0);// A
        ArrayList<Integer> machine2 = problem.getMachines().get(1);// B

        for (int i = 0; i < machine1.size(); i++) { indexes.add(i);} // initializing indexes

        numberOfTasks = problem.getNumberOfTasks();

        for (Integer i: indexes) {

            // A=3, B=5 gives key 3 and flag true, so the task goes toward the front. A=4, B=2
            // gives key 2 and goes toward the back. Ties have flag false and go to the back.
            int key = Math.min(machine1.get(i), machine2.get(i));
            boolean flag = machine1.get(i) < machine2.get(i);

            actualTasks.add(new Task(key, i, flag));
        }


        Task.sort(actualTasks);
        /* now tasks in actualTasks are sorted according to their key. */

        
        int j = 0;
        // indexes is reused as the output and set cannot grow it, so numberOfTasks must equal
        // machine1.size().
        int k = numberOfTasks - 1;

        for (int i = 0; i < numberOfTasks; i++) {
            if (actualTasks.get(i).getFlag()) {
                indexes.set(j++, actualTasks.get(i).getIndex());

            } else {
                indexes.set(k--, actualTasks.get(i).getIndex());
            }
        }
        // now indexes contains the values according to which the tasks are sorted according Johnson Algorithm.

        return indexes;
    }

    private static void caseWithTwoMachines() {

    }

    private static void caseWithMultipleMachines() {

    }
}
