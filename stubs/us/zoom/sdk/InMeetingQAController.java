// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the Q&A controller of a meeting. Each action returns true when it was done.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingQAController {

    boolean answerQuestionPublic(String questionId, String answer);

    boolean answerQuestionPrivate(String questionId, String answer);

    boolean commentQuestion(String questionId, String comment);

    boolean voteupQuestion(String questionId, boolean voteUp);

    boolean reopenQuestion(String questionId);

    boolean dismissQuestion(String questionId);

    boolean startLiving(String questionId);

    boolean endLiving(String questionId);

    boolean deleteQuestion(String questionId);

    boolean deleteAnswer(String answerId);

    /** All questions asked in the meeting. */
    List<IQAItemInfo> getAllQuestionList();

    boolean enableAnonymousQuestion(boolean enable);

    boolean enableAttendeeViewAllQuestion(boolean enable);

    boolean enableQAVoteup(boolean enable);

    boolean enableQAComment(boolean enable);

    boolean isAllowAskQuestionAnonymously();

    boolean isAttendeeCanViewAllQuestions();

    boolean isAllowVoteUp();

    boolean isAllowComment();
}
