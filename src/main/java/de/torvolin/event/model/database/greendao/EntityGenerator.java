/*
 * Describes an event app's database schema and passes it to a code generator that writes entity
 * and DAO sources under "src". main creates the Schema, addEntities registers every entity with
 * its columns, interfaces and relations, and main then prints one summary line per table. After
 * that it calls addUpdateTableToEntity on each server-imported entity and finally calls
 * generateAll. add_1xN_Relation links two entities through a local long key and also records the
 * server's string id for the same link. Order matters: a foreign-key property has to exist before
 * the relation that uses it, and the EgEntity loop runs last so that it reaches every entity.
 */
package de.torvolin.event.model.database.greendao;

import de.torvolin.kirchentag15.model.database.greendao.core.DaoGenerator;
import de.torvolin.kirchentag15.model.database.greendao.core.Entity;
import de.torvolin.kirchentag15.model.database.greendao.core.Property;
import de.torvolin.kirchentag15.model.database.greendao.core.PropertyType;
import de.torvolin.kirchentag15.model.database.greendao.core.Schema;
import de.torvolin.kirchentag15.model.database.greendao.core.ToOne;

import java.util.List;

public class EntityGenerator {
	/**
	 * Passed unchanged to generateAll as its third argument; the generator decides what it
	 * changes.
	 */
	public static final boolean justDao = false;
	/**
	 * Package that generated DAO classes go into; it is the third Schema constructor argument.
	 */
	public static final String _databasePackage = "de.torvolin.event.model.database.greendao";
	/**
	 * Package that generated entity classes go into; it is the second Schema constructor argument.
	 */
	public static final String _entityPackage = "de.torvolin.event.model.database.entities";
	/**
	 * Root directory that generateAll writes into, relative to the working directory the generator
	 * is started from.
	 */
	public static final String _filePath = "src";

	public static void main(String[] args) throws Exception {

		// Keep sections are switched on here, before any entity is added, so the default applies
		// to every entity addEntities creates.
		Schema schema = new Schema(3, _entityPackage, _databasePackage);
		schema.enableKeepSectionsByDefault();

		// Must run before the summary loop and the update-table step, because both of them read
		// the entities registered here.
		addEntities(schema);

		for (final Entity e : schema.getEntities()) {
			// Built by string concatenation, one line per entity. For a table T with columns a, b
			// and c, the result is "T = {typeA a, typeB b, typeC c}".
			String entityRepresentation = "";
			entityRepresentation += e.getTableName() + " = {";
			List<Property> properties = e.getProperties();
			// Counts the properties already written, so the loop can tell when it has reached the
			// last one.
			long i = 0;
			for (Property property : properties) {
				entityRepresentation += property.getColumnType() + " " + property.getColumnName();
				// A separator is added after every property except the last. With three
				// properties, commas follow indices 0 and 1 but not 2. An entity with no
				// properties prints "T = {}".
				if (i < properties.size() - 1) {
					entityRepresentation += ", ";
				}
				i++;
			}
			entityRepresentation += "}";
			System.out.println(entityRepresentation);
		}

		// This runs after the summary has been printed, so the printed columns show the schema
		// exactly as addEntities left it.
		List<Entity> entities = schema.getAllServerImportedEntities();
		for (Entity entity : entities) {
			schema.addUpdateTableToEntity(entity);
		}

		// Generation comes last so that it sees the relations, interfaces and update tables added
		// above.
		new DaoGenerator().generateAll(schema, _filePath, justDao);
	}

