package d.h.c.b;

/**
 * Stand-in for google-rfc-2445's DateValue: h() year, g() month 1-12, f() day.
 */
public class d_2 {
    private final int mYear;
    private final int mMonth;
    private final int mDay;

    public d_2(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int h() {
        return mYear;
    }

    public int g() {
        return mMonth;
    }

    public int f() {
        return mDay;
    }
}
