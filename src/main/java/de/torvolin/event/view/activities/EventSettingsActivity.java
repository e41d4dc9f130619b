/*
 * Builds and maintains a sectioned settings list for the account, accessibility, data version,
 * manual and regular data updates, and app info. onCreate fills the inherited item list once
 * through buildSettingsMenu. refreshSettingItems then aligns the account and data-version entries
 * with the stored settings and notifies the adapter. It runs again on restart, on resume, after
 * sign-off, after toggles and when a full data update finishes or fails. A static flag, set in
 * onResume and cleared in onPause, lets start() skip launching while the screen is already
 * showing.
 */
package de.torvolin.event.view.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import de.torvolin.event.model.EventAppSettingStore;
import de.torvolin.event.model.EventUserSettingStore;
import de.torvolin.event.model.server.ServerProcessUpdateAllData;
import de.torvolin.event.view.StringResources;
import de.torvolin.kirchentag15.R;
import de.torvolin.kirchentag15.activities.SettingsActivity;
import de.torvolin.kirchentag15.model.EgDate;
import de.torvolin.kirchentag15.model.helper.State;
import de.torvolin.kirchentag15.model.server.ServerProcess;
import de.torvolin.kirchentag15.model.server.ServerProcessListener;
import de.torvolin.kirchentag15.model.server.ServerProcessRunningListener;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.TorvolinItem;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.SectionItem;
import de.torvolin.kirchentag15.view.elements.sectionedlistitems.TextInfoItem;
import de.torvolin.kirchentag15.view.helper.DialogHelper;

public class EventSettingsActivity extends SettingsActivity {

	private static final boolean showTestSettings = false;
	private static final boolean showDatabaseStatus = false;
	/**
	 * Static so that start() can check it without an instance; true only between onResume and
	 * onPause.
	 */
	private static boolean _isVisible = false;
	/**
	 * Position of the delete-account entry, right after the "Konto" section header (0) and the
	 * account entry (1); refreshSettingItems relies on buildSettingsMenu adding items in exactly
	 * this order.
	 */
	private static final int indexOfDeleteAcountItem = 2;
	/**
	 * States for the account item and the accessibility item; each TextInfoItem state carries its
	 * own title, subtitle and click action.
	 */
	private static final State NO_ACCOUNT = new State("NO_ACCOUNT");
	private static final State HAS_ACCOUNT = new State("HAS_ACCOUNT");
	private static final State ACCESSIBILITY_ENABLED = new State("ACCESSIBILITY_ON");
	private static final State ACCESSIBILITY_DISABLED = new State("ACCESSIBILITY_OFF");
	
	private TextInfoItem _deleteAccountItem;
	private TextInfoItem _accountItem;
	private TextInfoItem _accessibilitySettingsItem;
	private TextInfoItem _dataVersionItem;
	private TextInfoItem _regularUpdateItem;
	
	public static boolean isVisible() {
		return _isVisible;
	}

	@Override
	protected void onPause() {
		_isVisible = false;
		super.onPause();
	}

	/**
	 * Launches the settings screen unless it is currently in the foreground or no context is
	 * given; otherwise it does nothing.
	 */
	public static void start(Context intendingContext) {
		if (!isVisible() && intendingContext != null) {
			Intent intent = new Intent(intendingContext, EventSettingsActivity.class);
			intendingContext.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		buildSettingsMenu();
		// Sets the account state and the delete entry from the stored account, because
		// buildSettingsMenu always adds the delete entry.
		refreshSettingItems();
	}
	
	/**
	 * Reference to this activity for use inside the anonymous listeners below.
	 */
	private final Activity activity = this;
	
	private void buildSettingsMenu() {
		// Account
		_items.add(new SectionItem("Konto"));
		// Two-state item: without a saved account it offers login; with one it opens the account
		// details and shows the username as its title.
		_accountItem = new TextInfoItem()
				.addState(
						getString(R.string.no_account), 
						StringResources.getString(activity, R.array.settings_no_account_subtitle), 
						new TextInfoItem.ClickListener() {
							@Override
							public void onClick() {
								Intent intent = new Intent(EventSettingsActivity.this.activity, EventLoginActivity.class);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					        	EventSettingsActivity.this.startActivity(intent);
							}
						}, NO_ACCOUNT)
				.addState(
						"", 
						StringResources.getString(activity, R.array.settings_has_account_subtitle), 
						new TextInfoItem.ClickListener() {
							@Override
							public void onClick() {
								Intent i = new Intent(activity, LimitedAccountDetailsActivity.class);
								activity.startActivity(i);
							}
						}
						, new TextInfoItem.OnStateEnteredListener() {
							
							@Override
							public void enteredState() {
								// The HAS_ACCOUNT state is registered with an empty title, so the
								// username is filled in each time that state is entered.
								_accountItem.setTitle(EgUserSettingStore.getInstance().getUsername());
							}
						}
						, HAS_ACCOUNT);
		_items.add(_accountItem);
		// Always added here; refreshSettingItems removes it again when no account is saved.
		_deleteAccountItem = new TextInfoItem(
				getString(R.string.sign_off),
				StringResources.getString(activity, R.array.settings_delete_account_subtitle),
				new TextInfoItem.ClickListener() {
					@Override
					public void onClick() {
						DialogHelper.showTwoButtonDialog(
								activity, 
								getString(R.string.sign_off_confirmation_message), 
								getString(R.string.no), 
								null, 
								getString(R.string.yes), 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Confirming with "yes" removes the stored account, and
										// the refresh then switches the account item to NO_ACCOUNT
										// and removes this entry from the list; "no" has no
										// listener and only dismisses the dialog.
										EventUserSettingStore.getInstance().removeAccount();
										refreshSettingItems();
									}
								});
					}
				});
		_items.add(_deleteAccountItem);
		
