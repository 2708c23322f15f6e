/*
 * Maps each lowercase ASCII letter to its uppercase one on display only; the text itself keeps its
 * case.
 */
package support.common.app.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters of a text field in upper case.
 */
public class UpperCaseTransformationMethod extends ReplacementTransformationMethod {

    /**
     * Paired by index, so 'a' shows as 'A'; all other characters pass through.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
