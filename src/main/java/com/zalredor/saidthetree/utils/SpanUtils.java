/*
 * Builds a SpannableStringBuilder segment by segment, holding one pending segment and its colour
 * until the next a(text), a() or b() appends it.
 */
package com.zalredor.saidthetree.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Fluent builder of styled text:
 * new SpanUtils().a(text).a(colour).a(text2).a(colour2).b()
 * a(CharSequence) starts a new segment, a(int) gives the current segment its text colour, a()
 * closes the current segment (it adds no text), b() returns the whole text.
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private CharSequence text;
    /**
     * Reset only when a segment is appended, so a colour given before any text, or after a() with
     * no text pending, applies to the next segment.
     */
    private boolean hasColor;
    private int color;

    /**
     * Starts a new segment with this text; the previous segment is closed first.
     */
    public SpanUtils a(CharSequence text) {
        flush();
        this.text = text == null ? "" : text;
        return this;
    }

    /**
     * Text colour (ARGB) of the current segment.
     */
    public SpanUtils a(int color) {
        this.color = color;
        this.hasColor = true;
        return this;
    }

    /**
     * Closes the current segment.
     */
    public SpanUtils a() {
        flush();
        return this;
    }

    /**
     * The built text.
     */
    public SpannableStringBuilder b() {
        flush();
        // Later calls keep appending to this same builder object.
        return builder;
    }

    private void flush() {
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // Empty text gets no span. For example, a("ab").a(red).a("c").b() gives abc with red over
        // positions 0 to 2 only.
        if (hasColor && end > start) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text = null;
        hasColor = false;
    }
}
