package d.h.c.b;

/**
 * Stand-in for google-rfc-2445's Weekday: the two-letter day names of an RRULE.
 */
public enum Weekday {
    SU, MO, TU, WE, TH, FR, SA
}
