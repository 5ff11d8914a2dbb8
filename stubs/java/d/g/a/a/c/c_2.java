package d.g.a.a.c;

/** Stand-in for MPAndroidChart's Description (the stand-in chart draws none; the app turns it off). */
public class c_2 extends b {
}
