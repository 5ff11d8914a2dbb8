package n.c.a.d;

/** Stand-in for the TakePhoto library's result: the picture taken. */
public class j_2 {
    private final TImage mImage;

    public j_2(TImage image) {
        mImage = image;
    }

    public TImage a() {
        return mImage;
    }
}
