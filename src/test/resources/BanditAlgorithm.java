import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** A small bandit algorithm in the output format the evaluating system reads: it pulls arms in turn. */
public class BanditAlgorithm {
    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        List<Double> p = new ArrayList<>();
        int t = 0;
        while (in.hasNext()) {
            double value = in.nextDouble();
            if (value > 1) t = (int) value; else p.add(value);
        }
        int[] reward = new int[p.size()];
        int[] pulls = new int[p.size()];
        for (int step = 0; step < t; step++) {
            int arm = step % p.size();
            pulls[arm]++;
            if (Math.random() < p.get(arm)) reward[arm]++;
            System.out.println(arm + ";" + Arrays.toString(reward) + ";" + Arrays.toString(pulls));
        }
    }
}
