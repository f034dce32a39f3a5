/*
 * Holds one parsed locale as public fields: a display name plus language, country, script and
 * variant codes. The constructor takes script before variant.
 */
package com.wa.language.model;

import java.io.Serializable;

public class LocaleInfo implements Serializable {

    public String displayName;
    public String language;
    public String country;
    public String variant;
    public String script;

    public LocaleInfo(String displayName, String language, String country, String script, String variant) {
        this.displayName = displayName;
        this.language = language;
        this.country = country;
        this.variant = variant;
        this.script = script;
    }
}
