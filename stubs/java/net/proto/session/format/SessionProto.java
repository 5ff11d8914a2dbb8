package net.proto.session.format;

/**
 * Stand-in for an outside log formatter (not served by any registry): an object as log text.
 */
public class SessionProto {
    public static String format(Object object) {
        return String.valueOf(object);
    }
}
