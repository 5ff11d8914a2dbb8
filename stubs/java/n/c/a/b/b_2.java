package n.c.a.b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import n.c.a.d.CropOptions;
import n.c.a.d.TImage;
import n.c.a.d.j_2;

/**
 * Stand-in for the TakePhoto library's activity (not served by any registry). getTakePhoto starts
 * the camera or the gallery; the picture that comes back is written to the file the caller named
 * and handed to takeSuccess (its path is the compress path), a cancel to takeCancel.
 */
public class b_2 extends Activity implements a.a_2, n.c.a.e.a {
    private static final int REQUEST_CAPTURE = 1001;
    private static final int REQUEST_PICK = 1002;
    private a mTakePhoto;
    private Uri mOutPutUri;

    public a getTakePhoto() {
        if (mTakePhoto == null) {
            // Both calls ignore the crop options, so no picture is cropped, unlike TakePhoto,
            // which crops it as the options ask.
            mTakePhoto = new a() {
                @Override
                public void b(Uri outPutUri, CropOptions options) {
                    mOutPutUri = outPutUri;
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, outPutUri), REQUEST_CAPTURE);
                }

                @Override
                public void d(Uri outPutUri, CropOptions options) {
                    mOutPutUri = outPutUri;
                    startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK);
                }
            };
        }
        return mTakePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            takeCancel();
            return;
        }
        File file = new File(mOutPutUri.getPath());
        if (requestCode == REQUEST_PICK) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                takeFail(new j_2(null), e.toString());
                return;
            }
        }
        if (file.length() == 0) {
            takeFail(new j_2(null), "no picture");
            return;
        }
        takeSuccess(new j_2(new TImage(file.getPath())));
    }

    @Override
    public void takeSuccess(j_2 result) {
    }

    @Override
    public void takeFail(j_2 result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
