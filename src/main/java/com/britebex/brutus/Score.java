/*
 * Score adds score-specific data to MusicalWork: an instrumentation code in the range 1 to 14, a
 * librettist, and a list of cast rows. setInstrumentation guards the code, storing 0 for anything
 * outside that range, while the librettist and cast rows are taken as given. ScoreDialog fills
 * these fields from its form in populateScore. In edit mode it reads them back to prefill the
 * form, turning the instrumentation code into a combo-box index by subtracting 1.
 */
package com.britebex.brutus;

import java.util.Vector;

public class Score extends MusicalWork {

    static final int INSTR_VOCAL_PIANO = 1;     // Vocal with piano accompaniment
    static final int INSTR_PIANO_SOLO = 2;      // Piano solo
    static final int INSTR_STRING_SOLO = 3;     // String solo
    static final int INSTR_STRING_PIANO = 4;    // String with piano accompaniment
    static final int INSTR_STRING_ENSEMBLE = 5; // String ensemble
    static final int INSTR_STRING_QUARTET = 6;  // String quartet
    static final int INSTR_BRASS_SOLO = 7;      // Brass solo
    static final int INSTR_BRASS_ENSEMBLE = 8;  // Brass ensemble
    static final int INSTR_WOODWIND_SOLO = 9;   // Woodwind solo
    static final int INSTR_WOODWIND_ENSEMBLE = 10;  // Woodwind ensemble
    static final int INSTR_FULL_ORCHESTRA = 11; // Full orchestra
    static final int INSTR_OTHER_ENSEMBLE = 12; // Other ensemble
    static final int INSTR_LEAD_SHEET = 13;     // Lead sheet
    static final int INSTR_OTHER = 14;          // Other

    static final int RC_OK = 0;
    static final int RC_INVALID_GENRE = 8;
    static final int RC_INVALID_INSTRUMENT = 12;

    int rc;

    int instrumentation;
    String librettist;

    /**
     * Each element is itself a Vector. ScoreDialog puts the character name at index 0 and first
     * and last name at indexes 1 and 2.
     */
    Vector characterList = new Vector();

    Score() {
        super();
        // Marks this entity as a score.
        id = Entity.SCORE_IDENTIFIER;
    }

    /**
     * Any value outside 1..14 (for example 0 or 15) is stored as 0 instead of being rejected, and
     * nothing is returned to signal it.
     */
    void setInstrumentation(int t) {
        switch (t) {
        case INSTR_VOCAL_PIANO :
        case INSTR_PIANO_SOLO :
        case INSTR_STRING_SOLO :
        case INSTR_STRING_PIANO :
        case INSTR_STRING_ENSEMBLE :
        case INSTR_STRING_QUARTET :
        case INSTR_BRASS_SOLO :
        case INSTR_BRASS_ENSEMBLE :
        case INSTR_WOODWIND_SOLO :
        case INSTR_WOODWIND_ENSEMBLE :
        case INSTR_FULL_ORCHESTRA :
        case INSTR_OTHER_ENSEMBLE :
        case INSTR_LEAD_SHEET :
        case INSTR_OTHER :
            instrumentation = t;
            break;
        default:
            instrumentation = 0;
      }
      return;
    }

    void setLibrettist(String t) {
        librettist = t;
        return;
    }

    /**
     * Appends the given Vector reference itself; duplicates are kept and nothing is checked.
     */
    void addCharacter ( Vector t )
    {
        characterList.add(t);
        return;
    }

    /**
     * Returns 0 if an out-of-range code was set, which ScoreDialog turns into index -1, leaving
     * its combo box with no selection.
     */
    int getInstrumentation() {
        return instrumentation;
    }

    String getLibrettist() {
        return librettist;
    }
}
