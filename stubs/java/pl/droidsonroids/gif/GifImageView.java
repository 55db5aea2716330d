/*
 * Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif 1.2.17). The real view decodes GIFs
 * with a native library that does not load under Robolectric (any drawable it is given fails), so this one is
 * a plain ImageView that shows its drawable unanimated.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
