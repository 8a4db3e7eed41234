/*
 * Stand-in for Matisse's picker screen (see Matisse): lists the files of the device's pictures
 * folder whose type was asked for, and hands back the one tapped.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_MIME_TYPES = "extra_mime_types";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> types = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        final List<File> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Only the top level of the public Pictures folder is listed, unlike Matisse, which
        // queries the MediaStore across albums.
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (all != null) {
            for (File file : all) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (file.isFile() && (types == null || types.contains(type))) {
                    files.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Uri> picked = new ArrayList<>();
            // One file Uri is returned and the count asked for is never read; Matisse returns
            // MediaStore content Uris, up to that count.
            picked.add(Uri.fromFile(files.get(position)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
            finish();
        });
        setContentView(list);
    }
}
