/*
 * Converts date strings between patterns. The input is read as UTC and the output is written in
 * the device's default time zone.
 */
package io.syvorix.safe360_2.util2;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("WrongConstant")
public class DateUtils {

  public static Date maxDate = new Date(Long.MAX_VALUE);

  public static String reformatDate(String oldPattern, String newPattern, String dateIn) {
    SimpleDateFormat old = new SimpleDateFormat(oldPattern);
    old.setTimeZone(TimeZone.getTimeZone("UTC"));
    SimpleDateFormat ongoing = new SimpleDateFormat(newPattern);
    ongoing.setTimeZone(TimeZone.getDefault());
    String ret = dateIn;
    try {
      // If dateIn does not match oldPattern, the ParseException is printed and dateIn comes back
      // unchanged in its original pattern.
      ret = ongoing.format(old.parse(dateIn));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return ret;
  }
}
