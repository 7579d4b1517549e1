/*
 * Stand-in for bilibili Boxing's picker (not served). It shows no gallery: it takes the newest
 * image in the device's pictures folder, crops it to a centred square at the config's crop
 * destination and returns it; with no image there, the pick is cancelled.
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BoxingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        File newest = null;
        for (File file : pictures == null ? new File[0] : pictures) {
            if (decode(file) != null && (newest == null || file.lastModified() > newest.lastModified())) newest = file;
        }
        BoxingConfig config = (BoxingConfig) getIntent().getSerializableExtra(Boxing.CONFIG);
        if (newest == null || config == null || config.getCropOption() == null) {
            setResult(RESULT_CANCELED);
        } else {
            Bitmap image = decode(newest);
            int side = Math.min(image.getWidth(), image.getHeight());
            Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
            File out = new File(config.getCropOption().getDestination().getPath());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                square.compress(Bitmap.CompressFormat.PNG, 100, stream);
                ArrayList<BaseMedia> result = new ArrayList<>();
                result.add(new BaseMedia(out.getPath()));
                setResult(RESULT_OK, new Intent().putExtra(Boxing.RESULT, result));
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }

    /** The file's image, read as a stream: decodeFile's file descriptor can't be opened on the JVM. */
    private static Bitmap decode(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
