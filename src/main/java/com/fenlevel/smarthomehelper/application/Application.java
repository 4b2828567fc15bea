/*
 * Holds process-wide state: a static context, an activity list that exitApp finishes before ending
 * the process, a user session that falls back to the first stored User row, and a network flag
 * mirrored into AppInitializer. queryFirst and saveObject borrow a DbSession from SPApplication's
 * lazily opened CacheManager and release it afterwards.
 */
package com.fenlevel.smarthomehelper.application;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.ApplicationHolder;
import unnamed.CacheManager;
import unnamed.DbSession;
import unnamed.User;

public class Application extends SPApplication{
	private static Context appContext;
	private int mode;
	private List activities = new LinkedList();
	private User userSession;
	private boolean networkOnline;

	public static Context getAppContext() {
		return appContext;
	}

	public Application() {
		new ApplicationHolder(this);
		this.userSession = null;
	}

	public final int getMode() {
		return this.mode;
	}

	/**
	 * Returns the first row of the class's table, or null when no session is available, the table
	 * is missing or it has no rows.
	 */
	public final Object queryFirst(Class clz) {
		CacheManager db=getDatabase();
		DbSession dao = db.getDao();
		Object obj = null;
		if ((dao != null) && (dao.tableExists(clz))) {
			List objs = dao.query(clz, false, null, null, null, null, null);
			if (objs.size() > 0) {
				obj = objs.get(0);
			}
		}
		// Release runs on every path, even when getDao returned null.
		db.releaseDao(dao);
		
		return obj;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void exitApp() {
		try {
			for (Iterator iterator = this.activities.iterator(); iterator
					.hasNext();) {
				Activity activity = (Activity) iterator.next();
				if (activity != null) {
					activity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			// This runs even after the catch block's return, so the process exits whether or not
			// finishing an activity threw.
			System.exit(0);
		}
	}

	public final void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	public final void saveObject(Class clz, Object obj) {
		if ((obj == null) || ("".equals(obj))) {
			return;
		}
		CacheManager db=getDatabase();
		DbSession dao = db.getDao();
		if (dao != null) {
			if (dao.tableExists(clz)) {
				dao.delete(clz, null);
			} else {
				dao.createTable(clz);
			}
			dao.save(obj);
		}
		db.releaseDao(dao);
	}

	public final String getSessionKey() {
		return null;
	}

	public final User getUserSession() {
		// The stored row is not cached in the field, so each call made while the field is null
		// queries the database again.
		if (this.userSession == null) {
			return (User) queryFirst(User.class);
		}
		return this.userSession;
	}

	public final void setUserSession(User user) {
		this.userSession = user;
	}

	public final void setNetworkOnline(boolean networkOnline) {
		this.networkOnline = networkOnline;
		AppInitializer.getInstance().setInitialized(networkOnline);
	}
	
	public final boolean isNetworkOnline(){
		return this.networkOnline;
	}
	
	@Override
	public void onCreate() {
		// Set before super.onCreate, so it is already available while SPApplication's initialisers
		// run.
		appContext = getApplicationContext();
		super.onCreate();
	}
}
