/*
 * Looks up the text of a numbered run-time message in the MESSAGES table. The constructor prepares
 * one query that all instances share, guarded by the static psOpened flag. getMessage binds the
 * number, runs the query and returns the text, recording problems in DBMMsgrRC and sqlEx.
 */
package com.britebex.brutus;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//Class to return text of software run-time messages.
//
public class DBMMessenger extends DBM {

    static boolean psOpened = false;
    static PreparedStatement selectMsgNumber;
    //variables from MESSAGES table.
    int msgNum;
    String msgText;
    int DBMMsgrRC = RC_OK;
    SQLException sqlEx;

    DBMMessenger() {
        // The query is prepared once per class; a failure leaves psOpened false, so the next
        // instance tries again.
        if (!psOpened) {
            try {
                selectMsgNumber = conn.prepareStatement("SELECT MSG_NUM, MSG_TEXT FROM MESSAGES WHERE MSG_NUM = ?;");
                psOpened = true;
            } catch (SQLException e) {
                e.printStackTrace();
                DBMMsgrRC = RC_SQL_ERR;
                sqlEx = e;
                return;
            }
        }
    }

    public String getMessage(int number) {
        try {
            selectMsgNumber.setInt(1, number);
            ResultSet rows = selectMsgNumber.executeQuery();
            boolean noRows = true;
            // If several rows match, the last row's values are the ones kept.
            while (rows.next()) {
                noRows = false;
                msgNum = rows.getInt("MSG_NUM");
                msgText = rows.getString("MSG_TEXT");
            }
            // A number with no row yields a single space rather than null, with DBMMsgrRC set to
            // RC_EMPTY_RS.
            if (noRows) {
                DBMMsgrRC = RC_EMPTY_RS;
                return (" ");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            DBMMsgrRC = RC_SQL_ERR;
            sqlEx = e;
            return (" ");
        }
        return (msgText);
    }
}
