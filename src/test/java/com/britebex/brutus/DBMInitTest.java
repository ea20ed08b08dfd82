/*
 * Checks the database setup program from end to end. It runs once with "init" and once more with a
 * second DDL file, each in its own JVM, and the tests then read the result through DBM.conn.
 */
package com.britebex.brutus;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

public class DBMInitTest {

    @BeforeClass
    public static void initAndExtend() throws Exception {
        GuiDriver.dbmInit("init");
        // The extension file holds a comment line, a CREATE statement spread over lines with a
        // single-dash line inside it, and an INSERT. No statement ends in a semicolon, and all of
        // it must land in the database that init built.
        Files.write(new File("Extend.ddl").toPath(), String.join("\n",
                "-- one more table",
                "CREATE TABLE LOANS (",
                " LOA_SEQ INTEGER NOT NULL PRIMARY KEY,",
                "- a comment inside the statement",
                " LOA_NAME VARCHAR)",
                "INSERT INTO LOANS VALUES (1, 'Anna')").getBytes());
        GuiDriver.dbmInit("Extend.ddl");
    }

    @Test
    public void initCreatesTheTablesAndLoadsTheEnglishMessages() throws Exception {
        DBMMessenger messenger = new DBMMessenger();
        for (String table : new String[] {"ENTITY", "ALBUMS", "ARTISTS", "TRACKS", "BOOKS", "MOVIES",
                "OPERAS", "SCORES", "SOFTWARE", "MESSAGES", "SYSCONFIG"}) {
            // No assertion is needed here: the query throws if the table is missing, and that
            // fails the test.
            ResultSet rs = DBM.conn.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
            rs.next();
        }
        for (java.util.Map.Entry<Integer, String> m : GuiDriver.messages("en").entrySet()) {
            assertEquals(m.getValue(), messenger.getMessage(m.getKey()));
        }
        BrutusConfig config = new BrutusConfig();
        config.retrieveOption(BrutusConfig.CURRENT_LANGUAGE);
        assertEquals("en", config.stringValue);
    }

    @Test
    public void anotherDdlFileExtendsTheDatabase() throws Exception {
        // Built here as in the other test because JUnit 4 fixes no test order, so neither test may
        // rely on the other having run first.
        new DBMMessenger();
        ResultSet rs = DBM.conn.createStatement().executeQuery("SELECT LOA_NAME FROM LOANS WHERE LOA_SEQ = 1");
        rs.next();
        assertEquals("Anna", rs.getString(1));
    }
}
