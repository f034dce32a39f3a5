/*
 * Declares the provider's locale URIs: the whole table, a base to which a row id is appended, and
 * a form ending in the # wildcard.
 */
package com.wa.language.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class LocaleContract implements BaseColumns {

    public static final Uri CONTENT_URI =
            Uri.parse("content://set.lang.pro.provider.Language/locales");
    public static final Uri ITEM_BASE_URI =
            Uri.parse("content://set.lang.pro.provider.Language/locales/");
    public static final Uri ITEM_URI_PATTERN =
            Uri.parse("content://set.lang.pro.provider.Language/locales/#");


}
