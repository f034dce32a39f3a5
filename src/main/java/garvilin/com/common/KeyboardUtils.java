package garvilin.com.common;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;

public class KeyboardUtils {
    /**
     * Each call creates its own Timer, and the keyboard request runs 300 ms later on that timer's
     * thread, not the UI thread. The task cancels the timer when it has run, which ends that
     * thread.
     */
    public static void showKeyboardDelayed(Context context, EditText editTextFocused) {
        Timer timer = new Timer();
        ShowKeyboardTask task = new ShowKeyboardTask(context, editTextFocused, timer);
        timer.schedule(task, 300);
    }

    public static void hideKeyboard(Activity activity, IBinder token) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was shown.
        imm.hideSoftInputFromWindow(token, 0);
    }
}
