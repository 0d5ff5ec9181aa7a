package com.manage.toole;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Size and shrinking of the photos taken for upload.
 */
public class FileUtils {

    /** In bytes; 0 when the file does not exist. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /** Writes the image back over the same file at half its width and height, as JPEG. */
    public static void compressFile(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        }
    }
}
