package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

/**
 * Stand-in for simple-crop-image's CropImage screen (eu.janmuller.android.simplecropimage, not
 * served on Maven Central). With no one to drag a crop frame, it takes the largest centred
 * aspectX:aspectY part of the picture at "image-path1" (or "image-path" when that is absent),
 * scales it to outputX x outputY when "scale" is set and both are given, writes it as JPEG to
 * "image-path" and returns RESULT_OK with "image-path". A picture that cannot be read or written
 * returns RESULT_CANCELED.
 */
public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    public static final String SOURCE_PATH = "image-path1";
    public static final String SCALE = "scale";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";
    public static final String OUTPUT_X = "outputX";
    public static final String OUTPUT_Y = "outputY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String path = extras.getString(IMAGE_PATH);
        Bitmap picture = BitmapFactory.decodeFile(extras.getString(SOURCE_PATH, path));
        if (path == null || picture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = picture.getWidth(), height = picture.getHeight();
        int aspectX = extras.getInt(ASPECT_X), aspectY = extras.getInt(ASPECT_Y);
        if (aspectX > 0 && aspectY > 0) {
            // A 4000x3000 picture at aspect 1:1 gives 4000 > 3000, so width becomes 3000 and the
            // crop starts at x = (4000 - 3000) / 2 = 500. The real screen lets the user drag the
            // frame instead of always centring it.
            if (width * aspectY > height * aspectX)
                width = height * aspectX / aspectY;
            else
                height = width * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        int outputX = extras.getInt(OUTPUT_X), outputY = extras.getInt(OUTPUT_Y);
        if (extras.getBoolean(SCALE) && outputX > 0 && outputY > 0)
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        try {
            FileOutputStream out = new FileOutputStream(path);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
