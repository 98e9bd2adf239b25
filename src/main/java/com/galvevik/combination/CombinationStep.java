/*
 * Combination stage, a final PassOnStage whose execute only calls proceed.
 */
package com.galvevik.combination;

public final class CombinationStep extends com.galvevik.orchestration.PassOnStage {}
