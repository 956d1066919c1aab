/*
 * Parses options with Apache Commons CLI and takes one of four paths: print help, run a built-in
 * example, run an external algorithm and evaluate its output, or print a usage hint. In example
 * mode the problem name selects either an interactive multi-armed bandit setup, which is timed and
 * evaluated in process, or a bin-packing instance whose heuristic name is read from standard
 * input. In evaluation mode -in, -p and -a are all required. AlgorithmRunner then launches the
 * algorithm as a separate java process fed with the instance, and its captured output file goes to
 * the matching evaluation class.
 */
package DranoRix;

import Problems.AlgorithmRunner;
import Problems.MultiArmedBandit.ApproxmateStrategies.ApproximateStrategies;
import Problems.MultiArmedBandit.ApproxmateStrategies.ThompsonSampling;
import Problems.MultiArmedBandit.ApproxmateStrategies.UCB;
import Problems.MultiArmedBandit.BanditStrategies.BanditStrategies;
import Problems.MultiArmedBandit.BanditStrategies.EpsilonFirst;
import Problems.MultiArmedBandit.BanditStrategies.EpsilonGreedy;
import Problems.MultiArmedBandit.MultiArmedBanditEvaluation;
import Problems.MultiArmedBandit.MultiArmedBanditExampleAlgorithm;
import Problems.MultiArmedBandit.MultiArmedBanditProblem;
import Problems.OnlineBinPacking.BinPackingEvaluation;
import Problems.OnlineBinPacking.BinPackingProblem;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public class commandLineIn {
    public static void main(String[] args) throws ParseException, IOException, InterruptedException {
        // These strings only label the argument in the help text; the options are still looked up
        // by their short names p and a.
        final String problemName = "problemName";
        final String algorithmName = "algorithm File Path";

        //构建命令行options
        Options opt = new Options();

        //使用Option.builder构造一个选项，并给他设置一些基本信息，加到节点名为opt的Options中
        Option inputFile = Option.builder("in").argName("file")
                .hasArg()
                .desc("set self-defined file as input")
                .build();

        // The value is matched exactly against the switch labels below, so it must be spelled
        // MultiArmedBandit or Online Bin packing.
        Option problem = Option.builder("p").argName(problemName)
                .hasArg()
                .desc("set problem domain")
                .build();

        Option algorithm = Option.builder("a").argName(algorithmName)
                .hasArg()
                .desc("set an algorithm to solve the")
                .build();

        //不带参数的选项，可以通过构造方法构造
        opt.addOption(inputFile);
        opt.addOption(problem);
        opt.addOption(algorithm);
        // These flags take no value; only whether they are present is tested.
        opt.addOption("example",false,"show user example algorithms");
        opt.addOption("help",false,"show help information");

        //解析命令行参数
        CommandLineParser parser = new DefaultParser();

        //命令行参数设置完毕，开始解析
        CommandLine cmd = parser.parse(opt,args);

        //解析完毕，开始根据参数获取功能
        //使用 HelpFormatter 格式化打印 options.
        HelpFormatter formatter = new HelpFormatter();

        //先检查 -help,使用 hasOption("help")
        if (cmd.hasOption("help"))
        {
            // 打印使用帮助
            formatter.printHelp("How to evaluate your algorithm", opt);
            // Help takes priority, so nothing else runs when -help is present, even if -p or -in
            // are also given.
            return;
        }

        else if (cmd.hasOption("-example")){
            // Example mode needs -p to know which domain to show, and it stops after the message
            // if -p is absent.
            if (cmd.hasOption("p") && cmd.getOptionValue("p")!=null)
            {
                System.out.println("Show "+cmd.getOptionValue("p")+" example.");
            }
            else {
                System.out.println("Problem not set!");
                return;
            }

            // Arrow-form cases do not fall through, so exactly one branch runs, and any unmatched
            // name reaches the default.
            switch (cmd.getOptionValue("p")){
                case "MultiArmedBandit" -> {
                    MultiArmedBanditProblem multiArmedBanditProblem = chooseMultiArmedBanditExampleProblem();
                    // This call blocks on standard input for the strategy choices, and it finishes
                    // before the clock starts.
                    MultiArmedBanditExampleAlgorithm multiArmedBanditExampleAlgorithm = chooseMultiArmedBanditExampleAlgorithm();

                    multiArmedBanditProblem.setAlgorithm(multiArmedBanditExampleAlgorithm);
                    // Only trial() runs between the two nanoTime readings, so loading and console
                    // prompts are not counted.
                    long startTime = System.nanoTime();
                    multiArmedBanditProblem.trial();
                    long endTime = System.nanoTime();
                    // This evaluation is built from the problem alone, unlike the evaluation path
                    // below, which also passes the runner's output file.
                    MultiArmedBanditEvaluation evaluation = new MultiArmedBanditEvaluation(multiArmedBanditProblem);
                    evaluation.evaluateCorrectness();
                    evaluation.evaluateTime(startTime,endTime);
                    evaluation.evaluateMemory();
                    evaluation.evaluateRegret();

                }
                case "Online Bin packing" -> {
                    // The instance path is fixed here and the second constructor argument is null,
                    // as in the evaluation branch.
                    BinPackingProblem binPackingProblem = new BinPackingProblem("/ProblemInstances/OnlineBinPacking/Hard28_BPP13.txt", null);
                    System.out.println("Enter the example algorithm: (bestFit,firstFit,nextFit,worstFit|" + " firstFitDecreasing)");
                    // Reads one whitespace-delimited token naming the heuristic and prints
                    // whatever numberOfBins returns for it.
                    System.out.println(binPackingProblem.numberOfBins(new Scanner(System.in).next()));
                }
                default -> System.out.println("There is no such problem in the program.");
            }
        }
        else if (cmd.hasOption("in") || cmd.hasOption("p") || cmd.hasOption("a"))
        {
            // Missing options are collected so that one message lists all of them. For example,
            // giving only -p produces " InputFilePath, AlgorithmFilePath,  not set! ".
            boolean lackOfArgument = false;
            String errorMessage = "";

            if (!cmd.hasOption("in") || cmd.getOptionValue("in")==null) {
                errorMessage = errorMessage + " InputFilePath,";
                lackOfArgument = true;
            }

            if (!cmd.hasOption("p") || cmd.getOptionValue("p")==null)
            {
                errorMessage = errorMessage + " Problem, ";
                lackOfArgument = true;
            }
            if (!cmd.hasOption("a") || cmd.getOptionValue("a")==null)
            {
                errorMessage = errorMessage + " AlgorithmFilePath, ";
                lackOfArgument = true;
            }

            if (lackOfArgument)
            {
                errorMessage = errorMessage + " not set! ";
                System.out.println(errorMessage);
                return ;
            }

            // 获取算法的名字或文件，根据情况选择问题？或怎样测试
            String problem_instance_path = cmd.getOptionValue("in");
            // The instance path is used twice: AlgorithmRunner opens it as a classpath resource,
            // and it is passed again to the problem constructor for evaluation.
            String problemDomain = cmd.getOptionValue("p");
            String algorithmPath = cmd.getOptionValue("a");

            AlgorithmRunner runner = new AlgorithmRunner();
            // The timed span covers starting the external java process and waiting for it to exit,
            // so it includes JVM startup as well as the algorithm.
            long startTime = System.nanoTime();
            String outMessage = runner.run(problem_instance_path, algorithmPath);
            long endTime = System.nanoTime();
            // On a non-zero exit code the captured text is printed and no evaluation runs. That
            // text includes stderr, because the runner merges the two streams.
            if (runner.exitCode != 0) {
                System.out.println(outMessage);
                return;
            }
            switch (problemDomain){
                case "MultiArmedBandit" -> {
                    // The evaluation reads the algorithm's answer from the temp file written by
                    // the runner, paired with a freshly constructed problem instance.
                    MultiArmedBanditEvaluation evaluation = new MultiArmedBanditEvaluation(new MultiArmedBanditProblem(problem_instance_path), runner.outputTempFile);
                    // When the evaluation sets reading_Error, all metrics are skipped and only a
                    // format message is printed.
                    if (evaluation.reading_Error) {
                        System.out.println("Wrong Output File Format");
                        return;
                    }
                    System.out.println(evaluation.evaluateCorrectness());
                    // The value returned by evaluateTime is printed with an ms suffix.
                    System.out.println(evaluation.evaluateTime(startTime,endTime) + " ms");
                    evaluation.evaluateMemory();
                    evaluation.evaluateRegret();
                }
                case "Online Bin packing" -> {
                    BinPackingEvaluation evaluation = new BinPackingEvaluation(new BinPackingProblem(problem_instance_path, null), runner.outputTempFile);
                    // Bin packing reports only the evaluation's answer field, or the format
                    // message when reading_Error is set.
                    System.out.println(evaluation.reading_Error ? "Wrong Output File Format" : "Number of bins: " + evaluation.answer);
                }
                default -> System.out.println("There is no such problem in the program.");
            }

        }
        else {
            // This is reached when none of -help, -example, -in, -p or -a is present.
            System.out.println("There is no specified arguments, please refer to \"-help\" command for usage");
            return ;
        }

    }

    /**
     * Loads the fixed example instance from the classpath.
     */
    private static MultiArmedBanditProblem chooseMultiArmedBanditExampleProblem() throws IOException {
        // Example mode uses only this instance, and any -in value is not consulted on this path.
        String inputPath = "/ProblemInstances/MultiArmedBandit/example1.txt";
        return new MultiArmedBanditProblem(inputPath);
    }

    /**
     * Prints the strategy enum values, reads one approximate strategy name and one bandit strategy
     * name from standard input, and configures a new example algorithm with them. Names are
     * matched case-sensitively. A name with no matching case, or one whose case is empty, leaves
     * that strategy unset on the algorithm.
     */
    private static MultiArmedBanditExampleAlgorithm chooseMultiArmedBanditExampleAlgorithm(){

        System.out.println("Approximate Strategies");
        ApproximateStrategies[] approximateStrategies = ApproximateStrategies.values();
        System.out.println(Arrays.toString(approximateStrategies));

        System.out.println("");
        System.out.println("Bandit Strategies");
        BanditStrategies[] banditStrategies = BanditStrategies.values();
        System.out.println(Arrays.toString(banditStrategies));

        // One Scanner reads both strategy names and any epsilon that follows, so the answers must
        // arrive in that order.
        Scanner scanner = new Scanner(System.in);
        System.out.println("Choose Approximate Strategy:");
        String approximateStrategyString = scanner.next();
        System.out.println("Choose Bandit Strategy:");
        String banditStrategyString = scanner.next();

        MultiArmedBanditExampleAlgorithm multiArmedBanditExampleAlgorithm = new MultiArmedBanditExampleAlgorithm();
        switch (approximateStrategyString){
            case "UCB" -> multiArmedBanditExampleAlgorithm.setApproximateStrategy(new UCB());
            case "BayesianBandits" -> {}
            case "ThompsonSampling" -> {
                // The alpha and beta lists hold five values each and are paired by index.
                List<Double> alpha = Arrays.asList(50.0,25.0,30.0,70.0,80.0);
                List<Double> beta = Arrays.asList(50.0,75.0,70.0,30.0,20.0);
                multiArmedBanditExampleAlgorithm.setApproximateStrategy(new ThompsonSampling(alpha,beta));
            }
            case "Experience" -> {}
            case "LinUCB" -> {}
        }

        switch (banditStrategyString){
            case "EpsilonFirst" -> {
                System.out.println("Please Input epsilon: ");
                double epsilon = scanner.nextDouble();
                // The accepted range is strictly between 0 and 1. For example, 0.5 passes without
                // a message, while 1.0 or 0 prints the message.
                if (epsilon>=1 || epsilon<=0)
                {
                    System.out.println("epsilon error");
                }
                multiArmedBanditExampleAlgorithm.setBanditStrategy(new EpsilonFirst(epsilon));
            }
            case "EpsilonGreedy" -> {
                System.out.println("Please Input epsilon: ");
                double epsilon = scanner.nextDouble();
                if (epsilon>=1 || epsilon<=0)
                {
                    System.out.println("epsilon error");
                }
                multiArmedBanditExampleAlgorithm.setBanditStrategy(new EpsilonGreedy(epsilon));
            }
            case "EpsilonDecreasing" -> {

            }
        }

        return multiArmedBanditExampleAlgorithm;
    }


}
