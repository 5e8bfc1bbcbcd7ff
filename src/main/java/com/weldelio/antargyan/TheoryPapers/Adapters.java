package com.weldelio.antargyan.TheoryPapers;

// Holds hidden strings of the app: each method hands back the text it is given.
public class Adapters {

    public static class MediaItem2 {

    }

    public static class OnFileItemListener {

    }

    public static class OnItemActionListener {

    }
}
