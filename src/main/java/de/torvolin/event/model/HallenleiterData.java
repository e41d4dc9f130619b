/*
 * Every field has a getter and nothing else, so an instance carries whatever values it was built
 * or deserialized with and cannot be changed afterwards through this class.
 */
package de.torvolin.event.model;

import java.io.Serializable;

/**
 * State of one session as seen by a hall manager (Hallenleiter): how full it is and whether it is
 * processed or may still be changed. Stored serialized in EventUserSettingStore.
 */
public class HallenleiterData implements Serializable {
	/**
	 * Stored copies load only while this id matches; fields added later read as 0, false or null.
	 */
	private static final long serialVersionUID = 1L;

	private String sessionId;
	private boolean processed;
	private boolean writable;
	private double relFilledAmount;
	private int absFilledAmount;

	public String getSessionId() {
		return sessionId;
	}

	public boolean isProcessed() {
		return processed;
	}

	public boolean isWritable() {
		return writable;
	}

	/**
	 * The filled share of the session, 1.0 meaning full.
	 */
	public double getRelFilledAmount() {
		return relFilledAmount;
	}

	/**
	 * The number of places taken.
	 */
	public int getAbsFilledAmount() {
		return absFilledAmount;
	}
}
