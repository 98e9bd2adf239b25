package com.s.builder;

import com.gardatia.tags.TlvSet;

/**
 * Builders read fixed tags from the set and turn them into command data.
 */
public interface CommandDataBuilder {

   /**
    * Parse tlvSet to data object.
    *
    * @param tlvSet input tlvSet
    * @return the object that came from tlvSet
    */
   com.s.command.CommandData build(TlvSet tlvSet);
}
