// Stand-in for com.ethanhua:skeleton (not served): a placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
