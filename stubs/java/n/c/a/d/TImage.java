package n.c.a.d;

/** Stand-in for the TakePhoto library's picture: where it was written. */
public class TImage {
    private final String mCompressPath;

    public TImage(String compressPath) {
        mCompressPath = compressPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
