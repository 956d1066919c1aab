/*
 * Runs the given algorithm path with the java launcher as a child process. The problem instance,
 * read as a classpath resource, is copied into a temp file that becomes the child's standard
 * input. The child's stdout and stderr together go into a second temp file. That file is kept in
 * outputTempFile and the exit status in exitCode, so both can be read only after run returns.
 */
package Problems;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

public class AlgorithmRunner
{
    /**
     * This stays null until run is called, and then points at the temp file holding the child's
     * combined output.
     */
    public File outputTempFile;

    /**
     * Holds -1 until run finishes, then holds the child's exit status.
     */
    public int exitCode = -1;

    /**
     * Encapsulate and implement the java runtime environment
     * Based on parameters, start a java process running the algorithm
     **
     * @throws IOException
     * @throws InterruptedException
     */
    public String run(String inputProblemFilePath, String algorithmFilePath) throws IOException, InterruptedException {

        ProcessBuilder processBuilder = new ProcessBuilder("java","-Duser.language=en","-Duser.country=US","-Duser.variant=US",algorithmFilePath);

        //获取输入文件内容的数据流
        //保证内部数据文件路径正确，命名规范 "ProblemInstances/MultiArmedBandit/example1.txt"
        InputStream inputProblemStream = getClass().getResourceAsStream(inputProblemFilePath);

        //创建临时文件保存 输入文件内容
        File tempinputFile = File.createTempFile("tempIn",null);
        OutputStream auxOutputStream = new FileOutputStream(tempinputFile);
        // A missing resource makes requireNonNull throw before any process starts.
        IOUtils.copy(Objects.requireNonNull(inputProblemStream),auxOutputStream);
        inputProblemStream.close();
        auxOutputStream.close();

        //将临时文件在进程中标注为输入（用户输入文件）
        processBuilder.redirectInput(tempinputFile);

        //创建临时文件保存 输出内容
        File outPutFile = File.createTempFile("tempOut",null);
        //保存在成员变量里，以后将变为输出文件（用户输出文件）
        outputTempFile = outPutFile;
        //将临时文件在进程中标注为输出（用户输出文件）
        processBuilder.redirectOutput(outPutFile);
        // Because stderr is merged into stdout, error text lands in the same file that the
        // evaluators parse.
        processBuilder.redirectErrorStream(true);

        //开始运行进程
        Process process = processBuilder.start();
        // Blocks until the child exits, so the output file is complete before it is read back
        // below.
        exitCode = process.waitFor();

        StringBuilder outMessage = new StringBuilder();
        FileInputStream outPutFileStream = new FileInputStream(outPutFile);
        int ch;
        while((ch = outPutFileStream.read()) != -1)
        {
            outMessage.append((char)ch);
        }
        outPutFileStream.close();
        return outMessage.toString();
    }


}
