/*
 * Keeps per-user state for the event app: the account, the role, keyword subscriptions, a queue of
 * pending subscription API calls, and a dated list of HallenleiterData. The single, lazily created
 * instance reads each item from SharedPreferences once, in its constructor, through
 * ObjectSerializer. When a value is missing or fails to load, it uses an empty collection or null
 * instead. Setters change the field in memory and then call saveStore, and performStoreChanges
 * writes these items into the editor it is given. Pending API calls form a first-in queue:
 * getNextSubscriptionApiCall reads the head and deleteSeubscriptionApiCall removes it.
 */
package de.torvolin.event.model;

import android.content.SharedPreferences;

import de.torvolin.event.EventApplication;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class EventUserSettingStore extends EgUserSettingStore {
	/**
	 * Created on the first getInstance call and reused for the rest of the process.
	 */
	private static EventUserSettingStore INSTANCE = null;
	
	private static String USER_ACCOUNT = "USERACCOUNT";
	private EventUserAccount _userAccount;
	
	private static String USER_ROLE = "USERROLE";
	private UserRole _userRole;

	private static String SUBSCRIPTION_LIST = "SUBSCRIPTIONLIST";
	private HashMap<String, SubscriptionInfo> _keywordSubscriptions;

	private static String SUBSCRIPTION_API_CALL_LIST = "SUBSCRIPTIONAPICALLLIST";
	private ArrayList<SubscriptionApiCall> _keywordSubscriptionApiCalls;

	private static String HALLENLEITER_DATA_LIST_KEY = "HALLENLEITERDATALIST";

	private static String HALLENLEITER_DATA_DATE_KEY = "HALLENLEITERDATADATEKEY";
	private EgDate _hallenleiterDataDate;
	

	private ArrayList<HallenleiterData> _hallenleiterData;
	private HashMap<String, NewsletterInfo> _newsletterInfo;

	
	/**
	 * Maximum age of the HallenleiterData list, counted from _hallenleiterDataDate by
	 * hallenleiterDataUpToDate.
	 */
	private static EgDuration getHallenleiterDatasValidity(){
		return new EgDuration(0,0,0, 10,0,0);
	}

	public static EventUserSettingStore getInstance()
	{
		EventUserSettingStore result;

		if (null != INSTANCE){
			result = INSTANCE;
		}else{
			INSTANCE = new EventUserSettingStore();
			result = INSTANCE;
		}

		return result;
	}

	/**
	 * Picks how old user data may get before userDataIsUpToDate reports it stale: one fixed
	 * duration while the current time is before the event start date from EventAppSettingStore,
	 * and another from the start onward.
	 */
	private static EgDuration getUpToDateDuration()
	{
		EgDuration result;

		if (EgDate.getCurrentTime().before(EventAppSettingStore.getInstance().getEventStartDate())){
			result = new EgDuration(0,1,0,0,0,0);
		}else{
			result = new EgDuration(0,0,3,0,0,0);
		}

		return result;
	}

	
	private EventUserSettingStore(){
		super(EventApplication.getInstance());

		try
		{
			// A missing or unreadable role leaves _userRole null, which getUserRole turns into
			// UserRole.standard().
			String userRoleString = this.getSharedPreferences().getString(USER_ROLE, null);
			_userRole = (UserRole)ObjectSerializer.deserialize(userRoleString);
		}
		catch (Exception e)
		{
			_userRole = null;
		}

		try
		{
			String hallenleiterDataString = this.getSharedPreferences().getString(HALLENLEITER_DATA_LIST_KEY, null);
			_hallenleiterData = (ArrayList<HallenleiterData>) ObjectSerializer.deserialize(hallenleiterDataString);
		}
		catch (Exception e)
		{
			_hallenleiterData = null;
		}

		// This date decides hallenleiterDataUpToDate, and so whether getHallenleiterData clears
		// the list.
		_hallenleiterDataDate = this.getDate(this.getSharedPreferences(), HALLENLEITER_DATA_DATE_KEY);

		try
		{
			String keywordSubscriptionString = this.getSharedPreferences().getString(SUBSCRIPTION_LIST, null);
			// A missing key becomes the empty string before deserializing, and a null result or
			// any exception gives an empty map, so put calls elsewhere never meet a null map.
			if (keywordSubscriptionString == null){
				keywordSubscriptionString = "";
			}

			_keywordSubscriptions = (HashMap<String, SubscriptionInfo>) ObjectSerializer.deserialize(keywordSubscriptionString);
			if (_keywordSubscriptions == null){
				_keywordSubscriptions = new HashMap<String, SubscriptionInfo>();
			}
		}
		catch (Exception e)
		{
			_keywordSubscriptions = new HashMap<String, SubscriptionInfo>();
		}

		try {
			String keywordSubscriptionString = this
					.getSharedPreferences().getString(
							SUBSCRIPTION_API_CALL_LIST, null);
			// Uses the same fallback as the subscription map, so the queue is never null and size,
			// get and add can be called directly.
			if (keywordSubscriptionString == null) {
				keywordSubscriptionString = "";
			}

			_keywordSubscriptionApiCalls = (ArrayList<SubscriptionApiCall>) ObjectSerializer
					.deserialize(keywordSubscriptionString);
			if (_keywordSubscriptionApiCalls == null) {
				_keywordSubscriptionApiCalls = new ArrayList<SubscriptionApiCall>();
			}
		} catch (Exception e) {
			_keywordSubscriptionApiCalls = new ArrayList<SubscriptionApiCall>();
		}

		try
		{
			String userAccountSerialization = this.getSharedPreferences().getString(USER_ACCOUNT, null);
			if (userAccountSerialization == null){
				userAccountSerialization = "";
			}

			// Unlike the other items, a failure here only prints the stack trace and leaves
			// _userAccount null, and getUserAccount then returns null.
			_userAccount = (EventUserAccount) ObjectSerializer.deserialize(userAccountSerialization);
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Removes by equals, which SubscriptionApiCall does not override, so the caller must pass the
	 * same object that getNextSubscriptionApiCall returned. The removal is kept in memory only
	 * until the next saveStore.
	 */
	public void deleteSeubscriptionApiCall(SubscriptionApiCall apiCall) {
		_keywordSubscriptionApiCalls.remove(apiCall);
	}

	public List<HallenleiterData> getHallenleiterData() {
		List<HallenleiterData> result = new ArrayList<HallenleiterData>();
		// Stale data is cleared and saved before returning, so callers get either a current list
		// or null; the list returned is the stored instance, not a copy.
		if (!hallenleiterDataUpToDate()){
			setHallenleiterData(null);
		}

		result = _hallenleiterData;
		
		return result;
	}

	public HashMap<String, SubscriptionInfo> getKeywordSubscriptions() {
		if (_keywordSubscriptions == null) {
			return new HashMap<String, SubscriptionInfo>();
		}

		// Returns a copy of the map, so callers cannot add or remove stored entries, though the
		// SubscriptionInfo values are shared.
		return new HashMap<String, SubscriptionInfo>(_keywordSubscriptions);
	}

	public NewsletterInfo getNewsletterInfo(String activityKeywordId) {

		NewsletterInfo result;
		
		if (_newsletterInfo != null && _newsletterInfo.containsKey(activityKeywordId))
		{
			result = _newsletterInfo.get(activityKeywordId);
		}
		else
		{
			result = null;
		}
		
		return result;
	}

	public SubscriptionApiCall getNextSubscriptionApiCall() {

		SubscriptionApiCall result;

		// Reads the oldest queued call without removing it, and returns null when the queue is
		// empty.
		if (_keywordSubscriptionApiCalls.size() > 0) {
			result = _keywordSubscriptionApiCalls.get(0);

		} else {
			result = null;
		}

		return result;
	}

	public EventUserAccount getUserAccount(){

		// Locks the same monitor as saveUserAccount and removeAccount and returns a clone, so
		// edits by the caller stay local until passed back to saveUserAccount.
		synchronized (this) {
			EventUserAccount result = null;

			if (_userAccount != null) {
				result = _userAccount.clone();
			}

			return result;
		}
	}

	public UserRole getUserRole()
	{
		UserRole result;

		if (_userRole == null){
			result = UserRole.standard();
		}else{
			result = _userRole;
		}

		return result;
	}

	public boolean hallenleiterDataUpToDate(){
		// Measures the time from the stored date to now; once that is longer than the validity
		// period, the data counts as stale.
		EgDuration difference = EgDate.difference(_hallenleiterDataDate, EgDate.getCurrentTime());
		return !difference.isLongerThan(getHallenleiterDatasValidity());
	}

	/**
	 * False when there is no NewsletterInfo for the id, otherwise its hasNewsletter flag;
	 * hasNoInterest follows the same pattern with noInterest.
	 */
	public boolean hasNewsletter(String activityKeywordId)
	{
		NewsletterInfo info = this.getNewsletterInfo(activityKeywordId);
		
		boolean result = false;
		
		if (info != null)
		{
			result = info.hasNewsletter;
		}
		
		return result;
	}

	public boolean hasNoInterest(String activityKeywordId)
	{
		NewsletterInfo info = this.getNewsletterInfo(activityKeywordId);
		
		boolean result = false;
		
		if (info != null)
		{
			result = info.noInterest;
		}
		
		return result;
	}
	
	public List<String> keywordIdsForCrowdfundingDialog(){
		List<String> result = null;

		return result;
	}
	

	@Override
	protected void performStoreChanges(SharedPreferences.Editor editor) {
		super.performStoreChanges(editor);
		
		// Every save writes all of these items, so a saveStore from any one setter also rewrites
		// the others from memory.
		saveSerializable(editor, _userAccount, USER_ACCOUNT);
		saveSerializable(editor, _keywordSubscriptions, SUBSCRIPTION_LIST);
		saveSerializable(editor, _keywordSubscriptionApiCalls, SUBSCRIPTION_API_CALL_LIST);
		saveSerializable(editor, _userRole, USER_ROLE);
		saveEgDate(editor, _hallenleiterDataDate, HALLENLEITER_DATA_DATE_KEY);
		saveSerializable(editor, _hallenleiterData, HALLENLEITER_DATA_LIST_KEY);
	}

	@Override
	public void removeAccount()
	{
		synchronized (this) {
			super.removeAccount();
			
			// Clearing the account goes through saveUserAccount, which also calls saveStore.
			saveUserAccount(null);
		}
	}

	/**
	 * Records the wish locally only; no API call is queued.
	 */
	public void saveKeywordSubscription(EgActivityKeyword pt, boolean wishSubscription) {
		_keywordSubscriptions.put(pt.getActivityKeywordId(), new SubscriptionInfo(wishSubscription));

		saveStore();
	}

	public void saveKeywordSubscription(EgActivityKeyword pt, boolean wishSubscription,
			String email, String password) {

		// A null keyword is ignored. Otherwise the local wish is always recorded, and an API call
		// is queued only if NewApiCall accepts the email and keyword id.
		if (pt != null) {
			_keywordSubscriptions.put(pt.getActivityKeywordId(),
					new SubscriptionInfo(wishSubscription));

			SubscriptionApiCall apiCall = SubscriptionApiCall.NewApiCall(
					wishSubscription, email, password, pt.getActivityKeywordId());

			if (apiCall != null) {
				_keywordSubscriptionApiCalls.add(apiCall);
			}

			saveStore();
		}
	}

	public void saveUserAccount(EventUserAccount userAccount)
	{
		synchronized (this) {
			_userAccount = userAccount;
			
			this.saveStore();
		}
	}


	public void setHallenleiterData(List<HallenleiterData> datas) {
		if (datas == null) {
			_hallenleiterData = null;
		} else {
			_hallenleiterData = new ArrayList<>(datas);
		}
		saveStore();
	}

	public void setHallenleiterDataDate(EgDate date) {
		_hallenleiterDataDate = date;
		saveStore();
	}


	/**
	 * Replaces all entries, marking each given keyword as subscribed; keywords missing from the
	 * collection lose any earlier entry, including an unsubscribe wish.
	 */
	public void setKeywordSubscriptions(Collection<Subscription> subscriptions) {
		_keywordSubscriptions = new HashMap<String, SubscriptionInfo>();

		for (Subscription ks : subscriptions) {
			_keywordSubscriptions.put(ks.keywordId, new SubscriptionInfo(true));
		}

		saveStore();
	}

	public void setUserRole(UserRole userRole)
	{
		_userRole = userRole;

		saveStore();
	}

	public boolean userDataIsUpToDate(){

		// User data counts as current while the last successful update plus getUpToDateDuration
		// still lies after now.
		EgDate lastSuccessfulUpdate = this.getUserDataState().getLastSuccessfulUpdate();
		EgDate maxOutdated = EgDate.getDateInDuration(lastSuccessfulUpdate, getUpToDateDuration());
		EgDate now = EgDate.getCurrentTime(true);
		
		return maxOutdated.after(now);
	}
	
	/**
	 * Stored per keyword id in the subscription map, where subscribe holds the user's wish.
	 */
	public static class SubscriptionInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public boolean subscribe;

		public SubscriptionInfo(boolean subscribe) {
			this.subscribe = subscribe;
		}

		public String toString() {
			return this.subscribe ? "true" : "false";
		}
	}

	public static class SubscriptionApiCall implements Serializable {
		private static final long serialVersionUID = 1L;

		// true = subscribe, false = unsubscribe
		public boolean s;
		public String email;
		public String password;
		public String keywordId;

		/**
		 * Returns null when email or keywordId is null; password may be null.
		 */
		public static SubscriptionApiCall NewApiCall(boolean subscribe,
				String email, String password, String keywordId) {
			SubscriptionApiCall result;

			if (email == null || keywordId == null) {
				result = null;
			}else{
				result = new SubscriptionApiCall();
				result.s = subscribe;
				result.password = password;
				result.email = email;
				result.keywordId = keywordId;
			}

			return result;
		}

		public SubscriptionApiCall() {
		}

		public String toString() {
			return keywordId + ":" + s + " " + email;
		}
	}

	/**
	 * Not Serializable, and performStoreChanges does not write it.
	 */
	private static class NewsletterInfo
	{
		public boolean hasNewsletter = false;
		public boolean noInterest = false;
	}

}
