/*
 * A class with no members that LoggerFactory's loggers take as their first type argument.
 */
package com.stripe.loggingmodels

class ApplicationTrace
