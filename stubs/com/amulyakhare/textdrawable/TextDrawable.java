// Stand-in for TextDrawable (not served here): a coloured rectangle with white text centred on it.
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;

public class TextDrawable extends ColorDrawable {

    private final String text;
    private final Paint paint = new Paint();

    private TextDrawable(String text, int color) {
        super(color);
        this.text = text;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Text is half the bounds' height here; the library defaults to half of the smaller side.
        paint.setTextSize(getBounds().height() / 2f);
        canvas.drawText(text, getBounds().centerX(), getBounds().centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    public static class Builder {

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(text, color);
        }
    }
}
