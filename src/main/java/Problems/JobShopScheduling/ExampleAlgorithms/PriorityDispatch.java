package Problems.JobShopScheduling.ExampleAlgorithms;

import Problems.JobShopScheduling.util.JobShopProblem;
import Problems.JobShopScheduling.util.Task;

import java.util.ArrayList;

public class PriorityDispatch {
    /**
     * Returns task indexes in the order Task.sort leaves them. Each task's key is the sum of its
     * processing times over all machines.
     */
    public static ArrayList<Integer> jobManage(JobShopProblem problem) {

        ArrayList<ArrayList<Integer>> machines = problem.getMachines();

        ArrayList<ArrayList<Integer>> tasks = problem.getTasks();
        ArrayList<Task> actualTasks = new ArrayList<>();
        ArrayList<Integer> newSequence = new ArrayList<>(); // indexes of the sequency which the tasks get distributed on machines
        Integer key; // value of a task

        for (ArrayList<Integer> task: tasks) {

            // Reset per task so keys do not accumulate. For example, row [3, 0, 5] gives key 8.
            key = 0; // initializing for each individual task

            for(Integer i: task) {

                key += i;
            }

            Task tempTask = new Task(key, actualTasks.size()); // create the task; its index is the number of tasks before it

            System.out.println("taskKey: "+tempTask.getKey());

            actualTasks.add(tempTask);
        }
        
        // each task has a key (the sum of its processing times); sorting by key gives the dispatch order
        Task.sort(actualTasks);

        System.out.println("after sorting--indexes: ");
        for (Task t: actualTasks) {
            System.out.print(t.getIndex()+" ");
            newSequence.add(t.getIndex());
        }

        return newSequence;
    }
}
