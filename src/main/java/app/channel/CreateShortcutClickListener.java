/*
 * Handles a dialog button that asks the launcher to pin a home-screen shortcut back into the
 * current ChannelPage. It builds a ChannelPage intent that carries the page's visible flag,
 * description and subtitle as extras. It then takes the shortcut id and label from either
 * radioIcons or the year label, and uses page.bitmap as the icon.
 */
package app.channel;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import ir.braravex.ChannelPage;

public class CreateShortcutClickListener implements DialogInterface.OnClickListener {

    public final ChannelPage page;

    public CreateShortcutClickListener(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Launchers without pin support skip straight to dismissing the dialog.
        if(ShortcutManagerCompat.isRequestPinShortcutSupported(page)) {
            ShortcutInfoCompat.Builder shortcut=null;
            Intent shortcutIntent = new Intent(page.getApplicationContext(), ChannelPage.class)
                    .setAction(Intent.ACTION_MAIN).putExtra("duplicate", false);
            shortcutIntent.putExtra("isFrom_shortcut", true);
            shortcutIntent.putExtra("shortcut_page_type", page.visible);
            shortcutIntent.putExtra("shortcut_is_program", false);
            shortcutIntent.putExtra("shortcut_page_title", page.description);
            shortcutIntent.putExtra("shortcut_page_id", page.subtitle);
            // Without a bitmap no shortcut is requested, since both branches need it for the icon.
            if(page.bitmap!=null){
                // When visible is true, the id and label come from radioIcons and the id is also
                // passed as an extra; otherwise the id is subtitle and the label is the year
                // label's current text.
                if(page.visible) {
                    shortcutIntent.putExtra("shortcut_radio_id", page.radioIcons.getId());
                    shortcut = new ShortcutInfoCompat.Builder(page, page.radioIcons.getId())
                            .setShortLabel(page.radioIcons.getTitle())
                            .setLongLabel(page.radioIcons.getTitle())
                            .setIcon(IconCompat.createWithBitmap(page.bitmap))
                            .setIntent(shortcutIntent);
                } else {
                    String pageName=page.binding2.yearLabel.getText().toString();
                    shortcut = new ShortcutInfoCompat.Builder(page, page.subtitle)
                            .setShortLabel(pageName)
                            .setLongLabel(pageName)
                            .setIcon(IconCompat.createWithBitmap(page.bitmap))
                            .setIntent(shortcutIntent);
                }
                ShortcutManagerCompat.requestPinShortcut(page, shortcut.build(), null);
            }
        }

        // Reached on every path, including launchers without pin support.
        dialog.dismiss();
    }
}
