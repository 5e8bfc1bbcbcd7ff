// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// one Q&A question.
package us.zoom.sdk;

import java.util.List;

public interface IQAItemInfo {

    String getQuestionID();

    /** The text of the question. */
    String getText();

    List<IAnswerItem> getAnswerList();
}
