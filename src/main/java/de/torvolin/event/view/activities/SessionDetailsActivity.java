/*
 * Shows the full details of one event session: time, room, title, description, topic line, and
 * accessibility and translation icons. It also offers buttons to book, share, add to a calendar,
 * open the location and subscribe to a crowdfunding keyword. Callers hand the session over through
 * start, which parks it in a static map under a timestamp key. Each onResume reloads it, from that
 * map or later from the activity's private preferences, before configureButtons and
 * setSessionDetails fill the views wrapped in onCreate. Separately, a Play services LocationClient
 * connects, requests updates in onConnected, and on the first fix stops updates, disconnects and
 * passes the location to startCalcRouteRequest, which only logs it.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import de.torvolin.event.model.CfSubscriptionPoster;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.database.entities.EgActivity;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgActivityStructure;
import de.torvolin.event.model.database.entities.EgActivityTopic;
import de.torvolin.event.model.database.entities.EgActivityType;
import de.torvolin.event.model.database.entities.EgSession;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.helper.CalendarIntentHelper;
import de.torvolin.event.model.helper.RecommendationHelper;
import de.torvolin.event.view.helper.FontLoader;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.BoolIcon;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.api.ServerProcessSessionBooking;
import de.torvolin.kirchentag15.view.elements.CapsledTextView;
import de.torvolin.kirchentag15.view.elements.SessionStatedTextView;
import de.torvolin.kirchentag15.view.helper.CustomTypefaceSpan;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

import java.util.HashMap;

/**
 * The activity is its own connection callback, connection-failure listener and location listener,
 * so the LocationClient built in initLocationRetrieving reports straight back into the methods at
 * the end of this class.
 */
public class SessionDetailsActivity extends EgAbstractSwipeActivity implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {
    /**
     * Preference keys under which saveIntentData stores the session id and the location flag, read
     * back by loadPersistedIntentData.
     */
    private static final String SESSION_ID_KEY = "SESSIONIDKEY";
    private static final String SHOW_BUTTON_KEY = "SHOWBUTTONKEY";
    public static final String STORE_NAME = "SESSIONDETAILSACTIVITY_STORE";
    private SessionStatedTextView.ColoredGreyTextView _topicStructureType;
    private SessionStatedTextView.ColoredGreyTextView _roomText;
    private SessionStatedTextView.ColoredGreyTextView _roomTextIcon;
    private SessionStatedTextView.SessionTitleTextView _title;
    private SessionStatedTextView.ColoredGreyTextView _subtitle;
    private SessionStatedTextView.ColoredGreyTextView _described;
    private ImageView _star;

    private View _timeInformationLayout;
    private View _locationButton;

    private View _crowdfunding;

    private View _recommendationButton;
    private ImageView _recommendationButtonImage;
    private View _calendarButton;
    private ImageView _calendarButtonImage;
    private View _favourButton;
    private ImageView _favourButtonImageView;
    private TextView _iconsView;
    /**
     * Spoken description of the icon column; setSessionIcons resets it and processSessionIcons
     * appends one description per shown icon.
     */
    private String _contentDescriptionIcons;

    private SessionStatedTextView.ColoredGreyTextView _begin;
    private SessionStatedTextView.ColoredGreyTextView _end;
    private SessionStatedTextView.ColoredGreyTextView _weekday;
    private SessionStatedTextView.ColoredGreyTextView _sessionPresentedBy;

    /**
     * Passed on to LocationDetailsActivity when the location button is tapped; when true the
     * button also gets the text view background in configureButtons.
     */
    private boolean _showLocationDetails;
    private static final String INTENT_DATA_KEY = "SessionDetailsActivity_DATA_KEY";

    /**
     * Hand-over table between start and loadDataFromIntent. Only a string key travels in the
     * Intent, so the session object itself is never put into the extras. Being static, it lives
     * only as long as the process, which is why the data is also written to preferences.
     */
    private static final HashMap<String, SessionBoolean> _data = new HashMap<String, SessionBoolean>();
    /**
     * Captures this activity for the anonymous click listeners below, where a bare this would
     * refer to the listener.
     */
    private final Activity _activity = this;
    private EgSession _session;

