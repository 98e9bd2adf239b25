/*
 * Declares an empty class with no state or behaviour.
 */
package com.s.processing

class ProcessingConfig
