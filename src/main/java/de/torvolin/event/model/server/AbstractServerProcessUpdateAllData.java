/*
 * Downloads the event data from the server step by step and commits it to the local database as
 * one batch. A private Status value records the step reached, and run() chooses the next request
 * from it. Each request's listener stages its list through the GreenDao connection, moves Status
 * one step on and calls finishedStatus(). The next run() then handles the new status. It starts
 * with the server time and ends with a commit, once the asset list has arrived. Any failed request
 * or failed commit cancels the staged update before the failure is reported.
 */
package de.torvolin.event.model.server;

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
import de.torvolin.event.model.database.entities.EgObjectUpdateTable;
import de.torvolin.event.model.database.entities.EgRoomUpdateTable;
import de.torvolin.event.model.database.entities.EgSessionUpdateTable;
import de.torvolin.event.model.database.entities.EgTimeFrameUpdateTable;
import de.torvolin.event.model.database.greendao.GreenDaoDatabaseConnection;
import de.torvolin.event.model.server.apiconnection.ApiConnectionEntityListRequest;
import de.torvolin.event.model.server.apiconnection.ApiConnectionLocationListRequest;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.EgError;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.server.api.apirequests.AbstractApiConnectionEntityListRequest;
import de.torvolin.kirchentag15.model.server.api.apirequests.ApiConnectionServerTimeRequest;

import java.util.List;

public abstract class AbstractServerProcessUpdateAllData extends ServerProcess  implements ApiConnectionServerTimeRequest.ApiConnectionServerTimeRequestListener
{
	/**
	 * The order of these constants is the order of the steps, because setNextStatus() moves to the
	 * next ordinal. Inserting, removing or reordering a constant changes which request run() makes
	 * next.
	 */
	private enum Status {
		requestingServerTime,
		receivedServerTime,
		receivedActivityTrackList,
		receivedEgActivityKeywordUpdateTableList,
		receivedEgDictionaryEntryUpdateTableList,
		receivedEgLocationTypeUpdateTableList,
		receivedEgLocationAreaUpdateTableList,
		receivedLocationUpdateTableList,
		receivedEgTimeFrameUpdateTableList,
		receivedEgActivityTopicUpdateTableList,
		receivedEgActivityCategoryUpdateTableList,
		receivedEgActivityStructureUpdateTableList,
		receivedEgActivityTypeUpdateTableList,
		receivedEgActivityUpdateTableList,
		receivedEgSessionUpdateTableList,
		receivedEgAssetUpdateTableList,
		savedAllData
	}
	
	/**
	 * A fixed value returned by hashCode(), so that every instance hashes alike, which matches
	 * equals().
	 */
	private final static int hash = 64206;
	
	/**
	 * Each new process starts with the server-time request.
	 */
	private Status _status = Status.requestingServerTime;
	/**
	 * The server time received in the first step, stored as the last-update time only after a
	 * successful commit.
	 */
	private EgDate _serverTime;
	/**
	 * Taken from the stored last-update time when the process is built, and passed to most list
	 * requests. Changing the stored value later does not affect a process that already exists.
	 */
	private final EgDate _date;
	
	
	public AbstractServerProcessUpdateAllData(ServerProcessRunningListener listener, EgDate date) {
		super(listener);
		_date = EventAppSettingStore.getInstance().getLastUpdate();
	}
	
	protected abstract GreenDaoDatabaseConnection getGreenDaoDatabaseConnection();
	
	
	/**
	 * Any ServerProcessUpdateAllData compares equal to this one, whatever its state. Together with
	 * the constant hash, all such processes count as the same object.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof ServerProcessUpdateAllData;
	}

	@Override
	public int hashCode() {
		return hash;
	}
	
	/**
	 * Fires when the server time request fails.
	 */
	@Override
	public void failuredRequest(EgError error) {
		finishedWithFailure();
	}

