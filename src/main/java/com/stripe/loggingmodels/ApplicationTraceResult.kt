/*
 * A class with no members that LoggerFactory's loggers take as their second type argument.
 */
package com.stripe.loggingmodels

class ApplicationTraceResult
