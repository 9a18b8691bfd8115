// Stand-in for com.aditya.filebrowser's FileBrowser (JitPack only, not served): lists the folder named by the
// extra INITIAL_DIRECTORY, opens the folders tapped and hands a tapped file to an app that views it.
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

public class FileBrowser extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String start = getIntent().getStringExtra("INITIAL_DIRECTORY");
        show(start != null ? new File(start) : getFilesDir());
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
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)), file.getName()));
            }
        });
        setContentView(list);
    }
}
