/*
 * An outcome UI stage that always shows the secondary request, the one for restart.
 */
package com.s.stages;

public final class RestartUiStage extends OutcomeUiStage {
    public RestartUiStage() {
        super(true);
    }
}
