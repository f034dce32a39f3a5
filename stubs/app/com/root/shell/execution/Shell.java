/*
 * Stand-in for the root tools' Shell: it runs each command of an added Command with the plain sh
 * in the background, then marks the Command finished.
 */
package com.root.shell.execution;

import java.util.concurrent.TimeUnit;

public class Shell {

    public void add(final Command command) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String line : command.commands) {
                        Process process = new ProcessBuilder("sh", "-c", line).start();
                        if (!process.waitFor(command.timeout, TimeUnit.MILLISECONDS)) {
                            process.destroy();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    command.finish();
                }
            }
        }).start();
    }
}
