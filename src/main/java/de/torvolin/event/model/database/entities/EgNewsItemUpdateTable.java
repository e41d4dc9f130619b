/*
 * Extends EgNewsItem with a copy constructor that duplicates an item's column fields, and
 * getUpdatingClass names EgNewsItem as the type being updated.
 */
package de.torvolin.event.model.database.entities;

import java.util.Date;

public class EgNewsItemUpdateTable extends EgNewsItem {

	public EgNewsItemUpdateTable() {
	}

	public EgNewsItemUpdateTable(Long id, String newsItemId, Date changeDate, Date published,
			String authorName, String headline, String teaserText,
			String contentHtml, String imageURL, String keywords_ser, String roomIds_ser,
			String sessionIds_ser) {
		super(id, newsItemId, changeDate, published, authorName, headline, teaserText,
				contentHtml, imageURL, keywords_ser, roomIds_ser, sessionIds_ser);
	}

	/**
	 * Copies the column fields, not the cached lists or the icon.
	 */
	public EgNewsItemUpdateTable(EgNewsItem newsItem) {
		// Plain field assignment copies references, so the changeDate and published Date objects
		// are shared with the source item.
		id = newsItem.id;
		newsItemId = newsItem.newsItemId;
		changeDate = newsItem.changeDate;
		published = newsItem.published;
		authorName = newsItem.authorName;
		headline = newsItem.headline;
		teaserText = newsItem.teaserText;
		contentHtml = newsItem.contentHtml;
		imageURL = newsItem.imageURL;
		keywords_ser = newsItem.keywords_ser;
		roomIds_ser = newsItem.roomIds_ser;
		sessionIds_ser = newsItem.sessionIds_ser;
	}

	/**
	 * Always EgNewsItem.class, the parent type, not this class.
	 */
	public Class<EgNewsItem> getUpdatingClass() {
		return EgNewsItem.class;
	}

}
