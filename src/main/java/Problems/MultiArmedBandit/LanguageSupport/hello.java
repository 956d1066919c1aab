/*
 * Prints one fixed greeting line to standard output.
 */
package Problems.MultiArmedBandit.LanguageSupport;

public class hello {
    public static void main(String[] args)
    {
        // prints hello world
        System.out.println("Hello World");
    }
}
