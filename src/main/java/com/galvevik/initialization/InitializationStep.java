/*
 * Initialization stage, a final PassOnStage whose execute only calls proceed.
 */
package com.galvevik.initialization;

public final class InitializationStep extends com.galvevik.orchestration.PassOnStage {}
