package unnamed;

import android.view.View;

/**
 * Runs an Action when its view is tapped (buttons of AppUtils.createButton, rows of the GPX list).
 */
public final class ClickListener implements View.OnClickListener {
    public final Action action;

    // kind only told the tap wrappers apart; all of them run the action.
    public ClickListener(Action action, int kind) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.call();
    }
}
