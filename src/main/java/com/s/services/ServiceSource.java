package com.s.services;

import com.s.ident.Identifier;

/**
 * Ids the SDK's steps take from their service: the authorize builder and the terminal.
 */
public interface ServiceSource {
    Identifier authorizeBuilder();

    Identifier terminal();
}
