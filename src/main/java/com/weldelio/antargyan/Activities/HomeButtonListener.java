package com.weldelio.antargyan.Activities;

// Home button of the image viewer: back to the main screen.
class HomeButtonListener extends HomeClickListener {

    HomeButtonListener(DisplayImage activity) {
        super(activity);
    }
}
