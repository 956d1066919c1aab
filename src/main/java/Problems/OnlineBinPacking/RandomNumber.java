/*
 * Writes a generated instance file of 120 two-digit values, each from 20 to 99, followed by the
 * characters 150. Each value takes one digit from a Random seeded with 1 and the other from the
 * system clock, so output differs between runs.
 */
package Problems.OnlineBinPacking;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

public class RandomNumber {
    public static void random() throws IOException {
        File file = new File("src/main/resources/ProblemInstances/OnlineBinPacking/example.txt");

        Random r = new Random(1); // Setting the random seed to 1
        FileWriter writer = new FileWriter(file);
        int max = 100;
        int min = 20;

        for (int i = 0; i < 120; i += 1) {
            int ten = 0;
            int one = 0;
            long randomNum = System.currentTimeMillis();
            int ran = (int) (randomNum % (max - min) + min);

            if (i % 2 == 0) {
                ten = ran / 10;
                one = (r.nextInt(80) + 20) % 10;
            } else {
                ten = (r.nextInt(80) + 20) / 10;
                one = ran % 10;
            }

            // write(int) emits a single character, so adding '0' turns a digit into its text form.
            writer.write(ten + '0');
            writer.write(one + '0');
            writer.write("\n");
        }

        writer.write('1');writer.write('5');writer.write('0');

        writer.flush();writer.close();
    }
}
