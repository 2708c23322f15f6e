/*
 * Limits text entry to ASCII letters and digits by replacing the characters a digits key listener
 * accepts.
 */
package com.solvelin.newhope.other;

import android.text.method.DigitsKeyListener;

final class AlphaNumKeyListener extends DigitsKeyListener
{
  public int getInputType()
  {
    return 1;
  }

  protected char[] getAcceptedChars()
  {
    // A new array of the 62 listed characters is built on each call.
    char[] arrayOfChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    return arrayOfChar;
  }
}
