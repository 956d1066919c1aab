/*
 * Starts the program by passing the command-line arguments unchanged to HelloApplication.main.
 */
package DranoRix;

import UI.HelloApplication;

public class Launcher {
    public static void main(String[] args) {
        HelloApplication.main(args);
    }
}
