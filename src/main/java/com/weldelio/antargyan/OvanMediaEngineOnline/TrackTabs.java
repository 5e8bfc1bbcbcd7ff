/*
 * Builds a tabbed dialog for choosing the player's tracks. create captures the player's current
 * tracks and selection parameters. init makes one TrackSelectionDialogFragment for each supported
 * track type that has groups. onCreateView lays out a tab strip, a pager backed by
 * TrackTabsAdapter, and Cancel and OK buttons. The tab fragments collect the user's choices. OK
 * runs the click listener from create, which reads isDisabled and getOverrides for every supported
 * type and writes new parameters to the player. Any dismissal then notifies the caller's dismiss
 * listener.
 */
package com.weldelio.antargyan.OvanMediaEngineOnline;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Dialog of the stream's tracks (video quality, audio, subtitles): one tab per track type, each tab a
 * {@link TrackSelectionDialogFragment}; OK applies the choice to the player.
 */
public final class TrackTabs extends DialogFragment {

    /**
     * The order of this list fixes the tab order (video, then audio, then text), because init
     * walks it to fill tabIds.
     */
    static final List<Integer> SUPPORTED_TRACK_TYPES =
            Arrays.asList(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT);

    /**
     * Holds one tab fragment per track type, and only for types that have groups.
     */
    final SparseArray<TrackSelectionDialogFragment> tabFragments;
    /**
     * Maps a pager position to its track type, in SUPPORTED_TRACK_TYPES order. A stream with only
     * audio and text gives [audio, text], so position 1 is the text tab.
     */
    final ArrayList<Integer> tabIds;
    private DialogInterface.OnClickListener onClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public TrackTabs() {
        tabFragments = new SparseArray<>();
        tabIds = new ArrayList<>();
        // Retained so that the listeners and tab state, which cannot go into a Bundle, survive
        // configuration changes.
        setRetainInstance(true);
    }

    /** Whether the player has tracks of a type the dialog can show. */
    public static boolean canShow(Player player) {
        // Returns true at the first group of a supported type; an empty group list returns false.
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (SUPPORTED_TRACK_TYPES.contains(group.getType())) {
                return true;
            }
        }
        return false;
    }

    /** Creates the dialog for the player's current tracks; OK sets the player's track selection. */
    public static TrackTabs create(Player player, DialogInterface.OnDismissListener onDismissListener) {
        TrackTabs dialog = new TrackTabs();
        // The parameters are read once here, and OK builds on this snapshot rather than on
        // whatever the player holds when OK is pressed.
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        dialog.init(player.getCurrentTracks(), parameters,
                (d, which) -> {
                    TrackSelectionParameters.Builder builder = parameters.buildUpon();
                    for (int trackType : SUPPORTED_TRACK_TYPES) {
                        // Every supported type is rewritten, including types without a tab. With
                        // no text groups, isDisabled gives false and getOverrides gives an empty
                        // map, so text ends up enabled with its overrides cleared.
                        builder.setTrackTypeDisabled(trackType, dialog.isDisabled(trackType));
                        // The type's old overrides are cleared before the tab's are added, so
                        // overrides the user deselected do not linger.
                        builder.clearOverridesOfType(trackType);
                        for (TrackSelectionOverride override : dialog.getOverrides(trackType).values()) {
                            builder.addOverride(override);
                        }
                    }
                    player.setTrackSelectionParameters(builder.build());
                },
                onDismissListener);
        return dialog;
    }

    /** Title of the tab of a track type. */
    public static String getTabTitle(Resources resources, int trackType) {
        // This is called only with entries of tabIds, which come from SUPPORTED_TRACK_TYPES, so
        // this dialog never reaches the default branch.
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return resources.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_video);
            case C.TRACK_TYPE_AUDIO:
                return resources.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_audio);
            case C.TRACK_TYPE_TEXT:
                return resources.getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_title_text);
            default:
                throw new IllegalArgumentException();
        }
    }

    private void init(Tracks tracks, TrackSelectionParameters parameters,
                      DialogInterface.OnClickListener onClickListener,
                      DialogInterface.OnDismissListener onDismissListener) {
        this.onClickListener = onClickListener;
        this.onDismissListener = onDismissListener;
        // Groups are collected by scanning all groups once per type; a type with no groups gets no
        // tab and no tabIds entry.
        for (int trackType : SUPPORTED_TRACK_TYPES) {
            ArrayList<Tracks.Group> groups = new ArrayList<>();
            for (Tracks.Group group : tracks.getGroups()) {
                if (group.getType() == trackType) {
                    groups.add(group);
                }
            }
            if (!groups.isEmpty()) {
                TrackSelectionDialogFragment tab = new TrackSelectionDialogFragment();
                // Each tab receives the full override map, and configure filters it down to that
                // tab's groups. The disabled flag comes from whether the type is in
                // disabledTrackTypes.
                tab.configure(groups, parameters.disabledTrackTypes.contains(trackType), parameters.overrides,
                        /* allowAdaptiveSelections= */ true, /* allowMultipleOverrides= */ false);
                tabFragments.put(trackType, tab);
                tabIds.add(trackType);
            }
        }
    }

    /**
     * isDisabled returns false, and getOverrides an empty map, when the type has no tab.
     */
    boolean isDisabled(int trackType) {
        TrackSelectionDialogFragment tab = tabFragments.get(trackType);
        return tab != null && tab.isDisabled;
    }

    Map<TrackGroup, TrackSelectionOverride> getOverrides(int trackType) {
        TrackSelectionDialogFragment tab = tabFragments.get(trackType);
        return tab == null ? Collections.emptyMap() : tab.overrides;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain dialog is enough because DialogFragment places the view from onCreateView into
        // it.
        return new AppCompatDialog(requireActivity());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The caller's listener runs after the fragment's own dismissal handling;
        // TrackSelectorClickListener uses it to clear dialogOpen.
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(requireContext());
        ViewPager viewPager = new ViewPager(requireContext());
        // FragmentPagerAdapter needs its container to have an id, so one is generated for this
        // pager built in code.
        viewPager.setId(View.generateViewId());
        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancelButton = new Button(requireContext());
        cancelButton.setText(android.R.string.cancel);
        Button okButton = new Button(requireContext());
        okButton.setText(android.R.string.ok);
        buttons.addView(cancelButton);
        buttons.addView(okButton);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the pager take the space left between the tab strip and
        // the buttons.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The child fragment manager is used because the tab fragments live inside this dialog
        // fragment.
        viewPager.setAdapter(new TrackTabsAdapter(this, getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // With a single tab the strip is hidden, leaving only that tab's selector.
        tabLayout.setVisibility(tabFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(view -> dismiss());
        okButton.setOnClickListener(view -> {
            // The selection is applied through the listener from create before the dialog is
            // dismissed; Cancel skips this and only dismisses.
            onClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
            dismiss();
        });
        return root;
    }
}
