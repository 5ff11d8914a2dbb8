package d.h.c.b;

/**
 * Stand-in for google-rfc-2445's Frequency (not served by any registry): the FREQ of an RRULE.
 */
public enum f_2 {
    SECONDLY, MINUTELY, HOURLY, DAILY, WEEKLY, MONTHLY, YEARLY
}
