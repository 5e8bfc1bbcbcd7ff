/*
 * Callback that receives a new position as an int.
 */
package com.weldelio.antargyan.TheoryPapers.filebrowser;

public interface OnPositionChangedListener {
    void onPositionChanged(int position);
}
