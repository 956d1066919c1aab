package Problems.JobShopScheduling.util;

import java.util.ArrayList;

/**
 * One row of the Gantt table: a machine's name, its time span, and per time unit the index of
 * the task it works on, or -1 when idle.
 */
public class MachineActivity {
    private String name;
    private int startTime;
    private int endTime;
    private ArrayList<Integer> indicators;

    public MachineActivity(String name, int startTime, int endTime, ArrayList<Integer> indicators) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.indicators = indicators;
    }

    public String getName() {
        return name;
    }

    public int getEndTime() {
        return endTime;
    }

    public ArrayList<Integer> getIndicators() {
        return indicators;
    }
}
