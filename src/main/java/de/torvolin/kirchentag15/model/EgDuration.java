/*
 * Holds a length of time as a single millisecond count and derives component views from it. Years
 * are counted as 365 days in both building and printing. Durations are created by EgDate
 * arithmetic and compared or summed here.
 */
package de.torvolin.kirchentag15.model;

import java.io.Serializable;

public class EgDuration implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final long _timestamp;
	
	public static EgDuration sum(EgDuration d1, EgDuration d2){
		// Neither argument may be null; reading _timestamp on null throws NullPointerException.
		return new EgDuration(d1._timestamp + d2._timestamp);
	}
	
	public EgDuration(EgDuration duration) {
		if(duration == null){
			_timestamp = 0;
		} else {
			_timestamp = duration._timestamp;
		}
	}
	
	public EgDuration(long timestamp){
		_timestamp = timestamp;
	}

	/**
	 * hours 1, minutes 30 give 3600000 + 1800000 = 5400000 ms.
	 */
	public EgDuration(long years, long days, long hours, long minutes, long seconds, long milliseconds){
		_timestamp = 
				years*365*24*60*60*1000 +
				days*24*60*60*1000 +
				hours*60*60*1000 +
				minutes*60*1000 +
				seconds*1000
				;
	}
	
	public boolean isLongerThan(long years, long days, long hours, long minutes, long seconds, long milliseconds){
		return _timestamp >
				years*365*24*60*60*1000 +
				days*24*60*60*1000 +
				hours*60*60*1000 +
				minutes*60*1000 +
				seconds*1000
				;
	}
	
	@Override
		public boolean equals(Object o){
			boolean result = false;
			if(o != null){
				if(o instanceof EgDuration) {
					EgDuration d = (EgDuration)o;
					result = d._timestamp == _timestamp;
				}
			}
			return result;
		}
	
	public boolean isLongerThan(EgDuration otherDuration){
		// Strictly greater, so equal durations are not longer.
		return this._timestamp > otherDuration._timestamp;
	}
	
	@Override
	public String toString(){
		
		long years   = _timestamp/365L/24L/60L/60L/1000L;
		// Days are the remainder after whole 365-day years: 400 days of milliseconds print as 1
		// year, 35 days.
		long days    = _timestamp/24L/60L/60L/1000L%365L;
		long hours   = getHours();
		long minutes = getMinutes();
		long seconds = _timestamp/1000L%60L;
		long milliseconds = _timestamp%1000L;
		return years + " years, "+ days + " days, "+ hours + " hours, "+ minutes + " minutes, "+ seconds + " seconds, "+ milliseconds + " milliseconds";
	}
	
	public int getHours(){
		// Hour within a day: 90061000 ms (1 day, 1 h, 1 min, 1 s) gives 1, and getMinutes gives 1.
		return (int)(_timestamp/60L/60L/1000L%24);
	}
	
	public int getMinutes(){
		return (int)(_timestamp/60L/1000L%60L);
	}
	
	public long inMilliseconds() {
		return _timestamp;
	}
}
