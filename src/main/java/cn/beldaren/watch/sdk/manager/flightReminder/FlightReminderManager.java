package cn.beldaren.watch.sdk.manager.flightReminder;

/**
 * The constructor is private and getInstance is not static, so instances can only be made inside
 * this class.
 */
public class FlightReminderManager {
    private FlightReminderManager instance;
    private FlightReminderManager() {
    }
    public FlightReminderManager getInstance() {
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
