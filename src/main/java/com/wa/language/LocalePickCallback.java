/*
 * Callback for a chosen locale, paired with its provider row id.
 */
package com.wa.language;

import java.util.Locale;

public interface LocalePickCallback {
    public void onLocalePicked(Locale locale, long rowId);
}
