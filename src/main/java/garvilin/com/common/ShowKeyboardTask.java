package garvilin.com.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds the context and view until the timer fires, and the timer so that it can end it.
 */
final class ShowKeyboardTask extends TimerTask {
    final Context context;
    final EditText editTextFocused;
    final Timer timer;

    ShowKeyboardTask(Context context, EditText editTextFocused, Timer timer) {
        this.context = context;
        this.editTextFocused = editTextFocused;
        this.timer = timer;
    }

    @Override
    public void run() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        im.showSoftInput(editTextFocused, InputMethodManager.SHOW_IMPLICIT);
        timer.cancel();
    }
}
