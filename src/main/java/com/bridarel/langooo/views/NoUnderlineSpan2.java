/*
 * Clickable span that draws its text in the app's main colour without an underline; its onClick is
 * empty.
 */
package com.bridarel.langooo.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bridarel.langooo.R;
import com.bridarel.langooo.utils.ResourceUtils;

public class NoUnderlineSpan2 extends ClickableSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResourceUtils.getColorById(R.color.main_color));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }
}
