/*
 * Checks that App's button on each view swaps the scene's root between the primary and secondary
 * FXML views, reading the page's title from a label after every press.
 */
package DranoRix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import UI.Fx;

import org.junit.jupiter.api.Test;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.stage.Stage;

class AppTest {
    private static String shown(Stage stage) {
        // lookup returns the first node carrying the label style class, so the view's title must
        // be its first label.
        return ((Label) stage.getScene().getRoot().lookup(".label")).getText();
    }

    @Test
    void buttonSwitchesToSecondaryViewAndBack() throws Exception {
        Fx.run(() -> {
            Stage stage = new Stage();
            new App().start(stage);
            assertEquals("Primary View", shown(stage));
            ((Button) stage.getScene().getRoot().lookup(".button")).fire();
            assertEquals("Secondary View", shown(stage));
            ((Button) stage.getScene().getRoot().lookup(".button")).fire();
            assertEquals("Primary View", shown(stage));
            stage.close();
            return null;
        });
    }
}
