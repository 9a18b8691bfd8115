/*
 * Dialog button handler that closes the dialog and opens the page's cacheFile folder. It prefers
 * any external app that views a folder and otherwise launches the bundled FileBrowser at that
 * path; failures go to TextBuilder.logError.
 */
package app.channel;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.aditya.filebrowser.FileBrowser;

import d.b.a.a.TextBuilder;

import ir.braravex.ChannelPage;

public class FolderOpenClickListener implements DialogInterface.OnClickListener {
    public final ChannelPage.ChannelGuideTask owner;

    public FolderOpenClickListener(ChannelPage.ChannelGuideTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first closes the dialog even when the launch below throws.
        dialog.dismiss();
        try {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(owner.page.cacheFile), "resource/folder");
            // A null result means no installed activity matches, and starting the intent anyway
            // would throw ActivityNotFoundException.
            if (intent.resolveActivityInfo(owner.page.getPackageManager(), 0) != null)
            {
                owner.page.startActivity(intent);
            }
            else
            {
                // no app handles folders, fall back to the built-in file browser
                Intent myIntent = new Intent(owner.page, FileBrowser.class);
                myIntent.putExtra("INITIAL_DIRECTORY", owner.page.cacheFile.getAbsolutePath());
                owner.page.startActivity(myIntent);
            }
        }catch (Exception e){

            TextBuilder.logError( e, e);
        }
    }
}
