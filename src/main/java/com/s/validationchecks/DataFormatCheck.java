/*
 * A DataCheck under another name; its check only completes, so the next one runs.
 */
package com.s.validationchecks;

public final class DataFormatCheck extends DataCheck {}
