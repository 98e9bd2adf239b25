package com.lorlatec.slicing

/** Cuts byte arrays: slice gives the bytes from from (inclusive) to to (exclusive) as a copy. */
class Slicer : com.galvevik.model.ByteSlicer()
