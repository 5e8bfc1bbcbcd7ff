package com.weldelio.antargyan.Activities;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.weldelio.antargyan.Models.Booking;
import com.weldelio.antargyan.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingTextDecoder;
import com.weldelio.antargyan.ZoomRio.support.text.TextDecoder;

public class particularTestActivity extends AppCompatActivity {

    Dialog dialog;
    private final static String EMPTY_STRING = "";
    Booking[] questions;
    public int questionIndex = 0;
    public String answerText = "";

    // Builds the answer text of the current question from the parts it has filled in.
    public void buildAnswer(){
        try {
            if (questions[questionIndex-1].getNote()==null&&questions[questionIndex-1].getLabel()==null&&questions[questionIndex-1].getExtra()==null){
                switch (questions[questionIndex-1].getState()) {
                    case 0:
                        answerText = MeetingTextDecoder.decode("") + questions[questionIndex - 1].getSlug() + TextDecoder.decode("") + questions[questionIndex - 1].getHeader() + MeetingTextDecoder.decode("");
                        break;
                    case 1:
                        answerText = MeetingTextDecoder.decode("") + questions[questionIndex - 1].getSlug() + TextDecoder.decode("") + questions[questionIndex - 1].getHeader() + MeetingTextDecoder.decode("");
                        break;
                    case 2:
                        answerText = TextDecoder.decode("") + questions[questionIndex - 1].getSlug() + MeetingTextDecoder.decode("") + questions[questionIndex - 1].getHeader() + TextDecoder.decode("");
                        break;
                }
            }
            else if (questions[questionIndex-1].getLabel()==null&&questions[questionIndex-1].getExtra()==null){
                switch (questions[questionIndex-1].getState()){
                    case 0:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                    case 1:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                    case 2:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                    case 3:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("");
                        break;
                }
            }
            else if(questions[questionIndex-1].getExtra()==null){
                switch (questions[questionIndex-1].getState()){
                    case 0:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getLabel()+TextDecoder.decode("");
                        break;
                    case 1:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getLabel()+TextDecoder.decode("");
                        break;
                    case 2:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("");
                        break;
                    case 3:
                        answerText = TextDecoder.decode("")+questions[questionIndex-1].getSlug()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getHeader()+TextDecoder.decode("")+questions[questionIndex-1].getNote()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getLabel()+TextDecoder.decode("");
                        break;
                    case 4:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("");
                        break;
                }
            }
            else{
                switch (questions[questionIndex-1].getState()){
                    case 0:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 1:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 2:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 3:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 4:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                    case 5:
                        answerText = MeetingTextDecoder.decode("")+questions[questionIndex-1].getSlug()+TextDecoder.decode("")+questions[questionIndex-1].getHeader()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getNote()+TextDecoder.decode("")+questions[questionIndex-1].getLabel()+MeetingTextDecoder.decode("")+questions[questionIndex-1].getExtra()+TextDecoder.decode("");
                        break;
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


}
