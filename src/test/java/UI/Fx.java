package UI;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;

/**
 * Starts the JavaFX toolkit once and runs test code on its thread.
 */
public class Fx {
    private static boolean started = false;

    public static synchronized <T> T run(Callable<T> work) throws Exception {
        if (!started) {
            Platform.setImplicitExit(false);
            try {
                Platform.startup(() -> {});
            } catch (IllegalStateException alreadyStarted) {
                // another test class started the toolkit
            }
            started = true;
        }
        FutureTask<T> task = new FutureTask<>(work);
        Platform.runLater(task);
        return task.get();
    }
}
