package com.britebex.brutus;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.hsqldb.jdbcDriver;

/**
 * Standalone tool that creates or extends the database by running DDL statements read from a file.
 */
class DBMInit {
	private static String fileName = "BrutusInit.ddl";  
	private static String dbName = "BrutusDB"; 
	private static String uID = "sa";
	private static String passWord = "";
	private static String uRL = "jdbc:hsqldb:" + dbName;
	private static String backup = dbName + ".backup";
	private static String data = dbName + ".data";
	private static String properties = dbName + ".properties";
	private static String script = dbName + ".script";
	 
	public static void main(String[] arg) {
	
		if (arg.length != 1) {    
			System.out.println("USAGE: java DBMInit arg\n" +
					"   where arg is either \"init\" or the name of an input file\n" +
					"init creates new database files which destroys all current data\n" +
					"input file is the name of a file which contains ddl statements\n" );
			return;                                           					
		} 
		// "init" deletes the database files so the DDL runs against a new, empty database. Any
		// other argument is used as the DDL file name.
		if (arg[0].equals("init")) {
			try {
				new File(backup).delete();   
				new File(data).delete();   
				new File(properties).delete();                       
				new File(script).delete();
			} catch (Exception e) {} 	// no file to delete
		} else  fileName = arg[0];

		try {
			DriverManager.registerDriver(new jdbcDriver());
			initializeBrutusDB( uRL, uID, passWord);	// run the DDL file against the database
			// A new database gets the English messages, so the menus have their texts.
			if (arg[0].equals("init")) new DBMLangLoader(DBMLangLoader.MSG_FILE_EN).closeSession();
			
		} catch (Exception e) {
			print ("DBMInit error: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	static void initializeBrutusDB(String url, String uid, String pwd)
			throws Exception {
			String init;
			Statement s = null;
			Connection c = null;

			try {                                         
				c = DriverManager.getConnection(url, uid, pwd);
				s = c.createStatement();
			} catch (Exception e4) {
				e4.printStackTrace();
				print("DBMInit init error: " + e4.getMessage()); 
			}

		// A line that does not start with a blank begins a new statement. Blank-led lines are
		// appended with no separator, e.g. "CREATE TABLE T (" plus " A INT)" gives "CREATE TABLE T
		// ( A INT)". An empty line ends the pending statement.
		// The reader and the connection are closed however the run ends; an open connection keeps
		// the JVM from ending.
		try (LineNumberReader reader = new LineNumberReader(new FileReader(fileName))) {
		init = "";	 	// no statement pending yet
		while (true) {
			String line = reader.readLine();
			if (line == null) {
				// End of file flushes the pending statement.
				executeStatement(s, init);				// issue the last saved statement
				break;
			}
			// A comment line inside a multi-line statement is skipped without ending that
			// statement.
			if (line.startsWith("-")) { continue; }            
			if (line.startsWith(" ")) init += line; 
			else {							 // not leading blanks nor comment
				executeStatement(s, init);    			// issue statement previously saved
				init = line;				// and load up new statement
			}
		}
		} finally {
		c.close();                    
		}
	}                                

	static void executeStatement(Statement s, String init) {
		if (!init.equals("")) {					  // prevents INVALID COMMAND EXEC ERRORS
			try {
				s.execute(init);			// DDL Issued here
			} catch (SQLException e) {
				// A failing statement is reported and skipped; later statements still run.
				print("SQL Error - " + e.getMessage());
			}
		}
	}
        
	/** Prints message 
	 * @param msg String to be displayed
	 */
	private static void print(String msg) {
		System.out.println(msg);
	}

}
