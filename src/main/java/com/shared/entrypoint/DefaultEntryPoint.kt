/*
 * DefaultEntryPoint satisfies EntryPoint, which has no members, with an empty class.
 */
package com.shared.entrypoint

class DefaultEntryPoint : EntryPoint
