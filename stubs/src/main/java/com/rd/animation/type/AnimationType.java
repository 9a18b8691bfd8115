// Stand-in for romandanylyk PageIndicatorView (not served): the indicator's animation kinds.
package com.rd.animation.type;

public enum AnimationType {NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN}
