package com.s.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.z.ApduSet;
import com.s.template.DiscretionaryTemplate;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.template.SelectResponseTemplate;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

/**
 * Builds PaymentData from the select response. If the ApduSet or the select response is missing,
 * it returns an empty PaymentData().
 */
public final class PaymentDataBuilder implements AuthDataBuilder {

  @Override
  public Object build(final TransactionContext context) {
    ApduSet step1results = context.data().You_2;
    if (step1results != null) {
      SelectResponseTemplate selectData = step1results.selectResponse;
      if (selectData != null) {
        Tlv dfNameTlv = selectData.dfName;
        // All three template variables hold the same reference. A proprietary template of another
        // type throws ClassCastException.
        ProprietaryTemplateDataSelect tag6f = (ProprietaryTemplateDataSelect) selectData.proprietaryTemplate;
        ProprietaryTemplateDataSelect proprietaryTemplate = (ProprietaryTemplateDataSelect) selectData.proprietaryTemplate;

        // rawData stays null when either the proprietary template or its discretionary template is
        // absent.
        Tlv rawDataTlv = null;
        if (proprietaryTemplate != null) {
          DiscretionaryTemplate template = proprietaryTemplate.discretionaryTemplate;
          if (template != null) {
            rawDataTlv = template.rawData;
          }
        }

        // tag80 stays null when there is no proprietary template.
        Tlv tag80Tlv = null;
        ProprietaryTemplateDataSelect proprietaryTemplateTag9f11= (ProprietaryTemplateDataSelect) selectData.proprietaryTemplate;
        if(proprietaryTemplateTag9f11!=null){
          tag80Tlv = proprietaryTemplateTag9f11.tag80;
        }

        // Only a missing Connect is tolerated, and supported then stays false.
        Connect connect = context.data().Terminal.Connect;
        boolean supported =false;
        if(connect!=null) {
          supported = connect.Stripe();
        }
        return new PaymentData(
            dfNameTlv,
            tag6f,
            rawDataTlv,
            tag80Tlv,
            supported

        );
      }
    }

    return new PaymentData();
  }

}
