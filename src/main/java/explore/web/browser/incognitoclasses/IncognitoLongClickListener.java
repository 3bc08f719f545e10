/*
 * Hands long presses to IncognitoModeActivity's static handler, whose result tells Android whether
 * the press was consumed.
 */
package explore.web.browser.incognitoclasses;

import android.view.View;

import explore.web.browser.activities.IncognitoModeActivity;

public class IncognitoLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return IncognitoModeActivity.onLongClick();
    }

}
