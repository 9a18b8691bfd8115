package app.channel;

import android.graphics.Bitmap;
import android.view.View;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

/**
 * Shows the loaded channel cover and builds a blurred copy behind it.
 */
public class CoverImageLoadListener implements d.m.a.b.r.a_2 {

    public final ChannelPage page;

    public CoverImageLoadListener(ChannelPage page) {

        this.page = page;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    /**
     * On failure the placeholder replaces the cover and the blur is cleared, so no stale
     * background from the last cover stays.
     */
    @Override
    public void onLoadingFailed(String s, View view, d.m.a.b.m.b_2 failReason) {
        page.binding2.coverImage.setImageResource(R.drawable.e_holder);

        page.binding2.blurImage.setImageBitmap(null);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        page.binding2.coverImage.setImageBitmap(bitmap);

        // A BitmapColorTask is started on the same bitmap passed to the blur below.
        ChannelPage.BitmapColorTask getPallet = page.new BitmapColorTask(bitmap);

        getPallet.execute();

        n.a.a.a_2.b_2 builder = n.a.a.a_2.b(page);
        builder.d = true;

        // The tint comes from the black_transparent_20 colour resource.
        builder.c.e = page.getResources().getColor(R.color.black_transparent_20);
        builder.c.c = 15;
        builder.c.d = 1;
        // Blur the bitmap into the background image view
        builder.c(bitmap).a(page.binding2.blurImage);

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
