/*
 * Holds one news item in two forms: scalar fields and serialized strings that are stored in the
 * database, and in-memory lists and an icon that are not. Each list is linked to its string. The
 * setters serialize the new list through ObjectSerializer at once, the getters deserialize the
 * string on first use and keep a non-null result, and prepare fills in only strings that are still
 * null. serialize rewrites all three strings from the current lists, and getMessageId gives
 * newsItemId, not the database id, as the message id for EgMessage.
 */
package de.torvolin.event.model.database.entities;

import android.graphics.Bitmap;

import de.torvolin.kirchentag15.model.database.EgEntity;
import de.torvolin.kirchentag15.model.database.EgMessage;
import de.torvolin.kirchentag15.model.helper.ObjectSerializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * News item entity which can be stored in the local DB
 */
public class EgNewsItem implements EgMessage, EgEntity {
	/**
	 * database DAO fields
	 */
	protected Long id;
	protected String newsItemId;
	protected Date changeDate;
	protected Date published;
	protected String authorName;
	protected String headline;
	protected String teaserText;
	protected String contentHtml;
	protected String imageURL;
	/**
	 * Serialized forms of the three lists below; the constructor takes these strings, not the
	 * lists, and these are the stored fields.
	 */
	protected String keywords_ser;
	protected String roomIds_ser;
	protected String sessionIds_ser;
	/**
	 * Not-persisted field
	 */
	protected ArrayList<String> keywords;
	protected ArrayList<String> roomIds;
	protected ArrayList<String> sessionIds;
	/**
	 * Kept only in memory; nothing here loads or stores it.
	 */
	protected Bitmap newsIcon;
	
	public EgNewsItem()
	{
		
	}
	
	public EgNewsItem(Long id) {
		this.id = id;
	}

	/**
	 * Takes the serialized strings only; the lists stay null until a getter deserializes them.
	 */
	public EgNewsItem(Long id, String newsItemId, Date changeDate, Date published,
			String authorName, String headline, String teaserText,
			String contentHtml, String imageURL, String keywords_ser, String roomIds_ser,
			String sessionIds_ser) {
		this.id = id;
		this.newsItemId = newsItemId;
		this.changeDate = changeDate;
		this.published = published;
		this.authorName = authorName;
		this.headline = headline;
		this.teaserText = teaserText;
		this.contentHtml = contentHtml;
		this.imageURL = imageURL;
		this.keywords_ser = keywords_ser;
		this.roomIds_ser = roomIds_ser;
		this.sessionIds_ser = sessionIds_ser;
	}

	@Override
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNewsItemId() {
		return newsItemId;
	}

	public void setNewsItemId(String newsItemId) {
		this.newsItemId = newsItemId;
	}

	public Date getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public Date getPublished() {
		return published;
	}

	public void setPublished(Date published) {
		this.published = published;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getTeaserText() {
		return teaserText;
	}

	public void setTeaserText(String teaserText) {
		this.teaserText = teaserText;
	}

	public String getContentHtml() {
		return contentHtml;
	}

	public void setContentHtml(String contentHtml) {
		this.contentHtml = contentHtml;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public String getKeywords_ser() {
		return keywords_ser;
	}

	public void setKeywords_ser(String keywords_ser) {
		this.keywords_ser = keywords_ser;
	}

	public String getRoomIds_ser() {
		return roomIds_ser;
	}

	public void setRoomIds_ser(String roomIds_ser) {
		this.roomIds_ser = roomIds_ser;
	}

	public String getSessionIds_ser() {
		return sessionIds_ser;
	}

	public void setSessionIds_ser(String sessionIds_ser) {
		this.sessionIds_ser = sessionIds_ser;
	}
	
	/**
	 * A string already set is kept even if its list has since changed. A list edited in place
	 * after its setter ran is therefore not re-serialized here; serialize does that.
	 */
	public void prepare(){
		 // Prepare our serialized arrays
		if ( keywords_ser == null ) {
			try 
			{
				keywords_ser = ObjectSerializer.serialize( keywords );
			} 
			catch (IOException e) 
			{
				// On failure the string stays null, so the next prepare call tries again.
				e.printStackTrace();
			}
		}
		if ( roomIds_ser == null ) {
			try 
			{
				roomIds_ser = ObjectSerializer.serialize( roomIds );
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		if ( sessionIds_ser == null ) {
			try 
			{
				sessionIds_ser = ObjectSerializer.serialize( sessionIds );
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getMessageId() {
		return newsItemId;
	}

	public ArrayList<String> getKeywords() {
		// The result is cached only when deserialize succeeds and returns non-null. After an
		// exception keywords stays null, this call returns null, and the next call retries.
		if (keywords == null) {
			try {
				keywords = (ArrayList<String>) ObjectSerializer.deserialize(keywords_ser);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return keywords;
	}

	public void setKeywords(ArrayList<String> keywords) {
		// The list is kept by reference, so later edits to it show through getKeywords but not in
		// keywords_ser until this setter or serialize runs again.
		this.keywords = keywords;
		try {
			keywords_ser = ObjectSerializer.serialize(keywords);
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the string becomes empty rather than null, so prepare will not try to
			// serialize this list again.
			keywords_ser = "";
		}
	}

	public ArrayList<String> getRoomIds() {
		if (roomIds == null) {
			try {
				roomIds = (ArrayList<String>) ObjectSerializer.deserialize(roomIds_ser);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return roomIds;
	}

	public void setRoomIds(ArrayList<String> roomIds) {
		this.roomIds = roomIds;
		try {
			roomIds_ser = ObjectSerializer.serialize(roomIds);
		} catch (IOException e) {
			e.printStackTrace();
			roomIds_ser = "";
		}
	}

	public ArrayList<String> getSessionIds() {
		if (sessionIds == null) {
			try {
				sessionIds = (ArrayList<String>) ObjectSerializer.deserialize(sessionIds_ser);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sessionIds;
	}
	
	/**
	 * Re-derives all three strings from the current lists, unlike prepare. A list that was never
	 * loaded is first read from its stored string through its getter.
	 */
	public void serialize() {
		setKeywords(getKeywords());
		setSessionIds(getSessionIds());
		setRoomIds(getRoomIds());
	}

	public void setSessionIds(ArrayList<String> sessionIds) {
		this.sessionIds = sessionIds;
		try {
			sessionIds_ser = ObjectSerializer.serialize(sessionIds);
		} catch (IOException e) {
			e.printStackTrace();
			sessionIds_ser = "";
		}
	}

	/**
	 * Setting the icon touches no serialized string or stored field.
	 */
	public void setNewsIcon(Bitmap b) {
		newsIcon = b;
	}

	public Bitmap getNewsIcon() {
		return newsIcon;
	}
}
