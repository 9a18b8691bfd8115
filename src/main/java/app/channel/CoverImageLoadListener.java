/*
 * Image-loader callback for the page's cover image. On success it shows the bitmap in the cover
 * view, starts a colour task on it, and blurs it in the background into the tab icon view, tinted
 * with the black_transparent_20 colour. On failure it shows the e_holder drawable and clears the
 * tab icon. The start and cancel callbacks do nothing.
 */
package app.channel;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;
import jp.wasabeef.blurry.Blurry;

public class CoverImageLoadListener implements ImageLoadingListener {

    public final ChannelPage page;

    public CoverImageLoadListener(ChannelPage page) {

        this.page = page;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        page.binding2.coverImage.setImageResource(R.drawable.e_holder);

        // Clearing the tab icon stops a blurred image from an earlier load staying on screen
        // behind the placeholder.
        page.binding2.tabIcon.setImageBitmap(null);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

        page.binding2.coverImage.setImageBitmap(bitmap);

        // A BitmapColorTask is started on the same bitmap passed to the blur below.
        ChannelPage.BitmapColorTask getPallet = page.new BitmapColorTask(bitmap);

        getPallet.execute();

        Blurry.Composer builder = Blurry.with(page);
        // async() makes Blurry blur off the main thread and set the result on the target view when
        // it finishes.
        builder.async();

        builder.color(page.getResources().getColor(R.color.black_transparent_20));
        // The radius sets how strong the blur is, and sampling 1 blurs the bitmap at full size
        // without shrinking it first.
        builder.radius(15);
        builder.sampling(1);
        // Blur the bitmap into the background image view
        builder.from(bitmap).into(page.binding2.tabIcon);

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
