/*
 * Null and emptiness checks for strings, character sequences, lists and objects, plus a test for a
 * "lat,lng" string at the origin.
 */
package io.syvorix.safe360_2.util2;

import java.util.List;

public class ValueChecks {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isZeroLocation(String locationString) {
        // Matches only "0,0" or "0.0,0.0" exactly, so a mixed form like "0,0.0" is false, and a
        // string with no comma throws ArrayIndexOutOfBoundsException.
        String latitude = locationString.split(",")[0];
        return latitude.equals("0") && locationString.split(",")[1].equals("0") ||
                latitude.equals("0.0") && locationString.split(",")[1].equals("0.0");
    }

    public static boolean isEmptySequence(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmptyList(List<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNullObject(Object object) {
        return object == null;
    }

    public static boolean isNullValue(Object object) {
        return object == null;
    }

    /**
     * Same as isEmptyList, under the name PlacesAdapter calls.
     */
    public static boolean isEmpty(List<?> value) {
        return isEmptyList(value);
    }
}
