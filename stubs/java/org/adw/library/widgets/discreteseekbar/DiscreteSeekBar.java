/*
 * Stand-in for DiscreteSeekBar 1.0 (org.adw.library.widgets.discreteseekbar), not served by any
 * registry: a seek bar of whole steps, here the platform's SeekBar.
 */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
