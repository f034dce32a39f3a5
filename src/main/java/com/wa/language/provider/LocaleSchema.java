/*
 * Declares a public class with no fields or methods.
 */
package com.wa.language.provider;

public class LocaleSchema {

}
