/*
 * Strips every non-digit from a number and maps a lone "1" to empty.
 */
package io.syvorix.safe360_2.util2;

public class PhoneNumberUtils {
  
  public static String normalizePhoneNumber(String number) {
    String digitsOnly = number.replaceAll("\\D+", "");
    return digitsOnly.equals("1") ? "" : digitsOnly;
  }
  
}
