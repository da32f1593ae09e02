package com.welvoria.tennissimdemo;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvoria.tennissimdemo.database.TennisDbHelper;

/**
 * Holds one database helper shared through static methods. It exists only after onCreate has run.
 */
public class Tennis extends Application
	{

	// gestore del database
	private static SQLiteOpenHelper dbHelper;

	// contesto dell'applicazione, per leggere gli asset
	private static Context context;

	// restituisce il contesto dell'applicazione
	public static Context getContext()
		{
		return context;
		}

	// apre un database in sola lettura
	public static SQLiteDatabase openReadableDatabase()
		{
		// Throws NullPointerException if called before onCreate has assigned dbHelper. The same
		// applies to openWritableDatabase.
		return dbHelper.getReadableDatabase();
		}

	// apre un database in lettura e scrittura
	public static SQLiteDatabase openWritableDatabase()
		{
		return dbHelper.getWritableDatabase();
		}

	@Override
	public void onCreate()
		{
		super.onCreate();

		// inizializza il gestore del database
		context = getApplicationContext();
		dbHelper = new TennisDbHelper(context);
		}

	}
