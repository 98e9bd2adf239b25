/*
 * Activation stage, a final PassOnStage whose execute only calls proceed.
 */
package com.galvevik.activation;

public final class ActivationStep extends com.galvevik.orchestration.PassOnStage {}
