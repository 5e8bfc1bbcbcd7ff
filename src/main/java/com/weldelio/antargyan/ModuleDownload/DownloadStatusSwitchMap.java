/*
 * Holds a lookup array, sized to the DownloadStatus constants, that turns each constant's ordinal
 * into a fixed case number from 1 to 7 in the order NONE, CANCELED, FAILED, PAUSED, PENDING,
 * SUCCESSFUL, RUNNING.
 */
package com.weldelio.antargyan.ModuleDownload;

import ir.siaray.downloadmanagerplus.enums.DownloadStatus;

// Ordinal-to-case table used by switches over DownloadStatus
class DownloadStatusSwitchMap {
    static final int[] $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus = new int[DownloadStatus.values().length];

    static {
        // Each entry is filled in its own try, so a constant missing at run time throws
        // NoSuchFieldError only for itself; its slot stays 0 and the others are still set.
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.CANCELED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.PENDING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.SUCCESSFUL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ir$siaray$downloadmanagerplus$enums$DownloadStatus[DownloadStatus.RUNNING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
