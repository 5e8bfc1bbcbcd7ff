package com.weldelio.antargyan.ZoomRio.ui;

/**
 * Runs half a second after a Q&A option is toggled: shows on the check boxes the settings the
 * Q&A controller now holds (a refused change falls back to its old state).
 */
class ShowQaSettingsTask implements Runnable {
    final OptionCheckListener listener;

    ShowQaSettingsTask(OptionCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            QAActivity activity = listener.activity;
            activity.anonymousBox.setChecked(activity.qaController.isAllowAskQuestionAnonymously());
            boolean viewAll = activity.qaController.isAttendeeCanViewAllQuestions();
            activity.viewAllOn.setChecked(viewAll);
            activity.viewAllOff.setChecked(!viewAll);
            activity.voteupCheck.setChecked(activity.qaController.isAllowVoteUp());
            activity.commentCheck.setChecked(activity.qaController.isAllowComment());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
