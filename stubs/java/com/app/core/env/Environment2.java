package com.app.core.env;

/**
 * Stand-in for the TSM vendor network layer (no registry serves it): whether the app runs against the vendor's test servers. This build has none: always false.
 */
public class Environment2 {
    public static boolean isTestEnvironment() {
        return false;
    }
}
