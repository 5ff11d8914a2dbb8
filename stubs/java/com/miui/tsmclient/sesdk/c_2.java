package com.miui.tsmclient.sesdk;

/**
 * Stand-in for the Xiaomi TSM SDK's fee and order data (not served by any registry). The app
 * only declares fields of these types; card payment is a payment service the stand-in does not
 * offer, so they carry nothing.
 */
public class c_2 {
    /** A fee. */
    public static class a {
    }

    /** A list of fees. */
    public static class b_2 {
    }

    /** An order. */
    public static class c_3 {
    }

    /** A list of orders. */
    public static class d_2 {
    }

    /** A list of order records. */
    public static class e_2 {
    }
}
