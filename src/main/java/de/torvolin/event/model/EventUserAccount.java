/*
 * Holds one user's account and contact details in public fields and turns them into JSON, which
 * toString also returns. Most setters, setPassword and setRegistrationNumber among them, change
 * their field only while hasRegistrationNumber holds, so an empty registration number makes them
 * do nothing. The email, country, name addition and phone setters always write. Gender is stored
 * as an Integer and mapped to and from the Gender type. clone builds a new instance field by
 * field, and the setting store hands such copies to its callers.
 */
package de.torvolin.event.model;

import de.torvolin.kirchentag15.model.helper.Gender;
import de.torvolin.kirchentag15.model.helper.JsonStringBuilder;
import de.torvolin.kirchentag15.model.helper.UserAccount;

import java.io.Serializable;

public class EventUserAccount extends JsonStringBuilder implements Serializable, UserAccount, Cloneable{
	private static final long serialVersionUID = 1L;

	public String username;
	public String email;

	public String password;

	/**
	 * 1 = male, 0 = female
	 */
	public Integer gender;


	public String firstName;
	public String salutation;
	public String lastName;
	public String nameAddition;

	public String city;
	public String country;
	public String phonePrivate;
	public String phoneBusiness;
	public String phoneMobile;
	public String postalCode;
	public String registrationNumber;
	public String street;


    public EventUserAccount()
    {

    }

	/**
	 * groupLeader and groupName are accepted but not stored, and phone goes into phonePrivate;
	 * salutation, country, nameAddition, phoneBusiness and phoneMobile stay null.
	 */
	public EventUserAccount(
	        String username,
			String email,
			String password,
			Gender gender, //Geschlecht
			String firstName,
			String lastName,
			String city,
			String groupLeader,
			String groupName,
			String phone,
			String postalCode,
			String registrationNumber,
			String street)
	{

		this.username = username;
		this.email = email;
		this.password = password;
		// Runs before registrationNumber is assigned, so the guard in setGender sees null and
		// passes here.
		setGender(gender);
		this.firstName = firstName;
		this.lastName = lastName;
		this.city = city;
		this.phonePrivate = phone;
		this.postalCode = postalCode;
		this.registrationNumber = registrationNumber;
		this.street = street;

	}

	@Override
	protected EventUserAccount clone()
	{
		// Builds the copy through the no-argument constructor rather than Object.clone and copies
		// every field, salutation included; the copy shares references to the same immutable
		// strings and Integer.
		EventUserAccount result = new EventUserAccount();

		result.username = this.username;
		result.email = this.email;

		result.password = this.password;

		/**
		 * 1 = male, 0 = female
		 */
		result.gender = this.gender;


		result.firstName = this.firstName;
		result.salutation = this.salutation;
		result.lastName = this.lastName;
		result.nameAddition = this.nameAddition;

		result.city = this.city;
		result.country = this.country;
		result.phonePrivate = this.phonePrivate;
		result.phoneBusiness= this.phoneBusiness;
		result.phoneMobile= this.phoneMobile;
		result.postalCode = this.postalCode;
		result.registrationNumber = this.registrationNumber;
		result.street = this.street;

	    return result;
	}

	/**
	 * True when the number is null or non-empty and false only for the empty string; for example,
	 * null gives true, "A1" gives true and "" gives false.
	 */
	public boolean hasRegistrationNumber()
	{
		return registrationNumber == null || registrationNumber.length() > 0;
	}
	
	public UserAccount setCity(String r)
	{
		if (this.hasRegistrationNumber())
			city = r;
		
		return this;
	}

	public UserAccount setCountry(String country) {
		this.country = country;
		
		return this;
	}

	public UserAccount setFirstName(String r)
	{
		if (this.hasRegistrationNumber())
			firstName = r;
		
		return this;
	}

	public UserAccount setGender(Gender r)
	{
		if (this.hasRegistrationNumber())
			gender = r.isMale() ? 1 : 0;
		
		return this;
	}

	/**
	 * Maps the stored 1 to male and any other non-null value to female, so 0 and 2 both read as
	 * female.
	 */
	public Gender getGender()
	{
		 return gender == 1 ? Gender.male : Gender.female;
	}

	public UserAccount setLastName(String r)
	{
		if (this.hasRegistrationNumber())
			lastName = r;
		
		return this;
	}

	public UserAccount setNameAddition(String nameAddition) {
		this.nameAddition = nameAddition;
		
		return this;
	}

	@Override
	public UserAccount setPassword(String r)
	{
		if (this.hasRegistrationNumber())
			password = r;
		
		return this;
	}

	public void setPhoneBusiness(String phoneBusiness) {
		this.phoneBusiness = phoneBusiness;
	}

	public void setPhoneMobile(String phoneMobile) {
		this.phoneMobile = phoneMobile;
	}

	public void setPhonePrivate(String phone){
		phonePrivate = phone;
	}

	public UserAccount setPostalCode(String r)
	{
		if (this.hasRegistrationNumber())
			postalCode = r;
		
		return this;
	}

	public UserAccount setRegistrationNumber(String r)
	{
		// Goes through the same guard, so once the number is the empty string this setter cannot
		// change it back, and every other guarded setter then does nothing as well.
		if (this.hasRegistrationNumber())
			registrationNumber = r;
		
		return this;
	}

	public UserAccount setStreet(String r)
	{
		if (this.hasRegistrationNumber())
			street = r;
		
		return this;
	}

	public UserAccount setUsername(String r)
	{
		if (this.hasRegistrationNumber())
			username = r;
		
		return this;
	}

	/**
	 * Writes every field except salutation; gender goes through getGender, so the JSON holds the
	 * Gender's own string form, not the stored 1 or 0.
	 */
	@Override
	public String toJsonString()
	{
		String result =
				buildJsonObject(
							jsonKeyValue("username", username),
							jsonKeyValue("email", email),
							jsonKeyValue("password", password),
							jsonKeyValue("nameAddition", nameAddition),
							jsonKeyValue("country", country),
							jsonKeyValue("gender", this.getGender().toJSONString()),
							jsonKeyValue("firstName", firstName),
							jsonKeyValue("lastName", lastName),
							jsonKeyValue("city", city),
							jsonKeyValue("phonePrivate", phonePrivate),
							jsonKeyValue("phoneBusiness", phoneBusiness),
							jsonKeyValue("phoneMobile", phoneMobile),
							jsonKeyValue("postalCode", postalCode),
							jsonKeyValue("registrationNumber", registrationNumber),
							jsonKeyValue("street", street)
				);
		
		return result;
	}
	
	public String toString()
	{
		return this.toJsonString();
	}

	@Override
	public UserAccount setEmail(String r)
	{
		email = r;
		
		return this;
	}

	@Override
	public String getEmail() {
		return this.email;
	}
	
	/**
	 * Returns null instead of the password field, while toJsonString reads that field directly.
	 */
	@Override
	public String getPassword() {
		return null;
	}


}
