package d.g.a.a.c;

/** Stand-in for MPAndroidChart's Legend (the stand-in chart draws none; the app turns it off). */
public class e_2 extends b {
}
