/*
 * Wraps another SessionVisualisationData and forwards every getter to it except isCanceled, which
 * answers from a flag fixed at construction. A session can thus be shown as canceled or not while
 * all its other values, including isActive, are still read from the wrapped object on each call.
 */
package de.torvolin.kirchentag15.view.viewmodel;

import de.torvolin.kirchentag15.model.EgDate;

public class CancledSessionVisualizationData implements SessionVisualisationData {

	private SessionVisualisationData _data;
	private boolean _isCancled;

	public CancledSessionVisualizationData(SessionVisualisationData data,
			boolean isCancled) {
		super();
		_data = data;
		// Only the reference is stored, so each forwarding getter reads the wrapped object at call
		// time.
		_isCancled = isCancled;
	}

	@Override
	public EgDate getSessionEndEgDate() {
		return _data.getSessionEndEgDate();
	}

	@Override
	public long getLongSessionId() {
		return _data.getLongSessionId();
	}

	@Override
	public String getRoomSessionText() {
		return _data.getRoomSessionText();
	}

	@Override
	public EgDate getSessionStartEgDate() {
		return _data.getSessionStartEgDate();
	}

	@Override
	public String getSessionStringId() {
		return _data.getSessionStringId();
	}

	@Override
	public String getSessionSubtitle() {
		return _data.getSessionSubtitle();
	}

	@Override
	public String getSessionTitle() {
		return _data.getSessionTitle();
	}

	@Override
	public String getSessionType() {
		return _data.getSessionType();
	}
	@Override
	public String getSessionTopic() {
		return _data.getSessionTopic();
	}

	@Override
	public int getTimeFrameColor() {
		return _data.getTimeFrameColor();
	}

	@Override
	public boolean isActive() {
		return _data.isActive();
	}

	/**
	 * The wrapped object's own isCanceled is ignored entirely; passing false makes an already
	 * canceled session report as not canceled.
	 */
	@Override
	public boolean isCanceled() {
		return _isCancled;
	}

	@Override
	public String getLocationAreaName() {
		return _data.getLocationAreaName();
	}

}
