package com.weldelio.antargyan.ZoomRio.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

import us.zoom.sdk.IAnswerItem;

import com.weldelio.antargyan.Models.Profile;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.AdapterTextKeys;

class QuestionActionListener implements DialogInterface.OnClickListener {
    final QuestionRow question;
    final QuestionListAdapter owner;

    boolean result;

    QuestionActionListener(QuestionListAdapter owner, QuestionRow question) {
        this.owner = owner;
        this.question = question;
        result = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0://publicReply
                result = owner.activity.qaController.answerQuestionPublic(question.item.getQuestionID(), Profile.lookup("") + which);
                break;
            case 1://privateReply
                result = owner.activity.qaController.answerQuestionPrivate(question.item.getQuestionID(), AdapterTextKeys.lookup("") + which);
                break;
            case 2://shareComment
                result = owner.activity.qaController.commentQuestion(question.item.getQuestionID(), Profile.lookup("") + which);
                break;
            case 3://LikeUp
                result = owner.activity.qaController.voteupQuestion(question.item.getQuestionID(), true);
                break;
            case 4://LikeDown
                result = owner.activity.qaController.voteupQuestion(question.item.getQuestionID(), false);
                break;
            case 5://reopenQuestion
                result = owner.activity.qaController.reopenQuestion(question.item.getQuestionID());
                break;
            case 6://DismissQuestion
                result = owner.activity.qaController.dismissQuestion(question.item.getQuestionID());
                break;
            case 7://startLiving
                result = owner.activity.qaController.startLiving(question.item.getQuestionID());
                break;
            case 8://endLiving
                result = owner.activity.qaController.endLiving(question.item.getQuestionID());
                break;
            case 9://DeleteQuestion
                result = owner.activity.qaController.deleteQuestion(question.item.getQuestionID());
                break;
            case 10://DeleteAnswer
                if(question.item.getAnswerList() != null){
                    List<IAnswerItem> answerList = question.item.getAnswerList();
                    if(!answerList.isEmpty()){
                        result = owner.activity.qaController.deleteAnswer(answerList.get(0).getAnswerID());
                    }

                }
                break;

            default:
                break;
        }
        Toast.makeText(owner.activity, AdapterTextKeys.lookup("") + result, Toast.LENGTH_SHORT).show();
    }
}
