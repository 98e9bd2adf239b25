/*
 * An empty class: it holds no state and defines no behaviour.
 */
package com.s.qualifiers

class QualifierConfig
