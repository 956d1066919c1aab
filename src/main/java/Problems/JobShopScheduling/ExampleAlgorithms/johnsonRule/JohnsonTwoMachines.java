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
        return jobManage(problem.getMachines().get(0), problem.getMachines().get(1));
    }

    /**
     * The same order for any two machines A and B, given as each task's time on them.
     */
    public static ArrayList<Integer> jobManage(ArrayList<Integer> machine1, ArrayList<Integer> machine2) {

        ArrayList<Task> actualTasks = new ArrayList<>();
        ArrayList<Integer> indexes = new ArrayList<>();

        for (int i = 0; i < machine1.size(); i++) { indexes.add(i);} // initializing indexes

        numberOfTasks = machine1.size();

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
        // indexes is reused as the output; set cannot grow it, and numberOfTasks is its size.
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
