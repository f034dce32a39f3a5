/*
 * Single-method hook run when something should be reloaded.
 */
package com.wa.language;

interface ReloadCallback {
	void reload();
}
