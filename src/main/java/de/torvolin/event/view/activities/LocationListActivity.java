/*
 * Lists objects or rooms and opens LocationDetailsActivity for the tapped entry. Each static
 * starter stores its list in a static map under the current UTC timestamp and puts that key and a
 * DataType tag in the intent. onCreate uses the tag to read the list back. Lists of server ids are
 * resolved through the database, skipping ids with no match. Entries stay in the map after
 * onCreate reads them.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.torvolin.event.model.database.entities.EgObject;
import de.torvolin.event.model.database.entities.EgRoom;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.view.elements.listadapter.LocationListAdapter;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeListActivity;
import de.torvolin.kirchentag15.model.EgDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocationListActivity extends EgAbstractSwipeListActivity {

    private List<EgObject> _objectList;
    private List<EgRoom> _roomList;

    private static HashMap<Long,List<?>> _data;
    /**
     * Created lazily on first use and shared by all instances and starters.
     */
    private static HashMap<Long,List<?>> getData() {
        if (_data == null) _data = new HashMap<Long,List<?>>();
        return _data;
    }

    final static private String DATA_TYPE_KEY = "ISOBJECTLISTKEY";
    final static private String DATA_KEY = "DATAKEY";

    /**
     * Sent in the intent as a Serializable. The starters here never set INVALID, which would fall
     * to the default branch.
     */
    private enum DataType {
        INVALID,
        RoomList,
        RoomIdList,
        ObjectList,
        ObjectIdList,
    }

    public static void startActivityWithRooms(Context c, List<EgRoom> roomList) {
        if (c == null || roomList == null) return;
        Intent i = new Intent(c,LocationListActivity.class);
        // The key is the current UTC time from EgDate; the same value goes into the intent and
        // into the map.
        long dataKey = EgDate.getCurrentTime(true).getUtcTimestamp();
        i.putExtra(DATA_TYPE_KEY,DataType.RoomList);
        i.putExtra(DATA_KEY,dataKey);
        getData().put(dataKey,roomList);
        c.startActivity(i);
    }

    public static void startActivityWithObjects(Context c, List<EgObject> objectList) {
        if (c == null || objectList == null) return;
        Intent i = new Intent(c,LocationListActivity.class);
        long dataKey = EgDate.getCurrentTime(true).getUtcTimestamp();
        i.putExtra(DATA_TYPE_KEY,DataType.ObjectList);
        i.putExtra(DATA_KEY,dataKey);
        getData().put(dataKey,objectList);
        c.startActivity(i);
    }

    public static void startActivityWithObjectIds(Context c, List<String> objectIdList) {
        if (c == null || objectIdList == null) return;
        Intent i = new Intent(c,LocationListActivity.class);
        long dataKey = EgDate.getCurrentTime(true).getUtcTimestamp();
        i.putExtra(DATA_TYPE_KEY, DataType.ObjectIdList);
        i.putExtra(DATA_KEY,dataKey);
        getData().put(dataKey,objectIdList);
        c.startActivity(i);
    }

    public static void startActivityWithRoomIds(Context c, List<String> roomIdList) {
        if (c == null || roomIdList == null) return;
        Intent i = new Intent(c,LocationListActivity.class);
        long dataKey = EgDate.getCurrentTime(true).getUtcTimestamp();
        i.putExtra(DATA_TYPE_KEY,DataType.RoomIdList);
        i.putExtra(DATA_KEY,dataKey);
        getData().put(dataKey,roomIdList);
        c.startActivity(i);
    }

    private final Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_layout);
        switch ((DataType)getIntent().getSerializableExtra(DATA_TYPE_KEY)) {
            case ObjectIdList:
                // A missing key reads as 0. A null list leaves an empty list, and ids with no
                // database match are skipped.
                List<String> objectIdList = (List<String>)getData().get(getIntent().getLongExtra(DATA_KEY,0));
                _objectList = new ArrayList<EgObject>();
                if (objectIdList != null) for (String objectId : objectIdList) {
                    EgObject o = DatabaseConnection.getConnection().getEgObjectWithServerId(objectId);
                    if (o != null) _objectList.add(o);
                }
                _listView.setAdapter(new LocationListAdapter(this).setObjectData(_objectList));
                break;
            case ObjectList:
                // The stored list is used as it is, so the adapter and the click handler share the
                // caller's list.
                _objectList = (List<EgObject>)getData().get(getIntent().getLongExtra(DATA_KEY,0));
                _listView.setAdapter(new LocationListAdapter(this).setObjectData(_objectList));
                break;
            case RoomList:
                _roomList = (List<EgRoom>)getData().get(getIntent().getLongExtra(DATA_KEY,0));
                _listView.setAdapter(new LocationListAdapter(this).setRoomData(_roomList));
                break;
            case RoomIdList:
                List<String> roomIdList = (List<String>)getData().get(getIntent().getLongExtra(DATA_KEY,0));
                _roomList = new ArrayList<EgRoom>();
                if (roomIdList != null) for (String roomId : roomIdList) {
                    EgRoom r = DatabaseConnection.getConnection().getEgRoomWithServerId(roomId);
                    if (r != null) _roomList.add(r);
                }
                _listView.setAdapter(new LocationListAdapter(this).setRoomData(_roomList));
                break;
            // An unmatched tag leaves both lists null, so taps on items do nothing.
            default:
                break;
        }
        _listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The object list is checked first. The position indexes the same list the adapter
                // received, and sessions from now are always requested.
                if (_objectList != null) LocationDetailsActivity.start(_objectList.get(position),true,activity);
                else if (_roomList != null) LocationDetailsActivity.start(_roomList.get(position),true,activity);
            }
        });
    }
}
