package com.s.finishdata;

/** The step data of a finish command's chain. */
public class FinishCommandData {
}
