package d.g.a.a.c;

/** Stand-in for MPAndroidChart's Description (drawn only when enabled; the app turns it off). */
public class c_2 extends b {
}