    /**
     * Does nothing when either argument is null. The key is the current time in milliseconds as a
     * decimal string, for example "1434280800000", and the new screen uses it to find its session
     * in _data.
     */
    public static void start(EgSession session, boolean showLocationDetails, Activity intendingActivity) {
        if (session != null && intendingActivity != null) {
            String key = System.currentTimeMillis() + "";
            _data.put(key, new SessionBoolean(session, showLocationDetails));
            Intent intent = new Intent(intendingActivity, SessionDetailsActivity.class);
            intent.putExtra(INTENT_DATA_KEY, key);
            intendingActivity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViewReferences, because every findViewById there
        // searches it. Session data is not loaded here but in onResume, so it is refreshed each
        // time the screen returns.
        setContentView(R.layout.activity_session_details);
        initLocationRetrieving();
        initViewReferences();
    }

    /**
     * Pairs the session with its location-details flag so a single map value carries both through
     * start.
     */
    private static class SessionBoolean {
        public final EgSession session;
        public final boolean bool;

        public SessionBoolean(EgSession session, boolean bool) {
            this.session = session;
            this.bool = bool;
        }
    }

    /**
     * Called only after _session has been set from the map, so getId is safe here. commit writes
     * synchronously, so the values are on disk before the screen is drawn.
     */
    private void saveIntentData() {
        SharedPreferences.Editor e = getPreferences(MODE_PRIVATE).edit();
        e.putLong(SESSION_ID_KEY, _session.getId());
        e.putBoolean(SHOW_BUTTON_KEY, _showLocationDetails).commit();
    }

    /**
     * Tries the fresh Intent hand-over first, then the stored id. If neither yields data, the
     * RuntimeException is thrown from onResume and ends the activity.
     */
    private void loadActivityData() {
        if (!loadDataFromIntent()) {
            if (!loadPersistedIntentData()) {
                throw new RuntimeException("No Intent Data. Please use static method start to avoid this Problem.");
            }
        }
    }

    /**
     * The map entry and the Intent extra are both consumed here. Every later onResume therefore
     * falls through to loadPersistedIntentData, which reloads the session this screen holds.
     */
    private boolean loadDataFromIntent() {
        boolean loadedSuccessful = false;
        // An Intent without the extra, or a key already consumed and removed from _data, makes
        // this return false so the caller falls back to preferences.
        String key = getIntent().getStringExtra(INTENT_DATA_KEY);
        if (key != null && _data.get(key) != null) {
            _session = _data.get(getIntent().getStringExtra(INTENT_DATA_KEY)).session;
            _showLocationDetails = _data.get(getIntent().getStringExtra(INTENT_DATA_KEY)).bool;
            // Removing both the map entry and the extra ensures the hand-over is used once, and
            // frees the map entry.
            _data.remove(getIntent().getStringExtra(INTENT_DATA_KEY));
            getIntent().removeExtra(INTENT_DATA_KEY);
            saveIntentData();
            loadedSuccessful = true;
        }
        return loadedSuccessful;
    }

    /**
     * The held session, or else the persisted one, is fetched from the database again by id.
     * Both keys are checked first, so the -1 and true defaults are never actually used.
     */
    private boolean loadPersistedIntentData() {
        boolean loadedSuccessful = false;
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // A session already held is re-read from the database by id, so booking or cancellation
        // changes made elsewhere show on return; _showLocationDetails keeps its current value.
        if (_session != null) {
            _session = DatabaseConnection.getConnection().getEgSessionWithLongId(_session.getId());
            loadedSuccessful = true;
        } else if (preferences.contains(SESSION_ID_KEY) &&
                preferences.contains(SHOW_BUTTON_KEY)) {
            _session = DatabaseConnection.getConnection().getEgSessionWithLongId(preferences.getLong(SESSION_ID_KEY, -1));
            _showLocationDetails = preferences.getBoolean(SHOW_BUTTON_KEY, true);
            loadedSuccessful = true;
        }
        return loadedSuccessful;
    }


    /**
     * Wraps each text view in a SessionStatedTextView helper with its base colour. The begin, end
     * and weekday views get 0 because setTimeInformation sets their colour from the session's time
     * frame.
     */
    protected void initViewReferences() {
        _begin = new SessionStatedTextView.ColoredGreyTextView(
                (TextView) findViewById(R.id.sessionDetailsBegin), this, 0);
        _end = new SessionStatedTextView.ColoredGreyTextView(
                (TextView) findViewById(R.id.sessionDetailsEnd), this, 0);
        _weekday = new SessionStatedTextView.ColoredGreyTextView(
                (TextView) findViewById(R.id.sessionDetailsWeekday), this, 0);

        _topicStructureType = new SessionStatedTextView.ColoredGreyTextView((TextView) findViewById(R.id.sessionDetailsTopicTrack),
                this, getResources().getColor(R.color.eventcolor));

        _title = new SessionStatedTextView.SessionTitleTextView((TextView) findViewById(R.id.sessionDetailsTitle), this);
        _subtitle = new SessionStatedTextView.ColoredGreyTextView((TextView) findViewById(R.id.sessionDetailsSubtitle),
                this, getResources().getColor(R.color.sessionSubtitle));
        _described = new SessionStatedTextView.ColoredGreyTextView((TextView) findViewById(R.id.sessionDetailsDescription),
                this, getResources().getColor(R.color.black));
        // Turns on link highlighting for the description text only.
        _described.setHighlightingLinks(true);
        _roomText = new SessionStatedTextView.ColoredGreyTextView((TextView) findViewById(R.id.sessionDetailsRoomText),
                this, getResources().getColor(R.color.eventcolor));
        _roomTextIcon = new SessionStatedTextView.ColoredGreyTextView((TextView) findViewById(R.id.sessionDetailsRoomTextIcon),
                this, getResources().getColor(R.color.eventcolor));
        _sessionPresentedBy = new SessionStatedTextView.ColoredGreyTextView(
                (TextView) findViewById(R.id.sessionDetailsPresentedBy), this,
                getResources().getColor(R.color.sessionSubtitle));
        _star = (ImageView) findViewById(R.id.sessionDetailsStar);

        _timeInformationLayout = findViewById(R.id.sessionDetailsTime);
        _crowdfunding = findViewById(R.id.sessionDetailsCrowdfundingButton);
        _locationButton = findViewById(R.id.sessionDetailsLocationButton);
        _favourButton = findViewById(R.id.sessionDetailsFavourButton);
        _favourButtonImageView = (ImageView) findViewById(R.id.sessionDetailsFavourButtonImage);
        _recommendationButton = findViewById(R.id.sessionDetailsShareButton);
        _recommendationButtonImage = (ImageView) findViewById(R.id.sessionDetailsShareButtonImage);
        _calendarButton = findViewById(R.id.sessionDetailsCalendarButton);
        _calendarButtonImage = (ImageView) findViewById(R.id.sessionDetailsCalendarButtonImage);
        _iconsView = (TextView) findViewById(R.id.sessionDetailsIconsTextView);

        // The icons appended by processSessionIcons are drawn in this event typeface.
        _iconsView.setTypeface(FontLoader.kirchentag2015Typeface(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session must be loaded before configureButtons and setSessionDetails, since both
        // dereference _session.
        loadActivityData();
        configureButtons();
        setSessionDetails();
        // Clearing the cached fix makes the next initRouteCalculation connect and wait for a new
        // location instead of reusing an old one.
        _currentLocation = null;
    }

    private void setSessionDetails() {
        // Whether the session still counts as active is judged by its end time, so a running
        // session stays active until it ends.
        boolean isActive = _session.getSessionEndEgDate().isActive();
        boolean isCancled = _session.isCanceled();
        // The star mirrors the booking state kept in EventUserSettingStore; the favour button's
        // click handler toggles it later.
        _star.setVisibility(EventUserSettingStore.getInstance().sessionIsBooked(_session.getSessionId()) ? View.VISIBLE : View.INVISIBLE);
        _star.setEnabled(isActive && !isCancled);
        setCrowdfundingButton();
        // Builds the icons with their default colours. setState at the end rebuilds them, in grey
        // when the session is inactive or cancelled; because setSessionIcons clears the view
        // first, the icons never appear twice.
        setSessionIcons(-1);
        setTimeInformation();
        setTextInformation();
        setState(SessionStatedTextView.SessionState.getState(isActive, isCancled));
    }

    private void setCrowdfundingButton() {
        EgActivityKeyword subscribableKeyword = getSubscribableKeyword();
        // First pass: the button is shown only when the activity has a subscribable keyword.
        _crowdfunding.setVisibility(subscribableKeyword != null ? View.VISIBLE : View.GONE);
        if (subscribableKeyword != null) {
            ((TextView) _crowdfunding.findViewById(R.id.text_view_button_text_view)).setText(getString(R.string.cf_button_title_begin) + subscribableKeyword.getActivityKeywordName() + getString(R.string.cf_button_title_end));
            _crowdfunding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crowdfundingButtonClicked();
                }
            });
            // Second pass: the button is hidden again when the keyword id is already a key in the
            // user's subscriptions, so the subscription is offered only once.
            _crowdfunding.setVisibility(!EventUserSettingStore.getInstance().getKeywordSubscriptions().containsKey(subscribableKeyword.getActivityKeywordId()) ? View.VISIBLE : View.GONE);
        }
    }

