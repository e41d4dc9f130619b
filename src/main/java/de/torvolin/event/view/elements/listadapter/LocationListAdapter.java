/*
 * Backs a location list with either rooms or objects, never both: each setter clears the other
 * list, and getCount, getItem, getItemId and getView all check the object list first, then the
 * room list. Rows are LocationListView instances, reused when the list hands one back and then
 * filled from the chosen entity.
 */
package de.torvolin.event.view.elements.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.view.elements.LocationListView;
import de.torvolin.kirchentag15.model.database.EgEntity;

import java.util.List;

/**
 * The Adapter for the view that holds all locations.
 *
 */
public class LocationListAdapter extends BaseAdapter {

    private Context _c;
    /** All visible objects. */
    private List<EgObject> _objectList;
    /** All visible rooms. */
    private List<EgRoom> _roomList;

    /**
     * true, if there are visible rooms init. Will be used in {@link #getCount()}
     * and {@link #getItem(int)}.
     */
    private boolean hasRoomList() {
    	return (_roomList != null);
    }

    /**
     * true, if there are visible objects init. Will be used in {@link #getCount()}
     * and {@link #getItem(int)}.
     */
    private boolean hasObjectList() {
    	return (_objectList != null);
    }

    /**
     * Creates a new Adapter.
     */
    public LocationListAdapter(Context c){
    	_c = c;
    	_objectList = null;
    	_roomList = null;
    }

    /**
     * Clearing the object list here is needed, since hasObjectList takes priority everywhere and
     * would otherwise hide the new rooms; returns this for chaining.
     */
    public LocationListAdapter setRoomData(List<EgRoom> roomList) {
    	_roomList = roomList;
    	_objectList = null;
    	return this;
    }

    /**
     * A null list leaves the adapter with no data, so getCount returns 0 and getItem returns null.
     */
    public LocationListAdapter setObjectData(List<EgObject> objectList) {
    	_roomList = null;
    	_objectList = objectList;
    	return this;
    }

	@Override
	public int getCount() {
		return (hasObjectList() ? _objectList.size() : 
			(hasRoomList() ? _roomList.size() : 0));
	}

	@Override
	public EgEntity getItem(int position) {
		return (hasObjectList() ? _objectList.get(position) : 
			(hasRoomList() ? _roomList.get(position) : null));
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions, including every position when no list is set, yield id 0 without
		// reaching getItem.
		if (position >= 0 && position < getCount()){
			EgEntity e = getItem(position);
			return e.getId();
		}
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//cast convertView to LocationListView. If null, create new one.
		LocationListView v = (LocationListView)convertView;
		if (v == null){
			 v = new LocationListView(_c);
		}
		
		// Same priority as getCount, objects before rooms; with neither list set the view is
		// returned as it was reused or created, without values.
		if (hasObjectList()) {
			v.setValues(_objectList.get(position));
		} else if (hasRoomList()) {
			v.setValues(_roomList.get(position));
		}
		return v;
	}

}
