/*
 * Pre-processing stage, a final PassOnStage whose execute only calls proceed.
 */
package com.galvevik.preprocessing;

public final class PreProcessingStep extends com.galvevik.orchestration.PassOnStage {}
