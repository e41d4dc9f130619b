/*
 * Renders one general session row from SessionVisualisationData as an AbstractSessionListView. The
 * constructor inflates session_list_information_layout, wraps its text views in state-aware
 * wrappers and keeps the booking star. setValues fills the times, the room and area text, the
 * subtitle, the title and a topic/type line. It then draws an elapsed-time bar, sets the star,
 * builds the accessibility description and applies the active or cancelled state last. refreshView
 * later updates only the star from the user's booking store and uses the _sessionId and
 * _sessionEnd left by the last setValues.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.StringUtil;
import de.torvolin.kirchentag15.view.elements.AbstractSessionListView;
import de.torvolin.kirchentag15.view.elements.SessionStatedTextView;
import de.torvolin.kirchentag15.view.viewmodel.SessionVisualisationData;

public class SessionListView extends AbstractSessionListView {
    private View _view;
    private Context _c;
    private SessionStatedTextView.ColoredGreyTextView _begin;
    private SessionStatedTextView.ColoredGreyTextView _end;
    private SessionStatedTextView.SessionTitleTextView _title;
    private SessionStatedTextView.ColoredGreyTextView _subtitle;
    private SessionStatedTextView.ColoredGreyTextView _roomText;
    private SessionStatedTextView.ColoredGreyTextView _weekday;
    /**
     * Shows the topic, optionally followed by " | " and the activity type; the accessibility text
     * reuses it when the title is blank.
     */
    private SessionStatedTextView.ColoredGreyTextView _topicTrackLine;
    /**
     * Booking marker: visible when the user store reports the session as booked, and enabled only
     * while the session is active and not cancelled.
     */
    private ImageView _star;
    private String _sessionId;
    private View _sessionProgressLayout;
    private View _sessionProgressLeft;
    private View _sessionProgressRight;
    private EgDate _sessionEnd;
    private EgDate _sessionStart;

    public SessionListView(Context c){
        super(c);
        _c = c;
        LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        _view = inflater.inflate(R.layout.session_list_information_layout, null);
        // The weekday and time fields start with colour 0 because setValues replaces it with the
        // time frame colour.
        _begin = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.sessionListBegin), c, 0);
        _end = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.sessionListEnd), c, 0);
        _weekday = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.sessionListWeekday), c, 0);
        _topicTrackLine = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.sessionListType), c, c.getResources().getColor(R.color.eventcolor));
        _title = new SessionStatedTextView.SessionTitleTextView((TextView)_view.findViewById(R.id.sessionListTitle), c);
        _subtitle = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.sessionListSubtitle), c, c.getResources().getColor(R.color.sessionSubtitle));
        _roomText = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.sessionListRoomText), c, c.getResources().getColor(R.color.eventcolor));
        _star = (ImageView)_view.findViewById(R.id.sessionListStar);
        _sessionProgressLayout = _view.findViewById(R.id.sessionListProgressLayout);
        _sessionProgressLeft = _view.findViewById(R.id.sessionListProgressLeft);
        _sessionProgressRight = _view.findViewById(R.id.sessionListProgressRight);
        addView(_view);
    }

    public SessionListView(Context c, SessionVisualisationData data){
        this(c);
        setValues(data);
    }

    private void setState(SessionStatedTextView.SessionState s){
        _weekday.setState(s);
        _begin.setState(s);
        _end.setState(s);
        _roomText.setState(s);
        _title.setState(s);
        _topicTrackLine.setState(s);
        _subtitle.setState(s);
        _star.setEnabled(s.active && !s.cancled);
    }

    /**
     * Must follow setValues. An unbooked star is hidden with INVISIBLE, so the row keeps the
     * star's space, whereas setValues uses GONE.
     */
    public void refreshView(){
        _star.setVisibility(EventUserSettingStore.getInstance().sessionIsBooked(_sessionId)?VISIBLE:INVISIBLE);
        _star.setEnabled(_sessionEnd.isActive());
    }


    @Override
    public void setValues(SessionVisualisationData data){
        int color = data.getTimeFrameColor();
        _sessionId = data.getSessionStringId();
        _sessionEnd = data.getSessionEndEgDate();
        _sessionStart = data.getSessionStartEgDate();
        _weekday.setCharSequence(data.getSessionStartEgDate().getWeekday(2));
        _weekday.setColor(color);
        _begin.setCharSequence(data.getSessionStartEgDate().toTimeString()+"-");
        _begin.setColor(color);
        _end.setCharSequence(data.getSessionEndEgDate().toTimeString());
        _end.setColor(color);
        EgDate currentTime = EgDate.getCurrentTime();
        // The ratio is the start's difference to the current time divided by the session length in
        // milliseconds; for example, 10:30 within a 10:00–12:00 session gives 30/120 = 0.25.
        float relPast = (float)_sessionStart.differenceToCurrentTime().inMilliseconds() / (float)EgDate.difference(_sessionStart, _sessionEnd).inMilliseconds();
        // The bar is shown only while the session is running and the ratio is positive; a ratio of
        // 0.25 gives the left part weight 0.25 and the right part 0.75, both 3 px high.
        if(currentTime.between(_sessionStart, _sessionEnd) && relPast >0){
            _sessionProgressLayout.setVisibility(VISIBLE);
            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams( 0, 3, relPast);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams( 0, 3, 1-relPast);
            _sessionProgressLeft.setLayoutParams(param1);
            _sessionProgressRight.setLayoutParams(param2);
        }
        else{
            _sessionProgressLayout.setVisibility(GONE);
        }
        String roomTextString = data.getRoomSessionText();
        String locationAreaName = data.getLocationAreaName();
        // A separator is added only when both parts contain non-whitespace: "Hall A" and "North"
        // give "Hall A | North", while a blank area name leaves just "Hall A".
        if((roomTextString != null && !roomTextString.matches("\\s*")) && (locationAreaName != null && !locationAreaName.matches("\\s*")))
            roomTextString += " | ";
        // A null area name adds nothing.
        roomTextString += locationAreaName != null ? locationAreaName : "";
        _roomText.setCharSequence(roomTextString);
        _subtitle.setCharSequence(data.getSessionSubtitle());
        _title.setCharSequence(data.getSessionTitle());
        String line = data.getSessionTopic();
        String typeName = data.getSessionType();
        // The type is appended only when it is non-empty: topic "Faith" with type "Workshop" gives
        // "Faith | Workshop".
        if(typeName != null && typeName.length() > 0)
            line+=" | "+typeName;
        _topicTrackLine.setCharSequence(line);
        _star.setVisibility(EventUserSettingStore.getInstance().sessionIsBooked(data.getSessionStringId())?VISIBLE:GONE);
        // Runs after the title and topic line are set because the description reads their current
        // text.
        updateContentDescription();
        // setState also enables the star only for sessions that are active and not cancelled.
        setState(SessionStatedTextView.SessionState.getState(data.isActive(),data.isCanceled()));
    }

    /**
     * When the title is blank, the hint string plus the topic line stand in for it, so the row
     * still announces its subject before the weekday, the times and " bis ".
     */
    private void updateContentDescription(){
        StringBuilder description = new StringBuilder();
        if(StringUtil.isVisibleText(_title.getText())){
            description.append(_title.getText());
        }
        else{
            description.append(_c.getString(R.string.topic_track_accessibility_hint));
            description.append(" ");
            description.append(_topicTrackLine.getText());
        }
        description.append(" ");
        description.append(_sessionStart.getWeekday());
        description.append(_sessionStart.getViewTimeOfDayContentDescriptionText());
        description.append( " bis " );
        description.append(_sessionEnd.getViewTimeOfDayContentDescriptionText());
        setContentDescription(description.toString());
    }
}