		_items.add(new SectionItem("Appinhalte"));
		
		// The title shows the current setting and a click flips it: in the enabled state a click
		// disables accessibility and switches to the disabled state, and the other way round.
		_accessibilitySettingsItem = new TextInfoItem()
				.addState(
						getString(R.string.accessibility_settings_on), 
						getString(R.string.accessibility_settings_description), 
						new TextInfoItem.ClickListener() {
							@Override
							public void onClick() {
								EgAppSettingStore.getInstance().setActivatedAccessibility(false);
								_accessibilitySettingsItem.setState(ACCESSIBILITY_DISABLED);
								refreshSettingItems();
							}
						}, ACCESSIBILITY_ENABLED)
						.addState(
						getString(R.string.accessibility_settings_off),
						getString(R.string.accessibility_settings_description), 
						new TextInfoItem.ClickListener() {
							@Override
							public void onClick() {
								EgAppSettingStore.getInstance().setActivatedAccessibility(true);
								_accessibilitySettingsItem.setState(ACCESSIBILITY_ENABLED);
								refreshSettingItems();
							}
						}, ACCESSIBILITY_DISABLED);
		
		// The initial state comes from the stored setting, since the item has no state until one
		// is set.
		_accessibilitySettingsItem.setState(EventAppSettingStore.getInstance().activatedAccessibility() 
				? ACCESSIBILITY_ENABLED : ACCESSIBILITY_DISABLED);
		
		_items.add(_accessibilitySettingsItem);
		
		_items.add(new SectionItem("Programminformationen"));
		
		EgDate lastUpdate = EventAppSettingStore.getInstance().getLastUpdate();
		// Shows "-" when no data update has been recorded yet; refreshSettingItems rewrites the
		// subtitle the same way.
		_dataVersionItem = new TextInfoItem(getString(R.string.data_version), lastUpdate == null ? "-" : lastUpdate.toReadableString(), null);
		_items.add(_dataVersionItem);
		
		_items.add(new TextInfoItem(
				getString(R.string.data_update),
				getString(R.string.settings_update_data_subtitle),
				new TextInfoItem.ClickListener() {
					@Override
					public void onClick() {
						Toast.makeText(
								activity, 
								getString(R.string.settings_update_data_toast), 
								Toast.LENGTH_LONG).show();
						
						// Captured before starting, so a later comparison can tell whether the run
						// changed the stored last-update value.
						final EgDate lastUpdate = EventAppSettingStore.getInstance().getLastUpdate();
						// Both completion callbacks show a toast and refresh the list, so the data
						// version entry picks up any new date.
						ServerProcess.startServerProcess(
								new ServerProcessUpdateAllData(
										new ServerProcessRunningListener() {
											
											@Override
											public void recognizeFinishedServerProcess() {
												successUIResponse();
											}
											
											private void successUIResponse() {
												Toast.makeText(
														activity, 
														activity.getString(R.string.updated_data_successful), 
														Toast.LENGTH_LONG).show();
												refreshSettingItems();
											}
											
											@Override
											public void recognizeFailedServerProcess() {
												failedUIResponse();
											}
											
											private void failedUIResponse() {
												Toast.makeText(
														activity, 
														activity.getString(R.string.updated_data_failure), 
														Toast.LENGTH_LONG).show();
												refreshSettingItems();
											}

											@Override
											public void recognizeProcessIsAlreadyRunning() {
												// If registering succeeds, the finished or failed
												// callback above reports later. If it fails, the
												// running update ended before this listener could
												// attach, so the outcome is inferred from the stored
												// last-update value instead.
												if (!ServerProcess.registerAsListener(
														this, 
														ServerProcessUpdateAllData.class)) {
													// ServerProcess finished already
													// Check if the running data update process was successful or not
													if (EventAppSettingStore.getInstance().getLastUpdate() == lastUpdate) { // lastUpdate was not set => not successful
														failedUIResponse();
													} else {
														successUIResponse();
													}
												}
											}
										}, 
										lastUpdate, 
										EventSettingsActivity.this.activity));
					}
				}));
		
