package com.weldelio.antargyan.utils;

/**
 * Playback tracker of the online player (NewRioActivity_Audio keeps one per screen).
 * The player's code holds the reference only; no member of it is called yet.
 */
public class PlaybackTracker {
}
