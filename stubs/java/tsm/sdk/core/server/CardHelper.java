package tsm.sdk.core.server;

/**
 * Stand-in for the Xiaomi TSM SDK (no registry serves it): card server helper (the app only creates it).
 */
public class CardHelper {
}
