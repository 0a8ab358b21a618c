/*
 * Holds compile-time flags; DEBUG is false, so branches guarded by it never run.
 */
package utils;

public class AppConstants {

    /** Debug builds show diagnostic toasts. */
    public static final boolean DEBUG = false;
}
