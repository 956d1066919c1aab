package Problems.OnlineBinPacking;

import java.util.Comparator;
import java.util.List;

public class BinPackingExampleAlgorithm {

    // Placeholder that always returns 0
    static int way(int[] weight, int n, int c){
        return 0;
    }

    // Returns number of bins
    // required using best
    // fit online algorithm
    static int bestFit(List<Integer> weight, int n, int c){
        // Initialize result (Count
        // of bins)
        int res = 0;

        // Create an array to
        // store remaining space
        // in bins there can be
        // at most n bins
        int[] bin_rem = new int[n];

        // Place items one by one
        for (int i = 0; i < n; i++)
        {
            // Find the best bin that
            // can accommodate
            // weight[i]
            int j;
            // c + 1 is larger than any possible leftover space, so it marks "no bin found".
            int min = c + 1, bi = 0;

            for (j = 0; j < res; j++) {
                // This picks the bin left tightest. For example, with c = 10, remaining space [3,
                // 6] and weight 2, the leftovers are 1 and 4, so bin 0 is chosen.
                if (bin_rem[j] >= weight.get(i) && bin_rem[j] - weight.get(i) < min) {
                    bi = j;
                    min = bin_rem[j] - weight.get(i);
                }
            }

            //  If no bin could
            // accommodate weight[i],
            // create a new bin
            if (min == c + 1) {
                // The new bin starts with capacity c minus this item.
                bin_rem[res] = c - weight.get(i);
                res++;
            }
            else
                // Assign the item to best
                // bin
                bin_rem[bi] -= weight.get(i);
        }
        return res;
    }

    // Returns number of bins
    // required using first fit
    // online algorithm
    static int firstFit(List<Integer> weight, int n, int c){
        // Initialize result (Count of
        // bins)
        int res = 0, j;
        // Create an array to
        // store remaining space
        // in bins there can be
        // at most n bins
        int[] bin_rem = new int[n];

        // Place items one by one
        for (int i = 0; i < n; i++) {
            // Find the first bin
            // that can accommodate
            // weight[i]
            for (j = 0; j < res; j++) {
                // The first bin with enough space takes the item, and the scan stops.
                if (bin_rem[j] >= weight.get(i))
                {
                    bin_rem[j] = bin_rem[j] - weight.get(i);
                    break;
                }
            }

            // If no bin could
            // accommodate weight[i]
            if (j == res)
            {
                bin_rem[res] = c - weight.get(i);
                res++;
            }
        }
        return res;
    }

    // Returns number of bins
    // required using next
    // fit online algorithm
    static int nextFit(List<Integer> weight, int n, int c){
        // Initialize result
        // (Count of bins) and
        // remaining capacity
        // in current bin
        int res = 1, bin_rem = c;

        // Place items one
        // by one
        for (int i = 0; i < n; i++) {
            // If this item can't
            // fit in current bin
            if (weight.get(i) > bin_rem) {
                res++; // Use a new bin
                bin_rem = c - weight.get(i);
            }
            else
                bin_rem -= weight.get(i);
        }
        return res;
    }


    // Returns number of bins
    // required using worst
    // fit online algorithm
    static int worstFit(List<Integer> weight, int n, int c){
        // Initialize result (Count
        // of bins)
        int res = 0;

        // Create an array to
        // store remaining space
        // in bins there can be
        // at most n bins
        int[] bin_rem = new int[n];

        // Place items one by one
        for (int i = 0; i < n; i++) {
            // Find the worst
            // bin that can
            // accommodate
            // weight[i]
            int j;
            // The leftover space is never negative, so -1 marks "no bin found".
            int mx = -1, wi = 0;

            for (j = 0; j < res; j++) {
                // This picks the bin left loosest. With remaining space [3, 6] and weight 2, bin 1
                // is chosen because it leaves 4.
                if (bin_rem[j] >= weight.get(i) && bin_rem[j] - weight.get(i) > mx) {
                    wi = j;
                    mx = bin_rem[j] - weight.get(i);
                }
            }
            // If no bin could
            // accommodate weight[i],
            // create a new bin
            if (mx == -1) {
                bin_rem[res] = c - weight.get(i);
                res++;
            }
            else
                // Assign the item to worst
                // bin
                bin_rem[wi] -= weight.get(i);
        }
        return res;
    }

    /**
     * This is the same first-fit scan, run on whatever order the list already has.
     */
    static int firstFitOffline(List<Integer> weight, int n, int c){
        // Initialize result
        // (Count of bins)
        int res = 0, j;

        // Create an array to
        // store remaining space
        // in bins there can be
        // at most n bins
        int[] bin_rem = new int[n];


        // Place items one by one
        for (int i = 0; i < n; i++)
        {
            // Find the first bin
            // that can accommodate
            // weight[i]
            for (j = 0; j < res; j++) {
                if (bin_rem[j] >= weight.get(i)) {
                    bin_rem[j] = bin_rem[j] - weight.get(i);
                    break;
                }
            }

            // If no bin could
            // accommodate weight[i],
            // create a new bin
            if (j == res){
                bin_rem[res] =c - weight.get(i);
                res++;
            }
        }
        return res;
    }


    /**
     * List.sort reorders the caller's list in place, so the list must be modifiable and its order
     * changes for the caller.
     */
    static int firstFitDecreasing(List<Integer> weight, int n, int c) {
        // First sort all weights in decreasing order
        weight.sort(Comparator.reverseOrder());

        // Now call first fit for sorted items
        return firstFitOffline(weight, n, c);
    }

}
