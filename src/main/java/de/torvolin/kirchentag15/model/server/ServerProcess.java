/*
 * Coordinates background server jobs so that at most one instance of each subclass runs at a time,
 * tracked by class in a static set guarded by a shared lock. startServerProcess claims the class
 * and calls run() directly on the caller's thread. Subclasses end by calling finishSuccessful or
 * finishedWithFailure, which release the class, notify the job's own listener and then every
 * listener that joined through registerAsListener. finishedStatus lets a job loop by calling run()
 * again until interrupt() is set.
 */
package de.torvolin.kirchentag15.model.server;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class ServerProcess implements Runnable {
	/**
	 * Keyed by class, not instance: a second object of the same subclass counts as already
	 * running.
	 */
	private static Set<Class<? extends ServerProcess>> runningProcesses = new HashSet<Class<? extends ServerProcess>>();
	private static HashMap<Class<? extends ServerProcess>, Set<ServerProcessListener>> registratedListener = new HashMap<Class<? extends ServerProcess>, Set<ServerProcessListener>>();
	private static Object mutex = new Object();

	protected Boolean _interrupted = false;
	private final Object _interruptLock = new Object();
	protected ServerProcessRunningListener _listener;

	public static boolean isProcessRunning(
			Class<? extends ServerProcess> serverProcessType) {
		synchronized (mutex) {
			return runningProcesses.contains(serverProcessType);
		}
	}

	/**
	 * Joins only while the process type is running and returns false otherwise, in which case no
	 * callback will arrive from this registration.
	 */
	public static boolean registerAsListener(ServerProcessListener listener,
			Class<? extends ServerProcess> serverProcessType) {
		synchronized (mutex) {
			boolean isProcessStillRunning = isProcessRunning(serverProcessType);
			if (isProcessStillRunning) {
				Set<ServerProcessListener> listenerSet = registratedListener
						.get(serverProcessType);
				if (listenerSet == null) {
					listenerSet = new HashSet<ServerProcessListener>();
					registratedListener.put(serverProcessType, listenerSet);
				}
				listenerSet.add(listener);
			}
			return isProcessStillRunning;
		}
	}

	public static void startServerProcess(ServerProcess serverProcess) {
		synchronized (mutex) {
			// Set.add returns false when the class is already present, so this one call both tests
			// and claims the slot under the lock.
			boolean serverProcessTypeIsNotRunning = runningProcesses
					.add(serverProcess.getClass());
			if (serverProcessTypeIsNotRunning) {
				Log.d("ServerProcess", "starting " + serverProcess.toString());
				// run() executes synchronously with mutex held; Java locks are reentrant, so a
				// finish call made later on this same thread can still enter mutex.
				serverProcess.run();
			} else {
				serverProcess._listener.recognizeProcessIsAlreadyRunning();
			}
		}
	}

	protected ServerProcess(ServerProcessRunningListener listener) {
		// A null listener is replaced by a no-op, so later calls on _listener never need a null
		// check.
		this._listener = listener != null ? listener
				: new ServerProcessRunningListener() {
					@Override
					public void recognizeFinishedServerProcess() {
					}

					@Override
					public void recognizeFailedServerProcess() {
					}

					@Override
					public void recognizeProcessIsAlreadyRunning() {
					}
				};
	}

	protected void finishedStatus() {
		boolean interrupted;
		synchronized (_interruptLock) {
			interrupted = _interrupted;
		}
		// When not interrupted, run() is called again to process the next unit of work.
		if (!interrupted) {
			run();
		}
	}

	public void stopInterruption() {
		synchronized (_interruptLock) {
			_interrupted = false;
		}
	}

	public void interrupt() {
		synchronized (_interruptLock) {
			Log.d(this.toString(), "interrupts");
			_interrupted = true;
		}
	}

	protected void finishSuccessful() {
		Set<ServerProcessListener> listeners;
		synchronized (mutex) {
			runningProcesses.remove(this.getClass());
			Log.d(this.toString(), "finished successful");
			_listener.recognizeFinishedServerProcess();
			// The listener set is taken out inside the lock but notified after the lock is
			// released, so those callbacks run without holding mutex.
			listeners = registratedListener.remove(this.getClass());
		}
		informRegistratedListeners(true, listeners);
	}

	private void informRegistratedListeners(boolean successful, Set<ServerProcessListener> listeners) {
		if (listeners != null) {
			if (successful) { 
				for (ServerProcessListener serverProcessListener : listeners) {
					serverProcessListener.recognizeFinishedServerProcess();
				}
			} else {
				for (ServerProcessListener serverProcessListener : listeners) {
					serverProcessListener.recognizeFailedServerProcess();
				}
			}
		}
	}

	protected void finishedWithFailure() {
		Set<ServerProcessListener> listeners;
		synchronized (mutex) {
			runningProcesses.remove(this.getClass());
			Log.e(this.toString(), "finished with failure");
			_listener.recognizeFailedServerProcess();
			listeners = registratedListener.remove(this.getClass());
		}
		informRegistratedListeners(false, listeners);
	}

	@Override
	abstract public void run();

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}

}