    private void crowdfundingButtonClicked() {
        // Two message variants are built and passed to CfSubscriptionPoster; the poster chooses
        // between them.
        String withAccountMessage = getString(R.string.cf_message_begin_with_account_session_details) + getSubscribableKeyword().getActivityKeywordName() + getString(R.string.cf_message_end_with_account_session_details);
        String noAccountMessage = getString(R.string.cf_message_begin_no_account_session_details) + getSubscribableKeyword().getActivityKeywordName() + getString(R.string.cf_message_end_no_account_session_details);
        CfSubscriptionPoster poster = new CfSubscriptionPoster();
        poster.startSubscriptionProcess(this, getSubscribableKeyword(), null, withAccountMessage, noAccountMessage, false);
    }

    private EgActivityKeyword getSubscribableKeyword() {
        // A session with no activity yields no keyword, which hides the crowdfunding button.
        EgActivity activity = _session.getEgActivity();
        return activity != null ? activity.getSubscribableKeyword() : null;
    }

    private void setTextInformation() {
        EgActivityTopic topic;
        EgActivityStructure structure;
        EgActivityType type;
        String presentedBy;
        EgActivity activity = _session.getEgActivity();

        // When the location area has an icon, the text is the icon followed by a space; otherwise
        // it is empty.
        final BoolIcon bi = BoolIcon.boolIcon(_session.getLocationAreaIcon());
        SpannableString text = new SpannableString(bi.bool ? bi.icon + " " : "");
        Typeface tf = FontLoader.kirchentag2015Typeface(getApplicationContext());
        // Both spans cover only the first character, the icon, leaving the space unstyled. With no
        // icon they are zero-length spans at offset 0. The size of 35 is in pixels.
        text.setSpan(new CustomTypefaceSpan("sans-serif", tf), 0, bi.bool ? 1 : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(35), 0, bi.bool ? 1 : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        _roomTextIcon.setCharSequence(text);
        String roomSessionText = _session.getRoomSessionText();
        _roomText.setCharSequence(roomSessionText);

        if (activity != null) {
            _title.setCharSequence(activity.getActivityTitle());
            _described.setCharSequence(activity.getActivityDescription());
            _subtitle.setCharSequence(activity.getActivitySubtitle());
            presentedBy = activity.getActivityPresentedBy();
            // The "> " prefix is added only when CapsledTextView.isVisibleText accepts the name;
            // otherwise the raw value is shown unchanged.
            presentedBy = (CapsledTextView.isVisibleText(presentedBy) ? "> " : "") + presentedBy;
            _sessionPresentedBy.setCharSequence(presentedBy);

            topic = activity.getEgActivityTopic();
            structure = activity.getEgActivityStructure();
            type = activity.getEgActivityType();

            // A missing topic, structure or type becomes an empty name rather than null, so the
            // join below can test each part uniformly.
            String topicName = topic != null ? topic.getActivityTopicName() : "";
            String structureName = structure != null ? structure.getActivityStructureName() : "";
            String typeName = type != null ? type.getActivityTypeName() : "";

            // Joins the three names with " | ", adding a separator only when both the text so far
            // and the next part pass isVisibleText. For example, if all pass, "Faith", "Workshop"
            // and "Talk" become "Faith | Workshop | Talk"; if only the topic fails, the result is
            // "Workshop | Talk".
            String topicStructureType = topicName;
            if (CapsledTextView.isVisibleText(structureName)) {
                topicStructureType
                        = topicStructureType
                        + (CapsledTextView.isVisibleText(topicStructureType) ? " | " : "");
                topicStructureType += structureName;
            }
            if (CapsledTextView.isVisibleText(typeName)) {
                topicStructureType
                        = topicStructureType
                        + (CapsledTextView.isVisibleText(topicStructureType) ? " | " : "");
                topicStructureType += typeName;
            }
            _topicStructureType.setCharSequence(topicStructureType);
        } else {
            // With no activity there is no title, subtitle, description, topic line or presenter,
            // so those views are hidden and only the room and time remain.
            _title.setVisibility(View.GONE);
            _subtitle.setVisibility(View.GONE);
            _described.setVisibility(View.GONE);
            _topicStructureType.setVisibility(View.GONE);
            _sessionPresentedBy.setVisibility(View.GONE);
        }
    }

    private void setTimeInformation() {
        // If the time frame, its colour string or the decode step throws, the exception is
        // swallowed and this initial value is used.
        int color = 0x000000;
        try {
            // The leading character of the colour string is dropped and the rest is read as hex,
            // then 0x1000000 is subtracted. For "#FF8800" that gives 0xFF8800 = 16746496, minus
            // 16777216 = -30720, which as an int is 0xFFFF8800: the same colour with full alpha.
            color = Integer.decode("0x" + _session.getEgTimeFrame().getTimeFrameColor().substring(1)) - 0x1000000;
        } catch (Exception e) {
        }

        // Screen readers get the weekday, the start time text, " bis " and the end time text as
        // one description of the whole time block.
        StringBuilder description = new StringBuilder();
        description.append(new EgDate(_session.getSessionStart()).getWeekday());
        description.append(new EgDate(_session.getSessionStart()).getViewTimeOfDayContentDescriptionText());
        description.append(" bis ");
        description.append(new EgDate(_session.getSessionEnd()).getViewTimeOfDayContentDescriptionText());
        _timeInformationLayout.setContentDescription(description);
        _weekday.setCharSequence(_session.getSessionStartEgDate().getWeekday(2));
        _weekday.setColor(color);
        // The trailing " - " lets the begin and end views read together, for example "10:00 - "
        // followed by "11:30".
        _begin.setCharSequence(_session.getSessionStartEgDate().toTimeString() + " - ");
        _begin.setColor(color);
        _end.setCharSequence(_session.getSessionEndEgDate().toTimeString());
        _end.setColor(color);
    }

    private void processSessionIcons(BoolIcon boolIcon, int textColor) {
        // Skips icons whose flag is false or that carry no icon, so only applicable markers are
        // listed.
        if (boolIcon.bool && boolIcon.hasIcon()) {
            // Rebuilds from the current text, so each call appends. Every icon after the first
            // starts on a new line, and the colour span covers that newline and the icon.
            SpannableStringBuilder deb = new SpannableStringBuilder(_iconsView.getText());
            SpannableString newString = new SpannableString(
                    (deb.length() > 0 ? "\n" : "") + boolIcon.icon);
            newString.setSpan(new ForegroundColorSpan(textColor), 0,
                    newString.length(), 0);
            deb.append(newString);
            _iconsView.setText(deb, TextView.BufferType.SPANNABLE);
            // Descriptions are appended with a trailing space and the whole string is reset as the
            // view's description each time.
            _contentDescriptionIcons += boolIcon.getDescription() + " ";
            _iconsView.setContentDescription(_contentDescriptionIcons);
        }

    }

    /**
     * A colorId of -1 selects each icon's own default colour: the event colour for the category
     * and translations, black for the accessibility markers. Any other value, such as
     * R.color.disabled from setState, colours all icons alike.
     */
    private void setSessionIcons(int colorId) {
        // Clearing the text and description first makes each call a full rebuild rather than an
        // addition.
        _iconsView.setText("");
        _contentDescriptionIcons = "";
        // The lookup goes through the activity and its category, and anything thrown on the way is
        // caught, so a session without them simply lacks the category icon while the other icons
        // are still added.
        try {
            final BoolIcon boolIcon = _session.getEgActivity().getEgActivityCategory().getDecodedIcon();
            processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));
        } catch (Exception e) {
        }

