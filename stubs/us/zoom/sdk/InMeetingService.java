// Stand-in for the Zoom meeting SDK, which no registry serves (the meeting host cannot be had):
// the service of the meeting the user is in. There is no meeting host to reach, so the user is
// never in a meeting: no meeting number, no questions, no breakout rooms, and no action is done.
package us.zoom.sdk;

import java.util.Collections;
import java.util.List;

public class InMeetingService {

    private final InMeetingQAController qaController = new NoMeetingQAController();
    private final InMeetingBOController boController = new NoMeetingBOController();

    InMeetingService() {
    }

    public InMeetingQAController getInMeetingQAController() {
        return qaController;
    }

    public InMeetingBOController getInMeetingBOController() {
        return boController;
    }

    /** The number of the current meeting; 0 when the user is in no meeting. */
    public long getCurrentMeetingNumber() {
        return 0;
    }

    /** Q&A without a meeting: no questions, and every change is refused. */
    private static final class NoMeetingQAController implements InMeetingQAController {

        @Override
        public boolean answerQuestionPublic(String questionId, String answer) {
            return false;
        }

        @Override
        public boolean answerQuestionPrivate(String questionId, String answer) {
            return false;
        }

        @Override
        public boolean commentQuestion(String questionId, String comment) {
            return false;
        }

        @Override
        public boolean voteupQuestion(String questionId, boolean voteUp) {
            return false;
        }

        @Override
        public boolean reopenQuestion(String questionId) {
            return false;
        }

        @Override
        public boolean dismissQuestion(String questionId) {
            return false;
        }

        @Override
        public boolean startLiving(String questionId) {
            return false;
        }

        @Override
        public boolean endLiving(String questionId) {
            return false;
        }

        @Override
        public boolean deleteQuestion(String questionId) {
            return false;
        }

        @Override
        public boolean deleteAnswer(String answerId) {
            return false;
        }

        @Override
        public List<IQAItemInfo> getAllQuestionList() {
            return Collections.emptyList();
        }

        @Override
        public boolean enableAnonymousQuestion(boolean enable) {
            return false;
        }

        @Override
        public boolean enableAttendeeViewAllQuestion(boolean enable) {
            return false;
        }

        @Override
        public boolean enableQAVoteup(boolean enable) {
            return false;
        }

        @Override
        public boolean enableQAComment(boolean enable) {
            return false;
        }

        @Override
        public boolean isAllowAskQuestionAnonymously() {
            return false;
        }

        @Override
        public boolean isAttendeeCanViewAllQuestions() {
            return false;
        }

        @Override
        public boolean isAllowVoteUp() {
            return false;
        }

        @Override
        public boolean isAllowComment() {
            return false;
        }
    }

    /** Breakout rooms without a meeting: none started, and the user holds no role in them. */
    private static final class NoMeetingBOController implements InMeetingBOController {

        @Override
        public boolean isBOStarted() {
            return false;
        }

        @Override
        public IBOAssistant getBOAssistantHelper() {
            return null;
        }

        @Override
        public IBOData getBODataHelper() {
            return null;
        }

        @Override
        public IBOAttendee getBOAttendeeHelper() {
            return null;
        }

        @Override
        public IBOAdmin getBOAdminHelper() {
            return null;
        }
    }
}
