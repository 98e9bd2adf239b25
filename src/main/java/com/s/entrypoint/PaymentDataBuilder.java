/*
 * Builds PaymentData from the select response's FCI template. It gathers the DF name, the
 * proprietary template, the application label, the issuer code table index, and a supported flag
 * from the selected candidate. When the select response or its data is null, the no-argument
 * PaymentData constructor is used instead. Each optional piece falls back to null, or to false for
 * the flag, when its source is absent.
 */
package com.s.entrypoint;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Connect;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.z.ApduSet;
import com.s.emv.template.CardApplication;
import com.s.emv.template.ProprietaryTemplateDataSelect;
import com.s.emv.template.FciTemplate;
import com.s.transaction.AuthDataBuilder;
import com.s.transaction.TransactionContext;

public final class PaymentDataBuilder implements AuthDataBuilder {

  @Override
  public Object build(final TransactionContext context) {
    ApduSet selectResponse = context.getProcessingData().selectResponse;
    if (selectResponse != null) {
      FciTemplate selectData = selectResponse.data;
      if (selectData != null) {
        Tlv dfNameTlv = selectData.getDfName();
        // getFciProprietaryTemplate is read and cast separately for each use. The template must be
        // a ProprietaryTemplateDataSelect or null, or the cast fails.
        ProprietaryTemplateDataSelect fciProprietaryTemplate = (ProprietaryTemplateDataSelect) selectData.getFciProprietaryTemplate();
        ProprietaryTemplateDataSelect proprietaryTemplate = (ProprietaryTemplateDataSelect) selectData.getFciProprietaryTemplate();

        // The application label stays null when either the proprietary template or its application
        // is absent.
        Tlv applicationLabel = null;
        if (proprietaryTemplate != null) {
          CardApplication application = proprietaryTemplate.getApplication();
          if (application != null) {
            applicationLabel = application.getApplicationLabel();
          }
        }

        // The issuer code table index (9F11) stays null when there is no proprietary template.
        Tlv issuerCodeTableIndex = null;
        ProprietaryTemplateDataSelect proprietaryTemplateTag9f11= (ProprietaryTemplateDataSelect) selectData.getFciProprietaryTemplate();
        if(proprietaryTemplateTag9f11!=null){
          issuerCodeTableIndex = proprietaryTemplateTag9f11.getIssuerCodeTableIndex();
        }

        // Terminal is dereferenced without a check, so it must be non-null whenever select data
        // exists.
        Connect connect = context.getProcessingData().Terminal.selectedCandidate;
        // Without a selected candidate the flag stays false; otherwise it takes the value of
        // connect.Stripe().
        boolean supported =false;
        if(connect!=null) {
          supported = connect.Stripe();
        }
        // The argument order must match the PaymentData constructor, with the same template passed
        // as both fciProprietaryTemplate and the source of the later fields.
        return new PaymentData(
            dfNameTlv,
            fciProprietaryTemplate,
            applicationLabel,
            issuerCodeTableIndex,
            supported

        );
      }
    }

    return new PaymentData();
  }

}
