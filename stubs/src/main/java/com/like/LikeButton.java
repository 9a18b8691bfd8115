// Stand-in for LikeButton (com.like, not served): an ImageView that keeps its liked state.
package com.like;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for jd-alexander LikeButton (not served from Maven Central): an image button with a liked state. */
public class LikeButton extends android.widget.ImageView {
    public LikeButton(Context context) {
        super(context);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLiked() {
        return isSelected();
    }

    public void setLiked(boolean liked) {
        setSelected(liked);
    }
}
