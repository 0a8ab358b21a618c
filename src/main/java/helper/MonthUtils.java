/*
 * Returns the English month names in calendar order, with index 0 for January; the fixed-size list
 * rejects add and remove.
 */
package helper;

import java.util.Arrays;
import java.util.List;

public class MonthUtils {

    public static List<String> getMonthNames() {
        return Arrays.asList("January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December");
    }
}
