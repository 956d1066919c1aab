/*
 * Drives commandLineIn.main with chosen arguments and typed standard input, then checks the
 * printed text, mostly its last line: the help text, example runs for bandits and bin packing,
 * user algorithm files run against an instance, and the messages for missing or unknown arguments.
 */
package DranoRix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Problems.OnlineBinPacking.BinPackingProblem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The command-line evaluator through its main, with standard input and output swapped (jobs 6 to 10).
 */
class CommandLineInTest {

    static String run(String input, String... args) throws Exception {
        // The input string becomes standard input, so a test passes the strategy or heuristic
        // names the evaluator reads from it.
        return Console.run(input, () -> commandLineIn.main(args));
    }

    private static String lastLine(String printed) {
        // Trimming first drops a trailing newline, so the last element is the final printed line
        // rather than an empty string.
        String[] lines = printed.trim().split("\n");
        return lines[lines.length - 1].trim();
    }

    @Test
    void helpPrintsUsage() throws Exception {
        String printed = run("", "-help");
        assertTrue(printed.contains("usage: How to evaluate your algorithm"));
        assertTrue(printed.contains("-in <file>"));
    }

    @ParameterizedTest
    @CsvSource({"UCB EpsilonFirst 0.5", "ThompsonSampling EpsilonGreedy 0.3"})
    void exampleMultiArmedBanditPrintsMemoryAndRegret(String input) throws Exception {
        String printed = run(input, "-example", "-p", "MultiArmedBandit");
        assertTrue(printed.contains("max memory: "));
        // example1 has best arm 0.75 and T = 100: the regret is 75 less a total reward of 0..100
        double regret = Double.parseDouble(lastLine(printed));
        assertTrue(regret <= 75 && regret >= -25, printed);
    }

    @Test
    void exampleBinPackingPrintsTheChosenAlgorithmsBinCount() throws Exception {
        String printed = run("bestFit", "-example", "-p", "Online Bin packing");
        BinPackingProblem instance = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", null);
        // Ceiling of the total item size over the capacity: no packing can use fewer bins, so
        // bestFit's printed count must reach it; adding C - 1 rounds the division up, e.g. 35 in
        // bins of 10 gives 44 / 10 = 4.
        int lowerBound = (instance.getInput().stream().mapToInt(Integer::intValue).sum() + instance.getC() - 1) / instance.getC();
        assertTrue(Integer.parseInt(lastLine(printed)) >= lowerBound, printed);
        // An unknown heuristic name is not reported as an error here; the evaluator prints 0 bins.
        assertEquals("0", lastLine(run("noSuchFit", "-example", "-p", "Online Bin packing")));
    }

    @ParameterizedTest
    @CsvSource({
            "src/test/resources/BanditAlgorithm.java, true",
            "src/main/java/Problems/MultiArmedBandit/LanguageSupport/hello.java, Wrong Output File Format",
            "src/test/resources/Broken.java, error: compilation failed"})
    void userAlgorithmIsRunAndEvaluated(String algorithm, String expected) throws Exception {
        String printed = run("", "-in", "/ProblemInstances/MultiArmedBandit/example1.txt", "-p", "MultiArmedBandit", "-a", algorithm);
        assertTrue(printed.contains(expected), printed);
        // Only a correct run ends with a regret, which must parse as a number; the other cases are
        // checked by their message alone.
        if (expected.equals("true")) {
            Double.parseDouble(lastLine(printed));
        }
    }

    @ParameterizedTest
    @CsvSource({
            "src/test/resources/BinAlgorithm.java, Number of bins: ",
            "src/main/java/Problems/MultiArmedBandit/LanguageSupport/hello.java, Wrong Output File Format"})
    void userBinPackingAlgorithmAnswerIsRead(String algorithm, String expected) throws Exception {
        String printed = run("", "-in", "/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", "-p", "Online Bin packing", "-a", algorithm);
        // The last line starts with the bin-count prefix when the user's answer was read, and with
        // the format message otherwise.
        assertTrue(lastLine(printed).startsWith(expected.trim()), printed);
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "-in /ProblemInstances/MultiArmedBandit/example1.txt -p MultiArmedBandit| AlgorithmFilePath,  not set!",
            "-a A.java| InputFilePath, Problem,  not set!",
            "-in /ProblemInstances/MultiArmedBandit/example1.txt -p Unknown -a src/main/java/Problems/MultiArmedBandit/LanguageSupport/hello.java|There is no such problem in the program.",
            "-example|Problem not set!",
            "-example -p Unknown|There is no such problem in the program.",
            "|There is no specified arguments, please refer to \"-help\" command for usage"})
    void argumentMistakesAreReported(String args, String message) throws Exception {
        // A blank first column reaches the method as null rather than an empty string, so it
        // becomes an empty argument array; the other rows split on single spaces.
        String[] argv = args == null ? new String[0] : args.split(" ");
        assertEquals(message.trim(), lastLine(run("", argv)));
    }
}
