/*
 * Declares, for each of fourteen update-table entity types, the server API method that returns its
 * records, the JSON field the list arrives in and the List type Gson needs to rebuild it. data()
 * overrides the abstract entity-list request's hook to produce this table, keyed by entity class,
 * the same kind of value the constructors take as classObject. The constructors only forward the
 * listener, entity class, credentials and last-update date to the superclass.
 */
package de.torvolin.event.model.server.apiconnection;

import com.google.gson.reflect.TypeToken;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgActivityCategoryUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityKeywordUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityStructureUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityTopicUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityTrackUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityTypeUpdateTable;
import de.torvolin.event.model.database.entities.EgActivityUpdateTable;
import de.torvolin.event.model.database.entities.EgAssetUpdateTable;
import de.torvolin.event.model.database.entities.EgDictionaryEntryUpdateTable;
import de.torvolin.event.model.database.entities.EgLocationAreaUpdateTable;
import de.torvolin.event.model.database.entities.EgLocationTypeUpdateTable;
import de.torvolin.event.model.database.entities.EgNewsItemUpdateTable;
import de.torvolin.event.model.database.entities.EgSessionUpdateTable;
import de.torvolin.event.model.database.entities.EgTimeFrameUpdateTable;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.server.api.apirequests.AbstractApiConnectionEntityListRequest;

import java.util.HashMap;
import java.util.List;

/**
 * T ties the listener's type parameter to the Class<T> passed in, so the compiler rejects a
 * listener and an entity class that don't match.
 */
@SuppressWarnings({"unused", "UnusedDeclaration"})
public class ApiConnectionEntityListRequest<T> extends AbstractApiConnectionEntityListRequest<T> {

	// Builds a new map on every call, so changes to a returned map never reach later calls. Each
	// value pairs an API method name with the JSON field that holds that method's list and a Type
	// for List of the key class. When adding an entity type, keep all three parts of its entry
	// consistent with each other.
	@Override
	protected HashMap<Class<?>, MethodFieldType> data() {
		HashMap<Class<?>,MethodFieldType> result = new HashMap<Class<?>, MethodFieldType>();
		// The anonymous TypeToken subclass keeps the full generic List type at run time, which
		// erasure would otherwise lose. Gson needs it to build elements of the entity class.
		result.put(EgActivityCategoryUpdateTable.class, new MethodFieldType("getActivityCategoryList", "activityCategoryList", new TypeToken<List<EgActivityCategoryUpdateTable>>(){}.getType()));
		result.put(EgActivityUpdateTable.class, new MethodFieldType("getActivityList", "activityList", new TypeToken<List<EgActivityUpdateTable>>(){}.getType()));
		result.put(EgActivityTrackUpdateTable.class, new MethodFieldType("getActivityTrackList", "activityTrackList", new TypeToken<List<EgActivityTrackUpdateTable>>(){}.getType()));
		result.put(EgActivityStructureUpdateTable.class, new MethodFieldType("getActivityStructureList", "activityStructureList", new TypeToken<List<EgActivityStructureUpdateTable>>(){}.getType()));
		result.put(EgActivityKeywordUpdateTable.class, new MethodFieldType("getActivityKeywordList", "activityKeywordList", new TypeToken<List<EgActivityKeywordUpdateTable>>(){}.getType()));
		result.put(EgDictionaryEntryUpdateTable.class, new MethodFieldType("getDictionaryEntryList", "dictionaryEntryList", new TypeToken<List<EgDictionaryEntryUpdateTable>>(){}.getType()));
		result.put(EgActivityTopicUpdateTable.class, new MethodFieldType("getActivityTopicList", "activityTopicList", new TypeToken<List<EgActivityTopicUpdateTable>>(){}.getType()));
		result.put(EgActivityTypeUpdateTable.class, new MethodFieldType("getActivityTypeList", "activityTypeList", new TypeToken<List<EgActivityTypeUpdateTable>>(){}.getType()));
		result.put(EgAssetUpdateTable.class, new MethodFieldType("getAssetList", "assetList", new TypeToken<List<EgAssetUpdateTable>>(){}.getType()));
		result.put(EgLocationAreaUpdateTable.class, new MethodFieldType("getLocationAreaList", "locationAreaList", new TypeToken<List<EgLocationAreaUpdateTable>>(){}.getType()));
		result.put(EgLocationTypeUpdateTable.class, new MethodFieldType("getLocationTypeList", "locationTypeList", new TypeToken<List<EgLocationTypeUpdateTable>>(){}.getType()));
		result.put(EgSessionUpdateTable.class, new MethodFieldType("getSessionList", "sessionList", new TypeToken<List<EgSessionUpdateTable>>(){}.getType()));
		result.put(EgTimeFrameUpdateTable.class, new MethodFieldType("getTimeFrameList", "timeFrameList", new TypeToken<List<EgTimeFrameUpdateTable>>(){}.getType()));
		result.put(EgNewsItemUpdateTable.class, new MethodFieldType("getNewsItemList", "newsItemList", new TypeToken<List<EgNewsItemUpdateTable>>(){}.getType()));
		return result;
	}

	// Form without an account: username and password are null. The last update date is read from
	// the EventAppSettingStore singleton at construction time.
	public ApiConnectionEntityListRequest(ApiConnectionEntityListRequestListener<T> listener, Class<T> classObject) {
		this(listener, classObject, null, null, EventAppSettingStore.getInstance().getLastUpdate());
	}

	// Passes every argument unchanged to the superclass. The shorter constructor relies on it
	// accepting null credentials.
	public ApiConnectionEntityListRequest(ApiConnectionEntityListRequestListener<T> listener, Class<T> classObject, String username, String password, EgDate lastUpdateDate) {
		super(listener, classObject, username, password, lastUpdateDate);
	}

}