	/**
	 * Registers every entity in dependency order. Each entity whose key must point at another one
	 * stores its foreign-key properties in local variables. The relation is created later, once
	 * the target entity exists.
	 */
	private static void addEntities(final Schema schema) {

		/*
		 * General Info
		 */
		Entity newsItem = schema.addServerImportedEntity("EgNewsItem");
		newsItem.implementsInterface("EgMessage");

		// Local id column, separate from the server-side string key added next.
		newsItem.addIdProperty();

		// The string id that the server uses for this record. Every server-imported entity here
		// declares one, and the relations below use it to resolve links.
		newsItem.addServerPrimaryProperty("newsItemId", PropertyType.String);
		newsItem.addDateProperty("changeDate");
		newsItem.addDateProperty("published");
		newsItem.addStringProperty("authorName");
		newsItem.addStringProperty("headline");
		newsItem.addStringProperty("teaserText");
		newsItem.addStringProperty("contentHtml");
		newsItem.addStringProperty("imageURL");

		// subentities
		newsItem.addStringProperty("keywords_ser");
		newsItem.addStringProperty("roomIds_ser");
		newsItem.addStringProperty("sessionIds_ser");

		Entity activityKeyword = schema.addServerImportedEntity("EgActivityKeyword");
		activityKeyword.implementsInterface();

		activityKeyword.addIdProperty();
		activityKeyword.addServerPrimaryProperty("activityKeywordId", PropertyType.String);
		activityKeyword.addStringProperty("activityKeywordName");
		activityKeyword.addStringProperty("sortSequence");
		activityKeyword.addDateProperty("changeDate");
		activityKeyword.addBooleanProperty("filterUse");
		activityKeyword.addStringProperty("icon");
		activityKeyword.addStringProperty("targetGroupName");
		activityKeyword.addBooleanProperty("subscribable");
		activityKeyword.addBooleanProperty("subscribed");

		// Added through addEntity, not addServerImportedEntity, and given no server primary
		// property, so it takes no part in the server-key relations.
		Entity newsIcon = schema.addEntity("EgNewsIcon");

		newsIcon.addIdProperty();
		newsIcon.addStringProperty("imageURL");
		newsIcon.addByteArrayProperty("imageCode");

		/*
		 * Session relevant
		 */
		Entity session = schema.addServerImportedEntity("EgSession");
		session.implementsInterface("Comparable<EgSession>");
		session.implementsInterface("Session");

		session.implementsInterface();

		session.addIdProperty();
		session.addServerPrimaryProperty("sessionId", PropertyType.String);

		// Each link from a session comes as a pair: the server's string id and a local long key.
		// Both are kept so that add_1xN_Relation can wire them up once the target entity has been
		// added.
		Property server_fk_Sess_TimeFrame = session.addStringProperty("timeFrameId").getProperty();
		Property fk_Sess_TimeFrame = session.addLongProperty("longTimeFrameId").getProperty();
		Property fk_Sess_Activity = session.addLongProperty("longActivityId").getProperty();
		Property server_fk_Sess_Activity = session.addStringProperty("activityId").getProperty();
		Property fk_Sess_Room = session.addLongProperty("longRoomId").getProperty();
		Property server_fk_Sess_Room = session.addStringProperty("roomId").getProperty();

		session.addDateProperty("bookedTime");
		session.addStringProperty("sortSequence");
		session.addStringProperty("roomSessionText");
		session.addDateProperty("changeDate");
		session.addDateProperty("deletedTime");
		session.addDateProperty("sessionEnd");
		session.addDateProperty("sessionStart");
		session.addStringProperty("link");
		session.addStringProperty("bookable");
		session.addStringProperty("accessible");
		session.addStringProperty("activityCategoryIcon");
		session.addStringProperty("locationAreaIcon");
		session.addStringProperty("accessibleRestrooms");
		session.addStringProperty("audioInductionLoop");
		session.addStringProperty("languageIsEnglish");
		session.addStringProperty("listable");
		session.addStringProperty("searchable");
		session.addStringProperty("signedGerman");
		session.addStringProperty("speechAccompaniedSigns");
		session.addStringProperty("speechToText");
		session.addStringProperty("spotsOpen");
		session.addStringProperty("easySpeech");
		session.addStringProperty("translationCzech");
		session.addStringProperty("translationEnglish");
		session.addStringProperty("translationFrench");
		session.addStringProperty("translationGerman");
		session.addStringProperty("translationHungarian");
		session.addStringProperty("translationPolish");
		session.addStringProperty("translationRussian");
		session.addStringProperty("translationSpanish");

		Entity timeFrame = schema.addServerImportedEntity("EgTimeFrame");
		timeFrame.implementsInterface();

		timeFrame.addIdProperty();
		timeFrame.addServerPrimaryProperty("timeFrameId", PropertyType.String);
		timeFrame.addStringProperty("sortSequence");
		timeFrame.addStringProperty("timeFrameColor");
		timeFrame.addStringProperty("timeFrameColorText");
		timeFrame.addStringProperty("timeFrameDescription");
		timeFrame.addStringProperty("timeFrameName");
		timeFrame.addDateProperty("timeFrameEnd");
		timeFrame.addDateProperty("timeFrameStart");
		timeFrame.addBooleanProperty("legendUse");

		// timeFrame now exists, so the session's time-frame key pair can be linked; session is the
		// N side and timeFrame the one side.
		add_1xN_Relation(session, server_fk_Sess_TimeFrame, fk_Sess_TimeFrame, timeFrame);

		Entity dictionaryEntry = schema.addServerImportedEntity("EgDictionaryEntry");
		dictionaryEntry.implementsInterface("Comparable<EgDictionaryEntry>");

		dictionaryEntry.addIdProperty();
		dictionaryEntry.addServerPrimaryProperty("dictionaryEntryId", PropertyType.String);
		dictionaryEntry.addStringProperty("changeDate");
		dictionaryEntry.addStringProperty("name");
		dictionaryEntry.addStringProperty("linkURL");
		dictionaryEntry.addStringProperty("imageURL");
		dictionaryEntry.addStringProperty("dateFrom");
		dictionaryEntry.addStringProperty("dateTo");
		dictionaryEntry.addStringProperty("timeFrame");
		dictionaryEntry.addStringProperty("contentHtml");

		// subentities
		dictionaryEntry.addStringProperty("synonyms_ser");

		Entity activity = schema.addServerImportedEntity("EgActivity");
		activity.implementsInterface();

		activity.addIdProperty();
		activity.addServerPrimaryProperty("activityId", PropertyType.String);
		// Activity is the N side of four relations: category, structure, type and topic. Each has
		// a string and a long key, and each is linked after its target entity is defined.
		Property server_fk_Activity_Category = activity.addStringProperty("activityCategoryId").getProperty();
		Property fk_Activity_Category = activity.addLongProperty("longActivityCategoryId").getProperty();
		Property server_fk_Activity_Structure = activity.addStringProperty("activityStructureId").getProperty();
		Property fk_Activity_Structure = activity.addLongProperty("longActivityStructureId").getProperty();
		Property server_fk_Activity_Type = activity.addStringProperty("activityTypeId").getProperty();
		Property fk_Activity_Type = activity.addLongProperty("longActivityTypeId").getProperty();
		Property server_fk_Activity_Topic = activity.addStringProperty("activityTopicId").getProperty();
		Property fk_Activity_Topic = activity.addLongProperty("longActivityTopicId").getProperty();
		activity.addStringProperty("activityDescription");
		activity.addStringProperty("activitySubtitle");
		activity.addStringProperty("activityTitle");
		activity.addStringProperty("activityPresentedBy");
		activity.addBooleanProperty("bookable");
		activity.addBooleanProperty("showDetails");
		activity.addBooleanProperty("searchable");
		activity.addStringProperty("sortSequence");
		activity.addStringProperty("infoUrl");

		// subentities
		activity.addStringProperty("activityKeywordIdList_ser");

		// Links many sessions to one activity through longActivityId, with activityId as the
		// server key.
		add_1xN_Relation(session, server_fk_Sess_Activity, fk_Sess_Activity, activity);

		Entity activityType = schema.addServerImportedEntity("EgActivityType");
		activityType.implementsInterface();

		activityType.addIdProperty();
		activityType.addServerPrimaryProperty("activityTypeId", PropertyType.String);
		activityType.addStringProperty("activityTypeColor");
		activityType.addStringProperty("activityTypeText");
		activityType.addStringProperty("activityTypeDescription");
		activityType.addStringProperty("activityTypeName");
		activityType.addBooleanProperty("legendUse");
		activityType.addStringProperty("sortSequence");

		add_1xN_Relation(activity, server_fk_Activity_Type, fk_Activity_Type, activityType);

		// Has no implementsInterface call of its own; it gets EgEntity only from the loop at the
		// end.
		Entity activityCategory = schema.addServerImportedEntity("EgActivityCategory");
		activityCategory.addIdProperty();

		activityCategory.addServerPrimaryProperty("activityCategoryId", PropertyType.String);
		activityCategory.addStringProperty("activityCategoryColor");
		activityCategory.addStringProperty("activityCategoryColorText");
		activityCategory.addStringProperty("activityCategoryDescription");
		activityCategory.addStringProperty("activityCategoryName");
		activityCategory.addStringProperty("sortSequence");
		activityCategory.addStringProperty("icon");
		activityCategory.addBooleanProperty("legendUse");
		activityCategory.addBooleanProperty("filterUse");

		add_1xN_Relation(activity, server_fk_Activity_Category, fk_Activity_Category, activityCategory);

		Entity activityStructure = schema.addServerImportedEntity("EgActivityStructure");
		activityStructure.addIdProperty();
		activityStructure.addServerPrimaryProperty("activityStructureId", PropertyType.String);
		activityStructure.addStringProperty("activityStructureName");
		activityStructure.addStringProperty("sortSequence");

		add_1xN_Relation(activity, server_fk_Activity_Structure, fk_Activity_Structure, activityStructure);

		Entity activityTopic = schema.addServerImportedEntity("EgActivityTopic");

		activityTopic.addIdProperty();
		activityTopic.addServerPrimaryProperty("activityTopicId", PropertyType.String);
		activityTopic.addStringProperty("activityTopicColor");
		activityTopic.addStringProperty("activityTopicColorText");
		activityTopic.addStringProperty("activityTopicDescription");
		activityTopic.addStringProperty("activityTopicName");
		activityTopic.addStringProperty("sortSequence");
		activityTopic.addBooleanProperty("legendUse");
		// The topic holds the foreign key to the track, but EgActivityTrack is added only further
		// down; the pair waits in these variables until the relation call after it.
		Property server_fk_Activity_Track = activityTopic.addStringProperty("activityTrackId").getProperty();
		Property fk_Activity_Track = activityTopic.addLongProperty("longActivityTrackId").getProperty();

		add_1xN_Relation(activity, server_fk_Activity_Topic, fk_Activity_Topic, activityTopic);

		Entity activityTrack = schema.addServerImportedEntity("EgActivityTrack");
		activityTrack.addIdProperty();
		activityTrack.addServerPrimaryProperty("activityTrackId", PropertyType.String);
		activityTrack.addStringProperty("activityTrackColor");
		activityTrack.addStringProperty("activityTrackColorText");
		activityTrack.addStringProperty("activityTrackDescription");
		activityTrack.addStringProperty("activityTrackName");
		activityTrack.addStringProperty("sortSequence");
		activityTrack.addBooleanProperty("legendUse");

		// Chain ends here: session to activity to topic to track, each step a separate 1:N link.
		add_1xN_Relation(activityTopic, server_fk_Activity_Track, fk_Activity_Track, activityTrack);

		Entity room = schema.addServerImportedEntity("EgRoom");
		room.addIdProperty();
		room.addServerPrimaryProperty("roomId", PropertyType.String);
		// Room points at its building-level object; the link is made after EgObject is added.
		Property server_fk_Room_Object = room.addStringProperty("objectId").getProperty();
		Property fk_Room_Object = room.addLongProperty("longObjectId").getProperty();
		room.addStringProperty("roomDescription");
		room.addStringProperty("roomName");
		room.addBooleanProperty("useObjectAddress");
		room.addDateProperty("start");
		room.addDateProperty("end");

		// Third and last relation that uses the session key pairs declared near the top of the
		// session block.
		add_1xN_Relation(session, server_fk_Sess_Room, fk_Sess_Room, room);

		Entity object = schema.addServerImportedEntity("EgObject");

		object.addIdProperty();
		object.addServerPrimaryProperty("objectId", PropertyType.String);
		// Object is the N side of two relations, location area and location type, both linked
		// further down.
		Property server_fk_Object_LocationArea = object.addStringProperty("locationAreaId").getProperty();
		Property fk_Object_LocationArea = object.addLongProperty("longLocationAreaId").getProperty();
		Property server_fk_Object_LocationType = object.addStringProperty("locationTypeId").getProperty();
		Property fk_Object_LocationType = object.addLongProperty("longLocationTypeId").getProperty();
		object.addStringProperty("eventMapCoordinates");
		object.addStringProperty("city");
		object.addStringProperty("country");
		object.addStringProperty("zipCode");
		object.addStringProperty("street");
		object.addStringProperty("houseNumber");
		object.addStringProperty("description");
		object.addStringProperty("district");
		object.addDateProperty("end");
		object.addDateProperty("start");
		object.addStringProperty("floorplanUrl");
		object.addStringProperty("latitudeY");
		object.addStringProperty("longitudeX");
		object.addStringProperty("address1");
		object.addStringProperty("address2");
		object.addStringProperty("objectName");
		object.addStringProperty("subName");
		object.addStringProperty("sortSequence");
		object.addBooleanProperty("showDetails");

		// Room is the N side, so many rooms can share one object through longObjectId.
		add_1xN_Relation(room, server_fk_Room_Object, fk_Room_Object, object);

		Entity locationType = schema.addServerImportedEntity("EgLocationType");
		locationType.implementsInterface("Comparable<EgLocationType>");

		locationType.addIdProperty();
		locationType.addServerPrimaryProperty("locationTypeId", PropertyType.String);
		locationType.addBooleanProperty("isActivityLocation");
		locationType.addBooleanProperty("legendUse");
		locationType.addStringProperty("locationTypeDescription");
		locationType.addStringProperty("locationTypeName");
		locationType.addBooleanProperty("mapUse");
		locationType.addStringProperty("sortSequence");

		add_1xN_Relation(object, server_fk_Object_LocationType, fk_Object_LocationType, locationType);

		Entity locationArea = schema.addServerImportedEntity("EgLocationArea");
		locationArea.implementsInterface("Comparable<EgLocationArea>");

		locationArea.addIdProperty();
		locationArea.addServerPrimaryProperty("locationAreaId", PropertyType.String);
		locationArea.addStringProperty("locationAreaDescription");
		locationArea.addStringProperty("locationAreaName");
		locationArea.addStringProperty("sortSequence");
		locationArea.addStringProperty("icon");
		locationArea.addBooleanProperty("filterUse");

		add_1xN_Relation(object, server_fk_Object_LocationArea, fk_Object_LocationArea, locationArea);

		// Asset takes part in no relation; it has only its ids and two string columns.
		Entity asset = schema.addServerImportedEntity("EgAsset");

		asset.addIdProperty();
		asset.addServerPrimaryProperty("assetId", PropertyType.String);
		asset.addStringProperty("assetName");
		asset.addStringProperty("assetUrl");

		// adds every entity to the EgEntity Interface
		for (final Entity e : schema.getEntities()) {
			e.implementsInterface("EgEntity");
		}

	}

	/**
	 * Makes a one-to-many link where nEntity carries the foreign key. Example: for session and
	 * timeFrame, timeFrame gets a to-many list of sessions keyed on longTimeFrameId. Session gets
	 * a to-one on the same key, and that to-one is then tied to the string timeFrameId.
	 */
	private static void add_1xN_Relation(Entity nEntity, Property serverNsForeignKey,
			Property nsForeignKey, Entity toOneEntity) {
		// create link
		// FK is in NS
		toOneEntity.addToMany(nEntity, nsForeignKey);
		// The ToOne is kept because the next call needs it; it has to exist before the server key
		// can be attached.
		ToOne localToOne = nEntity.addToOne(toOneEntity, nsForeignKey);
		// Attaches the string server id to the to-one just created, so the link can be resolved
		// from server data as well as from the local key.
		nEntity.addServerImportedToOne(localToOne, serverNsForeignKey);
	}
}
