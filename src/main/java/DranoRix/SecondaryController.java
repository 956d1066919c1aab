/*
 * An FXML handler that switches the displayed view back to the primary screen.
 */
package DranoRix;

import java.io.IOException;

import javafx.fxml.FXML;

public class SecondaryController {

    @FXML
    private void switchToPrimary() throws IOException {
        App.setRoot("primary");
    }
}
