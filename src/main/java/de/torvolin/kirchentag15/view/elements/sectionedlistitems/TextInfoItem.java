/*
 * A list row whose title, subtitle, click action and state-entry callback change with a State kept
 * by the StatedObject base class. Each addState call stores an Info under its State in _infos and
 * registers that State with the base class; setState then picks the matching Info as _info and
 * runs its entry callback. The getters, setters and performClick all read _info, so they act on
 * whatever Info the last setState selected. The three-argument constructor registers INIT_STATE
 * but does not enter it.
 */
package de.torvolin.kirchentag15.view.elements.sectionedlistitems;

import de.torvolin.kirchentag15.model.helper.State;
import de.torvolin.kirchentag15.model.helper.StatedObject;

import java.util.HashMap;

public class TextInfoItem extends StatedObject implements Item{
	public static final State INIT_STATE = new State("INIT");


	/**
	 * Assigned only in setState and the same object stored in _infos, so edits made through
	 * setTitle or setSubtitle are still there when that state is entered again.
	 */
	private Info _info = null;
	private HashMap<State, Info> _infos = new HashMap<State, Info>();

	public TextInfoItem(){
		super();
	}

	public TextInfoItem(String title, String subtitle, ClickListener listener){
		this();
		addState(title, subtitle, listener, INIT_STATE);
	}

	/**
	 * Adding a State that is already present replaces its Info in _infos; the overloads differ
	 * only in which callbacks they leave null for Info to replace.
	 */
	public TextInfoItem addState(String title, String subtitle, ClickListener listener,
			OnStateEnteredListener onStateEntered, State s){
		_infos.put(s, new Info(title, subtitle, listener, onStateEntered));
		super.addState(s);
		return this;
	}

	public TextInfoItem addState(String title, String subtitle, ClickListener listener, State s){
		_infos.put(s, new Info(title, subtitle, listener, null));
		super.addState(s);
		return this;
	}

	public TextInfoItem addState(String title, String subtitle, State s){
		_infos.put(s, new Info(title, subtitle, null, null));
		super.addState(s);
		return this;
	}

	public String getSubtitle() {
		checkState();
		return _info.subtitle;
	}

	public String getTitle() {
		checkState();
		return _info.title;
	}

	@Override
	public boolean isSection() {
		return false;
	}

	@Override
	public void performClick() {
		checkState();
		_info.listener.onClick();

	}

	public TextInfoItem setState(State s){
		super.setState(s);
		// The lookup uses _currentState after super.setState has run, and the entry callback fires
		// on every call to this method.
		_info = _infos.get(_currentState);
		_info.onStateEntered.enteredState();
		return this;
	}

	private static class Info{
		public String title;
		public String subtitle;
		public ClickListener listener;
		public OnStateEnteredListener onStateEntered;

		public Info(String title, String subtitle, ClickListener listener, OnStateEnteredListener onStateEntered){
			super();
			this.title = title;
			this.subtitle = subtitle;
			// Null callbacks become no-op implementations, so performClick and setState can invoke
			// them without null checks.
			if (listener == null){
				listener = new ClickListener(){
					@Override
					public void onClick(){}
				};
			}
			if (onStateEntered == null) {
				onStateEntered = new OnStateEnteredListener() {
					@Override
					public void enteredState() {

					}
				};
			}
			this.listener = listener;
			this.onStateEntered = onStateEntered;
		}
	}

	public interface ClickListener{
		void onClick();
	}

	public interface OnStateEnteredListener{
		/**
		 * will be called if the state is entered via .setState(xyz);
		 */
		void enteredState();
	}

	public void setSubtitle(String subtitle){
		_info.subtitle = subtitle;
	}

	public void setTitle(String title){
		_info.title = title;
	}
}
