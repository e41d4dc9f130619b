/*
 * Builds one session row from a HallenleiterVisualData. The constructor inflates
 * session_list_hallenleiter, wraps its text views in state-aware wrappers and attaches the result.
 * setValues stores the start, end and id, then fills the weekday, the times, the object and room
 * line and the title. It then draws the elapsed-time bar and the accessibility description, and
 * applies the active or cancelled state last. setSessionProgress splits a thin bar into elapsed
 * and remaining weights, and in the last third of the session it tints the row background along a
 * colour gradient. refreshView and the private helpers read fields that only setValues sets, so
 * the data constructor or setValues must run first.
 */
package de.torvolin.event.view.elements;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.StringUtil;
import de.torvolin.kirchentag15.view.elements.SessionStatedTextView;
import de.torvolin.kirchentag15.view.helper.ColorGradient;

public class SessionHallenleiterListView extends FrameLayout {
    /**
     * Fraction of the session's duration after which the background tint begins;
     * setSessionProgress divides the remaining part by 0.333334 to rescale it to the range 0 to 1.
     */
    private static final double CRITICAL_TIME_BORDER = 0.666666;
    private View _view;
    private Context _c;
    private SessionStatedTextView.ColoredGreyTextView _begin;
    private SessionStatedTextView.ColoredGreyTextView _end;
    private SessionStatedTextView.SessionTitleTextView _title;
    private SessionStatedTextView.ColoredGreyTextView _objectRoomName;
    private SessionStatedTextView.ColoredGreyTextView _objectAddress;
    private SessionStatedTextView.ColoredGreyTextView _weekday;
    private ImageView _star;
    private String _sessionId;
    private View _sessionProgressLayout;
    private View _sessionProgressLeft;
    private View _sessionProgressRight;
    private EgDate _sessionEnd;
    private EgDate _sessionStart;

    public SessionHallenleiterListView(Context c){
        super(c);
        _c = c;
        LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout only joins this FrameLayout through the addView
        // call at the end of the constructor.
        _view = inflater.inflate(R.layout.session_list_hallenleiter, null);
        // The weekday and both time fields start with colour 0 because setValues overwrites their
        // colour with the session's time frame colour.
        _begin = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.hallenleiterBegin), c, 0);
        _end = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.hallenleiterEnd), c, 0);
        _weekday = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.hallenleiterWeekday), c, 0);
        _title = new SessionStatedTextView.SessionTitleTextView((TextView)_view.findViewById(R.id.hallenleiterTitle), c);
        _objectRoomName = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.hallenleiterObjectRoomName), c, c.getResources().getColor(R.color.sessionSubtitle));
        _objectAddress = new SessionStatedTextView.ColoredGreyTextView((TextView)_view.findViewById(R.id.hallenleiterAddress), c, c.getResources().getColor(R.color.eventcolor));
        _sessionProgressLayout = _view.findViewById(R.id.hallenleiterProgressLayout);
        _sessionProgressLeft = _view.findViewById(R.id.hallenleiterProgressLeft);
        _sessionProgressRight = _view.findViewById(R.id.hallenleiterProgressRight);
        addView(_view);
    }

    /**
     * Inflates the layout and then fills it, so the row is complete when the constructor returns.
     */
    public SessionHallenleiterListView(Context c, HallenleiterVisualData data){
        this(c);
        setValues(data);
    }

    private void setState(SessionStatedTextView.SessionState s){
        _weekday.setState(s);
        _begin.setState(s);
        _end.setState(s);
        _objectAddress.setState(s);
        _title.setState(s);
        _objectRoomName.setState(s);
        if(_star != null)
            _star.setEnabled(s.active && !s.cancled);
    }

    /**
     * Acts only when a star image is present: it shows the star for sessions the user store
     * reports as booked and enables it while the session end is still active.
     */
    public void refreshView(){
        if(_star != null){
            _star.setVisibility(EventUserSettingStore.getInstance().sessionIsBooked(_sessionId)?VISIBLE:INVISIBLE);
            _star.setEnabled(_sessionEnd.isActive());
        }
    }

    /**
     * Order matters here: the start and end dates are stored before setSessionProgress and
     * updateContentDescription read them, and the title is set before updateContentDescription
     * checks whether it has visible text.
     */
    public void setValues(HallenleiterVisualData data){
        int color = data.getTimeFrameColor();
        _sessionId = data.getSessionId();
        _sessionEnd = data.getSessionEnd();
        _sessionStart = data.getSessionStart();
        _weekday.setCharSequence(_sessionStart.getWeekday(2));
        _weekday.setColor(color);
        _begin.setCharSequence(_sessionStart.toTimeString()+"-");
        _begin.setColor(color);
        _end.setCharSequence(_sessionEnd.toTimeString());
        _end.setColor(color);
        setSessionProgress();


        String objectRoomName = data.getObjectName()+", "+data.getRoomName();
        String addressString = "";
        _objectAddress.setCharSequence(addressString);
        _objectRoomName.setCharSequence(objectRoomName);
        _title.setCharSequence(data.getActivityTitle());
        updateContentDescription();
        // The state is derived from whether the session end is still active and from the cancel
        // flag, and it is applied to every wrapped text view.
        setState(SessionStatedTextView.SessionState.getState(_sessionEnd.isActive(),data.isCanceled()));
    }

    /**
     * relPast is the start's difference to the current time divided by the session length in
     * milliseconds; for example, a 10:00–12:00 session viewed at 10:30 gives 30/120 = 0.25.
     */
    private void setSessionProgress(){
        EgDate currentTime = EgDate.getCurrentTime();
        float relPast = (float)_sessionStart.differenceToCurrentTime().inMilliseconds() / (float)EgDate.difference(_sessionStart, _sessionEnd).inMilliseconds();
        // The bar is shown only while now lies between start and end and the ratio is positive;
        // the two halves get the weights relPast and 1-relPast at a height of 3 px, so at 0.25 the
        // left part takes a quarter of the width.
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
        // tint the background once the session has passed the critical part of its duration
        if(relPast > CRITICAL_TIME_BORDER){
            // Rescales the last third of the session to a value from 0 to 1 for the gradient: 0.8
            // becomes (0.8-0.666666)/0.333334, about 0.4, and the session end gives about 1.
            relPast = (float) ((float) (relPast - CRITICAL_TIME_BORDER)/0.333334);
            _view.setBackgroundColor(ColorGradient.getColorGradient(_c.getResources().getColor(R.color.orange_hallenleiter), _c.getResources().getColor(R.color.eventcolor_alpha), relPast));
        }
    }

    /**
     * Builds the spoken description: the title, or a topic-track hint string when the title has no
     * visible text, followed by the start weekday, the start time, " bis " and the end time.
     */
    private void updateContentDescription(){
        StringBuilder description = new StringBuilder();
        if(StringUtil.isVisibleText(_title.getText()))
            description.append(_title.getText());
        else
            description.append(_c.getString(R.string.topic_track_accessibility_hint));
        description.append(" ");
        description.append(_sessionStart.getWeekday());
        description.append(_sessionStart.getViewTimeOfDayContentDescriptionText());
        description.append( " bis " );
        description.append(_sessionEnd.getViewTimeOfDayContentDescriptionText());
        setContentDescription(description.toString());
    }
}
