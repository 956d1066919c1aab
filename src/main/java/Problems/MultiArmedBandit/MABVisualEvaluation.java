/*
 * Declares an empty class with no fields or methods.
 */
package Problems.MultiArmedBandit;

public class MABVisualEvaluation {
}
