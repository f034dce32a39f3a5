package garvilin.com.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Holds the context and view until the timer fires.
 */
final class ShowKeyboardTask extends TimerTask {
    final Context context;
    final EditText editTextFocused;

    ShowKeyboardTask(Context context, EditText editTextFocused) {
        this.context = context;
        this.editTextFocused = editTextFocused;
    }

    @Override
    public void run() {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        im.showSoftInput(editTextFocused, InputMethodManager.SHOW_IMPLICIT);
    }
}
