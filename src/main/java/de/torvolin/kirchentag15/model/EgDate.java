/*
 * Wraps one immutable instant and computes event-facing values from it: parsing from and
 * formatting to two API string shapes, calendar fields, German weekday names and several display
 * strings. Arithmetic goes through EgDuration as millisecond differences, with null arguments read
 * as the epoch instant 0. Every "now" comes from getCurrentTime. When the settings flag is on,
 * that is a fixed instant, so isPast, differenceToCurrentTime and isActive all see that instant
 * instead of the clock. Calendar fields use the JVM default time zone, while the int constructor,
 * toReadableString and toTimeString use Europe/Berlin.
 */
package de.torvolin.kirchentag15.model;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class EgDate implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private final Date _date;
	
	
	//--------------------- Test date used when the current time is set in the settings ---------------------

	public static EgDate midEventDate() {
		// Month is 1-based here because the int constructor subtracts one before handing it to
		// Calendar.
		return new EgDate(2015, 6, 5, 16, 30, 0);
	}
	
	//----------------------------------------------------------------------------
	
	
	public static EgDate getCurrentTime(){
		return EventAppSettingStore.getInstance().isSetCurrentTime() ? midEventDate() : new EgDate(new Date());
	}
	
	/**
	 * Passing true always reads the real clock and skips the settings override.
	 */
	public static EgDate getCurrentTime(boolean ignoreTest){
		return ignoreTest ? new EgDate(new Date()) : getCurrentTime();
	}
	
	
	/**
	 * SimpleDateFormat is not thread-safe, so both parsers lock on this shared instance around
	 * parse.
	 */
	private static final SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMANY);
	private static final TimeZone timezone = TimeZone.getTimeZone("Europe/Berlin");

	public static EgDate getDateFromNewApiString(String string){
		Date newDate = null;
		EgDate date = null;
		
		// Accepts only the 19-character "yyyy-MM-dd HH:mm:ss" shape. The space becomes 'T' and a
		// fixed +0200 offset is appended, so the string is always read as UTC+2. Wrong length or a
		// parse failure yields null.
		if(string != null && string.length() == 19) {
			try {
				
				String withTimezone = string.replace(" ", "T") + "+0200";
				synchronized(apiFormat){
					newDate = apiFormat.parse(withTimezone);
					date = new EgDate(newDate);
				}

			} catch (ParseException e) {
				date = null;
			}
		}
		
		return date;
	}
	
	public static EgDate getDateFromOldApiString(String string){
		Date newDate = null;
		EgDate date = null;
		
		// Expects 25 characters, "yyyy-MM-ddTHH:mm:ss+02:00". Index 22 is the colon inside the
		// offset, and removing it gives the "+0200" form the Z pattern parses.
		if(string != null && string.length() == 25) {
			try {
				// drop the colon in the timezone offset ("+02:00" -> "+0200")
				if(string.charAt(22) == ':') {
					string = string.substring(0, 22)+string.substring(23, string.length());
				}
				synchronized(apiFormat){
					newDate = apiFormat.parse(string);
					date = new EgDate(newDate);
				}

			} catch (ParseException e) {
				date = null;
			}
		} 
		
		return date;
	}
	
	public EgDate(Date d){
		// A null Date becomes the epoch instant, so _date is never null after construction.
		_date = d == null ? new Date(0) : d;
	}
	
	public EgDate(int year, int month, int day, int hour, int minute, int second){
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(timezone);
		// Calendar months are 0-based, so month 1 is stored as 0. Milliseconds are cleared next so
		// equal arguments give equal instants.
		cal.set(year, month-1, day, hour, minute, second);
		cal.set(Calendar.MILLISECOND, 0);
		
		_date = cal.getTime();
	}
	
	public EgDate(long timestamp){
		_date = new Date(timestamp);
	}
	
	public static EgDuration difference(EgDate a, EgDate b){
		EgDate tmpA = a == null ? new EgDate(0) : a;
		EgDate tmpB = b == null ? new EgDate(0) : b;
		// The result is absolute, so the order of a and b does not matter: 3000 and 1000 both give
		// a 2000 ms duration.
		return new EgDuration(Math.abs(tmpA.getUtcTimestamp() - tmpB.getUtcTimestamp()));
	}
	
	public static EgDate getDateInDuration(EgDate date, EgDuration duration){
		EgDate tmpDate = date == null ? new EgDate(0) : date;
		EgDuration tmpDuration = duration == null ? new EgDuration(0) : duration; 
		return new EgDate(tmpDate.getUtcTimestamp() + tmpDuration.inMilliseconds());
	}
	
	public static EgDate getMidDate(EgDate d1, EgDate d2){
		EgDate tmpDate1 = d1 == null ? new EgDate(0) : d1;
		EgDate tmpDate2 = d2 == null ? new EgDate(0) : d2;
		// Averages the two epoch values, e.g. 1000 and 3000 give 2000.
		return new EgDate( (tmpDate1.getUtcTimestamp() + tmpDate2.getUtcTimestamp())/2 );
	}
	
	public EgDuration getDaytime() {
		// Hours and minutes come from the default-zone Calendar, while seconds and milliseconds
		// come from plain epoch arithmetic.
		return new EgDuration(0, 0, getHourOfDay(), getMinuteOfHour(), getSecondOfMinute(), getMillisecondOfSecond());
	}
	
	public boolean after(EgDate d){
		return _date.after(d._date);
	}
	
	public boolean before(EgDate d){
		return _date.before(d._date);
	}
	
	public boolean between(EgDate d1, EgDate d2){
		// Both bounds are exclusive, so a date equal to d1 or d2 is not between them.
		return d1.before(this) && d2.after(this);
	}
	
	public int getMinuteOfHour(){
		Calendar c = Calendar.getInstance();
		c.setTime(_date);
		return c.get(Calendar.MINUTE);
	}
	
	public int getHourOfDay(){
		Calendar c = Calendar.getInstance();
		c.setTime(_date);
		return c.get(Calendar.HOUR_OF_DAY);
	}
	
	@Override
	public boolean equals(Object o){
		if(o == null) return _date == null;
		if(o instanceof EgDate){
			EgDate d = (EgDate)o;
			if(_date == null){
				return d._date == null;
			}
			
			return d._date.equals(_date);
		} 
		return false;
	}
	
	public Date getDate(){
		return _date;
	}

	public int getDayOfMonth() {
		Calendar c = Calendar.getInstance();
		c.setTime(_date);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	public EgDuration differenceToCurrentTime(boolean ignoreTest) {
		return difference(this, getCurrentTime(ignoreTest));
	}
	
	public EgDuration differenceToCurrentTime() {
		return difference(this, getCurrentTime());
	}

	public int getMonth() {
		Calendar c = Calendar.getInstance();
		c.setTime(_date);
		return c.get(Calendar.MONTH) + 1;
	}

	public long getSecondOfMinute() {
		// Epoch arithmetic, not Calendar: 125500 ms gives 125 s, and 125 % 60 is 5.
		return _date.getTime() / 1000 % 60;
	}

	public long getMillisecondOfSecond() {
		return _date.getTime() % 1000;
	}

	public long getUtcTimestamp() {
		return _date.getTime();
	}

	public String getWeekday() {
		Calendar c = Calendar.getInstance();
		c.setTime(_date);
		
		String result;
		
		// Any value other than Monday to Saturday falls through to the Sunday name.
		switch (c.get(Calendar.DAY_OF_WEEK)){
		case Calendar.MONDAY:
			result = "Montag";
			break;
		case Calendar.TUESDAY:
			result = "Dienstag";
			break;
		case Calendar.WEDNESDAY:
			result = "Mittwoch";
			break;
		case Calendar.THURSDAY:
			result = "Donnerstag";
			break;
		case Calendar.FRIDAY:
			result = "Freitag";
			break;
		case Calendar.SATURDAY:
			result = "Samstag";
			break;
		default:
			result = "Sonntag";
			break;
		}
		
		return result;
	}
	
	public String getWeekday(int stringLength) {
		// stringLength must not exceed 6, the length of "Montag", or substring throws for Mondays.
		// 2 gives "Mo", "Di" and so on.
		return getWeekday().substring(0, stringLength);
	}

	public String getViewTimeOfDayContentDescriptionText() {
		// 9:00 gives "9 Uhr ", and 9:05 gives "9 Uhr 5" because the minute is not zero-padded.
		String result = getHourOfDay() + " Uhr ";
		result += getMinuteOfHour() == 0 ? "" : getMinuteOfHour();
		return result;
	}

	public int getYear() {
		Calendar c = Calendar.getInstance();
		c.setTime(_date);
		return c.get(Calendar.YEAR);
	}

	@Override
	public int hashCode() {
		// Consistent with equals, since both rely only on _date.
		return _date.hashCode();
	}

	public boolean isPast() {
		return before(getCurrentTime());
	}

	public String toApiString() {

		// This local formatter hides the static one and uses the default zone. Its output
		// "...ss+0200" has 24 characters, and inserting ':' at index 22 yields the 25-character
		// form getDateFromOldApiString accepts.
		SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMANY);
		String dateString = apiFormat.format(_date);
		dateString = dateString.substring(0, 22)+":"+dateString.substring(22, dateString.length());
		
		return dateString;
	}

	/**
	 * Builds yyyyMMdd'T'HHmmss from default-zone fields, with each field below 10 padded by
	 * toStringWithDigitPrefix (hour 9 becomes "09").
	 */
	public String toDateIcsFormat() {
		String result = "";
		Calendar cal = Calendar.getInstance();
		cal.setTime(_date);
		result += cal.get(Calendar.YEAR);
		result += toStringWithDigitPrefix(cal.get(Calendar.MONTH) + 1, "0");
		result += toStringWithDigitPrefix(cal.get(Calendar.DAY_OF_MONTH), "0");
		result += "T";
		result += toStringWithDigitPrefix(cal.get(Calendar.HOUR_OF_DAY), "0");
		result += toStringWithDigitPrefix(cal.get(Calendar.MINUTE), "0");
		result += toStringWithDigitPrefix(cal.get(Calendar.SECOND), "0");
		return result;
	}
	
	public String toReadableString(){
		
		SimpleDateFormat visualFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
		visualFormat.setTimeZone(timezone);
		
		return visualFormat.format(_date);
	}
	
	private String toStringWithDigitPrefix(int amount, String prefix) {
		if(amount < 10){
			return prefix + amount;
		}
		return "" + amount;
	}
	
	public String toDateString(){
		String month = toStringWithDigitPrefix(getMonth(), "0");
		String day = toStringWithDigitPrefix(getDayOfMonth(), "0");
		String hour = toStringWithDigitPrefix(getHourOfDay(), "0");
		String minute = toStringWithDigitPrefix(getMinuteOfHour(), "0");
		
		// Produces DD_MM_YYYY_HH_mm, e.g. "05_01_..._09_07", with each field two digits except the
		// year.
		return day + "_" + month +"_"+ getYear() +"_"+ hour +"_"+ minute;
	}
	
	public boolean hasSameDay(EgDate other){
		// Compares year, month and day from the default-zone Calendar, ignoring time of day.
		return other.getYear() == this.getYear() && other.getMonth() == this.getMonth() && other.getDayOfMonth() == this.getDayOfMonth();
	}

	/**
	 * get a Date string in this format: "Heute, 03.07.2014 18:00" or "Do, 03.07.2014 18:00"
	 */
	public String toLongReadableString() {
		
		String result = "";
		
		// Uses the real clock so "Heute" reflects the actual day even when the settings override
		// is on.
		EgDate now = getCurrentTime(true);
		
		if(hasSameDay(now)){
			result += "Heute, ";
		} else {
			result += getWeekday(2)+", ";
		}
		
		result += toReadableString();
		
		return result;
	}

	public boolean isActive() {
		// True for any date not yet past by getCurrentTime, and for every date once that time is
		// after the event end date from EgAppSettingStore.
		return !isPast() || getCurrentTime().after(EgAppSettingStore.getInstance().getEventEndDate());
	}

	public String toTimeString() {
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH.mm", Locale.GERMANY);
		timeFormat.setTimeZone(timezone);
		return timeFormat.format(_date);
	}
}
