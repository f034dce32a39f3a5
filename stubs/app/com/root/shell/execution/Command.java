/*
 * Stand-in for the root tools' Command: the lines to run, and whether the shell has finished
 * them. Finishing wakes whoever waits on the command's monitor.
 */
package com.root.shell.execution;

public class Command {

    final int timeout;

    final String[] commands;

    private boolean finished;

    public Command(int id, int timeout, String... commands) {
        this.timeout = timeout;
        this.commands = commands;
    }

    public synchronized boolean isFinished() {
        return this.finished;
    }

    synchronized void finish() {
        this.finished = true;
        notifyAll();
    }
}
