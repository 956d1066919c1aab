/*
 * Task pairs an integer sort key with a task index and an optional flag. The static sort orders a
 * list of tasks in place by ascending key, and tasks with equal keys keep their relative order.
 */
package Problems.JobShopScheduling.util;

import java.util.ArrayList;

public class Task {
    private int key;
    private int m1Time;
    private int m2Time;
    private int index;
    private boolean flag;

    /**
     * The flag stays false with this constructor.
     */
    public Task(int key, int index) {
        this.key = key;
        this.index = index;
    }
    public Task(int key, int index, boolean flag) {
        this.key = key;
        this.index = index;
        this.flag=flag;
    }

    public int getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    public boolean getFlag() {
        return flag;
    }

    public int getM1Time() {
        return m1Time;
    }

    public int getM2Time() {
        return m2Time;
    }

    public boolean isFlag() {
        return flag;
    }

    public void printTask() {
        System.out.println("key: " + key + " index: " + index + " flag: " + flag);
    }

    /**
     * Bubble sort: each pass carries the smallest remaining key from the end down to position i;
     * only strictly larger keys swap, so keys [5a,2,5b] become [2,5a,5b].
     */
    public static void sort(ArrayList<Task> tasks) {
        boolean flag = true;

        for (int i = 0; i < tasks.size(); i++) {
            flag = false;
            for (int j = tasks.size()-1; j > i; j--) {
                if (tasks.get(j-1).getKey() > tasks.get(j).getKey()) {
                    Task temp = tasks.get(j-1);
                    tasks.set((j-1), tasks.get(j));
                    tasks.set(j, temp);
                    flag = true;
                }
            }
        }
    }
}
