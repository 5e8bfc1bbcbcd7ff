package com.weldelio.antargyan.Activities;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmulatorDetectorTest {

    /** The emulator gate of every login flow answers yes here (Robolectric build values, hidden markers). */
    @Test
    public void robolectricCountsAsAnEmulator() {
        assertTrue(EmulatorDetector.isEmulator());
    }
}
