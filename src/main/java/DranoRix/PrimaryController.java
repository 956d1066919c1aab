/*
 * An FXML handler that switches the displayed view to the secondary screen.
 */
package DranoRix;

import java.io.IOException;

import javafx.fxml.FXML;

public class PrimaryController {

    @FXML
    private void switchToSecondary() throws IOException {
        App.setRoot("secondary");
    }
}
