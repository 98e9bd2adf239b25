/*
 * Final selection stage, a final PassOnStage whose execute only calls proceed.
 */
package com.galvevik.selection;

public final class FinalSelectionStep extends com.galvevik.orchestration.PassOnStage {}
