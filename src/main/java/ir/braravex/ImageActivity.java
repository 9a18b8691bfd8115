/*
 * Shows one attachment full screen from the "url" extra. When "type" is "video", it builds a
 * SimpleExoPlayer bound to a PlayerView and starts playback at once. Otherwise it loads the URL
 * into an ImageView through the shared ImageLoader. The player is kept in a field so onDestroy can
 * release it.
 */
package ir.braravex;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a comment's attachment full screen: the image at extra "url", or, when extra "type" is
 * "video", plays it.
 */
public class ImageActivity extends AppCompatActivity {
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        if ("video".equals(getIntent().getStringExtra("type"))) {
            PlayerView playerView = new PlayerView(this);
            player = new SimpleExoPlayer.Builder(this).build();
            playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            player.prepare();
            player.play();
            setContentView(playerView);
        } else {
            ImageView imageView = new ImageView(this);
            ImageLoader.getInstance().displayImage(url, imageView);
            setContentView(imageView);
        }
    }

    @Override
    protected void onDestroy() {
        // On the image path player stays null, so only the video path has a player to release.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
