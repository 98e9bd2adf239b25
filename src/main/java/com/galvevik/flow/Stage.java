package com.galvevik.flow;

/** A stage as an orchestration chain takes it; every com.s.transaction.Step is one. */
public interface Stage {
}
