package com.weldelio.antargyan.Activities;

// "Resume" button of the resume dialog: the same play-permission checks as the "Start" button
// (PlayControlClickListener), then playback continues from the saved position.
class NewRioActivity_Dialog_Resume_3 extends PlayControlClickListener {
    final long resumeAt;

    NewRioActivity_Dialog_Resume_3(NewRioActivity_Audio newRioActivity_Audio, long resumeAt) {
        super(newRioActivity_Audio);
        this.resumeAt = resumeAt;
    }

    @Override
    void play() {
        this.owner.playFrom(this.resumeAt);
    }
}
