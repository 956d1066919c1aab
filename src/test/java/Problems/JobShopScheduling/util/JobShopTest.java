package Problems.JobShopScheduling.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import UI.Fx;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import javafx.scene.control.TableView;
import javafx.stage.Stage;

class JobShopTest {

    private static JobShopProblem problem(String instance) throws IOException {
        File output = File.createTempFile("shopOut", ".txt");
        output.deleteOnExit();
        return new JobShopProblem("/JobShop/" + instance, output);
    }

    /**
     * small.txt: task 0 takes 3 and 2, task 1 takes 1 and 4, task 2 takes 2 and 1 on machines 0 and 1.
     * Priority dispatch orders by total time, 3 < 5 = 5: tasks 2, 0, 1.
     */
    @Test
    void priorityDispatchScheduleAndItsMakespan() throws IOException {
        JobShopProblem problem = problem("small.txt");
        List<List<Integer>> sequences = List.of(
                List.of(2, 2, 0, 0, 0, 1, -1, -1, -1, -1, -1),
                List.of(-1, -1, 2, -1, -1, 0, 0, 1, 1, 1, 1));
        problem.trial("PriorityDispatch");
        assertEquals(List.of(2, 0, 1), problem.planner.getNewSequence());
        assertEquals(sequences, problem.planner.getMachineActivitySequences());
        List<String> lines = Files.readAllLines(problem.outputFile.toPath());
        assertTrue(lines.contains("Total makespan is: 11"));
        assertTrue(lines.contains("Best schedule sequence is: [2, 0, 1]"));
        // a second trial starts the sequences anew
        problem.trial("PriorityDispatch");
        assertEquals(sequences, problem.planner.getMachineActivitySequences());
    }

    /** dominant.txt: tasks 0 and 1 both take 1, 2 and 4; task 2 takes 3, 1 and 5. */
    @Test
    void priorityDispatchKeepsTasksWithEqualTimesApart() throws IOException {
        JobShopProblem problem = problem("dominant.txt");
        problem.trial("PriorityDispatch");
        assertEquals(List.of(0, 1, 2), problem.planner.getNewSequence());
    }

    /**
     * Two machines: task 1 (1 before 4) first; tasks 2 (key 1) and 0 (key 2) fill from the back.
     * Three machines (three.txt): surrogate times A' = 3, 9, 6, 8 and B' = 7, 8, 9, 6 give
     * task 0 (key 3) and task 2 (key 6) in front, task 3 (key 6) and task 1 (key 8) from the back.
     * Two tasks on four machines (four.txt): A' = 11, 10 and B' = 7, 9 put task 0 last; task 1
     * ends on machine 3 at 14 and task 0 at 18.
     * Three machines whose last dominates the middle one (dominant.txt, min 4 over max 2):
     * A' = 3, 3, 4 and B' = 6, 6, 6 keep tasks 0, 1, 2; the last machine ends at 16.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {"small.txt|[1, 0, 2]|8", "three.txt|[0, 2, 1, 3]|23",
            "four.txt|[1, 0]|18", "dominant.txt|[0, 1, 2]|16"})
    void johnsonsRuleOrdersTwoAndMoreMachines(String instance, String order, int makeSpan) throws IOException {
        JobShopProblem problem = problem(instance);
        problem.trial("JohnsonRule");
        assertEquals(order, problem.planner.getNewSequence().toString());
        assertTrue(Files.readAllLines(problem.outputFile.toPath()).contains("Total makespan is: " + makeSpan));
    }

    @Test
    void readFromFileLeavesAnUnlistedMachineAtZero() throws IOException {
        JobShopProblem problem = problem("gap.txt");
        assertEquals(List.of(List.of(4, 0, 2), List.of(1, 5, 2)), problem.getTasks());
        assertEquals(List.of(List.of(4, 1), List.of(0, 5), List.of(2, 2)), problem.getMachines());
    }

    @Test
    void mainWritesTheScheduleOfJb1() throws IOException {
        File output = new File("src/main/java/Problems/JobShopScheduling/ProblemOutput/output.txt");
        output.delete();
        Problems.JobShopScheduling.Main.main(new String[0]);
        List<String> lines = Files.readAllLines(output.toPath());
        assertEquals("numberOfMachines: 3", lines.get(1));
        assertTrue(lines.contains("Total makespan is: 44"));
    }

    @Test
    void ganttChartShowsOneRowPerMachine() throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            new GanttChart().start(stage);
            TableView<?> table = (TableView<?>) stage.getScene().getRoot().lookup(".table-view");
            assertEquals(List.of("Machine1", "Machine2", "Machine3"),
                    table.getItems().stream().map(row -> ((MachineActivity) row).getName()).toList());
            stage.close();
            return null;
        });
    }
}
