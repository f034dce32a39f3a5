/*
 * A deferred locale switch. It keeps a target locale and its row id, and when reload runs it
 * passes both to the owner's activity through changeLocale.
 */
package com.wa.language;

import java.util.Locale;

class LocaleSwitchCallback implements ReloadCallback {

    final LanguagePickListener owner;

    final Locale locale;

    final long id;

    LocaleSwitchCallback(final LanguagePickListener owner, final Locale locale, final long id) {
        this.owner = owner;
        this.locale = locale;
        this.id = id;
    }

    @Override
    public void reload() {
        this.owner.activity.changeLocale(this.locale, this.id);
    }
}
