/*
 * Lists every .jpg, .jpeg and .png file under the public Pictures and DCIM folders and their
 * non-hidden subfolders, shows them in a grid, and closes on the first tap. The tapped path goes
 * into selected, which the adapter also holds, and is returned as a string-list extra. start()
 * launches the screen for a result and routes it back. RESULT_OK with data reaches onSelected;
 * anything else, such as a back press, reaches onCancel. The OnPhotoListener overload adapts to
 * the list callback by taking the first path.
 */
package com.solvelin.newhope.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseActivity;
import com.solvelin.newhope.R;
import com.solvelin.newhope.common.MyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.PhotoGridAdapter;
import butterknife.BindView;

/**
 * Picks a photo: the images in the device's picture folders, one tap chooses one.
 */
public final class PhotoActivity extends MyActivity {

    /**
     * onClick writes this extra key and start reads it, so both ends must use the same key.
     */
    private static final String PATHS = "paths";

    /** One chosen photo. */
    public interface OnPhotoListener {
        void onSelected(String fileName);

        void onCancel();
    }

    /** The chosen photos' paths. */
    public interface PhotoSelectCallback {
        void onSelected(List<String> data);

        void onCancel();
    }

    @BindView(R.id.rv_photo_list)
    RecyclerView recyclerView;

    private final ArrayList<String> selected = new ArrayList<>();
    private PhotoGridAdapter adapter;

    public static void start(BaseActivity activity, OnPhotoListener listener) {
        start(activity, new PhotoSelectCallback() {
            @Override
            public void onSelected(List<String> data) {
                // Index 0 is the tapped photo, since onClick adds one path and then finishes.
                listener.onSelected(data.get(0));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public static void start(BaseActivity activity, PhotoSelectCallback callback) {
        activity.startActivityForResult(new Intent(activity, PhotoActivity.class), (resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null) {
                callback.onSelected(data.getStringArrayListExtra(PATHS));
            } else {
                callback.onCancel();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        adapter = new PhotoGridAdapter(this, selected);
        recyclerView.setAdapter(adapter);
        // A click listener is set on each child as it attaches, so recycled and newly bound cells
        // all route to this activity's onClick.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(PhotoActivity.this);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    @Override
    protected void initData() {
        List<String> photos = new ArrayList<>();
        List<File> dirs = new ArrayList<>();
        for (String folder : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            dirs.add(Environment.getExternalStoragePublicDirectory(folder));
        }
        // An index loop is used, not a for-each, because subfolders are appended to dirs while it
        // is walked. The loop reaches them breadth-first, where an iterator would throw
        // ConcurrentModificationException.
        for (int i = 0; i < dirs.size(); i++) {
            File[] files = dirs.get(i).listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, so that
            // folder is skipped.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    // Folders whose names start with a dot are hidden, so they are not searched.
                    if (!file.getName().startsWith(".")) {
                        dirs.add(file);
                    }
                    continue;
                }
                // The name is lower-cased so IMG.JPG matches as well as img.jpg.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    photos.add(file.getPath());
                }
            }
        }
        if (photos.isEmpty()) {
            toast("没有图片");
        }
        // The data is set even when empty; the toast above is the only sign that nothing was
        // found.
        adapter.setData(photos);
    }

    @Override
    public void onClick(View view) {
        // getChildAdapterPosition maps the tapped cell back to its index in the adapter's data.
        selected.add(adapter.getItem(recyclerView.getChildAdapterPosition(view)));
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PATHS, selected));
        finish();
    }
}