        BoolIcon boolIcon = _session.getBoolIconAudioInductionLoop();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.black));

        boolIcon = _session.getBoolIconSignedGerman();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.black));

        boolIcon = _session.getBoolIconSpeechAccompaniedSigns();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.black));

        boolIcon = _session.getBoolIconSpeechToText();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.black));

        boolIcon = _session.getBoolIconAccessible();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.black));

        boolIcon = _session.getBoolIconTranslationCzech();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationEnglish();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationFrench();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationGerman();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationHungarian();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationPolish();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationRussian();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

        boolIcon = _session.getBoolIconTranslationSpanish();
        processSessionIcons(boolIcon, getResources().getColor(colorId >= 0 ? colorId : R.color.eventcolor));

    }

    /**
     * Pushes one active/cancelled state to every stated text view. The icons are rebuilt in the
     * disabled colour unless the session is active and not cancelled.
     */
    private void setState(SessionStatedTextView.SessionState state) {
        _begin.setState(state);
        _end.setState(state);
        _weekday.setState(state);
        _topicStructureType.setState(state);
        _title.setState(state);
        _subtitle.setState(state);
        setSessionIcons((state.active && !state.cancled) ? -1 : R.color.disabled);
        _described.setState(state);
        _sessionPresentedBy.setState(state);
    }

    /**
     * Receives the fix from onLocationChanged or initRouteCalculation; at present it only writes
     * it to the log.
     */
    private void startCalcRouteRequest(Location location) {
        Log.i(SessionDetailsActivity.class.getName(), "start request with location " + location.toString());
    }

    /**
     * Uses the cached fix from onLocationChanged when one is held since the last onResume;
     * otherwise it connects the client, and the result arrives later through onConnected and
     * onLocationChanged.
     */
    protected void initRouteCalculation() {
        if (_currentLocation != null) {
            startCalcRouteRequest(_currentLocation);
        } else {
            startPeriodicUpdates();
        }
    }


    private void configureButtons() {

        // Index 0 offers booking and index 1 offers removing the booking; the favour button's
        // content description picks between them by booking state.
        final String[] favorTexts = {getString(R.string.book_session), getString(R.string.dont_book_session)};

        _locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while resolving the room's object or opening the location
                    // screen is turned into the internal error dialog.
                    LocationDetailsActivity.start(_session.getEgRoom().getEgObject(), _showLocationDetails, _activity);
                } catch (Exception e) {
                    DialogHelper.showInternalErrorDialog(_activity);
                }
            }
        });

        if (_showLocationDetails) {
            _locationButton.setBackgroundResource(R.drawable.text_view_background);
        }

        // The share button stays clickable in every state; only its image turns grey when the
        // session is cancelled or no longer active.
        _recommendationButtonImage.setImageResource(!_session.isCanceled() && _session.getSessionEndEgDate().isActive()
                ? R.drawable.share
                : R.drawable.share_grey);

        _recommendationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendationHelper.startSendRecommenationEmailIntent(_activity, _session);
            }
        });

        // On devices below API level 14 the calendar button and its image are hidden and get no
        // listener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            _calendarButtonImage.setVisibility(View.GONE);
            _calendarButton.setVisibility(View.GONE);
        } else {
            _calendarButtonImage.setImageResource(!_session.isCanceled() && _session.getSessionEndEgDate().isActive()
                    ? R.drawable.calendar
                    : R.drawable.calendar_grey);
            _calendarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarIntentHelper.startCalendarSessionIntent(_activity, _session);
                }
            });
        }

        // A booked session is described with the "don't book" text, so the description names the
        // action a tap would take.
        _favourButton.setContentDescription(favorTexts[EventUserSettingStore.getInstance().sessionIsBooked(_session.getSessionId()) ? 1 : 0]);
        _favourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EventUserSettingStore service = EventUserSettingStore.getInstance();
                // The current state is read from the store on every tap rather than cached, so the
                // button toggles correctly even after changes made elsewhere.
                final boolean isBooked = service.sessionIsBooked(_session.getSessionId());
                _favourButton.setContentDescription(favorTexts[isBooked ? 0 : 1]);
                _star.setVisibility(isBooked ? View.INVISIBLE : View.VISIBLE);
                // The store is flipped before the image and server sync, so
                // ServerProcessSessionBooking starts after the new state has been recorded.
                service.bookSession(_session.getSessionId(), !isBooked);
                setFavorButtonEnabled(!isBooked);
                ServerProcess.startServerProcess(new ServerProcessSessionBooking(null));
            }
        });

        // Sets the initial image from the stored booking state.
        setFavorButtonEnabled(EventUserSettingStore.getInstance().sessionIsBooked(_session.getSessionId()));
    }

    @SuppressWarnings("deprecation")
    private void setFavorButtonEnabled(boolean isBooked) {
        if (isBooked) {
            if (!_session.isCanceled() && _session.getSessionEndEgDate().isActive()) {
                _favourButtonImageView.setImageDrawable(getResources().getDrawable(R.drawable.favor_button_empty));
            } else {
                _favourButtonImageView.setImageDrawable(getResources().getDrawable(R.drawable.favor_button_empty_grey));
            }
        } else {
            if (!_session.isCanceled() && _session.getSessionEndEgDate().isActive()) {
                _favourButtonImageView.setImageDrawable(getResources().getDrawable(R.drawable.favor_button_full));
            } else {
                _favourButtonImageView.setImageDrawable(getResources().getDrawable(R.drawable.favor_button_disabled));
            }
        }
    }

    //------------------------- Location retrieval

    private Location _currentLocation;

    @Override
    public void onLocationChanged(Location location) {
        // Caches the first fix, then stops updates and disconnects, so at most this one location
        // is delivered per connection before the route request is logged.
        _currentLocation = location;
        Log.i("SessionDetailsActivity", "retrieved location: " + location.toString());
        stopPeriodicUpdates();
        if (_mLocationClient.isConnected()) {
            _mLocationClient.disconnect();
        }
        startCalcRouteRequest(_currentLocation);
    }

    /**
     * GooglePlayServicesUtil returns null when it has no dialog for the code; in that case only
     * the log line is written.
     */
    private void showErrorDialog(int errorCode) {
        // Get the error _dialog from Google Play services
        Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
                this, CONNECTION_FAILURE_RESOLUTION_REQUEST);

        Log.i(SessionDetailsActivity.class.getName(), "problems with location retrieving");
        // If Google Play services can provide an error _dialog
        if (errorDialog != null) {
            errorDialog.show();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failure that Play services can resolve starts its resolution screen with request code
        // 9000. A send failure is only printed; failures without a resolution show the error
        // dialog.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            showErrorDialog(connectionResult.getErrorCode());
        }
    }

    private LocationClient _mLocationClient;
    /**
     * Request code used both for the resolution screen and for the error dialog.
     */
    public final static int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    private LocationRequest _mLocationRequest;

    /**
     * Connecting is enough to start updates, because onConnected requests them. An already
     * connected client is left as it is.
     */
    private void startPeriodicUpdates() {
        Log.i(SessionDetailsActivity.class.getName(), "startPeriodicUpdates");
        if (!_mLocationClient.isConnected()) {
            _mLocationClient.connect();
        }
    }

    /**
     * High-accuracy updates every 5000 ms, accepted as often as every 1000 ms. The client is built
     * once here and reused by every later connect.
     */
    private void initLocationRetrieving() {
        _mLocationRequest = LocationRequest.create();
        _mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        _mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        _mLocationRequest.setFastestInterval(FAST_INTERVAL_CEILING_IN_MILLISECONDS);
        _mLocationClient = new LocationClient(this, this, this);
    }

    @Override
    protected void onStop() {
        // Updates are removed when the screen stops, but only if the client is still connected;
        // onLocationChanged may already have disconnected it.
        super.onStop();
        if (_mLocationClient.isConnected()) {
            stopPeriodicUpdates();
        }
    }

    private void stopPeriodicUpdates() {
        _mLocationClient.removeLocationUpdates(this);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i(SessionDetailsActivity.class.getName(), "connected");
        // Updates start only once the client is connected; each update is delivered to
        // onLocationChanged.
        _mLocationClient.requestLocationUpdates(_mLocationRequest, this);
    }

    @Override
    public void onDisconnected() {
        // Disconnection is only logged; no reconnect is attempted here.
        Log.i(SessionDetailsActivity.class.getName(), "disconnected");

    }

    public final static int MILLISECONDS_PER_SECOND = 1000;
    public final static int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * 1000 × 5 = 5000 ms. The product is computed as int and widened to long on assignment.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS =
            MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;

    public final static int FAST_CEILING_IN_SECONDS = 1;
    /**
     * 1000 × 1 = 1000 ms, the shortest gap at which updates are accepted.
     */
    public final static long FAST_INTERVAL_CEILING_IN_MILLISECONDS =
            MILLISECONDS_PER_SECOND * FAST_CEILING_IN_SECONDS;
}