		// The title and subtitle are chosen from the stored regular-update flag at build time and
		// rewritten on each click.
		final EventUserSettingStore store = EventUserSettingStore.getInstance();
		boolean regularUpdate = store.getRegularUpdate();
		String regUpdateTitle;
		if (regularUpdate) {
			regUpdateTitle = getString(R.string.settings_regular_update_activated);
		} else {
			regUpdateTitle = getString(R.string.settings_regular_update_deactivated);
		}
		String regUpdateSubtitle = regularUpdate 
				? getString(R.string.settings_regular_update_activated_subtitle)
					: getString(R.string.settings_regular_update_subtitle);
		_regularUpdateItem = new TextInfoItem(regUpdateTitle,
				regUpdateSubtitle,
				new TextInfoItem.ClickListener() {
					@Override
					public void onClick() {
						// Toggles the stored flag first and then sets the texts from the new
						// value: turning it on shows the activated title and subtitle, turning it
						// off shows the deactivated title with the general subtitle.
						boolean regularUpdate = !store.getRegularUpdate();
						store.setRegularUpdate(regularUpdate);
						if (regularUpdate) {
							_regularUpdateItem.setTitle(getString(R.string.settings_regular_update_activated));
							_regularUpdateItem.setSubtitle(getString(R.string.settings_regular_update_activated_subtitle));
						} else {
							_regularUpdateItem.setTitle(getString(R.string.settings_regular_update_deactivated));
							_regularUpdateItem.setSubtitle(getString(R.string.settings_regular_update_subtitle));
						}
						refreshSettingItems();
					}
				});

		_items.add(_regularUpdateItem);
		_items.add(new SectionItem("App-Info"));
		String title = getString(R.string.app_version);
		String subtitle = EventAppSettingStore.getInstance().getTrackingAppVersion();
		_items.add(new TextInfoItem(title, subtitle, null));
	
		_items.add(new TorvolinItem(this));
	}
	
	/**
	 * Syncs the account item and the optional delete entry with the stored account, updates the
	 * data version subtitle, and redraws the list.
	 */
	private void refreshSettingItems() {
		// Adjust Account menu point
		State newState;
		EventUserSettingStore store = EventUserSettingStore.getInstance();
		if (store.hasSavedAccount()) {
			newState = HAS_ACCOUNT;
		  
			// Inserted only when index 2 doesn't already hold it, so repeated refreshes with an
			// account add no duplicates.
			if (!_items.get(indexOfDeleteAcountItem).equals(_deleteAccountItem)) {
				_items.add(indexOfDeleteAcountItem, _deleteAccountItem);
			}
		} else {
			newState = NO_ACCOUNT;
			// Removed only when it is actually at index 2; otherwise index 2 holds the
			// "Appinhalte" header, which must stay.
			if (_items.get(indexOfDeleteAcountItem).equals(_deleteAccountItem)) {
				_items.remove(indexOfDeleteAcountItem);
			}
		}

		_accountItem.setState(newState);

		EgDate lastUpdate = EventAppSettingStore.getInstance().getLastUpdate();
		_dataVersionItem.setSubtitle(lastUpdate == null ? "-" : lastUpdate.toReadableString());
		// Needed because items are changed in place or moved in the list without the adapter being
		// told.
		_adaper.notifyDataSetChanged();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes on return from screens such as login or account details, so their changes show
		// up.
		refreshSettingItems();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While the screen is visible, a finishing full data update refreshes the list; failures
		// are not handled in this listener.
		ServerProcess.registerAsListener(new ServerProcessListener() {
					
					@Override
					public void recognizeFinishedServerProcess() {
						refreshSettingItems();
					}
					
					@Override
					public void recognizeFailedServerProcess() {
						// Do nothing
					}
				}, ServerProcessUpdateAllData.class);
		// Set before the refresh so that start() won't open another copy while this one is in the
		// foreground.
		_isVisible = true;
		refreshSettingItems();
	}
	
}
