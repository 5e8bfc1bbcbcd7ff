/*
 * Holds one tab of the track dialog. configure stores the track groups and the starting selection,
 * onCreateView builds a TrackSelectionView from them, and the view's listener callbacks keep
 * isDisabled and overrides current, so the owning TrackTabs can read them when OK is pressed.
 * configure must be called before the view is created, because onCreateView reads the fields it
 * sets.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.weldelio.antargyan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Fragment to show a track selection dialog. */
public final class TrackSelectionDialogFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

    private List<Tracks.Group> groups;
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;

    /* package */ boolean isDisabled;
    /* package */ Map<TrackGroup, TrackSelectionOverride> overrides;

    /**
     * @param groups List of track groups.
     * @param isDisabled Whether the track selection view is initially disabled.
     * @param overrides Initial overrides to be shown for the {@code groups}.
     * @param allowAdaptiveSelections Whether adaptive selections can be made.
     * @param allowMultipleOverrides Whether multiple overrides are allowed.
     */
    public void configure(
            List<Tracks.Group> groups,
            boolean isDisabled,
            Map<TrackGroup, TrackSelectionOverride> overrides,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides) {
        this.groups = groups;
        this.isDisabled = isDisabled;
        this.allowAdaptiveSelections = allowAdaptiveSelections;
        this.allowMultipleOverrides = allowMultipleOverrides;
        // filterOverrides drops overrides whose group is not among these groups and trims them
        // according to allowMultipleOverrides. The result is copied into a new HashMap, so later
        // changes here do not touch the map that was returned.
        this.overrides = new HashMap<>(TrackSelectionView.filterOverrides(overrides, groups, allowMultipleOverrides));
    }

    public TrackSelectionDialogFragment() {
        // The fragment is retained across configuration changes because its configured fields
        // exist only in memory, not in a Bundle.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView =
                inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
        TrackSelectionView selectionView = dialogView.findViewById(R.id.exo_track_selection_view);
        // The disable option lets the user switch off the whole track type, which
        // onTrackSelectionChanged reports as isDisabled.
        selectionView.setShowDisableOption(/* showDisableOption= */ true);
        selectionView.setAllowMultipleOverrides(allowMultipleOverrides);
        selectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
        selectionView.init(
                groups,
                isDisabled,
                overrides,
                /* trackFormatComparator= */ null,
                /* listener= */ this);
        return dialogView;
    }

    // TrackSelectionView.TrackSelectionListener

    @Override
    public void onTrackSelectionChanged(
            boolean isDisabled, Map<TrackGroup, TrackSelectionOverride> overrides) {
        // Stores the view's latest state. TrackTabs reads these package fields directly when OK is
        // pressed, so nothing reaches the player before then.
        this.isDisabled = isDisabled;
        this.overrides = overrides;
    }
}
