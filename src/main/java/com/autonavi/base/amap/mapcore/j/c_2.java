/*
 * Builds a bold, white, anti-aliased text Paint and derives layout offsets from it. The
 * constructor sets font size b two below a and margin d to half their difference. It then sets c
 * to the baseline that centers text of that size vertically, from the font's ascent and descent,
 * shifted by d and with 0.5 added.
 */
package com.autonavi.base.amap.mapcore.j;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class c_2 {
    private int a = -1;
    private int b = -1;
    private float c = 0;
    private float d = 0;
    private Paint e = null;

    public c_2() {
        a();
    }

    private void a() {
        this.b = this.a - 2;
        this.e = b(null, this.b, 49);
        this.d = (this.a - this.b) / 2.0f;
        // Defaults used when reading the font metrics throws.
        float descent = 7.3242188f;
        float ascent = -27.832031f;
        try {
            Paint.FontMetrics fm = this.e.getFontMetrics();
            descent = fm.descent;
            ascent = fm.ascent;
        } catch (Exception e) {
        }
        this.c = (((this.b - (descent + ascent)) / 2.0f) + this.d) + 0.5f;
    }

    private static Paint b(String content, int fontSize, int shadow) {
        Paint paint = new TextPaint();
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        Paint.Align align;
        // Codes 49, 50 and 51 select left, right and center alignment; any other code falls back
        // to left.
        switch (shadow) {
            case 49:
                align = Paint.Align.LEFT;
                break;
            case 50:
                align = Paint.Align.RIGHT;
                break;
            case 51:
                align = Paint.Align.CENTER;
                break;
            default:
                align = Paint.Align.LEFT;
                break;
        }
        paint.setTextAlign(align);
        return paint;
    }
}
