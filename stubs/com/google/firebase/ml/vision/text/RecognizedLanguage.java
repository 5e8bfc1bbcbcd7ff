// Stand-in for Firebase ML Vision, which no registry serves (on-device OCR cannot be had):
// a language found in recognised text.
package com.google.firebase.ml.vision.text;

public class RecognizedLanguage {
}
