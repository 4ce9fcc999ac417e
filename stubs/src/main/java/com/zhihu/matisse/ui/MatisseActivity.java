/*
 * Stand-in for Matisse (com.zhihu.android:matisse, not served here): the picker screen. Instead
 * of its own gallery it opens the system's document picker (ACTION_GET_CONTENT with the
 * selection's mime types, several at once when more than one may be chosen) and answers with
 * at most maxSelectable of the chosen items: their Uris under Matisse.EXTRA_RESULT_SELECTION and
 * their file paths under Matisse.EXTRA_RESULT_SELECTION_PATH. An item with no file of its own is
 * copied into the cache and that copy's path is given. Needs its <activity> in the manifest.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

public class MatisseActivity extends Activity {
    private static final int REQUEST_CODE_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        SelectionSpec spec = SelectionSpec.getInstance();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        Set<MimeType> mimeTypes = spec.mimeTypeSet;
        if (mimeTypes != null && mimeTypes.size() == 1) {
            intent.setType(mimeTypes.iterator().next().toString());
        } else {
            intent.setType("*/*");
            if (mimeTypes != null) {
                String[] names = new String[mimeTypes.size()];
                int i = 0;
                for (MimeType type : mimeTypes) {
                    names[i++] = type.toString();
                }
                intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
            }
        }
        if (spec.maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = SelectionSpec.getInstance().maxSelectable;
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < max; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add(pathOf(uri));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The item's file: its own path when it has one, else a copy in the cache (null on failure). */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data != -1 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayName != -1) {
                    name = cursor.getString(displayName);
                }
            }
        } catch (RuntimeException e) {
            // a provider that can't be queried: copy below
        }
        if (name == null) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        File copy = new File(dir, new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