	/**
	 * Every failure, of a request or of the commit, discards the pending data update before it
	 * is reported, so no list stays staged for a later commit.
	 */
	@Override
	protected void finishedWithFailure() {
		getGreenDaoDatabaseConnection().cancleDataUpdate();
		super.finishedWithFailure();
	}
	
	
	/**
	 * Commits everything staged by the list callbacks. The new last-update time and the update
	 * count are written only if the commit does not throw.
	 */
	private void saveAllData() {
		try {
			getGreenDaoDatabaseConnection().commitDataUpdate();
			// The time saved here is the server time fetched at the start of this run, not the
			// time of the commit. The next process reads it into _date.
			EventAppSettingStore.getInstance().setLastUpdate(_serverTime);
			EventAppSettingStore.getInstance().incrementDataUpdateCount();
			// This moves the status from receivedEgAssetUpdateTableList to savedAllData, so the
			// next run() calls finishSuccessful().
			setNextStatus();
			finishedStatus();
		}
		catch (Exception e) {
			// An exception from the commit or from the settings store cancels the staged update
			// and reports failure, and the status is not advanced.
			finishedWithFailure();
		}
	}
	
	/**
	 * Succeeds the requestingServerTime step. The time is stored before the status advances, so
	 * the later saveAllData() has a value to record.
	 */
	@Override
	public void receivedServerTime(EgDate serverTime) {
		_serverTime = serverTime;
		
		setNextStatus();
		finishedStatus();
	}
	
