package DranoRix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MainTestTest {
    @Test
    void mainComparesTheRunWithTheStoredOutput() throws Exception {
        String[] lines = Console.run("", () -> MainTest.main(new String[0])).trim().split("\n");
        assertEquals("[0.3, 0.8, 0.5]", lines[2].trim());
        // the stored run: its last step is [2, 11, 2] in rewards and [4, 12, 4] in pulls
        assertTrue(lines[lines.length - 5].trim().endsWith(", [2, 11, 2]]"));
        assertEquals("true", lines[lines.length - 3].trim());
        // 0.8 * 20 - 15, printed by evaluateRegret and again by main
        assertEquals("1.0", lines[lines.length - 1].trim());
    }
}
