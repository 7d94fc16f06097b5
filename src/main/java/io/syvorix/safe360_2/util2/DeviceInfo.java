/*
 * Builds display strings for the device name, OS release and app version from Build fields and the
 * package manager.
 */
package io.syvorix.safe360_2.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class DeviceInfo {

  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // The check is case-sensitive and avoids repeating the manufacturer when the model already
    // starts with it, e.g. manufacturer "abc" with model "abc x1" gives "Abc X1".
    if (model.startsWith(manufacturer)) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  public static String getOsVersion() {
    return Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ", " + Build.VERSION.CODENAME + ")";
  }

  private static String capitalize(String s) {
    if (TextUtils.isEmpty(s)) {
      return s;
    }
    char[] arr = s.toCharArray();
    // Uppercases the first letter after each whitespace; other characters do not restart a word,
    // e.g. "x-ray 1phone" gives "X-ray 1Phone" because the digit is skipped over until the next
    // letter.
    boolean capitalizeNext = true;

    String phrase = "";
    for (char c : arr) {
      if (capitalizeNext && Character.isLetter(c)) {
        phrase += Character.toUpperCase(c);
        capitalizeNext = false;
        continue;
      } else if (Character.isWhitespace(c)) {
        capitalizeNext = true;
      }
      phrase += c;
    }

    return phrase;
  }

  public static String getAppVersion(Context context) {
    PackageInfo pinfo = null;
    String version = "";
    try {
      if (context != null) {
        pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        version = pinfo.versionName;
      } else {
        // A null context yields this fixed text, while a NameNotFoundException leaves the empty
        // string set above.
        version = "Unknown app version";
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return version;
  }

}
