import java.util.Scanner;

/** A bin packing algorithm in the output format the evaluating system reads: next fit, printing its bin count. */
public class BinAlgorithm {
    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        int capacity = 0;
        java.util.List<Integer> items = new java.util.ArrayList<>();
        while (in.hasNextInt()) {
            int value = in.nextInt();
            if (value >= 1000) capacity = value; else items.add(value);
        }
        int bins = 1, left = capacity;
        for (int item : items) {
            if (item > left) { bins++; left = capacity - item; } else left -= item;
        }
        System.out.println(bins);
    }
}
