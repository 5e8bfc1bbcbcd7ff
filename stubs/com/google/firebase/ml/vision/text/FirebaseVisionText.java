// Stand-in for Firebase ML Vision, which no registry serves (on-device OCR cannot be had):
// recognised text as blocks of lines of elements (words), each with its text, confidence,
// languages, corner points and bounding box.
package com.google.firebase.ml.vision.text;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class FirebaseVisionText {

    private final List<TextBlock> textBlocks;

    public FirebaseVisionText(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    /** What blocks, lines and elements have in common. */
    public static class TextBase {
        private final String text;
        private final Float confidence;
        private final List<RecognizedLanguage> recognizedLanguages;
        private final Point[] cornerPoints;
        private final Rect boundingBox;

        TextBase(String text, Float confidence, List<RecognizedLanguage> recognizedLanguages,
                 Point[] cornerPoints, Rect boundingBox) {
            this.text = text;
            this.confidence = confidence;
            this.recognizedLanguages = recognizedLanguages;
            this.cornerPoints = cornerPoints;
            this.boundingBox = boundingBox;
        }

        public String getText() {
            return text;
        }

        public Float getConfidence() {
            return confidence;
        }

        public List<RecognizedLanguage> getRecognizedLanguages() {
            return recognizedLanguages;
        }

        public Point[] getCornerPoints() {
            return cornerPoints;
        }

        public Rect getBoundingBox() {
            return boundingBox;
        }
    }

    public static class TextBlock extends TextBase {
        private final List<Line> lines;

        public TextBlock(String text, Float confidence, List<RecognizedLanguage> recognizedLanguages,
                         Point[] cornerPoints, Rect boundingBox, List<Line> lines) {
            super(text, confidence, recognizedLanguages, cornerPoints, boundingBox);
            this.lines = lines;
        }

        public List<Line> getLines() {
            return lines;
        }
    }

    public static class Line extends TextBase {
        private final List<Element> elements;

        public Line(String text, Float confidence, List<RecognizedLanguage> recognizedLanguages,
                    Point[] cornerPoints, Rect boundingBox, List<Element> elements) {
            super(text, confidence, recognizedLanguages, cornerPoints, boundingBox);
            this.elements = elements;
        }

        public List<Element> getElements() {
            return elements;
        }
    }

    public static class Element extends TextBase {
        public Element(String text, Float confidence, List<RecognizedLanguage> recognizedLanguages,
                       Point[] cornerPoints, Rect boundingBox) {
            super(text, confidence, recognizedLanguages, cornerPoints, boundingBox);
        }
    }
}
