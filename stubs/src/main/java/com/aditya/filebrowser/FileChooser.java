// Stand-in for com.aditya.filebrowser's FileChooser (JitPack only, not served): lists a folder, opens the
// folders tapped and returns the file tapped as the result's data (single selection, SELECTION_MODE 0).
package com.aditya.filebrowser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = getExternalFilesDir(null);
        show(folder != null ? folder : getFilesDir());
    }

    private void show(File folder) {
        File[] listed = folder.listFiles();
        final List<File> files = listed == null ? new ArrayList<>() : Arrays.asList(listed);
        List<String> names = new ArrayList<>();
        for (File file : files)
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) {
                show(file);
            } else {
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                finish();
            }
        });
        setContentView(list);
    }
}
