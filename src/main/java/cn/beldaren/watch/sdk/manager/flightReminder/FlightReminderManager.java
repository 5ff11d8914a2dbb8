package cn.beldaren.watch.sdk.manager.flightReminder;

/**
 * The constructor is private, so instances can only be made inside this class; callers obtain the
 * shared instance through the static getInstance.
 */
public class FlightReminderManager {
    private static volatile FlightReminderManager instance;
    private FlightReminderManager() {
    }
    public static FlightReminderManager getInstance() {
        if (instance == null) {
            synchronized (FlightReminderManager.class) {
                if (instance == null) {
                    instance = new FlightReminderManager();
                }
            }
        }
        return instance;
    }

    public void subscribeToFlight(String flightNumber) {
    }
}
