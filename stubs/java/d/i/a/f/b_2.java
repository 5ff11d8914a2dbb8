package d.i.a.f;

/**
 * Stand-in for the Xiaomi TSM SDK's operation result (not served by any registry): a = result
 * code (0 = success), b = message.
 */
public class b_2 {
    public int a;
    public String b;

    /** Whether the operation succeeded. */
    public boolean a() {
        return a == 0;
    }
}
