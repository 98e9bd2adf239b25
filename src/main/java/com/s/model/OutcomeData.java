package com.s.model;

/** Data a step's request carries with its outcome. */
public class OutcomeData {
}
