/*
 * Launches the evaluating system: start loads the main entrance FXML, wraps its root in a new
 * scene, titles the stage and shows it.
 */
package UI;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * The evaluating system's window: opens the main entrance page, whose controller is View6.
 */
public class HelloApplication extends Application {
    @Override
    public void start(Stage stage) throws IOException {
        // The resource name resolves relative to the UI package, so the FXML file sits beside this
        // class.
        FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("Main entrance 6.fxml"));
        Scene scene = new Scene(fxmlLoader.load());
        stage.setTitle("UNNC Algorithm Evaluating System");
        stage.setScene(scene);
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
