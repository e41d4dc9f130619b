/*
 * Provides an EgSession subtype that can be built from field values or copied field by field from
 * an existing session, and that reports EgSession as the class it updates through
 * getUpdatingClass. It adds no columns and no behaviour beyond these constructors and that method,
 * so it keeps the relationship and DAO logic it inherits from EgSession.
 */
package de.torvolin.event.model.database.entities;

import java.util.Date;

public class EgSessionUpdateTable extends EgSession {

	public EgSessionUpdateTable() {
		super();
	}

	/**
	 * Passes every column value straight to the EgSession constructor. The related objects
	 * therefore start unresolved.
	 */
	public EgSessionUpdateTable(Long id, String sessionId, String timeFrameId, Long longTimeFrameId, Long longActivityId, String activityId, Long longRoomId, String roomId, Date bookedTime, String sortSequence, String roomSessionText, Date changeDate, Date deletedTime, Date sessionEnd, Date sessionStart, String link, String bookable, String accessible, String activityCategoryIcon, String locationAreaIcon, String accessibleRestrooms, String audioInductionLoop, String languageIsEnglish, String listable, String searchable, String signedGerman, String speechAccompaniedSigns, String speechToText, String spotsOpen, String easySpeech, String translationCzech, String translationEnglish, String translationFrench, String translationGerman, String translationHungarian, String translationPolish, String translationRussian, String translationSpanish) {
		super(id, sessionId, timeFrameId, longTimeFrameId, longActivityId, activityId, longRoomId, roomId, bookedTime, sortSequence, roomSessionText, changeDate, deletedTime, sessionEnd, sessionStart, link, bookable, accessible, activityCategoryIcon, locationAreaIcon, accessibleRestrooms, audioInductionLoop, languageIsEnglish, listable, searchable, signedGerman, speechAccompaniedSigns, speechToText, spotsOpen, easySpeech, translationCzech, translationEnglish, translationFrench, translationGerman, translationHungarian, translationPolish, translationRussian, translationSpanish);
	}

	public EgSessionUpdateTable(EgSession egSession) {
		// Copies references, so the Date objects are shared with the source. Changing one through
		// its mutators changes both sessions.
		this.id = egSession.id;
		this.sessionId = egSession.sessionId;
		this.timeFrameId = egSession.timeFrameId;
		this.longTimeFrameId = egSession.longTimeFrameId;
		this.longActivityId = egSession.longActivityId;
		this.activityId = egSession.activityId;
		this.longRoomId = egSession.longRoomId;
		this.roomId = egSession.roomId;
		this.bookedTime = egSession.bookedTime;
		this.sortSequence = egSession.sortSequence;
		this.roomSessionText = egSession.roomSessionText;
		this.changeDate = egSession.changeDate;
		this.deletedTime = egSession.deletedTime;
		this.sessionEnd = egSession.sessionEnd;
		this.sessionStart = egSession.sessionStart;
		this.link = egSession.link;
		this.bookable = egSession.bookable;
		this.accessible = egSession.accessible;
		this.activityCategoryIcon = egSession.activityCategoryIcon;
		this.locationAreaIcon = egSession.locationAreaIcon;
		this.accessibleRestrooms = egSession.accessibleRestrooms;
		this.audioInductionLoop = egSession.audioInductionLoop;
		this.languageIsEnglish = egSession.languageIsEnglish;
		this.listable = egSession.listable;
		this.searchable = egSession.searchable;
		this.signedGerman = egSession.signedGerman;
		this.speechAccompaniedSigns = egSession.speechAccompaniedSigns;
		this.speechToText = egSession.speechToText;
		this.spotsOpen = egSession.spotsOpen;
		this.easySpeech = egSession.easySpeech;
		this.translationCzech = egSession.translationCzech;
		this.translationEnglish = egSession.translationEnglish;
		this.translationFrench = egSession.translationFrench;
		this.translationGerman = egSession.translationGerman;
		this.translationHungarian = egSession.translationHungarian;
		this.translationPolish = egSession.translationPolish;
		this.translationRussian = egSession.translationRussian;
		// The cached related objects, their resolved keys and the DAO bindings are not copied. The
		// first relationship access on the copy therefore queries the database through the global
		// connection.
		this.translationSpanish = egSession.translationSpanish;
	}
	
	public Class<EgSession> getUpdatingClass() {
		// Always returns EgSession.class, regardless of the runtime type.
		return EgSession.class;
	}

}
