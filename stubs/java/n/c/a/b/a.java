package n.c.a.b;

import android.net.Uri;

import n.c.a.d.CropOptions;
import n.c.a.d.j_2;

/**
 * Stand-in for the TakePhoto library's photo taker (not served by any registry): b takes a photo
 * with the camera into the given file, d picks one from the gallery into it; the result goes to
 * the activity's a_2 listener.
 */
public interface a {

    interface a_2 {
        void takeSuccess(j_2 result);

        void takeFail(j_2 result, String msg);

        void takeCancel();
    }

    void b(Uri outPutUri, CropOptions options);

    void d(Uri outPutUri, CropOptions options);
}
