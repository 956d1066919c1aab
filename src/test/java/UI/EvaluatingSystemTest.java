/*
 * Drives the evaluating system's pages through their FXML files and controllers: a problem is
 * chosen from the menu, Start is fired, and the result page's root id, chart series, table rows
 * and compile status are checked. Helpers find nodes by id or style class and set View6's private
 * userAlgorithm flag by reflection so the user-algorithm branch runs.
 */
package UI;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.control.MenuButton;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * The evaluating system's pages through their FXML files and controllers (jobs 1 to 5).
 */
class EvaluatingSystemTest {

    /** Opens the main page as HelloApplication does, returning its controller. */
    private static View6 openMainPage(Stage stage) throws Exception {
        FXMLLoader loader = new FXMLLoader(HelloApplication.class.getResource("Main entrance 6.fxml"));
        stage.setScene(new Scene(loader.load()));
        stage.show();
        // The controller exists only after load, so this call must follow it.
        return loader.getController();
    }

    private static void choose(Stage stage, String problem) {
        MenuButton menu = (MenuButton) stage.getScene().lookup("#problemChoosingMenu");
        // Firing the matching menu item runs the controller's handler as a click would;
        // orElseThrow fails the test at once if no item has that label.
        menu.getItems().stream().filter(item -> item.getText().equals(problem)).findFirst().orElseThrow().fire();
    }

    private static void start(Stage stage) {
        ((Button) stage.getScene().lookup("#Start_RUNNING")).fire();
    }

    private static Node lookup(Stage stage, String selector) {
        Parent root = stage.getScene().getRoot();
        // Applying CSS first creates control skins, so nodes inside them can be found by style
        // class.
        root.applyCss();
        return root.lookup(selector);
    }

    private static void chooseAlgorithmFile(Stage stage, View6 controller, String path) throws Exception {
        ((TextField) stage.getScene().lookup("#algorithmFilePathShower")).setText(new File(path).getAbsolutePath());
        // The private userAlgorithm flag is switched on through reflection alongside the path, as
        // the user-algorithm test relies on both.
        Field userAlgorithm = View6.class.getDeclaredField("userAlgorithm");
        userAlgorithm.setAccessible(true);
        userAlgorithm.set(controller, true);
    }

    /**
     * Each row gives the menu label, the expected number of chart series or table rows, points per
     * series, and the first instance's radio label; the points column goes unused for Job-Shop
     * Scheduling, which shows a table.
     */
    @ParameterizedTest
    @CsvSource({
            "1D Bin Packing, 3, 12, Hard28_BPP13.txt",
            "K-armed Bandit, 4, 100, example1.txt",
            "General Portfolio Selection, 4, 21, nyse_o.csv",
            "Job-Shop Scheduling, 3, 0, jb1.txt"})
    void eachProblemShowsItsInformationAndBaselineChart(String problem, int series, int points, String firstInstance) throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            openMainPage(stage);
            choose(stage, problem);
            assertTrue(((TextArea) stage.getScene().lookup("#problemInputRequirement")).getText().contains("standard input"));
            assertTrue(((TextArea) stage.getScene().lookup("#problemOutputRequirement")).getText().length() > 0);
            // The first radio button must be the first instance and already selected, so Start has
            // an instance without further clicks.
            RadioButton first = (RadioButton) lookup(stage, ".radio-button");
            assertEquals(firstInstance, first.getText());
            assertTrue(first.isSelected());

            start(stage);

            // Each page root carries an id, view6 or view8, which is how the tests tell which FXML
            // is showing.
            assertEquals("view8", stage.getScene().getRoot().getId());
            Parent chartView = (Parent) lookup(stage, "#chartView");
            // Job-shop results show one table row per machine; the other problems show a line
            // chart.
            if (problem.equals("Job-Shop Scheduling")) {
                assertEquals(series, ((TableView<?>) chartView.lookup(".table-view")).getItems().size());
            } else {
                List<XYChart.Series<?, ?>> data = ((LineChart<?, ?>) chartView.lookup(".chart")).getData().stream().collect(Collectors.toList());
                assertEquals(series, data.size());
                data.forEach(s -> assertEquals(points, s.getData().size()));
            }
            stage.close();
            return null;
        });
    }

    @Test
    void startWithNoProblemWarnsAndStaysOnTheMainPage() throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            new HelloApplication().start(stage);
            start(stage);
            assertEquals("view6", stage.getScene().getRoot().getId());
            // The warning opens in a separate dialog window, so all open windows are scanned for a
            // dialog pane with this header.
            assertTrue(Window.getWindows().stream()
                    .filter(w -> w.getScene() != null && w.getScene().getRoot() instanceof DialogPane)
                    .anyMatch(w -> "No Problem selected!".equals(((DialogPane) w.getScene().getRoot()).getHeaderText())));
            stage.close();
            return null;
        });
    }

    /**
     * A compiling algorithm adds a series named Yours with one point per step of example1's 100; a
     * broken file shows Compile ERROR and an empty series.
     */
    @ParameterizedTest
    @CsvSource({
            "src/test/resources/BanditAlgorithm.java, Compiled Successfully, 100",
            "src/test/resources/Broken.java, Compile ERROR, 0"})
    void userBanditAlgorithmIsRunAndCharted(String file, String status, int points) throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            View6 controller = openMainPage(stage);
            choose(stage, "K-armed Bandit");
            chooseAlgorithmFile(stage, controller, file);
            start(stage);

            assertEquals(status, ((TitledPane) lookup(stage, "#compiledOutput")).getText());
            LineChart<?, ?> chart = (LineChart<?, ?>) lookup(stage, "#chartView").lookup(".chart");
            // The user's series comes after the baselines, so it is the last one.
            XYChart.Series<?, ?> yours = chart.getData().get(chart.getData().size() - 1);
            assertEquals("Yours", yours.getName());
            assertEquals(points, yours.getData().size());
            stage.close();
            return null;
        });
    }

    @Test
    void backReturnsToTheMainPage() throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            openMainPage(stage);
            choose(stage, "Job-Shop Scheduling");
            start(stage);
            ((Button) lookup(stage, "#btn_12")).fire();
            assertEquals("view6", stage.getScene().getRoot().getId());
            stage.close();
            return null;
        });
    }
}
