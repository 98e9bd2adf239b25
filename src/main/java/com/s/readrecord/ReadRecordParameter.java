/*
 * Immutable value of one AFL entry, built by ApplicationFileLocatorCheck. equals, hashCode and
 * toString use all five fields, so two entries with the same five values compare equal.
 */
package com.s.readrecord;

/**
 * Parameters of one Application File Locator entry, used to read the records of a file.
 */
public final class ReadRecordParameter {

    /**
     * The first AFL byte with its low three bits replaced by 4, e.g. 0x14 gives 20.
     */
    public final int referenceControlParameter;

    public final int startRecord;

    public final int endRecord;

    /**
     * The first AFL byte shifted right by 3, e.g. 0x14 gives 2.
     */
    public final int shortFileIndicator;

    /**
     * Taken from the fourth byte of the entry.
     */
    public final int odaRecordsCount;

    public ReadRecordParameter(
            int referenceControlParameter,
            int startRecord,
            int endRecord,
            int shortFileIndicator,
            int odaRecordsCount) {
        this.referenceControlParameter = referenceControlParameter;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.shortFileIndicator = shortFileIndicator;
        this.odaRecordsCount = odaRecordsCount;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same object gives true at once. Null or another type fails the instanceof test and
        // gives false, and any other object is equal only when all five fields match.
        if (this != obj) {
            if (obj instanceof ReadRecordParameter) {
                ReadRecordParameter parameter = (ReadRecordParameter) obj;
                if (this.referenceControlParameter == parameter.referenceControlParameter) {
                    if (this.startRecord == parameter.startRecord) {
                        if (this.endRecord == parameter.endRecord) {
                            if (this.shortFileIndicator == parameter.shortFileIndicator) {
                                if (this.odaRecordsCount == parameter.odaRecordsCount) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31, where Integer.hashCode returns
        // each int itself; e.g. 12, 1, 3, 1, 0 give 11114957. Equal objects always hash alike.
        return (((Integer.hashCode(this.referenceControlParameter) * 31 + Integer.hashCode(this.startRecord)) * 31
                + Integer.hashCode(this.endRecord)) * 31 + Integer.hashCode(this.shortFileIndicator)) * 31
                + Integer.hashCode(this.odaRecordsCount);
    }

    @Override
    public final String toString() {
        // Produces, e.g., ReadRecordParameter(referenceControlParameter=12, startRecord=1,
        // endRecord=3, shortFileIndicator=1, odaRecordsCount=0).
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReadRecordParameter(referenceControlParameter=");
        stringBuilder.append(this.referenceControlParameter);
        stringBuilder.append(", startRecord=");
        stringBuilder.append(this.startRecord);
        stringBuilder.append(", endRecord=");
        stringBuilder.append(this.endRecord);
        stringBuilder.append(", shortFileIndicator=");
        stringBuilder.append(this.shortFileIndicator);
        stringBuilder.append(", odaRecordsCount=");
        stringBuilder.append(this.odaRecordsCount);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
