/**
 * Its main method holds a single println call with a fixed string.
 */
public class Broken {
    public static void main(String[] args) {
        System.out.println("no semicolon")
    }
}
