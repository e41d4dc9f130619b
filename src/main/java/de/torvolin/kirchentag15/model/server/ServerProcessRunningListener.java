/*
 * Adds a callback for starts rejected because that type already runs.
 */
package de.torvolin.kirchentag15.model.server;

public interface ServerProcessRunningListener extends ServerProcessListener {
	public void recognizeProcessIsAlreadyRunning();
}
