// Stands in for the Material Components circular progress indicator (not served by Maven Central):
// an indeterminate ProgressBar that keeps its size, track and colours.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Shows an indeterminate ProgressBar whose track thickness and corner radius are only stored and
 * which uses only the first indicator colour, where Material's indicator draws with them and
 * cycles colours.
 */
public class CircularProgressIndicator extends ProgressBar {
    private int indicatorSize;
    private int trackThickness;
    private int trackCornerRadius;
    private int trackColor;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public int getTrackThickness() {
        return trackThickness;
    }

    public void setTrackThickness(int thickness) {
        trackThickness = thickness;
    }

    public int getTrackCornerRadius() {
        return trackCornerRadius;
    }

    public void setTrackCornerRadius(int radius) {
        trackCornerRadius = radius;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int color) {
        trackColor = color;
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setIndicatorColor(int... colors) {
        setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
    }
}
