/*
 * Builds a parameter payload from the bytes under tag -16777209 plus one byte returned by
 * ByteString.invoke, which receives the tag -16777210 value and zero as its arguments.
 */
package com.s.builder;

import com.gardatia.tags.TlvSet;
import com.visa.vac.tc.emvconverter.Exception.VacTcSdkException;

public final class ParameterBuilder implements CommandDataBuilder {

   @Override
   public final com.s.command.CommandData build(TlvSet tlvSet) {
      com.s.bytes.ByteString appId = tlvSet.get(-16777209).value();
      Object[] arguments = {tlvSet.get(-16777210).value(), 0};
      int firstToken = VacTcSdkException.Billing();
      int secondToken = VacTcSdkException.Billing();
      int thirdToken = VacTcSdkException.Billing();
      // The invoke result is cast to Byte, so any other return type fails here with
      // ClassCastException.
      byte parameter = (Byte) com.s.bytes.ByteString.invoke(firstToken, 1550838629, VacTcSdkException.Billing(), -1550838626, secondToken, arguments, thirdToken);
      return new com.s.apdu.ParameterPayload(appId.bytes(), parameter);
   }
}
