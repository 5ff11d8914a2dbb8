package d.h.c.b;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for google-rfc-2445's RRule (not served by any registry): parses "RRULE:KEY=VALUE;..."
 * and gives its parts. A text without the RRULE: head, without FREQ or with an unknown value is
 * refused with a ParseException.
 */
public class l_2 {

    private final Map<String, String> mParts = new HashMap<>();
    private final f_2 mFreq;

    public l_2(String text) throws ParseException {
        if (text == null || !text.startsWith("RRULE:")) {
            throw new ParseException("not an RRULE: " + text, 0);
        }
        for (String part : text.substring(6).split(";")) {
            int eq = part.indexOf('=');
            if (eq <= 0) {
                throw new ParseException("bad part: " + part, 0);
            }
            mParts.put(part.substring(0, eq).toUpperCase(), part.substring(eq + 1));
        }
        try {
            mFreq = f_2.valueOf(String.valueOf(mParts.get("FREQ")));
            d();
            p();
            q();
            for (String key : new String[]{"BYHOUR", "BYMINUTE", "BYMONTH", "BYMONTHDAY", "BYSECOND",
                    "BYSETPOS", "BYWEEKNO", "BYYEARDAY", "COUNT", "INTERVAL"}) {
                ints(key);
            }
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            throw new ParseException(text + ": " + e.getMessage(), 0);
        }
    }

    private int[] ints(String key) {
        String value = mParts.get(key);
        if (value == null) {
            return new int[0];
        }
        String[] items = value.split(",");
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = Integer.parseInt(items[i].trim());
        }
        return result;
    }

    /** BYDAY */
    public List<q_2> d() {
        List<q_2> list = new ArrayList<>();
        String value = mParts.get("BYDAY");
        if (value != null) {
            for (String item : value.split(",")) {
                String day = item.substring(item.length() - 2);
                String num = item.substring(0, item.length() - 2).replace("+", "");
                list.add(new q_2(num.isEmpty() ? 0 : Integer.parseInt(num), Weekday.valueOf(day)));
            }
        }
        return list;
    }

    public int[] e() {
        return ints("BYHOUR");
    }

    public int[] f() {
        return ints("BYMINUTE");
    }

    public int[] g() {
        return ints("BYMONTH");
    }

    public int[] h() {
        return ints("BYMONTHDAY");
    }

    public int[] i() {
        return ints("BYSECOND");
    }

    public int[] j() {
        return ints("BYSETPOS");
    }

    public int[] k() {
        return ints("BYWEEKNO");
    }

    public int[] l() {
        return ints("BYYEARDAY");
    }

    /** COUNT, 0 if none */
    public int m() {
        int[] count = ints("COUNT");
        return count.length > 0 ? count[0] : 0;
    }

    /** FREQ */
    public f_2 n() {
        return mFreq;
    }

    /** INTERVAL, 1 if none */
    public int o() {
        int[] interval = ints("INTERVAL");
        return interval.length > 0 ? interval[0] : 1;
    }

    /** UNTIL (its date part), null if none */
    public d_2 p() {
        String until = mParts.get("UNTIL");
        if (until == null) {
            return null;
        }
        return new d_2(Integer.parseInt(until.substring(0, 4)), Integer.parseInt(until.substring(4, 6)),
                Integer.parseInt(until.substring(6, 8)));
    }

    /** WKST, MO if none */
    public Weekday q() {
        String wkst = mParts.get("WKST");
        return wkst == null ? Weekday.MO : Weekday.valueOf(wkst);
    }
}
