/*
 * Builds the session search screen from database categories, keywords, location areas and time
 * frames, plus the accessibility filters from AccessibilityFilter, wrapping each in an Activatable
 * subclass bound to a checkable view or day button whose starting state comes from the
 * EventAppSettingStore singleton. Taps toggle these wrappers and refresh a "selected/total"
 * counter and, for lists that have one, the title of a mark-all item. startSearch copies the
 * active wrappers, the search words and the chosen time range into a SessionSearchFilter and hands
 * it to SessionSearchService, then opens the result list or shows a toast when nothing matches.
 * onPause writes the search words and the keyword, day, category and location area selections back
 * to the store. Accessibility choices (while accessibility is activated) and the time range are
 * written to the store as they change.
 */
package de.torvolin.event.view.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.database.entities.EgActivityCategory;
import de.torvolin.event.model.database.entities.EgActivityKeyword;
import de.torvolin.event.model.database.entities.EgLocationArea;
import de.torvolin.event.model.database.entities.EgTimeFrame;
import de.torvolin.event.model.database.greendao.DatabaseConnection;
import de.torvolin.event.model.search.AccessibilityFilter;
import de.torvolin.event.model.search.SessionList;
import de.torvolin.event.model.search.SessionSearchFilter;
import de.torvolin.event.model.search.SessionSearchService;
import de.torvolin.event.view.elements.CheckableTextView;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.EgAbstractSwipeActivity;
import de.torvolin.kirchentag15.model.EgDuration;
import de.torvolin.kirchentag15.model.helper.BoolIcon;
import de.torvolin.kirchentag15.model.helper.EgStringIterator;
import de.torvolin.kirchentag15.view.elements.TimeChooserDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends EgAbstractSwipeActivity {

    private static int ICON_TEXT_SIZE = 35;
    /**
     * Static visibility flag set in onResume and cleared in onPause; start() reads it so the
     * screen is not launched again while one copy is showing.
     */
    private static boolean _isVisible = false;
    /**
     * Explicit reference to the activity, used in startAsyncSearch as the context for opening the
     * results list.
     */
    private final SearchActivity activity = this;
    private final int CRITICAL_ACCESSABILITIES_AMOUNT = 1;
    /**
     * Day wrappers bound by setTimeFrames in the order of the children of the day layout;
     * dayChosen maps the button ids Day1..Day5 to indexes 0..4 in this list.
     */
    private final ArrayList<Active_Day> _timeFrameFilterButtons = new ArrayList<Active_Day>();
    private int colorButtonActive;
    private int colorButtonInactive;
    /**
     * Thresholds set to list size minus one once each list is built. setSelectedCountText
     * highlights the counter when the active count is at or below this value, that is, when at
     * least one entry is unchecked. For 5 keywords the threshold is 4, so 4/5 is shown in orange
     * and 5/5 in grey.
     */
    private int CRITICAL_CATEGORIES_AMOUNT;
    private int CRITICAL_KEYWORDS_AMOUNT;
    private int CRITICAL_LOCATIONS_AMOUNT;
    private EditText _searchWords;
    private CheckableTextView _checkAllKeywordsItem;
    private CheckableTextView _checkAllCategoriesItem;
    private CheckableTextView _checkAllLocationAreasItem;
    /**
     * Filter handed to the search service. startSearch clears and refills its lists from the
     * wrappers, while its start and end times are set directly by the time dialogs and by
     * resetTimeFilterWords.
     */
    private SessionSearchFilter _sessionFilter = new SessionSearchFilter();
    private LinearLayout _locationAreaItemsContainer;
    private LinearLayout _keywordItemsContainer;
    private ViewGroup _categoryItemsContainer;
    private TextView _sessionStart;
    private TextView _sessionEnd;
    private ViewGroup _accessibilityUI;
    private LinearLayout _accessableItemsContainer;
    private TextView _selectedKeywords;
    private TextView _selectedAccessabilities;
    private TextView _selectedLocationAreas;
    private TextView _selectedCategories;
    /**
     * Wrapper lists built once in initView; their views are detached and re-added when a section
     * is collapsed and expanded, so checked state survives toggling.
     */
    private List<Active_AccassibleFilter> _allAccassibilityFilters;
    private List<Active_Category> _allCategoryFilters;
    private List<Active_KeywordFilter> _allKeywordFilters;
    private List<Active_LocationAreaFilter> _allLocationAreaFilters;

    /**
     * Default start of the time range, used by resetTimeFilterWords; a new instance is returned on
     * every call.
     */
    public static EgDuration getDefaultSessionStart() {
        return new EgDuration(0L, 0L, 8L, 0L, 0L, 0L);
    }

    public static EgDuration getDefaultSessionEnd() {
        return new EgDuration(0L, 0L, 22L, 0L, 0L, 0L);
    }

    public static boolean isVisible() {
        return _isVisible;
    }

    /**
     * Does nothing when the screen is already visible or the context is null; otherwise it starts
     * the activity from the given context.
     */
    public static void start(Context intendingContext) {
        if (!isVisible() && intendingContext != null) {
            Intent i = new Intent(intendingContext, SearchActivity.class);
            intendingContext.startActivity(i);
        }
    }

    @Override
    protected void onPause() {
        // Saves the current selections before the superclass runs. The wrapper constructors and
        // onResume read these values back when the screen is shown again. Accessibility filters
        // are not saved here because their click handler updates the store at once.
        _isVisible = false;
        EventAppSettingStore.getInstance().setSearchWords(_searchWords.getText().toString());
        EventAppSettingStore.getInstance().setKeywordFilters(_allKeywordFilters);
        EventAppSettingStore.getInstance().setTimeFrameFilter(_timeFrameFilterButtons);
        EventAppSettingStore.getInstance().setCategoryFilters(_allCategoryFilters);
        EventAppSettingStore.getInstance().setLocationAreaFilters(_allLocationAreaFilters);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Swaps in a clone, or a new filter when it is null, so later changes on this screen go to
        // a new object and not to the previous one. The search words are then restored from the
        // store.
        _sessionFilter = _sessionFilter == null ? new SessionSearchFilter() : SessionSearchFilter.clone(_sessionFilter);
        _searchWords.setText(EventAppSettingStore.getInstance().getSearchWords());
        _isVisible = true;
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, which looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_layout);
        initView();
    }

    private void initView() {
        // Order matters here: the colours are read before setTimeFrames, because the Active_Day
        // constructor colours its button with them. The counter TextViews are looked up before the
        // create methods, which pass them to setSelectedCountText.
        colorButtonActive = getResources().getColor(R.color.eventcolor);
        colorButtonInactive = getResources().getColor(R.color.disabled);
        _searchWords = (EditText) findViewById(R.id.searchActivitySearchWords);
        _sessionStart = (TextView) findViewById(R.id.searchActivitySessionStart);
        _sessionEnd = (TextView) findViewById(R.id.searchActivitySessionEnd);
        _accessibilityUI = (ViewGroup) findViewById(R.id.searchActivityAccessibilityContainer);
        _locationAreaItemsContainer = (LinearLayout) findViewById(R.id.locationAreasItemsContainer);
        _accessableItemsContainer = (LinearLayout) findViewById(R.id.searchActivityAccessibleFilterContainer);
        _keywordItemsContainer = (LinearLayout) findViewById(R.id.searchActivityKeywordFilterContainer);
        _categoryItemsContainer = (LinearLayout) findViewById(R.id.searchActivityCategoryFilterContainer);
        _selectedKeywords = (TextView) findViewById(R.id.searchLayoutActivityKeywordsSelectedCound);
        _selectedAccessabilities = (TextView) findViewById(R.id.searchLayoutAccessabilitySelectedCound);
        _selectedLocationAreas = (TextView) findViewById(R.id.searchLayoutLocationAreasSelectedCound);
        _selectedCategories = (TextView) findViewById(R.id.searchLayoutCategorySelectedCound);

        // Restores the saved time range into the filter and shows both times. Each createX call is
        // followed by setX, which rebuilds its container with the mark-all item first and then the
        // entries.
        _sessionFilter.setFilterStartTime(EventAppSettingStore.getInstance().getSessionStartSearch());
        _sessionFilter.setFilterEndTime(EventAppSettingStore.getInstance().getSessionEndSearch());
        setTimeText(_sessionFilter.getFilterStartTime(), _sessionStart);
        setTimeText(_sessionFilter.getFilterEndTime(), _sessionEnd);
        setTimeFrames();
        createCategoryItems();
        setCategoryItems();
        createKeywordItems();
        setKeywordItems();
        createLocationAreaItems();
        setLocationAreaItems();
        createAccassabilityItems();
        // Only the accessibility section is hidden when accessibility is off in the store; its
        // items are still created.
        if (!EventAppSettingStore.getInstance().activatedAccessibility()) {
            _accessibilityUI.setVisibility(View.GONE);
        }
    }

    /**
     * Only categories flagged for filter use get an item. Each item's view is added to the
     * container, and the mark-all item is inserted at position 0 above them.
     */
    private void createCategoryItems() {
        List<EgActivityCategory> filters = DatabaseConnection.getConnection().getAllEgActivityCategory();
        _allCategoryFilters = new ArrayList<Active_Category>();
        for (EgActivityCategory cat : filters) {
            if (cat.getFilterUse()) {
                Active_Category filter = createCategoryFilterItem(cat);
                _categoryItemsContainer.addView(filter.view);
                _allCategoryFilters.add(filter);
            }
        }
        // With an empty list the threshold becomes -1, so the counter 0/0 skips orange (0 <= -1 is
        // false) and then takes the error colour, because 0 equals the error count of 0. With 3
        // categories the threshold is 2: 3/3 is grey, 2/3 orange and 0/3 in the event colour.
        CRITICAL_CATEGORIES_AMOUNT = _allCategoryFilters.size() - 1;
        _checkAllCategoriesItem = createCheckAllItem(_allCategoryFilters, _selectedCategories, CRITICAL_CATEGORIES_AMOUNT, false, 0);
        _categoryItemsContainer.addView(_checkAllCategoriesItem, 0);
        setFocusOrder_Accessibility(_allCategoryFilters);
        setSelectedCountText(_allCategoryFilters, _selectedCategories, CRITICAL_CATEGORIES_AMOUNT, false, 0);
    }

    /**
     * The accessibility list gets no mark-all item. Its counter uses threshold 1 with higher set
     * to true and error count -1, so it turns orange as soon as one filter is active, and the
     * error colour never applies because a count cannot be negative.
     */
    private void createAccassabilityItems() {
        List<AccessibilityFilter> filters = AccessibilityFilter.getAllAccassabilityFilters();
        _allAccassibilityFilters = new ArrayList<Active_AccassibleFilter>();
        for (AccessibilityFilter accessibilityFilter : filters) {
            Active_AccassibleFilter filter = createAccessabilityFilterItem(accessibilityFilter);
            _accessableItemsContainer.addView(filter.view);
            _allAccassibilityFilters.add(filter);
        }
        setFocusOrder_Accessibility(_allAccassibilityFilters);
        setSelectedCountText(_allAccassibilityFilters, _selectedAccessabilities, 1, true, -1);
    }

    private Active_Category createCategoryFilterItem(final EgActivityCategory cat) {
        final CheckableTextView view = new CheckableTextView(this);
        final Active_Category result = new Active_Category(view, cat);
        // The description is the name plus a suffix. updateContentDescription appends the activate
        // or deactivate string depending on the current state.
        result.basicContentDescription = cat.getActivityCategoryName() + " als Filter ";
        result.updateContentDescription();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click toggles the wrapper, then refreshes the mark-all title and the
                // counter; the keyword and location area handlers follow the same three steps.
                result.toggle();
                setCorrectCheckAllItemTitle(_checkAllCategoriesItem, _allCategoryFilters);
                setSelectedCountText(_allCategoryFilters, _selectedCategories, CRITICAL_CATEGORIES_AMOUNT, false, 0);
            }
        });
        return result;
    }

    private Active_AccassibleFilter createAccessabilityFilterItem(final AccessibilityFilter filter) {
        final CheckableTextView view = new CheckableTextView(this);
        final Active_AccassibleFilter result = new Active_AccassibleFilter(view, filter);
        result.basicContentDescription = filter.toString() + " als Filter ";
        result.updateContentDescription();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                result.toggle();
                EventAppSettingStore store = EventAppSettingStore.getInstance();

                // The store tracks accessibility choices only while accessibility is activated.
                // Otherwise the toggle changes only the on-screen state and what startSearch puts
                // into the filter.
                if (store.activatedAccessibility()) {
                    if (result.active) {
                        store.addAccassabilityFilter(result.accessibleFilter);
                    } else {
                        store.removeAccassabilityFilter(result.accessibleFilter);
                    }
                }

                setSelectedCountText(_allAccassibilityFilters, _selectedAccessabilities, 1, true, -1);
            }
        });
        return result;
    }

    private void setAccessabilityToSessionFilter() {
        // Clears first so repeated searches do not pile up entries, then adds each active
        // accessibility wrapper's filter.
        _sessionFilter.removeAllAccassabilityFilters();
        for (Active_AccassibleFilter filter : _allAccassibilityFilters) {
            if (filter.active) {
                _sessionFilter.addAccessibilityFilter(filter.accessibleFilter);
                Log.d("SessionFilter", "Adding " + filter.accessibleFilter.toString());
            }
        }
    }

    public void toggleCategoryItemsVisibility(View v) {
        // Collapsing removes every child view. Expanding re-adds the mark-all item and the stored
        // wrapper views, so the same objects come back with their checked state. The other three
        // toggle methods work the same way.
        boolean visible = _categoryItemsContainer.getVisibility() == View.VISIBLE;
        int newVisibility = visible ? View.GONE : View.VISIBLE;
        if (visible) {
            _categoryItemsContainer.removeAllViews();
        } else {
            setCategoryItems();
        }
        _categoryItemsContainer.setVisibility(newVisibility);
    }

    public void toggleAccessabilityItemsVisibility(View v) {
        boolean visible = _accessableItemsContainer.getVisibility() == View.VISIBLE;
        int newVisibility = visible ? View.GONE : View.VISIBLE;
        if (visible) {
            _accessableItemsContainer.removeAllViews();
        } else {
            setAccassabilityItems();
        }
        _accessableItemsContainer.setVisibility(newVisibility);
    }

    public void toggleKeywordItemsVisibility(View v) {
        boolean visible = _keywordItemsContainer.getVisibility() == View.VISIBLE;
        int newVisibility = visible ? View.GONE : View.VISIBLE;
        if (visible) {
            _keywordItemsContainer.removeAllViews();
        } else {
            setKeywordItems();
        }
        _keywordItemsContainer.setVisibility(newVisibility);
    }

    private void setCategoryItems() {
        // The container is emptied before adding, because Android refuses to add a view that still
        // has a parent. The mark-all item is placed first.
        _categoryItemsContainer.removeAllViews();
        _categoryItemsContainer.addView(_checkAllCategoriesItem);
        for (Active_Category cat : _allCategoryFilters) {
            _categoryItemsContainer.addView(cat.view);
        }
    }

    private void setKeywordItems() {
        _keywordItemsContainer.removeAllViews();
        _keywordItemsContainer.addView(_checkAllKeywordsItem);
        for (Active_KeywordFilter keyword : _allKeywordFilters) {
            _keywordItemsContainer.addView(keyword.view);
        }
    }

    private void setAccassabilityItems() {
        // Unlike the other lists, the accessibility container holds only the entries, without a
        // mark-all item.
        _accessableItemsContainer.removeAllViews();
        for (Active_AccassibleFilter accassabilityFilter : _allAccassibilityFilters) {
            _accessableItemsContainer.addView(accassabilityFilter.view);
        }
    }

    private void setLocationAreaItems() {
        _locationAreaItemsContainer.removeAllViews();
        _locationAreaItemsContainer.addView(_checkAllLocationAreasItem);
        for (Active_LocationAreaFilter locationArea : _allLocationAreaFilters) {
            _locationAreaItemsContainer.addView(locationArea.view);
        }
    }

    /**
     * Pairs the i-th child of the day layout with the i-th time frame. Children beyond the last
     * frame stay unbound. With no frames, no day buttons are bound
     * and the day filter list stays empty.
     */
    private void setTimeFrames() {
        List<EgTimeFrame> timeFrameList = DatabaseConnection.getConnection().getAllEgTimeFrame();
        ViewGroup dayChooserLayout = (ViewGroup) findViewById(R.id.searchActivityDayChooseLayout);
        // Each bound child is cast to Button. Its wrapper's description is the weekday of its
        // frame's start date, and updateContentDescription then adds the state suffix.
        if (timeFrameList.size() > 0) {
            for (int i = 0; i < dayChooserLayout.getChildCount() && i < timeFrameList.size(); i++) {
                Active_Day ad = new Active_Day((Button) dayChooserLayout.getChildAt(i), timeFrameList.get(i));
                ad.basicContentDescription = ad.tf.getTimeFrameStartEgDate().getWeekday();
                ad.updateContentDescription();
                _timeFrameFilterButtons.add(ad);
            }
        }
    }

    private void createKeywordItems() {
        DatabaseConnection dbConnection = DatabaseConnection.getConnection();
        List<EgActivityKeyword> keywords = dbConnection.getAllEgActivityKeyword();

        _allKeywordFilters = new ArrayList<Active_KeywordFilter>();
        for (EgActivityKeyword keyword : keywords) {
            // Only keywords flagged for filter use get an item; the threshold, mark-all item,
            // focus chain and counter are then set up as for categories.
            if (keyword.getFilterUse()) {
                Active_KeywordFilter keywordFilter = createItemForKeyword(keyword);
                _allKeywordFilters.add(keywordFilter);
                _keywordItemsContainer.addView(keywordFilter.view);
            }
        }
        CRITICAL_KEYWORDS_AMOUNT = _allKeywordFilters.size() - 1;
        _checkAllKeywordsItem = createCheckAllItem(_allKeywordFilters, _selectedKeywords, CRITICAL_KEYWORDS_AMOUNT, false, 0);
        _keywordItemsContainer.addView(_checkAllKeywordsItem, 0);
        setFocusOrder_Accessibility(_allKeywordFilters);
        setSelectedCountText(_allKeywordFilters, _selectedKeywords, CRITICAL_KEYWORDS_AMOUNT, false, 0);
    }

    private void createLocationAreaItems() {
        DatabaseConnection dbConnection = DatabaseConnection.getConnection();
        List<EgLocationArea> locationAreas = dbConnection.getAllEgLocationArea();
        _allLocationAreaFilters = new ArrayList<Active_LocationAreaFilter>();
        // Location areas are sorted by their natural order first. Unlike categories and keywords,
        // every area gets an item, with no filter-use check.
        Collections.sort(locationAreas);
        for (EgLocationArea locationArea : locationAreas) {
            Active_LocationAreaFilter locationAreaFilter = createItemForLocationArea(locationArea);
            _allLocationAreaFilters.add(locationAreaFilter);
            _locationAreaItemsContainer.addView(locationAreaFilter.view);
        }
        CRITICAL_LOCATIONS_AMOUNT = _allLocationAreaFilters.size() - 1;
        _checkAllLocationAreasItem = createCheckAllItem(_allLocationAreaFilters, _selectedLocationAreas, CRITICAL_LOCATIONS_AMOUNT, false, 0);
        _locationAreaItemsContainer.addView(_checkAllLocationAreasItem, 0);
        setFocusOrder_Accessibility(_allLocationAreaFilters);
        setSelectedCountText(_allLocationAreaFilters, _selectedLocationAreas, CRITICAL_LOCATIONS_AMOUNT, false, 0);
    }

    // Chains the focus order of the filter views for keyboard and screen reader navigation.
    private void setFocusOrder_Accessibility(List<? extends Activatable> activatables) {
        // For 3 views A, B and C, the loop covers A and B: A points down and right to B, and B
        // points up and left to A and down and right to C. The lines after the loop then point C
        // up and left to B.
        if (activatables.size() > 1) {
            for (int index = 0; index < activatables.size() - 1; index++) {
                Activatable activatable = activatables.get(index);
                if (index > 0) {
                    int id = activatables.get(index - 1).descriptable.getId();
                    activatable.descriptable.setNextFocusLeftId(id);
                    activatable.descriptable.setNextFocusUpId(id);
                }
                if (index < activatables.size() - 1) {
                    int id = activatables.get(index + 1).descriptable.getId();
                    activatable.descriptable.setNextFocusDownId(id);
                    activatable.descriptable.setNextFocusRightId(id);
                }
            }
            Activatable filter = activatables.get(activatables.size() - 1);
            int id = activatables.get(activatables.size() - 2).descriptable.getId();
            filter.descriptable.setNextFocusUpId(id);
            filter.descriptable.setNextFocusLeftId(id);
        }
    }

    /**
     * The list, counter view and thresholds are captured, so a click on the mark-all item
     * refreshes the same counter the list's own items update. The title set here is replaced at
     * once by setCorrectCheckAllItemTitle according to the list's current state.
     */
    private CheckableTextView createCheckAllItem(final List<? extends Activatable> list, final TextView selectedText, final int criticalAmount, final boolean higher, final int errorAmount) {
        final CheckableTextView button = new CheckableTextView(this);
        button.getTextView().setTypeface(Typeface.DEFAULT_BOLD);
        button.getTextView().setTextColor(getResources().getColor(R.color.eventcolor));
        button.getTextView().setText("Keinen Eintrag markieren");
        button.setChecked(false);

        setCorrectCheckAllItemTitle(button, list);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.checkAllItemClicked(list, button);
                setSelectedCountText(list, selectedText, criticalAmount, higher, errorAmount);
            }
        });
        return button;
    }

    protected void setSelectedCountText(List<? extends Activatable> filters, TextView selectedText, int criticalAmount, boolean higher, int errorCount) {
        // Counts active entries and shows them as "active/total". With higher set, orange applies
        // when the count is at or above the threshold; without it, when the count is at or below.
        // The error-count check runs last and overrides either colour with the bold event colour.
        int activeCount = 0;
        for (Activatable activatable : filters) {
            activeCount += activatable.active ? 1 : 0;
        }

        selectedText.setText(activeCount + "/" + filters.size());

        if ((higher && activeCount >= criticalAmount) || (!higher && activeCount <= criticalAmount)) {
            selectedText.setTextColor(getResources().getColor(R.color.orange));
            selectedText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            selectedText.setTextColor(getResources().getColor(R.color.grey));
            selectedText.setTypeface(Typeface.DEFAULT);
        }
        if (activeCount == errorCount) {
            selectedText.setTextColor(getResources().getColor(R.color.eventcolor));
            selectedText.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }


    private Active_KeywordFilter createItemForKeyword(EgActivityKeyword keyword) {
        // The view is created without a listener; the toggle handler is attached once the wrapper
        // exists, because the handler needs the wrapper.
        final CheckableTextView filterViewElement = new CheckableTextView(this, (View.OnClickListener) null);
        final Active_KeywordFilter keywordFilter = new Active_KeywordFilter(keyword, filterViewElement);
        keywordFilter.basicContentDescription = keyword.getActivityKeywordName() + " als Filter ";
        filterViewElement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keywordFilter.toggle();
                setCorrectCheckAllItemTitle(_checkAllKeywordsItem, _allKeywordFilters);
                setSelectedCountText(_allKeywordFilters, _selectedKeywords, CRITICAL_KEYWORDS_AMOUNT, false, 0);
            }
        });

        // Sets the first description after the base text is assigned, so it has the name plus the
        // state suffix.
        keywordFilter.updateContentDescription();
        return keywordFilter;

    }

    private Active_LocationAreaFilter createItemForLocationArea(EgLocationArea locationArea) {

        final CheckableTextView button = new CheckableTextView(this, (View.OnClickListener) null);
        final Active_LocationAreaFilter laf = new Active_LocationAreaFilter(locationArea, button);

        laf.basicContentDescription = locationArea.getLocationAreaName() + " als Filter ";
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                laf.toggle();
                setCorrectCheckAllItemTitle(_checkAllLocationAreasItem, _allLocationAreaFilters);
                setSelectedCountText(_allLocationAreaFilters, _selectedLocationAreas, CRITICAL_LOCATIONS_AMOUNT, false, 0);
            }
        });

        laf.updateContentDescription();
        return laf;
    }

    private void setCorrectCheckAllItemTitle(CheckableTextView checkAllView, List<? extends Activatable> list) {
        // Shows the unmark title only when all entries are active; an empty list counts as fully
        // checked.
        if (allItemsAreChecked(list)) {
            checkAllView.getTextView().setText(getString(R.string.unmark_all_entries));
        } else {
            checkAllView.getTextView().setText(getString(R.string.mark_all_entries));
        }
    }

    private void checkAllItemClicked(List<? extends Activatable> list, CheckableTextView checkAllView) {
        // If every entry is active, all are cleared; if even one is inactive, all are activated.
        // For example, with 2 of 3 active, a click makes all 3 active, and a second click clears
        // them all.
        if (allItemsAreChecked(list)) {
            uncheckAllItems(list);
        } else {
            checkAllItems(list);
        }
        setCorrectCheckAllItemTitle(checkAllView, list);
    }

    private boolean allItemsAreChecked(List<? extends Activatable> list) {
        // Returns true for an empty list, because the loop then finds no inactive entry.
        for (Activatable activatable : list) {
            if (!activatable.active) {
                return false;
            }
        }
        return true;
    }

    private void checkAllItems(List<? extends Activatable> list) {
        for (Activatable activatable : list) {
            activatable.setActive(true);
        }
    }

    private void uncheckAllItems(List<? extends Activatable> list) {
        for (Activatable activatable : list) {
            activatable.setActive(false);
        }
    }

    private void setSessionStartFilter(EgDuration dayTime) {
        // Filter, store and label are updated together, so the saved value and the shown value
        // stay the same.
        _sessionFilter.setFilterStartTime(dayTime);
        EventAppSettingStore.getInstance().setSessionStartSearch(dayTime);
        setTimeText(dayTime, _sessionStart);
    }

    private void setSessionEndFilter(EgDuration dayTime) {
        _sessionFilter.setFilterEndTime(dayTime);
        EventAppSettingStore.getInstance().setSessionEndSearch(dayTime);
        setTimeText(dayTime, _sessionEnd);
    }

    private void setTimeText(EgDuration dayTime, TextView tv) {
        // Zero-pads hours and minutes; for example 8 hours and 5 minutes become "08:05 Uhr".
        int h = dayTime.getHours();
        int m = dayTime.getMinutes();
        String hours;
        hours = h < 10 ? "0" + h : "" + h;
        tv.setText(hours + ":" + (m < 10 ? "0" + m : "" + m) + " Uhr");
    }

    public void sessionStart(View v) {
        TimeChooserDialog.showTimeChooserDialog(this, new TimeChooserDialog.OnDialogClosedListener() {
            @Override
            public void dialogClosed(EgDuration duration) {
                // If the new start is later than the current end, the end is moved to the same
                // time, so the start never passes the end. For example, with an end of 10:00,
                // picking 14:00 sets both to 14:00.
                setSessionStartFilter(duration);
                if (_sessionFilter.getFilterStartTime().isLongerThan(_sessionFilter.getFilterEndTime())) {
                    setSessionEndFilter(duration);
                }
            }
        }, _sessionFilter.getFilterStartTime(), true);
    }

    public void sessionEnd(View v) {
        TimeChooserDialog.showTimeChooserDialog(this, new TimeChooserDialog.OnDialogClosedListener() {
            @Override
            public void dialogClosed(EgDuration duration) {
                // An end that is not later than the start is replaced with a copy of the start
                // time. For example, with a start of 12:00, picking 09:00 stores 12:00; picking
                // 12:00 also yields a copy of 12:00.
                duration = (!duration.isLongerThan(_sessionFilter.getFilterStartTime())) ? new EgDuration(_sessionFilter.getFilterStartTime()) : duration;
                setSessionEndFilter(duration);
            }
        }, _sessionFilter.getFilterEndTime(), _sessionFilter.getFilterStartTime(), null, false);
    }

    public void toggleLocationAreaItemsVisibility(View v) {
        boolean visible = _locationAreaItemsContainer.getVisibility() == View.VISIBLE;
        int newVisibility = visible ? View.GONE : View.VISIBLE;
        if (visible) {
            _locationAreaItemsContainer.removeAllViews();
        } else {
            setLocationAreaItems();
        }
        _locationAreaItemsContainer.setVisibility(newVisibility);
    }

    private boolean allDaysChosen() {
        // Returns true when no days are bound, since the loop then finds no inactive day.
        boolean result = true;
        for (Active_Day ab : _timeFrameFilterButtons) {
            if (!ab.active) {
                result = false;
                break;
            }
        }
        return result;
    }

    private void switchDayChoose(int index) {
        // Indexes without a bound frame are ignored; for example, tapping the fifth button when
        // only 3 frames exist changes nothing.
        if (index < _timeFrameFilterButtons.size()) {
            enableDay(index, !_timeFrameFilterButtons.get(index).active);
        }
    }

    private void enableDay(int index, boolean enable) {
        if (index < _timeFrameFilterButtons.size()) {
            Active_Day ad = _timeFrameFilterButtons.get(index);
            ad.setActive(enable);
        }
    }

    private void disableAllDays() {
        for (int i = 0; i < _timeFrameFilterButtons.size(); i++) {
            enableDay(i, false);
        }
    }

    public void dayChosen(View v) {
        // Example with 4 active days: tapping Day3 clears all days and then activates index 2
        // alone. Tapping Day3 again deactivates it, leaving none active, so all 4 are activated
        // again. With no bound days, every step does nothing.
        int buttonIndex = -1;
        if (v.getId() == R.id.searchActivityDay1) {
            buttonIndex = 0;
        } else if (v.getId() == R.id.searchActivityDay2) {
            buttonIndex = 1;
        } else if (v.getId() == R.id.searchActivityDay3) {
            buttonIndex = 2;
        } else if (v.getId() == R.id.searchActivityDay4) {
            buttonIndex = 3;
        } else if (v.getId() == R.id.searchActivityDay5) {
            buttonIndex = 4;
        }
        if (buttonIndex >= 0) {
            // With all days selected, a tap selects only the tapped day; deselecting the last day selects all again.
            if (allDaysChosen()) {
                disableAllDays();
            }
            switchDayChoose(buttonIndex);
            if (allDaysDisabled()) {
                enableAllDays();
            }
        }
    }

    public void resetTimeFilterWords(View v) {
        // Resets both bounds to the defaults in the filter, the store and the labels, without the
        // cross-checks the dialog callbacks apply.
        setSessionEndFilter(getDefaultSessionEnd());
        setSessionStartFilter(getDefaultSessionStart());
    }

    private void enableAllDays() {
        for (int i = 0; i < _timeFrameFilterButtons.size(); i++) {
            enableDay(i, true);
        }
    }

    private boolean allDaysDisabled() {
        boolean result = true;
        for (Active_Day activeDay : _timeFrameFilterButtons) {
            if (activeDay.active) {
                result = false;
                break;
            }

        }
        return result;

    }

    public void startSearch(View v) {
        // Each step clears its part of the filter before adding the active entries, so the filter
        // reflects only the current screen state; the time range is already in the filter.
        setMatchingWordsToFilter();
        setLocationAreasToFilter();
        setTimeFramesToFilter();
        setAccessabilityToSessionFilter();
        setKeywordsToSessionFilter();
        setCategoriesToFilter();

        startAsyncSearch();
    }

    private void setKeywordsToSessionFilter() {
        _sessionFilter.clearKeywordFilter();
        for (Active_KeywordFilter filter : _allKeywordFilters) {
            if (filter.active) {
                _sessionFilter.addKeywordFilter(filter.keyword);
            }
        }

    }

    private void setCategoriesToFilter() {
        _sessionFilter.clearCategoryFilter();
        for (Active_Category filter : _allCategoryFilters) {
            if (filter.active) {
                _sessionFilter.addCategoryFilter(filter.category);
            }
        }
    }

    private void setMatchingWordsToFilter() {
        _sessionFilter.removeAllMatchingWords();
        // The text is split by EgStringIterator, and the string of each element is added as a
        // matching word.
        EgStringIterator iterator = new EgStringIterator(_searchWords.getText().toString());
        while (iterator.hasNext()) {
            _sessionFilter.addMatchingWord(iterator.next().string);
        }
    }

    private void setLocationAreasToFilter() {
        _sessionFilter.removeAllLocationAreas();
        for (Active_LocationAreaFilter locationArea : _allLocationAreaFilters) {
            if (locationArea.active) {
                _sessionFilter.addLocationArea(locationArea.lA);
                Log.i("SessionFilter", "Adding " + locationArea.lA.getLocationAreaName());
            }
        }
    }

    private void setTimeFramesToFilter() {
        _sessionFilter.removeAllTimeFrames();
        for (Active_Day day : _timeFrameFilterButtons) {
            if (day.active) {
                _sessionFilter.addTimeFrame(day.tf);
            }
        }
    }

    private void startAsyncSearch() {
        // When the filter reports no possible matches, the service is not called. The search runs
        // through a direct call whose returned list is used at once; an empty result leads to the
        // same toast as an impossible filter.
        if (_sessionFilter.hasPossibleMatches()) {
            SessionList result = SessionSearchService.getInstance().getSessionsWith(_sessionFilter);
            if (result.count() > 0) {
                EventSessionListActivity.start(result, true, activity);
            } else {
                showNoSessionsErrorToast();
            }
        } else {
            showNoSessionsErrorToast();
        }
    }

    public void deleteSearchWords(View v) {
        // Clears the field, gives it focus and asks the input method to show the keyboard for it.
        _searchWords.setText("");
        _searchWords.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(_searchWords, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showNoSessionsErrorToast() {
        Toast.makeText(this, "Zu Ihrer Suchanfrage konnten keine Veranstaltungen gefunden werden.", Toast.LENGTH_LONG).show();
    }

    /**
     * Base for all filter wrappers: it holds the state flag, the base description and the view
     * that gets focus links and descriptions. The base setActive only stores the flag; every
     * subclass overrides it to also update its view and description.
     */
    private static class Activatable {
        public boolean active;
        public String basicContentDescription;
        public View descriptable;

        protected Activatable(View descriptable) {
            this.descriptable = descriptable;
        }

        void setActive(boolean active) {
            this.active = active;
        }

        protected void updateContentDescription(String activateText, String inactivateText) {
            // The suffix names the action a tap would take: the deactivate text while active and
            // the activate text while inactive. Without a base description, only the suffix is
            // used.
            String addition = active ? inactivateText : activateText;
            if (basicContentDescription != null) {
                descriptable.setContentDescription(basicContentDescription + " " + addition);
            } else {
                descriptable.setContentDescription(addition);
            }
        }
    }

    public class Active_KeywordFilter extends Activatable {
        public EgActivityKeyword keyword;
        CheckableTextView view;

        /**
         * Initial state comes from the store, and the view's check mark and label are set from it.
         * setActive keeps the flag, check mark and description in step.
         */
        public Active_KeywordFilter(EgActivityKeyword keyword, CheckableTextView descriptable) {
            super(descriptable);
            this.keyword = keyword;
            view = descriptable;
            this.active = EventAppSettingStore.getInstance().hasKeywordFilter(keyword);
            this.view.setChecked(active);
            this.view.getTextView().setText(keyword.getActivityKeywordName());
        }

        @Override
        void setActive(boolean active) {
            this.active = active;
            this.view.setChecked(active);
            updateContentDescription();
        }

        void toggle() {
            setActive(!active);
        }

        void updateContentDescription() {
            updateContentDescription(SearchActivity.this.getString(R.string.activate), SearchActivity.this.getString(R.string.deactivate));
        }

    }

    public class Active_LocationAreaFilter extends Activatable {
        CheckableTextView view;
        public EgLocationArea lA;

        protected Active_LocationAreaFilter(final EgLocationArea la, CheckableTextView descriptable) {
            super(descriptable);
            view = descriptable;
            lA = la;
            active = EventAppSettingStore.getInstance().hasLocationAreaFilter(la);
            view.setChecked(active);
            // Icon text is set only when the BoolIcon's flag is true; otherwise it is cleared to
            // an empty string.
            BoolIcon bi = la.getBoolIcon();
            String s = bi.bool ? "" + bi.icon : "";
            view.setIconText(s);
            view.setIconColor(getResources().getColor(R.color.eventcolor));
            view.getTextView().setText(la.getLocationAreaName());
        }

        @Override
        void setActive(boolean active) {
            this.active = active;
            view.setChecked(active);
            updateContentDescription();
        }

        void toggle() {
            setActive(!active);
        }

        void updateContentDescription() {
            updateContentDescription(SearchActivity.this.getString(R.string.activate), SearchActivity.this.getString(R.string.deactivate));
        }
    }

    public class Active_Category extends Activatable {
        public CheckableTextView view;
        public EgActivityCategory category;

        /**
         * Like the other list wrappers, the checked state comes from the store; the category's
         * decoded icon is shown only when its flag is set.
         */
        public Active_Category(CheckableTextView descriptable, EgActivityCategory cat) {
            super(descriptable);
            view = descriptable;
            category = cat;
            this.active = EventAppSettingStore.getInstance().hasCategoryFilter(cat);
            descriptable.setChecked(active);
            BoolIcon bi = cat.getDecodedIcon();
            String s = bi.bool ? "" + bi.icon : "";
            view.setIconText(s);
            view.setIconColor(getResources().getColor(R.color.eventcolor));
            view.getTextView().setText(cat.getActivityCategoryName());
        }

        public void updateContentDescription() {
            updateContentDescription(SearchActivity.this.getString(R.string.activate), SearchActivity.this.getString(R.string.deactivate));
        }

        @Override
        void setActive(boolean active) {
            this.active = active;
            view.setChecked(active);
            updateContentDescription();
        }

        void toggle() {
            setActive(!active);
        }
    }

    public class Active_Day extends Activatable {
        public Button b;
        public EgTimeFrame tf;

        /**
         * setActive is called last because it uses the button field. At that point the base
         * description is still null, so the description is only the state suffix until
         * setTimeFrames sets the weekday and updates it. The day's state comes from the store's
         * time frame filter.
         */
        public Active_Day(Button button, EgTimeFrame tf) {
            super(button);
            this.b = button;
            this.tf = tf;
            active = true;
            button.setText(tf.getTimeFrameName());
            button.setTextColor(colorButtonActive);
            setActive(EventAppSettingStore.getInstance().hasTimeframeFilter(tf));
        }

        public void updateContentDescription() {
            updateContentDescription(SearchActivity.this.getString(R.string.activate), SearchActivity.this.getString(R.string.deactivate));
        }

        @Override
        public void setActive(boolean enable) {
            active = enable;
            b.setTextColor(enable ? colorButtonActive : colorButtonInactive);
            updateContentDescription();
        }
    }

    private class Active_AccassibleFilter extends Activatable {
        CheckableTextView view;
        AccessibilityFilter accessibleFilter;

        /**
         * The state is read from the store only while accessibility is activated; otherwise the
         * wrapper starts inactive. Icon text is set only when the filter has an icon.
         */
        protected Active_AccassibleFilter(CheckableTextView descriptable, AccessibilityFilter filter) {
            super(descriptable);
            EventAppSettingStore store = EventAppSettingStore.getInstance();
            view = descriptable;
            accessibleFilter = filter;
            active = store.activatedAccessibility() ? store.hasAccassabilityFilter(filter) : false;
            view.setChecked(active);
            if (filter.hasIcon()) {
                view.setIconText("" + filter.getIcon());
            }
            view.getTextView().setText(filter.toString());
        }

        void updateContentDescription() {
            updateContentDescription(SearchActivity.this.getString(R.string.activate), SearchActivity.this.getString(R.string.deactivate));
        }

        @Override
        void setActive(boolean active) {
            this.active = active;
            view.setChecked(active);
            updateContentDescription();
        }

        void toggle() {
            setActive(!active);
        }
    }


}
