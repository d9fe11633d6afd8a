/*
 * Routes clicks on the recommend-a-friend screen by view id: the back button finishes the screen,
 * the confirm button calls the screen's send method, and any other id does nothing.
 */
package com.android.dazhihui.view;

import android.view.View;

import com.evvimex.launcher.R;

/** 推荐好友按钮: back closes the screen, confirm sends the recommendation. */
final class ButtonClickListener implements View.OnClickListener {
    private final ToldFriendScreen screen;

    ButtonClickListener(ToldFriendScreen screen) {
        this.screen = screen;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.toldfriend_back) {
            screen.finish();
        } else if (v.getId() == R.id.toldfriend_certain) {
            ToldFriendScreen.sendRecommendation(screen);
        }
    }
}
