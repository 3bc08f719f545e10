/*
 * Hands long presses to BrowserActivity's static handler, whose result tells Android whether the
 * press was consumed.
 */
package explore.web.browser.webviewclasses;

import android.view.View;

import explore.web.browser.activities.BrowserActivity;

public class WebPageLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return BrowserActivity.onLongClick();
    }

}
