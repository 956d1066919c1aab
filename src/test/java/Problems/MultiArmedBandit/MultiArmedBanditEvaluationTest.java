/*
 * Checks the bandit evaluation against hand-written output files for example3 and against a run of
 * the example algorithm with UCB and EpsilonGreedy; also the instance reader, Thompson sampling's
 * prior update, and AlgorithmRunner's run of a source file.
 */
package Problems.MultiArmedBandit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Problems.AlgorithmRunner;
import Problems.MultiArmedBandit.ApproxmateStrategies.ThompsonSampling;
import Problems.MultiArmedBandit.ApproxmateStrategies.UCB;
import Problems.MultiArmedBandit.BanditStrategies.EpsilonGreedy;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MultiArmedBanditEvaluationTest {
    // example3: arms 0.3, 0.8 and 0.5, T = 20
    private static final String EXAMPLE3 = "/ProblemInstances/MultiArmedBandit/example3.txt";

    /**
     * Each slash becomes a line break, so one CSV cell holds a multi-line output file with one
     * step per line.
     */
    private static MultiArmedBanditEvaluation evaluate(String output) throws Exception {
        File file = File.createTempFile("banditOut", ".txt");
        file.deleteOnExit();
        Files.writeString(file.toPath(), output.replace("/", "\n"));
        return new MultiArmedBanditEvaluation(new MultiArmedBanditProblem(EXAMPLE3), file);
    }

    /**
     * Cases: a valid two-step run; an arm index 3 beyond the three arms; a reward of 2 from a
     * single pull; and a second step on arm 1 whose pull counts do not change.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "0;[1, 0, 0];[1, 0, 0]/1;[1, 1, 0];[1, 1, 0]|true",
            "3;[0, 0, 0];[1, 0, 0]|false",
            "0;[2, 0, 0];[1, 0, 0]|false",
            "0;[0, 0, 0];[1, 0, 0]/1;[0, 0, 0];[1, 0, 0]|false"})
    void correctnessChecksArmsRewardsAndPulls(String output, boolean correct) throws Exception {
        assertEquals(correct, evaluate(output).evaluateCorrectness());
    }

    @Test
    void regretIsBestExpectedRewardLessTheLastStepsTotal() throws Exception {
        // 0.8 * 20 - (2 + 1 + 0)
        assertEquals(13.0, evaluate("0;[1, 0, 0];[1, 0, 0]/1;[2, 1, 0];[2, 1, 0]").evaluateRegret(), 1e-9);
    }

    /**
     * Runs example3 once with UCB estimates and an EpsilonGreedy built with 0.3, so the problem
     * holds its rewards and pull counts.
     */
    private static MultiArmedBanditProblem solved() throws Exception {
        MultiArmedBanditProblem problem = new MultiArmedBanditProblem(EXAMPLE3);
        MultiArmedBanditExampleAlgorithm algorithm = new MultiArmedBanditExampleAlgorithm();
        algorithm.setApproximateStrategy(new UCB());
        algorithm.setBanditStrategy(new EpsilonGreedy(0.3));
        problem.setAlgorithm(algorithm);
        problem.trial();
        return problem;
    }

    @Test
    void evaluationOfAProblemAloneEvaluatesItsOwnRun() throws Exception {
        MultiArmedBanditProblem problem = solved();

        // Built from the problem alone, the evaluation reads the run the problem already made, so
        // its regret must equal the problem's own.
        MultiArmedBanditEvaluation evaluation = new MultiArmedBanditEvaluation(problem);
        assertTrue(evaluation.evaluateCorrectness());
        assertEquals(problem.regret(), evaluation.evaluateRegret(), 1e-9);
    }

    @Test
    void instanceEndingWithANewlineIsRead() throws Exception {
        // A resource at the test classpath root whose text ends in a newline; only the two arms
        // and T may be read from it.
        MultiArmedBanditProblem problem = new MultiArmedBanditProblem("/arms.txt");
        assertEquals(List.of(0.3, 0.8), problem.getRealP());
        assertEquals(20, problem.getT());
    }

    @Test
    void thompsonSamplingAddsEachMachinesCountsToItsPriorOnce() throws Exception {
        MultiArmedBanditProblem problem = solved();
        List<Double> alpha = new ArrayList<>(List.of(1.0, 1.0, 1.0));
        List<Double> beta = new ArrayList<>(List.of(1.0, 1.0, 1.0));
        // estimate asks for each of the three machines in turn
        new ThompsonSampling(alpha, beta).estimate(problem);
        // After one estimate each alpha has gained that machine's total reward and each beta its
        // pulls minus that reward, from a prior of 1; adding twice would fail these equalities.
        for (int i = 0; i < 3; i++) {
            int reward = problem.getReward().get(i);
            assertEquals(1.0 + reward, alpha.get(i));
            assertEquals(1.0 + problem.getRound().get(i) - reward, beta.get(i));
        }
    }

    @Test
    void algorithmRunnerRunsASourceFileAndReportsItsExitCode() throws Exception {
        AlgorithmRunner runner = new AlgorithmRunner();
        // The program's output comes back as text, and a clean run leaves exit code 0.
        assertEquals("Hello World", runner.run(EXAMPLE3, "src/main/java/Problems/MultiArmedBandit/LanguageSupport/hello.java").trim());
        assertEquals(0, runner.exitCode);

        AlgorithmRunner broken = new AlgorithmRunner();
        // A source that fails to compile returns text containing error and a nonzero exit code.
        assertTrue(broken.run(EXAMPLE3, "src/test/resources/Broken.java").contains("error"));
        assertNotEquals(0, broken.exitCode);
    }
}
