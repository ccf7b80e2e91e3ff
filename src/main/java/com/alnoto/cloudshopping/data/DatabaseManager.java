/*
 * Shares one writable SQLite database from CloudShoppingDbHelper by counting open calls.
 * initializeInstance2 must run before getInstance, which otherwise throws; later calls to it keep
 * the first helper. Each openDatabase should be paired with closeDatabase.
 */
package com.alnoto.cloudshopping.data;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

	private AtomicInteger openCount = new AtomicInteger();
	private static DatabaseManager instance;

	private static CloudShoppingDbHelper helper;
	private SQLiteDatabase database;

	public synchronized static DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("DatabaseManager unRun initializeInstance()");
		}
		return instance;
	}

	synchronized public static void initializeInstance2(CloudShoppingDbHelper helper) {
		if (instance == null) {
			instance = new DatabaseManager();
			DatabaseManager.helper = helper;
		}
	}

	synchronized public SQLiteDatabase openDatabase() {
		if (openCount.incrementAndGet() == 1) {
			database = helper.getWritableDatabase();
		}

		return database;
	}

	synchronized public void closeDatabase() {
		// Only the last close shuts the database; two opens then two closes move the count 1, 2,
		// 1, 0, closing at 0.
		if (openCount.decrementAndGet() == 0) {
			database.close();
		}
	}

}
