package n.c.a.d;

/** Stand-in for the TakePhoto library's crop settings (this stand-in does not crop). */
public class CropOptions {
    public final int aspectX;
    public final int aspectY;

    public CropOptions(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }
}
