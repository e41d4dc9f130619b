/*
 * Callbacks reporting that a server process finished successfully or failed.
 */
package de.torvolin.kirchentag15.model.server;

public interface ServerProcessListener {
	public void recognizeFinishedServerProcess();
	public void recognizeFailedServerProcess();
}
