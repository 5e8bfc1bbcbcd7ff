// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// one answer to a Q&A question.
package us.zoom.sdk;

public interface IAnswerItem {

    String getAnswerID();
}
