/*
 * Defines the app's local SQLite database through SQLiteOpenHelper, which opens the file on demand
 * and calls onCreate only when the file does not exist yet. onCreate issues four create-table
 * statements, one per execSQL call, for GIOCATORE, EVENTO, DATA and HALL_OF_FAME. Every table's
 * primary key begins with ID_PARTITA, so rows for different ID_PARTITA values sit side by side in
 * the same tables.
 */
package com.welvoria.tennissimdemo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TennisDbHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this number with the version stored in the file; raising it sends
	 * existing databases through onUpgrade instead of onCreate.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "tennis.db";
	
	public TennisDbHelper(Context context) {
		
		// A null cursor factory selects the default cursor type; the file is opened on the first
		// getReadableDatabase or getWritableDatabase call, not here.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * SQLiteOpenHelper runs this inside a transaction, so if any of the four statements throws,
	 * none of the tables are kept.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
	
		String query = "";
		
		// The composite key allows one row per ID within each ID_PARTITA, so inserting the same
		// (ID_PARTITA, ID) pair twice violates the key; "if not exists" makes the statement do
		// nothing when the table is already there.
		query =	"create table if not exists GIOCATORE ("
				+ "ID_PARTITA integer, "
				+ "ID integer, "
				+ "NOME text, "
				+ "COGNOME text, "
				+ "CPU integer, " 
				+ "DRITTO integer, "
				+ "ROVESCIO integer, "
				+ "VOLEE integer, "
				+ "TECNICA integer, "
				+ "SERVIZIO integer, "
				+ "POTENZA integer, "
				+ "FATICA integer, "
				+ "FORMA integer, "
				+ "PUNTI_ESPERIENZA integer, "
				+ "LIVELLO integer, "
				+ "PUNTI_CLASSIFICA integer, "
				+ "PUNTI_EVENTO_0 integer, "
				+ "PUNTI_EVENTO_1 integer, "
				+ "PUNTI_EVENTO_2 integer, "
				+ "PUNTI_EVENTO_3 integer, "
				+ "PUNTI_EVENTO_4 integer, "
				+ "PUNTI_EVENTO_5 integer, "
				+ "PUNTI_EVENTO_6 integer, "
				+ "PUNTI_EVENTO_7 integer, "
				+ "PUNTI_EVENTO_8 integer, "
				+ "PUNTI_EVENTO_9 integer, "
				+ "PUNTI_EVENTO_10 integer, "
				+ "PUNTI_EVENTO_11 integer, "
				+ "PUNTI_EVENTO_12 integer, "
				+ "PUNTI_EVENTO_13 integer, "
				+ "PUNTI_EVENTO_14 integer, "
				+ "PUNTI_EVENTO_15 integer, "
				+ "PUNTI_EVENTO_16 integer, "
				+ "PUNTI_EVENTO_17 integer, "
				+ "PUNTI_EVENTO_18 integer, "
				+ "PUNTI_EVENTO_19 integer, "
				+ "PUNTI_EVENTO_20 integer, "
				+ "PUNTI_EVENTO_21 integer, "
				+ "PUNTI_EVENTO_22 integer, "
				+ "PUNTI_EVENTO_23 integer, "
				+ "PUNTI_EVENTO_ATTUALE integer, "
				+ "POS_CLASSIFICA integer, "
				+ "POS_CLASSIFICA_OLD integer, "
				+ "VITTORIE_TIPO_0 integer, "
				+ "VITTORIE_TIPO_1 integer, "
				+ "VITTORIE_TIPO_2 integer, "
				+ "VITTORIE_TIPO_3 integer, "
				+ "VITTORIE_TIPO_4 integer, "
				+ "VITTORIE_TIPO_0_ANNO integer, "
				+ "VITTORIE_TIPO_1_ANNO integer, "
				+ "VITTORIE_TIPO_2_ANNO integer, "
				+ "VITTORIE_TIPO_3_ANNO integer, "
				+ "VITTORIE_TIPO_4_ANNO integer, "
				+ "GOT_BONUS_0 integer, "
				+ "GOT_BONUS_1 integer, "
				+ "GOT_BONUS_2 integer, "
				+ "GOT_BONUS_3 integer, "
				+ "GOT_BONUS_4 integer, "
				+ "PARTITE_VINTE_0 integer, "
				+ "PARTITE_VINTE_1 integer, "
				+ "PARTITE_VINTE_2 integer, "
				+ "PARTITE_VINTE_3 integer, "
				+ "PARTITE_VINTE_4 integer, "
				+ "PARTITE_PERSE_0 integer, "
				+ "PARTITE_PERSE_1 integer, "
				+ "PARTITE_PERSE_2 integer, "
				+ "PARTITE_PERSE_3 integer, "
				+ "PARTITE_PERSE_4 integer, "
				+ "SUPERFICIE_PIU integer, "
				+ "SUPERFICIE_MENO integer, "
				+ "primary key (ID_PARTITA, ID)"
				+ "); ";
		db.execSQL(query);
		
		query =	"create table if not exists EVENTO ("
				+ "ID_PARTITA integer, "
				+ "ID integer, "				
				+ "NOME text, "
				+ "TIPO integer, "
				+ "SUPERFICIE integer, "
				+ "SLOT integer, "
				+ "ORDINE integer, "	
				+ "SCELTO integer, "				
				+ "PARTECIPATO integer, "
				+ "TURNO integer, "
				+ "TOTALE_TURNI integer, "
				+ "GIOCATORI_TURNO_0 text, "
				+ "GIOCATORI_TURNO_1 text, "
				+ "GIOCATORI_TURNO_2 text, "
				+ "GIOCATORI_TURNO_3 text, "
				+ "GIOCATORI_TURNO_4 text, "
				+ "GIOCATORI_TURNO_5 text, "
				+ "ID_VINCITORE integer, "
				+ "primary key (ID_PARTITA, ID)"
				+ "); ";
		db.execSQL(query);
		
		// DATA holds one integer VALUE per text KEY within each ID_PARTITA, so a plain insert of
		// an existing key for the same ID_PARTITA conflicts with the key.
		query =	"create table if not exists DATA ("
				+ "ID_PARTITA integer, "
				+ "KEY text, "
				+ "VALUE integer, "
				+ "primary key (ID_PARTITA, KEY)"
				+ "); ";
		db.execSQL(query);
	
		// The key is ID_PARTITA plus ANNO only, so two rows for the same ANNO in one ID_PARTITA
		// collide even when their POSIZIONE differs.
		query =	"create table if not exists HALL_OF_FAME ("
				+ "ID_PARTITA integer , "
				+ "GIOCATORE text , "
				+ "POSIZIONE integer ,"
				+ "PUNTI integer ,"
				+ "ANNO integer ,"
				+ "TORNEI1 integer ,"
				+ "TORNEI1_TOT integer ,"
				+ "TORNEI2 integer ,"
				+ "TORNEI2_TOT integer ,"			
				+ "TORNEI3 integer ,"
				+ "TORNEI3_TOT integer ,"
				+ "TORNEI4 integer ,"
				+ "TORNEI4_TOT integer ,"
				+ "TORNEI5 integer ,"
				+ "TORNEI5_TOT integer , "
				+ "primary key (ID_PARTITA, ANNO) " // OCCHIO AL PRIMARY KEY!!
				+ "); ";
		db.execSQL(query);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}	
}
