// Stand-in for the AChartEngine library, which no registry serves:
// how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import java.io.Serializable;

public class XYSeriesRenderer implements Serializable {

    private int color = Color.BLUE;
    private boolean displayChartValues;
    private float chartValuesSpacing = 5f;
    private float lineWidth = 1f;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }

    /** Gap in pixels between a bar's top and its value label. */
    public void setChartValuesSpacing(float spacing) {
        this.chartValuesSpacing = spacing;
    }

    public float getChartValuesSpacing() {
        return chartValuesSpacing;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }
}
