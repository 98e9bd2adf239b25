package com.s.flow;

/** A step as a flow takes it; every com.s.transaction.Step is one. */
public interface FlowNode {
}
