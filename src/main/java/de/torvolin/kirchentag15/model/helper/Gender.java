/*
 * Two shared instances stand for the genders; the constructor is private, so they can be compared
 * with == or isMale, and both string forms give "1" for male and "0" for female.
 */
package de.torvolin.kirchentag15.model.helper;

public class Gender {

	public static final Gender male = new Gender(true);
	public static final Gender female = new Gender(false);
	
	private boolean _gender;
	
	private Gender(boolean gender) {
		this._gender = gender;
	}
	
	public String toString() {
		return this._gender ? "1" : "0";
	}
	
	public boolean isMale() {
		return this._gender;
	}
	
	public boolean isFemale() {
		return !this._gender;
	}

	public String toJSONString()
	{
		return this._gender ? "1" : "0";
	}
}
