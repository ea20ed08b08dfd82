package com.britebex.brutus;

import java.io.FileReader;
import java.io.LineNumberReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * <code>DBMLangLoader</code>
 *
 * The DBMLangLoader class loads the message table from a text file.
 *
 *@Parm langId = DBMLangLoader.MSG_FILE_DE	// German message file
 *		   langId = MSG_FILE_EN					// English message file
 *		   langId = MSG_FILE_ES          	// Spanish message file
 *		   langId = MSG_FILE_IT             // Italian message file
 *
 */
public class DBMLangLoader extends com.britebex.brutus.DBM {

    // Static values
    static final int MSG_FILE_DE = 1;
    static final int MSG_FILE_EN = 2;
    static final int MSG_FILE_ES = 3;
    static final int MSG_FILE_IT = 4;

    /**
     * Shared by all instances, so the statements below are prepared once per class and reused by
     * every later loader.
     */
    static boolean psOpened = false;
    private static PreparedStatement insertMessages;
    private static PreparedStatement updateMessages;
    private static PreparedStatement updateSysConfig;
    private static String fileBase = "BrutusM_";
    private static String fileExt = ".txt";
	private static String de = "de"; 	// German
	private static String en = "en"; 	// English
	private static String es = "es"; 	// Spanish
	private static String it = "it"; 	// Italian
	private static String fileName;
	private static String lang;
    int DBMLangLoadRC = RC_OK;
    SQLException sqlEx;

    /**
     * Maps langId 1 to 4 to a language code. Any other value sets DBMLangLoadRC to 4 and loads
     * nothing. Other codes are 12 for an SQL failure and 16 for any other exception while reading.
     */
    DBMLangLoader( int langId) {
		switch(langId) {
		case MSG_FILE_DE: 
			lang = de;
			break;
		case MSG_FILE_EN: 
			lang = en;
			break;
		case MSG_FILE_ES: 
			lang = es;
			break;
		case MSG_FILE_IT: 
			lang = it;
			break;
		default:
			DBMLangLoadRC = RC_INVAL_ID;
			return;
		}
		// For example, langId 2 gives "BrutusM_en.txt", resolved against the current working
		// directory.
		fileName = fileBase + lang + fileExt;
        if (!psOpened) {
            try {
                insertMessages = conn.prepareStatement("INSERT INTO MESSAGES VALUES (?, ?);");
                updateMessages = conn.prepareStatement("UPDATE MESSAGES SET MSG_TEXT = ? WHERE MSG_NUM = ?;");
                updateSysConfig = conn.prepareStatement("UPDATE SYSCONFIG SET SYS_INTEGER_VALUE = 0, SYS_DOUBLE_VALUE = 0, SYS_CHAR_VALUE = ? WHERE SYS_OPTION = 'CURRENT_LANGUAGE';");
                psOpened = true;
            } catch( SQLException e) {
                DBMLangLoadRC = RC_SQL_ERR;
                sqlEx = e;
                handleSQLException( e);
                return;
            }
        }
        loadMsgFile();
    }

    /*
     * <code>loadMsgFile</code>
     * Reads the message file and inserts or replaces each message in the MESSAGES table,
     * then records the current language in SYSCONFIG.
     *
     */
    public void loadMsgFile() {
        LineNumberReader lnr;
        try {
            int MsgNumber;
            String MsgText;
            int prepDone = 1;

            lnr = new LineNumberReader(new FileReader( fileName));
            while (true) {
                String line = lnr.readLine();
                // End of file is the normal exit and leaves DBMLangLoadRC as it was.
                if (line == null) {
                    lnr.close();
                    return;
                } else {
                    // The first four characters are the message number and the text starts at the
                    // seventh, so "0012xxHello" gives 12 and "Hello". A shorter line or a
                    // non-numeric prefix throws, and the outer catch then stops the load with code
                    // 16.
                    MsgNumber = Integer.parseInt(line.substring(0,4));
                    MsgText = line.substring(6);
                    // Any insert failure is taken to mean the number already exists, and the text
                    // is updated instead.
                    try {
                        insertMessages.setInt( 1, MsgNumber);
                        insertMessages.setString( 2, MsgText);
                        insertMessages.execute();
                    } catch( SQLException e) {
                        // Message already present - replace its text
                        try {
                            updateMessages.setString( 1, MsgText);
                            updateMessages.setInt( 2, MsgNumber);
                            updateMessages.execute();
                        } catch( SQLException f) {
                        	prepDone = 0;
                        	sqlEx = f;
                   	     	DBMLangLoadRC = RC_SQL_ERR;
                        	handleSQLException( f);
                        	lnr.close();
                        	return;
                        	}
                    }
                    // prepDone is cleared only just before a return, so the language row is
                    // rewritten after every stored line.
                    if( prepDone != 0) {
                        try {
                        	updateSysConfig.setString( 1, lang);
                            updateSysConfig.execute();
                        } catch( SQLException f) {
                        	sqlEx = f;
                        	DBMLangLoadRC = RC_SQL_ERR;
                        	handleSQLException( f);
                        	lnr.close();
                        	return;
                        	}
                    }
                }
            }
        }
        catch( Exception g) {
            DBMLangLoadRC = RC_FILE_NOTFND;
            return;
        }
    }
}
