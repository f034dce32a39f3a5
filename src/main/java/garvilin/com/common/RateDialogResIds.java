/*
 * Gathers the string resource ids for the rating dialog's title format, message and cancel label
 * as static constants.
 */
package garvilin.com.common;

public final class RateDialogResIds {
    public static final int cancelLabel;
    public static final int titleFormat;
    public static final int messageText;

    static {
        cancelLabel = R.string.label_cancel;
        titleFormat = R.string.rate_dialog_title_format;
        messageText = R.string.rate_dialog_message;
    }
}