	/**
	 * Advances to the next Status in declaration order. For example, receivedServerTime (ordinal
	 * 1) becomes receivedActivityTrackList (ordinal 2). At savedAllData, the last constant, the
	 * index runs past the end of the array, the exception is swallowed and the status stays
	 * unchanged.
	 */
	private void setNextStatus() {
		try {
			_status = Status.values()[_status.ordinal() + 1];
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Makes exactly one request per call, chosen by the current status. The request's listener
	 * advances the status, so run() has to be called again for each later step.
	 */
	@Override
	public void run() {
		switch (_status) {
		case requestingServerTime:
			// This object is the listener, so the answer arrives in receivedServerTime() or
			// failuredRequest().
			new ApiConnectionServerTimeRequest(this);
			break;
		case receivedServerTime:
			getActivityTrack();
			break;
		case receivedActivityTrackList:
			getActivityKeywords();
			break;
		case receivedEgActivityKeywordUpdateTableList:
			getDictionaryEntry();
			break;
		case receivedEgDictionaryEntryUpdateTableList:
			getLocationTypes();
			break;
		case receivedEgLocationTypeUpdateTableList:
			getLocationAreas();
			break;
		case receivedEgLocationAreaUpdateTableList:
			getLocations();
			break;
		
		case receivedLocationUpdateTableList:
			getTimeFrames();
			break;
		case receivedEgTimeFrameUpdateTableList:
			getActivityTopics();
			break;
		case receivedEgActivityTopicUpdateTableList:
			getActivityCategory();
			break;
		case receivedEgActivityCategoryUpdateTableList:
			getActivityStructures();
			break;
		case receivedEgActivityStructureUpdateTableList:
			getActivityTypes();
			break;
		case receivedEgActivityTypeUpdateTableList:
			getActivities();
			break;
		case receivedEgActivityUpdateTableList:
			getSessions();
			break;
		case receivedEgSessionUpdateTableList:
			getAssets();
			break;
		case receivedEgAssetUpdateTableList:
			// afterSavedAllData() runs even when the commit failed, because saveAllData() catches
			// its own exceptions.
			beforeSaveAllData();
			saveAllData();
			afterSavedAllData();
			break;
			
			
		// Reached only after a successful commit has advanced the status one more time.
		case savedAllData:
			finishSuccessful();
			break;
		}
		
	}


	/**
	 * The list getters below all follow one pattern. The listener stages the list with the
	 * matching update method of the connection, then calls setNextStatus() and finishedStatus(),
	 * in that order. A failed request goes through finishedWithFailure(), which cancels everything
	 * staged so far.
	 */
	private void getAssets() {
		new ApiConnectionEntityListRequest<EgAssetUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgAssetUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgAssetUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgAsset(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgAssetUpdateTable.class, null, null, _date);
	}

	private void getSessions() {
		new ApiConnectionEntityListRequest<EgSessionUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgSessionUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgSessionUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgSession(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgSessionUpdateTable.class, null, null, _date);
	}

	private void getActivities() {
		new ApiConnectionEntityListRequest<EgActivityUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivity(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgActivityUpdateTable.class, null, null, _date);
	}

	private void getActivityTypes() {
		new ApiConnectionEntityListRequest<EgActivityTypeUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityTypeUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityTypeUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivityType(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgActivityTypeUpdateTable.class, null, null, _date);
	}

	private void getActivityStructures() {
		new ApiConnectionEntityListRequest<EgActivityStructureUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityStructureUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityStructureUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivityStructure(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgActivityStructureUpdateTable.class, null, null, _date);
	}

	private void getActivityCategory() {
		new ApiConnectionEntityListRequest<EgActivityCategoryUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityCategoryUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityCategoryUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivityCategory(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgActivityCategoryUpdateTable.class, null, null, _date);
	}

	private void getActivityTopics() {
		new ApiConnectionEntityListRequest<EgActivityTopicUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityTopicUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityTopicUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivityTopic(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgActivityTopicUpdateTable.class, null, null, _date);
	}

	private void getTimeFrames() {
		new ApiConnectionEntityListRequest<EgTimeFrameUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgTimeFrameUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgTimeFrameUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgTimeFrame(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgTimeFrameUpdateTable.class, null, null, _date);
	}

	/**
	 * Uses its own request type, because one answer yields two lists: objects and rooms.
	 */
	private void getLocations() {
		new ApiConnectionLocationListRequest(new ApiConnectionLocationListRequest.ApiConnectionLocationListRequestListener() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedLocationList(List<EgObjectUpdateTable> list, List<EgRoomUpdateTable> rooms) {
				// Both lists are staged before the status advances, so the single step covers
				// objects and rooms together.
				getGreenDaoDatabaseConnection().updateEgObject(list);
				getGreenDaoDatabaseConnection().updateEgRoom(rooms);
				setNextStatus();
				finishedStatus();
			}
		}, null, null,_date);
	}

	private void getLocationAreas() {
		new ApiConnectionEntityListRequest<EgLocationAreaUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgLocationAreaUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgLocationAreaUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgLocationArea(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgLocationAreaUpdateTable.class, null, null, _date);
	}

	private void getLocationTypes() {
		new ApiConnectionEntityListRequest<EgLocationTypeUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgLocationTypeUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgLocationTypeUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgLocationType(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgLocationTypeUpdateTable.class, null, null, _date);
	}

	private void getDictionaryEntry() {
		new ApiConnectionEntityListRequest<EgDictionaryEntryUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgDictionaryEntryUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgDictionaryEntryUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgDictionaryEntry(list);
				setNextStatus();
				finishedStatus();
			}
		}, EgDictionaryEntryUpdateTable.class, null, null, _date);
	}

	/**
	 * Unlike most of the other list requests, this one is built with only the listener and the
	 * entity class, without _date.
	 */
	private void getActivityKeywords() {
		new ApiConnectionEntityListRequest<EgActivityKeywordUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityKeywordUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityKeywordUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivityKeyword(list);
				setNextStatus();
				finishedStatus();
				
				// The list is cleared only after it has been handed to the connection and the step
				// has been reported.
				list.clear();
			}
		}, EgActivityKeywordUpdateTable.class);
	}

	/**
	 * The first list step, after the server time. Like the keyword request, it is built without
	 * _date, and the received list is cleared after use.
	 */
	private void getActivityTrack() {
		new ApiConnectionEntityListRequest<EgActivityTrackUpdateTable>(new AbstractApiConnectionEntityListRequest.ApiConnectionEntityListRequestListener<EgActivityTrackUpdateTable>() {
			
			@Override
			public void failuredRequest(EgError error) {
				finishedWithFailure();
			}
			
			@Override
			public void receivedList(List<EgActivityTrackUpdateTable> list) {
				getGreenDaoDatabaseConnection().updateEgActivityTrack(list);
				setNextStatus();
				finishedStatus();
				
				list.clear();
			}
		}, EgActivityTrackUpdateTable.class);
	}
	
	/**
	 * Hook that subclasses can override. It runs just before the commit, after all lists have been
	 * staged.
	 */
	@SuppressWarnings({ "unused", "static-method" })
	protected void beforeSaveAllData() {
	}
	
	/**
	 * Hook that subclasses can override. It runs after saveAllData() returns, whether the commit
	 * succeeded or not.
	 */
	@SuppressWarnings({ "unused", "static-method" })
	protected void afterSavedAllData() {
	}
}
