/*
 * Installs the app-wide singletons: subclasses supply each object through the abstract factory
 * methods, and initApp hands them to the static holders on HomeListAdapter, EgAppSettingStore,
 * EgUserSettingStore and Updater.
 */
package de.torvolin.kirchentag15;

import de.torvolin.kirchentag15.model.server.Updater;
import de.torvolin.kirchentag15.model.store.EgAppSettingStore;
import de.torvolin.kirchentag15.model.store.EgUserSettingStore;
import de.torvolin.kirchentag15.view.viewmodel.listadapter.HomeListAdapter;

public abstract class AppInitializer {

	public abstract EgAppSettingStore appwideAppSettingStore();
	public abstract EgUserSettingStore appwideUserSettingStore();
	public abstract Updater appwideUpdater();
	public abstract HomeListAdapter appwideHomeListAdapter();
	
	public void initApp(){
		setHomeListAdapter();
		setAppSettingStore();
		setUserSettingStore();
		
		// The updater is installed last, after the home list adapter and both setting stores are
		// in place.
		setUpdater();
	}
	
	private void setUpdater() {
		Updater.init(appwideUpdater());
	}
	
	
	protected void setHomeListAdapter(){
		HomeListAdapter.setHomeListAdapter(appwideHomeListAdapter());
	}
	
	protected void setAppSettingStore(){
		EgAppSettingStore.initInstance(appwideAppSettingStore());
	}
	
	protected void setUserSettingStore(){
		EgUserSettingStore.initInstance(appwideUserSettingStore());
	}
	
}
