package app.game.core;

import com.ralmelix.diamondking.R;

/**
 * Styleable arrays that views read from their layout attributes.
 */
public final class Styleables {
    /** ScratchView: index 0 is the cover drawable, index 1 the stroke width (res/values/attrs). */
    public static final int[] SCRATCH_VIEW = R.styleable.ScratchView;
}
