package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for TakePhoto, which is not served: a capture asks a camera app (ACTION_IMAGE_CAPTURE)
 * to write to the given Uri; a pick asks a gallery app (ACTION_GET_CONTENT, images). The result
 * is resolved to a file (a picked content Uri is copied into the cache folder), compressed when
 * compression is on (scaled to the longest side, JPEG quality lowered until the size fits) and
 * handed to takeSuccess; a cancelled request goes to takeCancel, any failure to takeFail.
 */
public class TakePhoto {

    /** What the activity is told. */
    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    static final int REQUEST_CAPTURE = 1003;
    static final int REQUEST_PICK = 1005;
    private static final String KEY_CAPTURE_URI = "takephoto_capture_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri captureUri;

    TakePhoto(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * showCompressDialog is ignored here; the library shows a progress dialog while it compresses.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // The camera app may read and write the output; with the clip data set here the platform
        // hands the Uri on as given.
        intent.setClipData(ClipData.newRawUri("", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    /**
     * Here limit only decides whether the system picker allows several pictures, and
     * onActivityResult keeps just the first one. The library opens its own picker, which returns
     * up to limit pictures.
     */
    public void onPickMultiple(int limit) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "No app here takes or picks pictures");
        }
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_CAPTURE_URI, captureUri);
    }

    void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI);
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        TResult result = null;
        try {
            Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : pickedUri(data);
            result = TResult.of(toFile(uri).getPath());
            if (compressConfig != null) {
                result.getImage().setCompressPath(compress(new File(result.getImage().getOriginalPath())).getPath());
            }
        } catch (IOException e) {
            listener.takeFail(result == null ? TResult.of(null) : result, e.getMessage());
            return;
        }
        listener.takeSuccess(result);
    }

    private static Uri pickedUri(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.getData() == null && data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri();
        }
        return data.getData();
    }

    private File toFile(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("No picture was returned");
        }
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new FileNotFoundException("No picture at " + file);
            }
            return file;
        }
        File picked = new File(workFolder(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(picked)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot read " + uri);
            }
            copy(in, out);
        }
        return picked;
    }

    private File compress(File original) throws IOException {
        byte[] picture = readAll(original);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            throw new IOException("Not a picture: " + original.getName());
        }
        int maxPixel = Math.max(1, compressConfig.getMaxPixel());
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longest / (options.inSampleSize * 2) >= maxPixel) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + original.getName());
        }
        float scale = maxPixel / (float) Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > compressConfig.getMaxSize() && quality > 0);
        File compressed = new File(workFolder(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(compressed)) {
            bytes.writeTo(out);
        }
        return compressed;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            return bytes.toByteArray();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private File workFolder() {
        File folder = new File(activity.getCacheDir(), "takephoto");
        folder.mkdirs();
        return folder;
    }
}
