/*
 * Stand-in for the root tools' ShellProvider: there is no su here, so every shell it hands out
 * runs its commands with the plain sh.
 */
package com.root.tools;

import com.root.shell.execution.Shell;

public class ShellProvider {

    public static Shell getShell(boolean root) {
        return new Shell();
    }
}
