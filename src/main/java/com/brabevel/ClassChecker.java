package com.brabevel;

/**
 * Whether a class is on the class path.
 */
public class ClassChecker {

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
