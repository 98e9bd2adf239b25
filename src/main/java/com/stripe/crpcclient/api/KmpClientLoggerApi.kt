/*
 * KmpClientLoggerApi is an empty final class with no members or state.
 */
package com.stripe.crpcclient.api

class KmpClientLoggerApi
