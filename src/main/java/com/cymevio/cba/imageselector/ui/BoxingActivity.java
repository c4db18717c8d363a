/*
 * Loads image paths from the media store into a list, shows them in a three-column grid and
 * returns the one tapped. onCreate reads the picker config from the launching intent and fills
 * paths before setting the adapter. Each tap calls pick with the path at that position. pick
 * either returns the path as it is or, when there is a crop option, returns the path of the file
 * crop wrote. A crop failure shows a toast and leaves the activity open.
 */
package com.cymevio.cba.imageselector.ui;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.cymevio.cba.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture picker: a grid of the device's images from the media store, newest first. The
 * tapped image is cropped as the config asks (its centred square, at most the crop option's size,
 * written to the crop destination) and returned as the picker's result.
 */
public class BoxingActivity extends AppCompatActivity {

    private static final int COLUMNS = 3;

    /**
     * Filled once by loadImages and read by both the adapter and the click handler, so grid
     * positions match list indexes.
     */
    private final List<String> paths = new ArrayList<>();
    private BoxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boxing);
        config = Boxing.getConfig(getIntent());
        findViewById(R.id.boxingBackBtn).setOnClickListener(v -> finish());
        loadImages();
        GridView grid = findViewById(R.id.boxingGrid);
        grid.setNumColumns(COLUMNS);
        grid.setEmptyView(findViewById(R.id.boxingEmptyTv));
        // Each cell's side is a third of the screen width, so a 1080 px wide screen gives 360 px
        // cells.
        grid.setAdapter(new ImageAdapter(getResources().getDisplayMetrics().widthPixels / COLUMNS));
        grid.setOnItemClickListener((parent, view, position, id) -> pick(paths.get(position)));
    }

    private void loadImages() {
        // Only the path column is requested, so getString(0) reads the path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // query may return null. The list then stays empty and the grid shows its empty view.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void pick(String path) {
        // A missing config is treated like a config with no crop option, so the tapped path is
        // returned uncropped.
        BoxingCropOption cropOption = config == null ? null : config.getCropOption();
        String result = path;
        if (cropOption != null) {
            try {
                result = crop(path, cropOption);
            } catch (IOException e) {
                Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        medias.add(new ImageMedia(result));
        setResult(RESULT_OK, Boxing.resultIntent(medias));
        finish();
    }

    /** Writes the image's centred square, scaled down to the crop size, as JPEG to the destination. */
    private String crop(String path, BoxingCropOption cropOption) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The smaller of the maximum width and height bounds the square's side. Zero or less means
        // no limit.
        int maxSize = Math.min(cropOption.getMaxWidth(), cropOption.getMaxHeight());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still leaves the short side at least
        // maxSize. For a 4000x3000 image with maxSize 500, 3000/2 and 3000/4 pass and 3000/8 = 375
        // fails. inSampleSize ends at 4, and the image decodes at 1000x750.
        while (maxSize > 0 && Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("cannot decode " + path);
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        int size = maxSize > 0 ? Math.min(side, maxSize) : side;
        Bitmap cropped = Bitmap.createScaledBitmap(square, size, size, true);
        File target = new File(cropOption.getDestination().getPath());
        File dir = target.getParentFile();
        // Creates the destination's folder if it is absent. If it cannot be created, an
        // IOException is thrown, which pick turns into a toast.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(target)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return target.getAbsolutePath();
    }

    private class ImageAdapter extends BaseAdapter {
        private final int size;

        ImageAdapter(int size) {
            this.size = size;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public String getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when it is an ImageView, and otherwise makes a new one.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(BoxingActivity.this);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the file resized to the cell square and centre-cropped, showing a placeholder
            // until it arrives. A new request on a reused view replaces the one it had before.
            Picasso.with(BoxingActivity.this)
                    .load(new File(paths.get(position)))
                    .resize(size, size)
                    .centerCrop()
                    .placeholder(R.drawable.img_default_layer)
                    .into(view);
            return view;
        }
    }
}
