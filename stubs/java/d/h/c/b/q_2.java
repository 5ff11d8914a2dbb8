package d.h.c.b;

/**
 * Stand-in for google-rfc-2445's WeekdayNum: one BYDAY entry, e.g. "-1FR" = a -1, b FR (a 0 = every).
 */
public class q_2 {
    public final int a;
    public final Weekday b;

    public q_2(int num, Weekday wday) {
        a = num;
        b = wday;
    }
}
