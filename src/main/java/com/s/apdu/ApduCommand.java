/*
 * Names six command kinds as bare constants with no codes or data attached.
 */
package com.s.apdu;

public enum ApduCommand {
    SELECT_PPSE,
    SELECT_AID,
    GET_PROCESSING_OPTIONS,
    READ_RECORD,
    GENERATE_AC,
    RELAY_RESISTANCE,
;
}
